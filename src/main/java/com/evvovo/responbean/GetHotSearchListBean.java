/*
 * Serializable entry that pairs a display title with its searchkey.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetHotSearchListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String title;
    public String searchkey;
}
