/*
 * Shows the users who shared an item as rows with a round avatar and a name. addData replaces the
 * whole list and refreshes, and getView reads each row by position from it.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.responbean.GetShareListBean;
import com.evvovo.staticvalues.StaticValues;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.VHUtil;
import com.evvovo.view.CircularImage;

import java.util.ArrayList;
import java.util.List;

public class MoveShareAdapter extends BaseAdapter {
    /**
     * After addData this is the caller's list itself. getCount shows a null list as empty.
     */
    List<GetShareListBean> list = new ArrayList<GetShareListBean>();
    DisplayImageOptions options = DIOUtil.options(R.drawable.photo);

    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public GetShareListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_move_share_item, null);
        }
        CircularImage head = (CircularImage) VHUtil.ViewHolder.get(convertView, R.id.head);
        TextView username = (TextView) VHUtil.ViewHolder.get(convertView, R.id.username);

        // The avatar is resized on every bind to a square one tenth of the screen width. Its
        // parent must be a LinearLayout for this cast.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) head.getLayoutParams();
        int imgWidth = (App.getScreenWidth() / 10);
        int imgHeight = imgWidth;
        linearParams.width = imgWidth;
        linearParams.height = imgHeight;

        GetShareListBean getShareListBean = getItem(position);
        App.getInstance().loader.displayImage(getShareListBean.portrait, head, options);
        // A missing or empty userName shows the shared no-name placeholder instead.
        if (getShareListBean.userName == null || getShareListBean.userName.length() < 1)
            username.setText(StaticValues.ISHOW_NO_NAME);
        else
            username.setText(getShareListBean.userName);
        // No click listener is set on these rows.
        return convertView;
    }

    public void addData(List<GetShareListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
