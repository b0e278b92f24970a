/*
 * Same two Object fields as SetPictureAdd1Req, declared in reverse order.
 */
package com.evvovo.requestbean;

public class SetPictureAddReq {
    public Object picturename;
    public Object img;
}
