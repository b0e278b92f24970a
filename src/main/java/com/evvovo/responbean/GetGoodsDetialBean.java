/*
 * Serializable, so one instance can travel in an Intent extra; the prices are doubles, while
 * Integral and stock are whole numbers.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * Detail of a goods item of the gold shop.
 */
public class GetGoodsDetialBean implements Serializable {
    public int id;
    public String name;
    public String indexpic;
    public String intro;
    public String description;
    public String purchaseinfo;
    public String address;
    public double marketPrice;
    public double salePirce;
    public int Integral;
    public int stock;
}
