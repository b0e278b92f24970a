/*
 * Shows governors and their linked info items as one flat RecyclerView list, with each governor as
 * a group row followed by its infolist entries as child rows. notifyData records each governor
 * bean with its child list in an insertion-ordered map, then formatData flattens the map into list
 * and the whole view is refreshed. getItemViewType picks a layout id by checking the runtime type
 * of each list entry, and the holder looks up only the views that layout has. Group rows open
 * ActivityPersonnelDetail, and child titles open NewsDetailsActivity.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.goverment.ActivityPersonnelDetail;
import com.evvovo.news.NewsDetailsActivity;
import com.evvovo.responbean.GetInstitutionsGovernorListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PersonnelAdapter extends RecyclerView.Adapter<PersonnelAdapter.ViewHolder> {
    Context mContext;
    private List<Object> list = new ArrayList<>();
    /**
     * Keeps groups in the order they were first added. Putting a key equal to an existing one
     * keeps its old position but replaces its child list.
     */
    private LinkedHashMap<GetInstitutionsGovernorListRsp, List<GetInstitutionsGovernorListRsp.InfolistBean>> linkedHashMap = new LinkedHashMap<>();
    /**
     * The view type constants are layout resource ids, so onCreateViewHolder can pass viewType
     * straight to inflate.
     */
    private final static int TYPE_GROUP = R.layout.layout_personnel_list_item;
    private final static int TYPE_CHILD = R.layout.layout_personnel_listview_item;
    public String id;

    public PersonnelAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided only by the class of the entry: a governor bean is a group and
        // anything else is a child.
        return isGroup(position) ? TYPE_GROUP : TYPE_CHILD;
    }

    private boolean isGroup(int position) {
        return list.get(position) instanceof GetInstitutionsGovernorListRsp;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This switches on the type stored in the holder, which matches getItemViewType for this
        // position because RecyclerView only binds a holder of the matching type.
        switch (holder.mViewType) {
            case TYPE_CHILD:
                final GetInstitutionsGovernorListRsp.InfolistBean bean1 = (GetInstitutionsGovernorListRsp.InfolistBean) list.get(position);
                holder.title.setText(bean1.title);
                holder.title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(mContext, NewsDetailsActivity.class);
                        mIntent.putExtra(BaseConstant.NEWS_ID, bean1.infoid);
                        IntentUtils.getInstance().startActivity(mContext, mIntent);
                    }
                });
                break;
            case TYPE_GROUP:
                final GetInstitutionsGovernorListRsp bean = (GetInstitutionsGovernorListRsp) list.get(position);
                holder.name.setText(bean.realname);
                holder.detail.setText(bean.intro);
                GlideTools.GlideGif(mContext, bean.hdimg, holder.img, R.drawable.channel_pic_moren);
                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(mContext, ActivityPersonnelDetail.class);
                        mIntent.putExtra("mResumeBean", bean);
                        // Concatenating with an empty string stores governorid as a String extra.
                        mIntent.putExtra("governorid", bean.governorid + "");
                        // Only the more button adds BEGIN_TYPE 2; a click on the rest of the row
                        // starts the same screen without it.
                        mIntent.putExtra(ActivityPersonnelDetail.BEGIN_TYPE, 2);
                        IntentUtils.getInstance().startActivity(mContext, mIntent);
                    }
                });
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(mContext, ActivityPersonnelDetail.class);
                        mIntent.putExtra("mResumeBean", bean);
                        mIntent.putExtra("governorid", bean.governorid + "");
                        IntentUtils.getInstance().startActivity(mContext, mIntent);
                    }
                });
                break;
        }
    }

    public void notifyData(List<GetInstitutionsGovernorListRsp> strings, int RefreshType) {
        // An empty list returns at once, so even with RefreshType 1 the existing rows are kept.
        if (strings.size() == 0) {
            return;
        }
        if (RefreshType == 1) {
            linkedHashMap.clear();
        }
        for (int i = 0; i < strings.size(); i++) {
            GetInstitutionsGovernorListRsp bean = strings.get(i);
            // formatData passes each value to addAll, so infolist must not be null here.
            linkedHashMap.put(bean, bean.infolist);
        }
        formatData();
        super.notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        int mViewType;
        TextView name, detail, title, more;
        ImageView img;
        LinearLayout layout;
        XRecyclerView listview;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.mItemView = itemView;
            this.mViewType = viewType;
            if (viewType == TYPE_GROUP) {
                detail = (TextView) itemView.findViewById(R.id.detail);
                name = (TextView) itemView.findViewById(R.id.name);
                more = (TextView) itemView.findViewById(R.id.more);
                img = (ImageView) itemView.findViewById(R.id.img);
                listview = (XRecyclerView) itemView.findViewById(R.id.listview);
                layout = (LinearLayout) itemView.findViewById(R.id.layout);
                // The image is a square of two fifths of the screen width minus 20, e.g. 1080 * 2
                // / 5 - 20 = 412 for a width of 1080.
                img.getLayoutParams().width = ScreenUtil.getScreenWidth(mContext) * 2 / 5 - 20;
                img.getLayoutParams().height = ScreenUtil.getScreenWidth(mContext) * 2 / 5 - 20;
            } else {
                title = (TextView) itemView.findViewById(R.id.title);
            }
        }
    }

    /**
     * Rebuilds list from scratch, with each group followed by its children. For example, {A: [a1,
     * a2], B: []} becomes [A, a1, a2, B], so isGroup is true at positions 0 and 3.
     */
    private void formatData() {
        list.clear();
        for (Map.Entry<GetInstitutionsGovernorListRsp, List<GetInstitutionsGovernorListRsp.InfolistBean>> entry : linkedHashMap.entrySet()) {
            GetInstitutionsGovernorListRsp bean = entry.getKey();
            list.add(bean);
            list.addAll(entry.getValue());
        }
    }

}
