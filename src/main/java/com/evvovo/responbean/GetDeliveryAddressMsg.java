/*
 * Serializable delivery choice bundling a code, a way, the recipient's name and phone, and an
 * address, all as strings.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetDeliveryAddressMsg implements Serializable {
    private static final long serialVersionUID = 1L;
    public String deliveryCode;
    public String deliveryWay;// 送货上门或自取
    public String name;// 收件人名字
    public String tel;// 收件人电话
    public String address;

}
