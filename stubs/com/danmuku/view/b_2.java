/*
 * Stand-in for the danmaku view library (com.danmuku.view), which no registry serves, under the
 * shrunk name the app calls (b_2): one comment. a = its type, b = text size (px), c = colour,
 * d = text, e = speed factor; b() and c() are its right and bottom edges where last drawn.
 */
package com.danmuku.view;

public class b_2 {

    public int a;
    public int b;
    public int c;
    public String d;
    public float e = 0.8f;

    float x;
    float y;
    float width;
    float height;

    public float b() {
        return x + width;
    }

    public float c() {
        return y + height;
    }
}
