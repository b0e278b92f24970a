/*
 * Puts the given HTML, turned to text by string concatenation, into a page whose style caps each
 * image at full width.
 */
package com.evvovo.tools;

/**
 * Wraps article HTML so that its pictures are no wider than the screen.
 */
public class SingleUtil {
    public static String getSing_Column(Object html) {
        String html_1 = "<html><head><style type=\"text/css\">img" + "{" + "max-width:100%;height:auto;" + "} " + "</style></head><body>";
        String html_2 = "</body></html>";
        return html_1 + html + html_2;
    }
}
