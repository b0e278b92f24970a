/*
 * Lets the older screens open the deal detail by overriding the id hook that the parent screen
 * reads.
 */
package com.evvovo.activityFind;

import com.evvovo.square.RecommendGoodsDetailsActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * The local deal detail under the name the older screens start it by (ActivityGoodsDetails_, with
 * the goods id in "goodid"); it is RecommendGoodsDetailsActivity.
 */
@EActivity
public class ActivityGoodsDetails extends RecommendGoodsDetailsActivity {
    /**
     * Filled from the "goodid" int extra by the generated subclass; it stays 0 when the caller
     * passed no such extra.
     */
    @Extra("goodid")
    int goodid;

    @Override
    protected int goodsId() {
        return goodid;
    }
}
