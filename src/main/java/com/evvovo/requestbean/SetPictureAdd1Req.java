/*
 * Plain holder of an image and its name, with no reply type or address.
 */
package com.evvovo.requestbean;

public class SetPictureAdd1Req {
    public Object img;
    public Object picturename;
}
