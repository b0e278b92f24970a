/*
 * Binds topics, set whole by addData, to rows that show each title between # marks, for example
 * "#Spring#". A row tap takes one of two paths, fixed by the constructor. With isResult, it puts
 * the topic into a result Intent under "topicList", sets RESULT_OK on the given activity and
 * finishes it. Otherwise it starts the topic detail screen with the column bean and the topic's
 * id.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.activityMove.ActivityInteractTopicDetail_;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.responbean.GetInteractTopiclist;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Topics found by a topic search. A row opens the topic, or, when the screen was opened to pick
 * a topic (isResult), hands the topic back as "topicList" and closes the screen.
 */
public class InteractTopicListAdapter extends BaseAdapter {
    List<GetInteractTopiclist> list = new ArrayList<GetInteractTopiclist>();
    boolean isResult;
    Activity activity;
    GetInteractColumnlistRsp interactColumnListBean;

    public InteractTopicListAdapter(boolean isResult, Activity activity, GetInteractColumnlistRsp interactColumnListBean) {
        this.isResult = isResult;
        this.activity = activity;
        this.interactColumnListBean = interactColumnListBean;
    }

    @Override
    public int getCount() {
        // addData may store null, so the count falls back to 0.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetInteractTopiclist getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null root, the layout root's layout_ attributes are not applied to the row.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_topic_item, null);
        }
        TextView title = VHUtil.ViewHolder.get(convertView, R.id.title);
        final GetInteractTopiclist topic = getItem(position);
        title.setText("#" + topic.title + "#");
        // The listener is set on every bind, so a recycled row acts on its current topic.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isResult) {
                    Intent data = new Intent();
                    data.putExtra("topicList", topic);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                } else {
                    ActivityInteractTopicDetail_.IntentBuilder_ builder = ActivityInteractTopicDetail_.intent(activity);
                    // Extras go onto the builder's Intent, obtained through get(), before start()
                    // is called.
                    builder.get().putExtra("GetInteractColumnlist", interactColumnListBean);
                    builder.get().putExtra("id", topic.id);
                    builder.start();
                }
            }
        });
        return convertView;
    }

    public void addData(List<GetInteractTopiclist> list) {
        // The caller's list is stored as is; no copy is made.
        this.list = list;
        notifyDataSetChanged();
    }
}
