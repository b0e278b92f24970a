/*
 * One product line for order confirmation, with sku, product id, quantity and remark, all stored
 * as strings.
 */
package com.evvovo.responbean;

public class OrderSureProduct {
    public String skuid;
    public String productid;
    public String quetity;
    public String remark;
}
