/*
 * Stand-in for RollViewPager (com.jude.rollviewpager), which no registry serves: the adapter name
 * one app file extends; the same page adapter as a.c.
 */
package com.jude.rollviewpager.a;

public abstract class RollPagerAdapter extends c {
}
