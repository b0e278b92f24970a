/*
 * Holds a notice shown after login as a serializable record: id, title and protocol text.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 登陆后弹出的公告
 *
 */
public class GetMobileProtocalRsp  implements Serializable {
    public String title;
    public int id;
    public String protocol;
}
