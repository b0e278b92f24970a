/*
 * Holds one attached media file, made up of its path, an optional second path and a type code, and
 * maps the type code to a file-kind icon resource.
 */
package com.evvovo.tools;

import com.evvovo.R;

public class OpenActivityBean {

    /**
     * 0：图片，1：录音，2：视频
     */
    private int type;
    private String fileName;
    private String filePath;
    private String fileSpath;

    public OpenActivityBean(){

    }

    /**
     * Leaves the second path null; only the three-argument constructor or setFileSpath fills it.
     */
    public OpenActivityBean(String sfilePath, int type){
        this.filePath = sfilePath;
       this.type = type;
    }
    public OpenActivityBean(String sfilepath,String smallfilepath, int type){
        this.filePath = sfilepath;
        this.fileSpath =smallfilepath;
        this.type = type;
    }




    public String getFileSpath() {
        return fileSpath;
    }

    public void setFileSpath(String fileSpath) {
        this.fileSpath = fileSpath;
    }

    public String getFileName() {
        // Returns the text after the last '/', so "/sdcard/a.jpg" gives "a.jpg". With no '/',
        // lastIndexOf is -1 and the whole path comes back, while a null filePath throws.
        return filePath.substring(filePath.lastIndexOf("/")+1);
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
     * Type 0 gives the image icon and 1 the recording icon; every other value, not only 2, falls
     * to the video icon.
     */
    public int getDrawAble(){
        int drawable = 0;
        if (type==0){
            drawable = R.drawable.file_image;
        }else if (type==1){
            drawable = R.drawable.file_record;
        }else {
            drawable = R.drawable.file_video;
        }
        return drawable;
    }
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
