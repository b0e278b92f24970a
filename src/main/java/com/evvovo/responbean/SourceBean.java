/*
 * Describes an attached file by type, path and spath, and maps its type to a drawable icon.
 */
package com.evvovo.responbean;

import com.evvovo.R;

public class SourceBean  {

	public SourceBean() {
		super();
	}

//	type  0 image  1 audio  2 video
	public int type;
	public String path;
	public String spath;

	/**
	 * Type 0 gives the image icon, 1 the record icon, and any other value, such as 2 or an
	 * unexpected 5, falls through to the video icon.
	 */
	public int getDrawAble() {
		if(0 == type) {
			return R.drawable.file_image;
		}else if(1 == type) {
			return R.drawable.file_record;
		}else {
			return R.drawable.file_video;
		}
	}
}
