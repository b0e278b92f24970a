/*
 * Flattens subscribed institutions and their messages into one list for a two-type RecyclerView,
 * with each institution followed by its messages. notifyData merges incoming institutions into an
 * insertion-ordered map keyed by institution. formatData rebuilds the flat list from that map, and
 * the adapter then redraws. The runtime class of each entry decides its row type, layout and
 * binding. Group rows open the institution detail screen with a bean built from the group, and
 * child rows open a message screen by infoid.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.goverment.ActivityInfo;
import com.evvovo.goverment.ActivityInstituDetails;
import com.evvovo.responbean.GetInstitutionsListRsp;
import com.evvovo.responbean.GetInstitutionsSubscribeRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InstitutionsBookAdapter extends RecyclerView.Adapter<InstitutionsBookAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout resource id, so it is inflated directly and also passed to
        // the holder to choose which views to look up.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);
    }


    Context mContext;

    /**
     * Any entry that is not the group class is treated as a child, and the child cast in binding
     * fails if it is any other type.
     */
    private boolean isGroup(int position) {
        return list.get(position) instanceof GetInstitutionsSubscribeRsp;
    }


    public InstitutionsBookAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Layout ids double as view type values, so the two types stay distinct as long as the layouts
     * differ.
     */
    private static final int TYPE_GROUP = R.layout.layout_booked_group_item;
    private static final int TYPE_CHILD = R.layout.layout_booked_child_item;

    @Override
    public int getItemViewType(int position) {
        return isGroup(position) ? TYPE_GROUP : TYPE_CHILD;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView name;
        TextView times;
        TextView title;
        LinearLayout layout;
        View mItemView;
        int mViewType;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.mItemView = itemView;
            this.mViewType = viewType;
            // Only the views of the matching type are looked up; the fields for the other type
            // stay null.
            switch (viewType) {
                case TYPE_GROUP:
                    name = (TextView) itemView.findViewById(R.id.name);
                    break;
                case TYPE_CHILD:
                    img = (ImageView) itemView.findViewById(R.id.img);
                    title = (TextView) itemView.findViewById(R.id.title);
                    times = (TextView) itemView.findViewById(R.id.times);
                    layout = (LinearLayout) itemView.findViewById(R.id.layout);
                    // Child images are a quarter of screen width at a 4:3 ratio; for example, 1080
                    // px gives 270 by (int) 202.5 = 202 px.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
                    int width = ScreenUtil.getScreenWidth(mContext) / 4;
                    params.width = width;
                    params.height = (int) (width * 0.75);
                    break;
            }
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (holder.mViewType) {
            case TYPE_GROUP:
                final GetInstitutionsSubscribeRsp bean = ((GetInstitutionsSubscribeRsp) list.get(position));
                holder.name.setText(bean.name);
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A list bean is built from the group so the detail screen gets the same
                        // type the other adapters send; isorder and ordernum are fixed at 1 here,
                        // not taken from the response.
                        GetInstitutionsListRsp listRsp = new GetInstitutionsListRsp();
                        listRsp.ayid = bean.agid;
                        listRsp.ayname = bean.name;
                        listRsp.icon = bean.icon;
                        listRsp.isorder = 1;
                        listRsp.ordernum = 1;
                        Intent intent = new Intent(mContext, ActivityInstituDetails.class);
                        intent.putExtra("Bean", listRsp);
                        IntentUtils.getInstance().startActivity(mContext, intent);
                    }
                });
                break;
            case TYPE_CHILD:
                final GetInstitutionsSubscribeRsp.MessagesinfoBean bean1 = (GetInstitutionsSubscribeRsp.MessagesinfoBean) list.get(position);
                // The load runs even when indeximg is empty; the following visibility line hides
                // the image in that case.
                GlideTools.GlideGif(mContext, bean1.indeximg, holder.img, R.drawable.channel_pic_moren);
                holder.title.setText(bean1.title);
                holder.times.setText(bean1.times);
                holder.img.setVisibility(TextUtils.isEmpty(bean1.indeximg) ? View.GONE : View.VISIBLE);
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityInfo.class);
                        // Only the message id is passed to the message screen.
                        intent.putExtra("infoid", bean1.infoid);
                        IntentUtils.getInstance().startActivity(mContext, intent);
                    }
                });
                break;
        }
    }

    /**
     * Flat list mixing group and child objects; only formatData writes to it, rebuilding it from
     * linkedHashMap.
     */
    private List<Object> list = new ArrayList<>();

    /**
     * Insertion order keeps groups in arrival order, and putting a key again that is equal under
     * its equals keeps its place but replaces its messages.
     */
    private LinkedHashMap<GetInstitutionsSubscribeRsp, List<GetInstitutionsSubscribeRsp.MessagesinfoBean>> linkedHashMap = new LinkedHashMap<>();

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An empty incoming list is ignored entirely, even with flag 1, so it never clears the view.
     * flag 1 replaces all groups, and any other flag adds or updates groups. For example, with A
     * and B stored and flag 0 for [B, C], the order becomes A, B, C with B's messages replaced.
     */
    public void notifyData(List<GetInstitutionsSubscribeRsp> list, int flag) {
        if (list.size() != 0) {
            if (flag == 1) {
                linkedHashMap.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                GetInstitutionsSubscribeRsp rsp = list.get(i);
                // messagesinfo must not be null, because formatData passes each value to addAll.
                linkedHashMap.put(rsp, rsp.messagesinfo);
            }
            formatData();
            // Full redraw, because the whole flat list has been rebuilt.
            super.notifyDataSetChanged();
        }
    }

    /**
     * 格式化数据
     * 填充到list
     */
    private void formatData() {
        // Cleared first so that each call yields exactly one copy of every group and message.
        list.clear();
        Set<Map.Entry<GetInstitutionsSubscribeRsp, List<GetInstitutionsSubscribeRsp.MessagesinfoBean>>> entrySet = linkedHashMap.entrySet();
        for (Map.Entry<GetInstitutionsSubscribeRsp, List<GetInstitutionsSubscribeRsp.MessagesinfoBean>> entry : entrySet) {
            list.add(entry.getKey());
            list.addAll(entry.getValue());
        }
    }
}
