/*
 * Holds the server's answer to an address change: a state code and a message.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * Result row of adding, changing or deleting a delivery address.
 */
public class GetUserAddressAddBean implements Serializable {
    public int state;
    public String msg;
}
