/*
 * Lists news entries for a detail screen. Each row shows the title, the release time formatted by
 * TimeType, the click count and a thumbnail. Tapping the row layout hands newsid, connectid,
 * linktype and veer to NewsClickListener. The static ViewHolder sizes the thumbnail through the
 * static context set by the constructor, so an adapter has to exist before any holder is built.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.responbean.GetInstitutionsDetailNewsRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.NewsClickListener;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.TimeType;

public class PersonnelNewsRecyclerAdapter extends MyBaseRecyclerAdapter<GetInstitutionsDetailNewsRsp> {
    /**
     * Static so the static ViewHolder can read it. Every instance shares the application context
     * of the most recently constructed adapter.
     */
    public static Context context;

    public PersonnelNewsRecyclerAdapter(Context context) {
        super(context);
        // The application context is stored rather than the one passed in, and because the field
        // is static the assignment affects every instance.
        this.context = context.getApplicationContext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ViewHolder holder = (ViewHolder) holder1;
        GetInstitutionsDetailNewsRsp bean = mList.get(position);
        holder.title.setText(bean.title);
        holder.time.setText(TimeType.time(bean.releasetime));
        // Concatenation turns the count into a String, so the CharSequence overload of setText is
        // used.
        holder.num.setText(bean.clicknum + "");
        GlideTools.GlideGif(holder.itemView.getContext(), bean.breviaryimges, holder.img, R.drawable.gallery_list_default);
        // A new listener is made on each bind, so a recycled row always carries the ids of the
        // bean it currently shows.
        holder.layout.setOnClickListener(new NewsClickListener(bean.newsid, bean.connectid, bean.linktype, bean.veer));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title, time, num;
        LinearLayout layout;

        public ViewHolder(final View item) {
            super(item);
            AutoUtils.autoSize(item);
            img = (ImageView) item.findViewById(R.id.img);
            title = (TextView) item.findViewById(R.id.title);
            time = (TextView) item.findViewById(R.id.time);
            num = (TextView) item.findViewById(R.id.num);
            layout = (LinearLayout) item.findViewById(R.id.layout);
            // The thumbnail is a square one fifth of the screen width wide, e.g. 1080 / 5 = 216
            // for a width of 1080.
            img.getLayoutParams().width = ScreenUtil.getScreenWidth(context) / 5;
            img.getLayoutParams().height = ScreenUtil.getScreenWidth(context) / 5;
        }
    }
}
