/*
 * Binds live comments to rows of the shared speak layout: name, time, text and a round head
 * picture. The list starts empty. addData swaps in the given list, and add2Data appends to the
 * current one.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.responbean.LiveSpeakList;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * The audience's comments of a live event (FragmentLiveDiscuss): addData replaces the list with
 * the first page, add2Data appends a later one.
 */
public class LiveContentAdapter extends BaseAdapter {
    private List<LiveSpeakList> list = new ArrayList<>();

    public void addData(ArrayList<LiveSpeakList> data) {
        list = data;
        notifyDataSetChanged();
    }

    public void add2Data(ArrayList<LiveSpeakList> data) {
        // Appends into whatever list addData last stored, which is the caller's own object.
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LiveSpeakList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_speak_item, parent, false);
        }
        // A missing user name shows as 游客.
        LiveSpeakList speak = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(speak.getUsername() == null ? "游客" : speak.getUsername());
        ((TextView) convertView.findViewById(R.id.time)).setText(speak.getSpeaktime());
        ((TextView) convertView.findViewById(R.id.content)).setText(speak.getLivespeak());
        GlideTools.GlideRound(speak.getPortrait(), (ImageView) convertView.findViewById(R.id.head), R.drawable.pinglun_photo);
        // The layout's picture slot is always hidden here, so comments show as text only.
        convertView.findViewById(R.id.picture).setVisibility(View.GONE);
        return convertView;
    }
}
