/*
 * Backs a plain list of headline rows, each showing a title and a tag label coloured by the row's
 * link type. getView reuses row views through a holder stored in the view tag and rebinds the
 * click handler on every call. It builds the label from type(), which prefers the row's own
 * article type and falls back to a fixed label per link type. typeDrawable picks the label colour
 * from the link type alone.
 */
package com.evvovo.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.responbean.GetHeadLineDataRsp;
import com.evvovo.tools.NewsClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewsListTopAdapter extends BaseAdapter{

    /**
     * Empty until notifyData or addNewsListData supplies rows.
     */
    private List<GetHeadLineDataRsp> datas = new ArrayList<>();

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public GetHeadLineDataRsp getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; no ids are derived from the data.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {


        ViewHolder h;

        // Views are recycled through the tag. The setup below, including AutoUtils.autoSize, runs only for
        // newly inflated views.
        if (convertView == null){
            h = new ViewHolder();
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_news_list_top_item,container,false);
            h.title = (TextView) convertView.findViewById(R.id.title);
            h.classfy = (TextView) convertView.findViewById(R.id.classfy);

            convertView.setTag(h);
            AutoUtils.autoSize(convertView);
        }else {
            h = (ViewHolder) convertView.getTag();
        }


        // Set on every bind, not only on inflation, because a recycled view would otherwise keep
        // the previous row's listener.
        convertView.setOnClickListener(new NewsClickListener(datas.get(position).newsid,
                datas.get(position).connectid,
                datas.get(position).linktype,
                datas.get(position).connecturl,
                datas.get(position).veer));

        // The label is wrapped in a marker on each side; for example, linktype 5 with an empty
        // articletype shows the case-5 label between two markers, while linktype 3 gives the two
        // markers around an empty label.
        h.classfy.setText("▪ "+type(getItem(position).linktype,getItem(position).articletype)+" ▪");
        h.classfy.setTextColor(typeDrawable(getItem(position).linktype));






        if (h.classfy.getText().toString().equals("")) h.classfy.setVisibility(View.GONE);

        h.title.setText(getItem(position).title);

        return convertView;
    }

    /**
     * Cached in the row view's tag, so findViewById runs only once per inflated view.
     */
    class ViewHolder{
        TextView title;
        TextView classfy;
    }
    public void notifyData(List<GetHeadLineDataRsp> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * The older list screens hand their rows here (GetNewsListBean is a headline row).
     */
    public void addNewsListData(List<? extends GetHeadLineDataRsp> datas){
        // Copies the rows into a new list, so later changes to the caller's list do not reach the
        // adapter, unlike notifyData, which keeps the given reference.
        notifyData(new ArrayList<GetHeadLineDataRsp>(datas));
    }

    /**
     * Returns des untouched when it is non-empty; otherwise maps the link type to a fixed label.
     * Types with no case, such as 3, 12 or 15, give an empty string, and so does 16, since des is
     * null or empty by the time that case runs.
     */
    private String type(int type,String des){


        if (des != null && des.length() > 0)    return des;

        switch (type){

            case 1:
                des = "调查";
                break;
            case 2:
                des = "报名";
                break;
            case 4:
                des = "抽奖";
                break;
            case 5:
                des = "直播";
                break;
            case 6:
                des = "活动";
                break;
            case 0:
                des = "普通";
                break;
            case 7:
                des = "突发";
                break;
            case 8:
                des = "热点";
                break;
            case 9:
                des = "视频";
                break;
            case 10:
                des = "图集";
                break;
            case 11:
                des = "专题";
                break;
            case 13:
                des = "广告";
                break;
            case 14:
                des = "投票";
                break;
            case 16:
                des = des == null ? "" : des;
                break;
            case 17:
                des = "政务资讯";
                break;
            case 18:
                des = "政务问答";
                break;



            default:
                des = "";

        }

        return des;
    }

    private boolean isRed(int type){

        return type == 1 || type == 2 || type == 5 || type == 9 || type == 11 || type == 13 || type == 14;

    }

    /**
     * The colour depends only on the link type, even when type() used the row's own article type
     * as the label text; any type not listed, for example 3, falls through to the default colour.
     */
    private int typeDrawable(int type){

        int color;

        switch (type){

            case 1:
            case 9:
            case 10:
            case 0:
                color = Color.parseColor("#ff8500"); //orange
                break;
            case 2:
            case 4:
            case 5:
            case  6:
            case 13:
            case 14:
                color = Color.parseColor("#2595e3"); // blue
                break;

            case 16:
            case 7:
            case 8:
            case 11:
            case 17:
            case 18:
            default:
                color = Color.parseColor("#ee0a00"); // red

        }

        return color;

    }
}
