package com.evvovo.adapter;

/**
 * Banner pages of the life screens: the same pager of ready-made views as HomePictureAdapter.
 */
public class LifeHomePictureAdapter extends HomePictureAdapter {
}
