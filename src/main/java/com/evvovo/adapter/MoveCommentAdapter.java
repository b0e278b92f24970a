/*
 * Binds a list of comment beans to rows of a comment layout, showing each commenter's round
 * avatar, name, time and text. addData swaps in the whole list and refreshes, and getView then
 * reads each row by position from that list. Row taps are passed on as positions to an optional
 * ItemListener given at construction.
 */
package com.evvovo.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.responbean.GetInteractCommentListBean;
import com.evvovo.staticvalues.StaticValues;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.VHUtil;
import com.evvovo.view.CircularImage;

import java.util.ArrayList;
import java.util.List;

public class MoveCommentAdapter extends BaseAdapter {
    /**
     * After addData this is the caller's list itself, not a copy. It may become null, which
     * getCount treats as empty.
     */
    List<GetInteractCommentListBean> list = new ArrayList<GetInteractCommentListBean>();
    /**
     * This stays null when the no-argument constructor is used, and clicks are then ignored.
     */
    ItemListener itemListener;
    DisplayImageOptions options = DIOUtil.options(R.drawable.photo);

    public MoveCommentAdapter() {
    }

    public MoveCommentAdapter(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public GetInteractCommentListBean getItem(int position) {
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

        // The avatar's parent must be a LinearLayout for this cast. Its size is set on every bind
        // to a square one tenth of the screen width, so 1080 px gives 108 x 108.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head.getLayoutParams();
        int imgWidth = (App.getScreenWidth() / 10);
        int imgHeight = imgWidth;
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;

        GetInteractCommentListBean commentListBean = getItem(position);
        App.getInstance().loader.displayImage(commentListBean.portrait, head, options);
        // Null or empty names fall back to the shared placeholder. Both branches set the text, so
        // a recycled row never keeps an old name.
        if (commentListBean.username == null || commentListBean.username.length() < 1)
            username.setText(StaticValues.ISHOW_NO_NAME);
        else
            username.setText(commentListBean.username);
        discusstime.setText(commentListBean.commenttime);
        // A reply starts with a reply marker and shows the replied-to name in color #576b95
        // through Html.fromHtml, followed by the comment. A plain comment is shown as it is.
        if (TextUtils.isEmpty(commentListBean.bereply))
            comment.setText(commentListBean.comment);
        else
            comment.setText(Html.fromHtml("回复<font  color='#576b95'>" + commentListBean.bereply + "</font>：" + commentListBean.comment));

        // A new listener is made on each bind and captures the current position, so a reused view
        // reports the row it now shows.
        convertView.setOnClickListener(new onClicks(position));
        return convertView;
    }

    public interface ItemListener {
        public void OnClick(int position);
    }

    class onClicks implements View.OnClickListener {
        int position;

        public onClicks(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (null != itemListener)
                itemListener.OnClick(position);
        }
    }

    public void addData(List<GetInteractCommentListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
