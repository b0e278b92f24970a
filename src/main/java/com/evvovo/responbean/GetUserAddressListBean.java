/*
 * One saved delivery address: the province, city and county names with their ids, the street
 * address, and the receiver's name and phone; uaid identifies the address itself.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class GetUserAddressListBean implements Serializable {
    public String province;
    public String city;
    public String county;
    public int provinceid;
    public int cityid;
    public int countyid;
    public int uaid;
    public String address;
    public int isDefault;
    public String mobilephone;
    public String receivename;
}
