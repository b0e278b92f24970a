/*
 * Renders one of three row styles (share, comment or like) chosen by mSelect, where 1 is share, 2
 * is comment and 3 is like. getView reads mSelect on each call, inflates that mode's layout for a
 * fresh view, builds the matching holder and sizes the round avatar to a square a tenth of the
 * screen wide. setSelect changes the mode and refreshes the list at once. The set and add methods
 * only change the mode, which takes effect at the next redraw.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.base.MyBaseAdapter;
import com.evvovo.responbean.MoveText;
import com.evvovo.view.CircularImage;

/**
 * 互动内容适配器，用于分享、评论、喜欢列表
 */
public class IShowContentAdapter extends MyBaseAdapter<MoveText>{
    /**
     * Public mode flag read on every getView call: 1 share, 2 comment, 3 like; any other value
     * returns convertView untouched.
     */
    public int mSelect;

    /**
     * The initial mode comes from the caller, so rows render in that style until one of the mode
     * setters runs.
     */
    public IShowContentAdapter(Context c, int select) {
        super(c);
        mSelect = select;
    }

    /**
     * Only switches the mode; no notifyDataSetChanged is called, so visible rows keep their old
     * style until the list redraws for another reason.
     */
    public void setShareData() {
        mSelect=1;
    }

    public void setCommentData() {
        mSelect=2;
    }

    public void setLikeData() {
        mSelect=3;
    }

    /**
     * Same effect as setShareData; no rows are added and no refresh is triggered.
     */
    public void addShareData() {
        mSelect=1;
    }

    public void addCommentData() {
        mSelect=2;
    }

    public void addLikeData() {
        mSelect=3;
    }

    /**
     * The one mode setter that also calls notifyDataSetChanged, so every visible row is rebound in
     * the new style right away.
     */
    public void setSelect(int select) {
        mSelect = select;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder for the current mode gets assigned; the other two stay null for this
        // call.
        ViewHolderShare viewHolderShare = null;
        ViewHolderComment viewHolderComment = null;
        ViewHolderLike viewHolderLike = null;

        if (mSelect == 1) {
            //分享
            if (convertView == null) {
                // Inflating with a null root drops the XML root's layout params; the list supplies
                // its own when the row is attached.
                convertView = mInflater.inflate(R.layout.layout_ishow_content_share_list, null);
                viewHolderShare = new ViewHolderShare();
                viewHolderShare.img = (CircularImage) convertView.findViewById(R.id.img);
                viewHolderShare.name = (TextView) convertView.findViewById(R.id.name);
                
                // Square avatar at one tenth of the screen width, for example 1080 px wide gives
                // 108 x 108; integer division truncates the remainder.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolderShare.img.getLayoutParams();
                params.width = App.getScreenWidth()/10;
                params.height = App.getScreenWidth()/10;
                convertView.setTag(viewHolderShare);
            } else {
                viewHolderShare = (ViewHolderShare) convertView.getTag();
            }
            // position must be inside mList or get throws.
            MoveText bean = mList.get(position);
            
            viewHolderShare.name.setText("aoihsfiduawhfhia");
        } else if (mSelect == 2) {
            //评论
            if (convertView == null || !(convertView.getTag() instanceof ViewHolderComment)) {
                // Re-inflates when the recycled view's tag is not a ViewHolderComment, because a
                // row built in share or like mode holds another holder type and the cast would
                // throw.
                convertView = mInflater.inflate(R.layout.layout_ishow_content_comment_list, null);
                viewHolderComment = new ViewHolderComment();
                viewHolderComment.img = (CircularImage) convertView.findViewById(R.id.img);
                viewHolderComment.name = (TextView) convertView.findViewById(R.id.name);
                
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolderComment.img.getLayoutParams();
                params.width = App.getScreenWidth()/10;
                params.height = App.getScreenWidth()/10;
                convertView.setTag(viewHolderComment);
            } else {
                // The recycled view was inflated in comment mode.
                viewHolderComment =(ViewHolderComment) convertView.getTag();
            } 
            MoveText bean = mList.get(position);
            
            viewHolderComment.name.setText("aoihsfiduawhfhia");
        } else if (mSelect == 3) {
            //喜欢
            if (convertView == null) {
                // Like rows reuse the share row layout, so both modes look up the same img and
                // name ids.
                convertView = mInflater.inflate(R.layout.layout_ishow_content_share_list, null);
                viewHolderLike = new ViewHolderLike();
                viewHolderLike.img = (CircularImage) convertView.findViewById(R.id.img);
                viewHolderLike.name = (TextView) convertView.findViewById(R.id.name);
                
                
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolderLike.img.getLayoutParams();
                params.width = App.getScreenWidth()/10;
                params.height = App.getScreenWidth()/10;
                convertView.setTag(viewHolderLike);
            } else {
                viewHolderLike =(ViewHolderLike) convertView.getTag();
            }
            MoveText bean = mList.get(position);            
            viewHolderLike.name.setText("aoihsfiduawhfhia");
        }
        // For modes 1 to 3 this is a row carrying its holder as tag.
        return convertView;
    }
    
    /**
     * Caches the share row's views so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolderShare {
        private TextView name;
        private CircularImage img;
    }
    
    /**
     * Comment holder; only name and img are looked up and filled, and time and details stay null.
     */
    private static class ViewHolderComment {
        private TextView name;
        private TextView time;
        private TextView details;
        private CircularImage img;
    }
    
    /**
     * Like-row cache, filled from the share layout.
     */
    private static class ViewHolderLike {
        private TextView name;
        private CircularImage img;
    }
}
