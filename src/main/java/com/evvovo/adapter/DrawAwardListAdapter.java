/*
 * Replaces the inherited list with awards parsed from a JSON string, then redraws the rows.
 */
package com.evvovo.adapter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evvovo.responbean.GetDrawDetailRsp;

import java.util.ArrayList;

/**
 * Prizes of a draw (奖品一览), given as the draw's AwardInfo: a JSON list of awards (grade,
 * awardName, surplus), shown as the draw detail's award rows.
 */
public class DrawAwardListAdapter extends DrawDetailAdapter {

    public void addData(String awardInfo) {
        // Null or empty text gives an empty list rather than being handed to the parser.
        list = TextUtils.isEmpty(awardInfo) ? new ArrayList<GetDrawDetailRsp.AwardlistBean>()
                : JSON.parseArray(awardInfo, GetDrawDetailRsp.AwardlistBean.class);
        notifyDataSetChanged();
    }
}
