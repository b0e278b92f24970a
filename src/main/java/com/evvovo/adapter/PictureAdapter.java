package com.evvovo.adapter;

/**
 * Banner pages of the news list header: the same ready-made-view pager as HomePictureAdapter.
 */
public class PictureAdapter extends HomePictureAdapter {
}
