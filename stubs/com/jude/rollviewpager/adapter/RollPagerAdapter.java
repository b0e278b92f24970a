/*
 * Stand-in for RollViewPager (com.jude.rollviewpager), which no registry serves: the adapter name
 * one app file extends; the same page adapter as StaticPagerAdapter.
 */
package com.jude.rollviewpager.adapter;

public abstract class RollPagerAdapter extends StaticPagerAdapter {
}
