/*
 * Serializable, so one activity item can be put whole into an Intent extra.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * An activity in the 便民 activity list: its name, picture and the article (newsid) that holds
 * its sign-up page.
 */
public class GetActiveListBean implements Serializable {
    public int newsid;
    public String name;
    public String img;
}
