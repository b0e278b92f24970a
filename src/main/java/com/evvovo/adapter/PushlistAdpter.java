/*
 * Binds push messages in a RecyclerView. Each GetPushListBean from the inherited mList shows its
 * formatted add time, its send content and an image sized to a quarter of the screen width. Row
 * taps go to a Listener, which receives the position that was bound.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.responbean.GetPushListBean;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.TimeType;

public class PushlistAdpter extends MyBaseRecyclerAdapter<GetPushListBean> {
    /**
     * Set only by the two-argument constructor; it is the context used for image loading in
     * onBindViewHolder.
     */
    private Context context;
    /**
     * Receives row taps; only the two-argument constructor assigns it.
     */
    Listener mListener;

    public PushlistAdpter(Context context,Listener listener) {
        super(context);
        this.context = context;
        this.mListener = listener;
    }

    /**
     * Sets neither context nor mListener; only the base class receives the context.
     */
    public PushlistAdpter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pushmsg_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = ((ViewHolder) holder);
        final GetPushListBean bean = mList.get(position);
        vh.time.setText(TimeType.time(bean.addtime));
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) vh.img.getLayoutParams();
        // The image is a quarter of the screen width, with its height at 0.75 of that width. For
        // example, a 1080 px screen gives 270 px by 202 px, because 202.5 is truncated by the int
        // cast.
        int width = ScreenUtil.getScreenWidth(mContext)/4;
        param.width = width;
        param.height = (int) (width*0.75);
        vh.content.setText(bean.sendcontent);
        // GlideGif loads showimg with channel_pic_moren as the placeholder.
        GlideTools.GlideGif(context, bean.showimg, vh.img, R.drawable.channel_pic_moren);
        vh.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Reports the position captured when the row was bound, not the holder's current
                 // adapter position.
                 mListener.onClick(position);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layout;
        ImageView img;
        TextView time;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            layout = itemView.findViewById(R.id.layout);
            img = (ImageView) itemView.findViewById(R.id.push_image);
            content = (TextView) itemView.findViewById(R.id.push_content);
            time = (TextView) itemView.findViewById(R.id.push_time);
        }
    }

    public interface Listener{
        void onClick(int position);
    }
}
