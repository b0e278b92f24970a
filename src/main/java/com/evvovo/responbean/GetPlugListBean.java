/*
 * One city-service entry: the address it opens (Plugaddress), its title and its icon.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * A city service (plug-in) link.
 */
public class GetPlugListBean implements Serializable {
    public String Plugaddress;
    public String title;
    public String icon;
}
