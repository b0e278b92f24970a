/*
 * A plain holder whose five fields are set together by the constructor, in the order imei, dotype,
 * liveid, userid, source. The fields stay public and may be changed later.
 */
package com.evvovo.socket;

/**
 * What a live-room client sends the push server on connecting and as its heartbeat: the device,
 * the kind of request (0), the live event, the viewer and the app's version.
 */
public class SocketSignal {
    public String imei;
    public int dotype;
    public String liveid;
    public String userid;
    public String source;

    public SocketSignal(String imei, int dotype, String liveid, String userid, String source) {
        this.imei = imei;
        this.dotype = dotype;
        this.liveid = liveid;
        this.userid = userid;
        this.source = source;
    }
}
