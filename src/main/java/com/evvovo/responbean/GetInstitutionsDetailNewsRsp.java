/*
 * Serializable news item sharing linktype, connectid and veer with GetHeadLineDataRsp, but without
 * its category or connecturl fields.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetInstitutionsDetailNewsRsp implements Serializable {
    public String newsid;
    public int linktype;
    public String connectid;
    public String veer;
    public int clicknum;
    public String releasetime;
    public String breviaryimges;
    public String title;

}
