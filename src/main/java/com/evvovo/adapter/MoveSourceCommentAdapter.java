/*
 * Lists comments on a source item as rows with a round avatar, name, time and comment text,
 * reusing the comment row layout. Unlike the other comment adapter, it shows comments without
 * reply formatting and sets no row click listener. addData swaps in the whole list and refreshes
 * the view.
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
import com.evvovo.responbean.GetSourceCommentListBean;
import com.evvovo.staticvalues.StaticValues;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.VHUtil;
import com.evvovo.view.CircularImage;

import java.util.ArrayList;
import java.util.List;

public class MoveSourceCommentAdapter extends BaseAdapter {
    /**
     * This holds whatever list addData was given, without copying it. A null list counts as empty.
     */
    List<GetSourceCommentListBean> list = new ArrayList<GetSourceCommentListBean>();
    DisplayImageOptions options = DIOUtil.options(R.drawable.photo);

    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public GetSourceCommentListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_move_comment_item, null);
        }

        CircularImage head = (CircularImage) VHUtil.ViewHolder.get(convertView, R.id.head);
        TextView username = (TextView) VHUtil.ViewHolder.get(convertView, R.id.username);
        TextView discusstime = (TextView) VHUtil.ViewHolder.get(convertView, R.id.discusstime);
        TextView comment = (TextView) VHUtil.ViewHolder.get(convertView, R.id.comment);

        // The avatar is sized on every bind to a square one tenth of the screen width, so 720 px
        // gives 72 x 72. It needs a LinearLayout parent for the cast.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) head.getLayoutParams();
        int imgWidth = (App.getScreenWidth() / 10);
        int imgHeight = imgWidth;
        linearParams.width = imgWidth;
        linearParams.height = imgHeight;

        GetSourceCommentListBean getSourceCommentListBean = getItem(position);
        App.getInstance().loader.displayImage(getSourceCommentListBean.portrait, head, options);
        // Names that are null or empty fall back to the shared no-name placeholder.
        if (getSourceCommentListBean.username == null || getSourceCommentListBean.username.length() < 1)
            username.setText(StaticValues.ISHOW_NO_NAME);
        else
            username.setText(getSourceCommentListBean.username);
        discusstime.setText(getSourceCommentListBean.commenttime);
        // The comment is set as plain text, so any markup in it appears exactly as typed.
        comment.setText(getSourceCommentListBean.comment);
        return convertView;
    }

    public void addData(List<GetSourceCommentListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
