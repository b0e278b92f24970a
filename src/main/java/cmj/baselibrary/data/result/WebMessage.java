/*
 * A plain value pair set through the constructor and read through its public fields.
 */
package cmj.baselibrary.data.result;

/**
 * What the web page screen opens: the address, and whether it shows its title bar.
 */
public class WebMessage {
    public String url;
    public boolean isShowHead;

    public WebMessage(String url, boolean isShowHead) {
        this.url = url;
        this.isShowHead = isShowHead;
    }
}
