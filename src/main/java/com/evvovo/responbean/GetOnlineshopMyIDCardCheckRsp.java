/*
 * Holds an ID card check result: an int state, a message, the real name and the card number.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 我的钱包-电子卡包认证信息
 */
public class GetOnlineshopMyIDCardCheckRsp implements Serializable {

    public int state;
    public String msg;
    public String realname;
    public String IdCard;
}
