/*
 * Base RecyclerView adapter that holds a generic list of items, with the item count and data
 * changes driven by that list, plus two static helpers. Subclasses still provide the view holders,
 * using the inflater and context kept here. One helper sizes a ListView to the total height of its
 * rows, and the other turns a past timestamp into a relative Chinese label.
 */
package com.evvovo.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 通用RecyclerView adapter基类,其中List形式的集合在这里必须定义为泛形的List
 * 前提都是以可以设置List为前提的
 *
 * @param <T>
 */
public abstract class MyBaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mList;
    protected LayoutInflater mInflater;
    protected Context mContext;

    public MyBaseRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        // This returns null only when no list is set; an out-of-range position on a set list
        // throws, as List.get does.
        return mList == null ? null : mList.get(position);
    }

    /**
     * 设置数据源
     *
     * @param mList
     */
    public void setList(List<T> mList) {
        if (mList != null) {
            // A null argument is ignored and the current data stays; the list is held by
            // reference, so the caller's later changes show up here.
            this.mList = mList;
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据源
     *
     * @return
     */
    public List<T> getList() {
        return mList;
    }

    /**
     * 往原始集合当中添加数据；
     *
     * @param datas 该集合中的数据泛型必须与原始集合的泛型一样
     */
    public void addAll(List<T> datas) {
        if (mList == null) {
            // With no list yet, the given list itself is adopted, so the next addAll or clear
            // changes the caller's list.
            mList = datas;
        } else {
            mList.addAll(datas);
        }
        notifyDataSetChanged();
    }


    /**
     * 清除当前数据源
     */
    public void clear() {
        if (mList != null) {
            // This empties the held list in place rather than dropping it, so later addAll calls
            // append to the same object.
            mList.clear();
            notifyDataSetChanged();
        }
    }

    //根据数据设置LISTView的高度
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, listView);
            // A measure spec of 0 means unspecified, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider sits between each pair of rows; for example, 3 rows of 100 px with a 2 px
        // divider give 300 + 2*2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
    }

    //设置时间差
    public static String time(long timeMillis) {

        // A timestamp in the future gives a negative difference, which falls through to the
        // minutes label.
        long sumTime = System.currentTimeMillis() - timeMillis;

        long minutes = sumTime / (1000 * 60);
        long hours = sumTime / (1000 * 60 * 60);
        long days = sumTime / (1000 * 60 * 60 * 24);
        // A month is counted as 30 days and a year as 12 of those months.
        long month = days / 30;
        long allyear = month / 12;

        // The comparisons are strict; for example, 360 days gives month 12, which is not over 12,
        // so the label is "12月前", while 400 days gives month 13 and "1年前".
        if (month > 12) {
            return allyear + "年前";
        } else if (days > 30) {
            return month + "月前";
        } else if (hours > 24) {
            return days + "天前";
        } else if (minutes > 60) {
            return hours + "小时前";
        } else {
            return minutes + "分钟前";
        }

    }
}
