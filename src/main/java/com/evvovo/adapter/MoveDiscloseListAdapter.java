/*
 * Lists disclosure entries in a RecyclerView. Each row has a thumbnail sized from the screen
 * width, a title, an optional type tag and a relative time. The holder's field initialisers find
 * child views through itemView, which works because Java runs them right after super(itemView)
 * returns. A row with images shows the first of its comma-separated URLs and aligns the bottom
 * line to the bottom. Without images the thumbnail is hidden and that line moves to the top.
 * Tapping opens the detail screen with the row's clueid; notifyData replaces the list on page 1
 * and appends otherwise.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetSourceListRsp;
import com.evvovo.square.MoveDiscloseContentActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.TimeType;

import java.util.ArrayList;
import java.util.List;

public class MoveDiscloseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<GetSourceListRsp> array = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return new MoveDiscloseListAdapter.MyViewHoler(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_move_list_item, parent, false));
    }

    public static class MyViewHoler extends RecyclerView.ViewHolder {
        /**
         * These initialisers run after super(itemView) has set itemView and before the constructor
         * body uses img and linear_layout.
         */
        TextView title = (TextView) findView(R.id.title);
        TextView type = (TextView) findView(R.id.type);
        TextView time = (TextView) findView(R.id.time);
        ImageView img = (ImageView) findView(R.id.img);
        LinearLayout linear_layout = (LinearLayout) findView(R.id.linear_layout);
        LinearLayout bottomLayout = (LinearLayout) findView(R.id.bottomLayout);

        public MyViewHoler(View itemView) {
            super(itemView);
            WindowManager wn = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
            // Thumbnail width is a quarter of the display and its height is three quarters of
            // that. For example, 1080 px gives 270 by 202 (202.5 truncated), and the text column
            // is given the same height.
            int width = wn.getDefaultDisplay().getWidth();
            int pic_width = width / 4;//集合页的图片长宽比例不变 .所以我这里吧屏幕分成4份 使图片能自适应屏幕


            int pic_height = (int) (pic_width * 0.75);
            params.width = pic_width;
            params.height = pic_height;
            ((LinearLayout.LayoutParams) linear_layout.getLayoutParams()).height = pic_height;
        }

        /**
         * The cast is unchecked, so an id whose view does not match the field's type fails with
         * ClassCastException when the holder is built.
         */
        protected <T extends View> T findView(int resId) {
            return (T) itemView.findViewById(resId);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHoler vh = (MyViewHoler) holder;
        GetSourceListRsp bean = array.get(position);
        // listimg must not be null; an empty string means no image. For "a.jpg,b.jpg" only "a.jpg"
        // is loaded.
        if (bean.listimg.length() > 0) {
            vh.img.setVisibility(View.VISIBLE);
            String imgs[] = bean.listimg.split(",");
            GlideTools.GlideGif(context, imgs[0], vh.img, R.drawable.moren_icon);
            vh.bottomLayout.setGravity(Gravity.BOTTOM);
        } else {
            vh.img.setVisibility(View.GONE);
            vh.bottomLayout.setGravity(Gravity.TOP);
        }
        vh.title.setText(bean.title);
        // A null cluetype becomes an empty string, and empty text hides the tag so it takes no
        // space.
        vh.type.setText(bean.cluetype != null ? bean.cluetype : "");
        if (vh.type.getText().toString().equals("")) {
            vh.type.setVisibility(View.GONE);
        } else {
            vh.type.setVisibility(View.VISIBLE);
        }
        vh.time.setText(TimeType.time(bean.addtime));
        // A new listener is attached on each bind, carrying that bind's position and the row's own
        // context.
        vh.itemView.setOnClickListener(new onItem(position, vh.itemView.getContext()));
    }

    public class onItem implements View.OnClickListener {
        int position;
        Context context;

        public onItem(int position, Context context) {//context用来做Intent跳转,那个Activity被点了就到哪里去.所以他也要有
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, MoveDiscloseContentActivity.class);
            // The clueid is read from array when tapped, using the index stored at bind time.
            intent.putExtra("sourid", array.get(position).clueid);
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    public void notifyData(List<GetSourceListRsp> data, int page) {
        if (page == 1) {
            array = data;
        } else {
            array.addAll(data);
        }
        // Always redraws, even when the page adds nothing.
        notifyDataSetChanged();
    }

}
