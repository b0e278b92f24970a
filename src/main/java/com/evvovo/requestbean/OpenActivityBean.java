/*
 * Describes a media file by path and a type code (0 image, 1 audio, other video). It gives back
 * the file name taken from the path and a matching drawable icon.
 */
package com.evvovo.requestbean;

import com.belranex.xydaily.R;

public class OpenActivityBean {
	private String filePath;
	private String fileSpath;
	private String fileName;

	// 0图片，1音频 2视频
	private int type;

	public String getFileSpath() {
		return fileSpath;
	}

	public void setFileSpath(String fileSpath) {
		this.fileSpath = fileSpath;
	}

	public OpenActivityBean() {
		super();
	}

	public OpenActivityBean(String filePath, int type) {
		super();
		this.filePath = filePath;
		this.type = type;
	}

	public OpenActivityBean(String filePath, String fileSpath, int type) {
		super();
		this.filePath = filePath;
		this.fileSpath = fileSpath;
		this.type = type;
	}

	/**
	 * Derived from filePath, not from the fileName field that setFileName writes. For
	 * "/sdcard/a/b.jpg", lastIndexOf gives 9, so the result is "b.jpg". A path with no slash gives
	 * index -1, so the whole string is returned. A null filePath throws a NullPointerException.
	 */
	public String getFileName() {
		return filePath.substring(filePath.lastIndexOf("/") + 1);
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Only 0 and 1 are checked. Any other type, such as 2 or -1, falls through to the video icon.
	 */
	public int getDrawAble() {
		if (type == 0) {
			return R.drawable.file_image;
		} else if (type == 1) {
			return R.drawable.file_record;
		} else {
			return R.drawable.file_video;
		}

	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

}
