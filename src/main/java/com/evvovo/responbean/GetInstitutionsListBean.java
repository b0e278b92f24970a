/*
 * A plain serializable holder; isorder is an int flag, with 1 meaning subscribed.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * An institution of the government-affairs lists; isorder is 1 when the user subscribed.
 */
public class GetInstitutionsListBean implements Serializable {
    public int id;
    public String name;
    public String icon;
    public String subtitle;
    public int isorder;
}
