/*
 * Stand-in for the danmaku view library (com.danmuku.view), which no registry serves: one
 * comment, with its text size in px and a speed factor; getRight() and getBottom() are its right
 * and bottom edges where last drawn.
 */
package com.danmuku.view;

public class DanmuItem {

    public int type;
    public int textSize;
    public int textColor;
    public String text;
    public float speedFactor = 0.8f;

    float x;
    float y;
    float width;
    float height;

    public float getRight() {
        return x + width;
    }

    public float getBottom() {
        return y + height;
    }
}
