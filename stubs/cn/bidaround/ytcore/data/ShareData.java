/*
 * Stand-in for the ytcore SDK's ShareData (cn.bidaround.ytcore), an outside share service that
 * no registry serves: what a share carries, filled in by the app and read by its share dialog.
 */
package cn.bidaround.ytcore.data;

public class ShareData {

    private boolean appShare;
    private String title;
    private String text;
    private String description;
    private String publishTime;
    private String targetId;
    private String targetUrl;
    private int imageType;
    private String image;

    public void setAppShare(boolean value) {
        appShare = value;
    }

    public void setTitle(String value) {
        title = value;
    }

    public void setText(String value) {
        text = value;
    }

    public void setDescription(String value) {
        description = value;
    }

    public void setPublishTime(String value) {
        publishTime = value;
    }

    public void setTargetId(String value) {
        targetId = value;
    }

    public void setTargetUrl(String value) {
        targetUrl = value;
    }

    /** The image: its kind (1 = a web address) and where it is. */
    public void setImage(int type, String value) {
        imageType = type;
        image = value;
    }

    public boolean isAppShare() {
        return appShare;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public int getImageType() {
        return imageType;
    }

    public String getImage() {
        return image;
    }
}
