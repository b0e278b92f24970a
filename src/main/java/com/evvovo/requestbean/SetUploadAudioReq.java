/*
 * Plain holder of one Object field, audioname, with no reply type or address.
 */
package com.evvovo.requestbean;

public class SetUploadAudioReq {
    public Object audioname;
}
