/*
 * Edits the cached column list in place. Each tap flips one column's isdefault flag, redraws the
 * checks, writes the whole list back to the same cache and broadcasts the change. This way the
 * news tab and this screen always read the same stored state.
 */
package com.evvovo.activityNews;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.belranex.xydaily.R;
import com.evvovo.network.GetData;
import com.evvovo.responbean.NextcolumnListBean;
import com.evvovo.tools.CDUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

/**
 * Chooses the columns that the news tab (FragmentNews) shows: one checked row per column of the
 * cached column list (isdefault 1 = shown). Each change is saved to that cache and announced with
 * the "FragmentNewsColum" broadcast, on which the tab rebuilds its pages from the cache.
 */
@EActivity(R.layout.activity_news_colum)
public class ActivityNewsColum extends Activity {
    @ViewById
    ListView listView;
    /**
     * The cached columns; this screen edits these objects directly, and it is this list that gets
     * written back.
     */
    ArrayList<NextcolumnListBean> columns;
    /** The cache that FragmentNews reads: the column list of mobilecolumnid 1. */
    String cacheName = GetData.GetNextcolumnList + 1 + "";

    @AfterViews
    void afterViews() {
        // With no cache yet the list is empty, so the screen shows nothing and there is nothing to
        // toggle.
        columns = (ArrayList<NextcolumnListBean>) CDUtil.readObject(cacheName);
        if (columns == null) {
            columns = new ArrayList<>();
        }
        listView.setAdapter(new ArrayAdapter<NextcolumnListBean>(this, R.layout.layout_news_colum_item, columns) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates or reuses the row and puts the item's default text in
                // it; the name and the check are then set here from the column itself.
                CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).mobilecolumnname);
                // Only isdefault 1 shows as checked; any other value reads as hidden.
                view.setChecked(getItem(position).isdefault == 1);
                return view;
            }
        });
    }

    @ItemClick
    void listView(int position) {
        NextcolumnListBean column = columns.get(position);
        // 1 becomes 0 and any other value becomes 1, so an unexpected 2 is turned into shown.
        column.isdefault = column.isdefault == 1 ? 0 : 1;
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
        // Saved on every tap and before the broadcast, so the tab finds the new state when it
        // rebuilds.
        CDUtil.saveObject(columns, cacheName);
        // The broadcast carries no data, so receivers must read the cache.
        sendBroadcast(new Intent("FragmentNewsColum"));
    }

    @Click
    void back() {
        finish();
    }
}
