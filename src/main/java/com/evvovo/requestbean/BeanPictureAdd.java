/*
 * Plain holder for a picture name and an image string, with no behavior.
 */
package com.evvovo.requestbean;

public class BeanPictureAdd {
	public String picturename;
	public String img;
}
