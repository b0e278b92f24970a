/*
 * Serializable shipping option with first, name, code and a carrier id, all kept as strings.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetDeliveryWayBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String first;
    public String name;
    public String code;
    public String shippid;// 快递公司id

}
