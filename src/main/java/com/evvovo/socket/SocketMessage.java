/*
 * A plain holder for a message's live id, kept as an int, and its dotype, kept as a String, with
 * accessors and a toString that lists both.
 */
package com.evvovo.socket;

/**
 * Socket消息
 */
public class SocketMessage {
    private int liveid;
    private String dotype;

    public int getLiveid() {
        return liveid;
    }

    public void setLiveid(int liveid) {
        this.liveid = liveid;
    }
    public String getDotype() {
        return dotype;
    }

    public void setDotype(String dotype) {
        this.dotype = dotype;
    }
    @Override
    public String toString() {
        return "SocketMessage[liveid=" + liveid +", dotype='" + dotype + "]";
    }

}
