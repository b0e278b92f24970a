/*
 * Draws a sign-in calendar as a seven-column grid. Cells with mouthday ≤ 0 stay blank as padding.
 * Today gets a pink background, and signed days get an animated drawable, which only runs on
 * today's cell. Padding on each cell exposes the parent's background as one-pixel grid lines.
 */
package com.evvovo.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetMerberSignlog;

import java.util.ArrayList;
import java.util.List;

public class SignlogAdapter extends BaseAdapter {
  List<GetMerberSignlog> mList = new ArrayList<>();

  @Override public int getCount() {
    return mList == null ? 0 : mList.size();
  }

  @Override public GetMerberSignlog getItem(int i) {
    return mList.get(i);
  }

  @Override public long getItemId(int i) {
    return i;
  }

  public void addAll(List<GetMerberSignlog> list) {
    // Replaces the list wholesale; getCount treats a null list as empty.
    mList = list;
    notifyDataSetChanged();
  }

  @Override public View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder holder;
    if (view == null) {
      view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_signlog_item, null);
      holder = new ViewHolder();
      holder.date = (TextView) view.findViewById(R.id.date);
      holder.backGround = view.findViewById(R.id.backGround);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    GetMerberSignlog item = getItem(i);
    holder.date.setText(item.mouthday > 0 ? item.mouthday + "" : "");
    // grid separator lines: no right padding on the last column of each week row
    if (i / 7 != getCount() / 7) {
      if ((i + 1) % 7 == 0) {
        view.setPadding(0, 0, 0, 1);
      } else {
        view.setPadding(0, 0, 1, 1);
      }
    } else {
      if ((i + 1) % 7 != 0) {
        view.setPadding(0, 0, 1, 1);
      } else {
        view.setPadding(0, 0, 0, 1);
      }
    }

    // istaday == 1 marks today and uses the pink colour; every other cell is white.
    holder.date.setBackgroundColor(
        Color.parseColor(getItem(i).istaday == 1 ? "#ffd9df" : "#ffffff"));

    // Clears the background first so a recycled cell does not keep another day's sign animation.
    holder.backGround.setBackgroundResource(0);
    if (item.mouthday > 0) {
      if (item.issign == 1) holder.backGround.setBackgroundResource(R.drawable.sign_anim);
      // The cast holds because the background was just set to sign_anim when issign is 1; the
      // animation starts only for today.
      if (getItem(i).istaday == 1&&item.issign==1) {
        ((AnimationDrawable) holder.backGround.getBackground()).start();
      }
      holder.date.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {

        }
      });
    }
    return view;
  }

  private static class ViewHolder {
    private TextView date;
    private View backGround;
  }
}
