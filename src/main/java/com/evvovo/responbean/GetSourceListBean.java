/*
 * Holds one row of the tip list reply as public fields, with no logic of its own.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * A news tip (爆料) in a list: its id, title, type, time and pictures (comma-separated).
 */
public class GetSourceListBean implements Serializable {
    public int clueid;
    public String title;
    public String cluetype;
    public String addtime;
    /**
     * Several pictures come in this one string, so a reader must split it on commas.
     */
    public String listimg;
}
