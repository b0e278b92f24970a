/*
 * Every field is a String, including validperiod and winnernumber, so they are shown as received.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * Detail of a prize the user won.
 */
public class GetDrawAwarddetail implements Serializable {
    public String goodsname;
    public String goodsdesc;
    public String merchantName;
    public String validperiod;
    public String winnernumber;
    public String QRCodeUrl;
    public String getaddress;
}
