/*
 * Holds the online mall shopping instructions as one info string.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 网上商城购物说明
 *
 */
public class GetOnlineshopInstructionsRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public String info;
}
