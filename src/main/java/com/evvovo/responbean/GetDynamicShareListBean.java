/*
 * Serializable entry for one sharer: user id, avatar and nickname.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetDynamicShareListBean implements Serializable {
    public String userid; //分享的UID
    public String headimg; //分享的头像
    public String locke; //分享人的昵称
}
