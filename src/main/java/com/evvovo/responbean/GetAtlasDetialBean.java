/*
 * Serializable holder of a single string field, with no logic.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * A picture of an atlas.
 */
public class GetAtlasDetialBean implements Serializable {
    public String imagesUrl;
}
