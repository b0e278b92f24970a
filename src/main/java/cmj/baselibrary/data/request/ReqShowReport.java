/*
 * Holds the fields of a report. ApiClient.reportShow sends it under the method SHOW_REPORT, since
 * the class has no myAddr() of its own.
 */
package cmj.baselibrary.data.request;

/**
 * A user's report of a show, with the reason chosen.
 */
public class ReqShowReport {
    public String showid;
    public String reason;
    public String userid;

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
