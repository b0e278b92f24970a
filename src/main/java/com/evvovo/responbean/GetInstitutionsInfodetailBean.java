/*
 * commentNum is a String here, not an int, so it is shown as received.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * Detail of an institution's article.
 */
public class GetInstitutionsInfodetailBean implements Serializable {
    public int institutionid;
    public String institutionname;
    public String title;
    public String description;
    public String releasetime;
    public String commentNum;
}
