/*
 * Only String fields, so MerchantID too is carried as text.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * A prize of a draw, with its merchant.
 */
public class GetDrawAwardlist implements Serializable {
    public String AwardInfo;
    public String MerchantID;
    public String detailimages;
    public String introduce;
}
