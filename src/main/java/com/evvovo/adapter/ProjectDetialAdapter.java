/*
 * Feeds an expandable list in which each group is a column from the project-detail response and
 * each child is one of that column's news items. notifyData swaps in the column list and triggers
 * a redraw. getGroupView shows the column name. getChildView picks a row layout from the child's
 * linktype, which getChildType returns as the view type: type 10 gets the three-image layout
 * filled by initAtlas, and every other type gets the single-image news row. Every child row opens
 * its item through a NewsClickListener built from the item's ids and linktype.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.evvovo.R;
import com.evvovo.responbean.GetProjectDetialRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.NewsClickListener;
import com.evvovo.tools.TimeType;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetialAdapter extends BaseExpandableListAdapter {

    /**
     * Starts empty, so both counts are zero until notifyData supplies data; notifyData replaces
     * the whole reference.
     */
    private List<GetProjectDetialRsp.ColumnBean> columnBeen = new ArrayList<>();//专题详情栏目

    @Override
    public int getGroupCount() {
        return columnBeen.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the column's news list directly, so every column handed to notifyData needs a
        // non-null news list.
        return columnBeen.get(groupPosition).news.size();
    }

    @Override
    public GetProjectDetialRsp.ColumnBean getGroup(int groupPosition) {
        return columnBeen.get(groupPosition);
    }

    @Override
    public GetProjectDetialRsp.ColumnBean.NewsBean getChild(int groupPosition, int childPosition) {
        return columnBeen.get(groupPosition).news.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, and hasStableIds returns false, so these ids carry
        // no identity.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled group view is kept as it is; only its title text is reset below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_project_list_group_item, null);
        }
        TextView title = (TextView) VHUtil.ViewHolder.get(convertView, R.id.title);
        title.setText(getGroup(groupPosition).columnname);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GetProjectDetialRsp.ColumnBean.NewsBean bean = getChild(groupPosition, childPosition);
        View.OnClickListener click;
        // The item's linktype selects the layout: 10 gets the atlas layout, and anything else
        // falls to the default news row.
        switch (getChildType(groupPosition, childPosition)) {
            case 10:
                // A recycled view whose root id is type2 is not reused here, and a fresh atlas
                // layout is inflated instead; the default branch makes the mirror check against
                // type1.
                if (convertView ==null || convertView.getId() == R.id.type2) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newslist_item3, parent, false);
                }
                // A new listener is built on every bind, from newsid and connectid converted to
                // strings, the linktype, and two empty strings.
                click = new NewsClickListener(String.valueOf(bean.newsid), String.valueOf(bean.connectid), bean.linktype, "", "");
                convertView.setOnClickListener(click);
                initAtlas(convertView, bean, parent.getContext());
                break;
            default:
                if (convertView==null || convertView.getId() == R.id.type1) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newslist_item2, null);
                }
                click = new NewsClickListener(String.valueOf(bean.newsid), String.valueOf(bean.connectid), bean.linktype, "", "");
                convertView.setOnClickListener(click);
                ImageView img = (ImageView) VHUtil.ViewHolder.get(convertView, R.id.img);
                ImageView video = (ImageView) VHUtil.ViewHolder.get(convertView, R.id.video);
                TextView title = (TextView) VHUtil.ViewHolder.get(convertView, R.id.title);
                TextView type = (TextView) VHUtil.ViewHolder.get(convertView, R.id.type);
                TextView time = (TextView) VHUtil.ViewHolder.get(convertView, R.id.time);
                TextView num = (TextView) VHUtil.ViewHolder.get(convertView, R.id.num);
                RollPagerView bannerRoll = (RollPagerView) VHUtil.ViewHolder.get(convertView, R.id.newsRoll); //首页焦点图滚屏
                View bannerBig = VHUtil.ViewHolder.get(convertView, R.id.newsAdBig); //大图焦点图
                View bannerSmall = VHUtil.ViewHolder.get(convertView, R.id.newsAdSmall); //小图焦点图
                // The standard row layout also holds three banner areas, and all of them are
                // hidden so that only the news content shows.
                bannerRoll.setVisibility(View.GONE); //焦点图滚屏
                bannerBig.setVisibility(View.GONE); //大图焦点图滚屏
                bannerSmall.setVisibility(View.GONE); //小图焦点图滚屏
                // Loads the item's breviaryimges into the single image, with channel_pic_moren as
                // the placeholder.
                GlideTools.Glide(parent.getContext(), getChild(groupPosition, childPosition).breviaryimges, img, R.drawable.channel_pic_moren);
                title.setText(getChild(groupPosition, childPosition).title);
                num.setText(String.valueOf(getChild(groupPosition, childPosition).clicknum));
                type.setText(getChild(groupPosition, childPosition).articletype);
                time.setText(TimeType.time(getChild(groupPosition, childPosition).releaseTime));
                // The video marker shows only when linktype is 9.
                video.setVisibility(getChild(groupPosition, childPosition).linktype == 9 ? View.VISIBLE : View.GONE);
                // The type label is hidden when articletype is empty, so articletype must be
                // non-null or length() throws.
                type.setVisibility(getChild(groupPosition, childPosition).articletype.length() > 0 ? View.VISIBLE : View.GONE);
                break;
        }
        return convertView;
    }

    /**
     * Splits breviaryimges on commas and pads the result to exactly three entries with "". For
     * example, "a.jpg" loads a.jpg on the left and passes "" for the center and right images,
     * while any URLs after the third are ignored. breviaryimges must be non-null for the split.
     */
    private void initAtlas(View convertView, GetProjectDetialRsp.ColumnBean.NewsBean bean, Context context) {
        String[] _2atlas = new String[3]; //三张图
        String[] img = bean.breviaryimges.split(",");
        for (int i = 0; i < _2atlas.length; i++) {
            _2atlas[i] = i < img.length ? img[i] : "";
        }
        TextView title = (TextView) VHUtil.ViewHolder.get(convertView, R.id.title);
        TextView time = (TextView) VHUtil.ViewHolder.get(convertView, R.id.time);
        TextView num = (TextView) VHUtil.ViewHolder.get(convertView, R.id.num);
        ImageView left = (ImageView) VHUtil.ViewHolder.get(convertView, R.id.left);
        ImageView center = (ImageView) VHUtil.ViewHolder.get(convertView, R.id.center);
        ImageView right = (ImageView) VHUtil.ViewHolder.get(convertView, R.id.right);
        RollPagerView bannerBig = (RollPagerView) VHUtil.ViewHolder.get(convertView, R.id.newsRoll); //首页焦点图滚屏
        LinearLayout atlasLayout = (LinearLayout) VHUtil.ViewHolder.get(convertView, R.id.item2); //图集
        View bannerBigL = VHUtil.ViewHolder.get(convertView, R.id.newsAdBig); //大图焦点图
        View bannerSmallL = VHUtil.ViewHolder.get(convertView, R.id.newsAdSmall); //小图焦点图
        // Hides the same three banner areas as the default row, so only the atlas content shows.
        bannerBig.setVisibility(View.GONE); //焦点图滚屏
        bannerBigL.setVisibility(View.GONE); //大图焦点图滚屏
        bannerSmallL.setVisibility(View.GONE); //小图焦点图滚屏

        GlideTools.Glide(context, _2atlas[0], left, R.drawable.channel_pic_moren);
        GlideTools.Glide(context, _2atlas[1], center, R.drawable.channel_pic_moren);
        GlideTools.Glide(context, _2atlas[2], right, R.drawable.channel_pic_moren);

        title.setText(bean.title);
        num.setText(String.valueOf(bean.clicknum));
        // Unlike the default row, releaseTime is shown as received and is not passed through
        // TimeType.time.
        time.setText(bean.releaseTime);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void notifyData(List<GetProjectDetialRsp.ColumnBean> columnBeen) {
        this.columnBeen = columnBeen;
        notifyDataSetChanged();
    }

    @Override
    public int getChildTypeCount() {
        // Declares 15 child view types, so every linktype returned by getChildType has to fall in
        // 0 to 14, as the adapter contract requires.
        return 15;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).linktype;
    }

    /**
     * Maps a linktype code to its Chinese label, and returns "" for codes without a case, such as
     * 3 or 12.
     */
    private String type(int t) {
        String s = "";
        switch (t) {
            case 1:
                s = "调查";
                break;
            case 2:
                s = "报名";
                break;
            case 4:
                s = "抽奖";
                break;
            case 5:
                s = "直播";
                break;
            case 6:
                s = "活动";
                break;
            case 7:
                s = "突发";
                break;
            case 8:
                s = "热点";
                break;
            case 9:
                s = "视频";
                break;
            case 10:
                s = "图集";
                break;
            case 11:
                s = "专题";
                break;
            case 13:
                s = "广告";
                break;
            case 14:
                s = "投票";
                break;
        }
        return s;
    }


}
