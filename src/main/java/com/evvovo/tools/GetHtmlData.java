/*
 * Adds a fixed head and closing tags around the given body, which goes in unchanged.
 */
package com.evvovo.tools;

/**
 * Wraps an HTML body in a page that fits the screen, with pictures no wider than it.
 */
public class GetHtmlData {
    public static String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        return head + bodyHTML + "</body></html>";
    }
}
