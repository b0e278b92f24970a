/*
 * Shows a list of activity entries in a RecyclerView. Each row gets a banner image sized to the
 * screen width, a title, a participant count, a status badge and a type mark. Tapping a row opens
 * a screen chosen from the entry's atype and url. Binding and click handling both read the shared
 * list field. notifyData replaces that list on page 1 and appends to it on later pages, and each
 * click listener looks the entry up by its stored position only when clicked. The context field is
 * taken from the first parent given to onCreateViewHolder and is then used for image loading while
 * binding.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.news.NewsDetailsActivity;
import com.evvovo.responbean.GetActivityListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.ActiveWebActivity;
import com.evvovo.square.SurveyContentActivity;
import com.evvovo.square.VoteContentActivity;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class SquareActiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until onCreateViewHolder runs for the first time; after that it keeps the first
     * parent's context.
     */
    Context context;
    /**
     * On page 1, notifyData swaps this reference for the caller's list, so appends from later
     * pages go into that caller-owned list.
     */
    List<GetActivityListRsp> list = new ArrayList<>();


    /**
     * Compared against each entry's activestate. Both strings are also case labels in getState,
     * which works only because they are final String fields with literal initializers, making them
     * compile-time constants.
     */
    final String START = "进行中";
    final String END = "已结束";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();

        return new MyViewHoler(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_active_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyViewHoler myViewHoler = (MyViewHoler) holder;

        // The listener captures the position at bind time; rebinding the holder installs a new
        // listener with the new position.
        myViewHoler.itemView.setOnClickListener(new OnItemClick(position));

        // A null img is passed as an empty string, with banner_default as the fallback drawable.
        GlideTools.GlideGif(context, list.get(position).img != null ? list.get(position).img : "", myViewHoler.picture, R.drawable.banner_default);

        myViewHoler.title.setText(list.get(position).name);
        myViewHoler.applyNum.setText(list.get(position).totalcount + "人参与");


        myViewHoler.state.setBackgroundResource(getState(list.get(position).activestate));
        // Shows the in-progress label only when activestate equals START. Any other value,
        // including null, shows the ended label, because START.equals(null) is false.
        myViewHoler.state.setText(START.equals(list.get(position).activestate) ? " 进行中" : " 已结束");

        myViewHoler.mark.setText(getMarkType(list.get(position).atype));
    }

    @Override
    public int getItemCount() {

        return list.size();
    }


    /**
     * state must be non-null, because a switch on a null String throws NullPointerException. Only
     * START gets the "on" badge; END and every unknown value get the "off" badge.
     */
    private int getState(String state) {
        int res;

        switch (state) {
            case START:
                res = R.drawable.huodong_zhuangtai_on;
                break;
            case END:
                res = R.drawable.huodong_zhuangtai_off;
                break;
            default:
                res = R.drawable.huodong_zhuangtai_off;
                break;

        }
        return res;
    }

    /**
     * atype 1, 2 and 3 map to vote, sign-up and survey labels; every other number gets the generic
     * activity label.
     */
    private String getMarkType(int type) {
        String res = "";
        switch (type) {
            case 1:
                res = "投票";
                break;
            case 2:
                res = "报名";
                break;
            case 3:
                res = "调查";
                break;
            default:
                res = "活动";
                break;
        }
        return res;
    }

    /**
     * Caches the row's child views. The constructor also resizes the banner container once for
     * each created holder.
     */
    public static class MyViewHoler extends RecyclerView.ViewHolder {

        ImageView picture;
        TextView state;
        TextView title;
        TextView applyNum;
        TextView mark;
        RelativeLayout pictureLayout;
        View itemView;

        public MyViewHoler(View itemView) {
            super(itemView);

            this.itemView = itemView;

            state = findView(R.id.state);
            mark = findView(R.id.mark);
            picture = findView(R.id.picture);
            pictureLayout = findView(R.id.pictureLayout);
            // This cast assumes the parent of pictureLayout is a LinearLayout; any other parent
            // type throws ClassCastException.
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) pictureLayout.getLayoutParams();


            WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            layoutParam.width = width;
            // Keeps a fixed aspect ratio against the full display width. For example, a width of
            // 1080 gives 1080 × 0.46875 = 506.25, which is truncated to a height of 506.
            layoutParam.height = (int) (layoutParam.width * 0.46875);

            title = findView(R.id.title);
            applyNum = findView(R.id.applyNum);
        }

        /**
         * The cast is unchecked, so a wrong target type fails with ClassCastException at the
         * caller's assignment rather than here.
         */
        protected <T extends View> T findView(int id) {
            T target = (T) itemView.findViewById(id);
            return target;

        }
    }

    /**
     * pageNo 1 starts a new list; any other page number appends to the current one. A full refresh
     * follows either way.
     */
    public void notifyData(List<GetActivityListRsp> mlist,int pageNo) {

        if (pageNo == 1) {

            list = mlist;
        } else {
            list.addAll(mlist);
        }

        notifyDataSetChanged();
    }

    class OnItemClick implements View.OnClickListener {

        int position;

        public OnItemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // For atype 1 and 3, a null or empty url opens the native vote or survey screen, and
            // any other url opens the web activity. atype 2 opens news details. Other types do
            // nothing.
            switch (list.get(position).atype) {

                case 1:

                    if (list.get(position).url == null || "".equals(list.get(position).url)) {
                        Intent intent = new Intent(v.getContext(), VoteContentActivity.class);

                        // The native screen receives newsid, not activeid, under the voteid key,
                        // as an Integer from Integer.valueOf.
                        intent.putExtra("voteid", Integer.valueOf(list.get(position).newsid));
                        IntentUtils.getInstance().startActivity(v.getContext(), intent);
                    } else {
                        Intent intent = new Intent(v.getContext(), ActiveWebActivity.class);

                        intent.putExtra("url", list.get(position).url);
                        // The web path sends activeid under the same voteid key, plus a screen
                        // name for the title.
                        intent.putExtra("voteid", list.get(position).activeid);
                        intent.putExtra("name", "投票");
                        IntentUtils.getInstance().startActivity(v.getContext(), intent);
                    }
                    break;
                case 2:

                    Intent intent = new Intent(v.getContext(), NewsDetailsActivity.class);
                    // Sign-up entries open as news articles, keyed by newsid under
                    // BaseConstant.NEWS_ID.
                    intent.putExtra(BaseConstant.NEWS_ID, list.get(position).newsid);
                    IntentUtils.getInstance().startActivity(v.getContext(), intent);
                    break;
                case 3:

                    if (list.get(position).url == null || "".equals(list.get(position).url)) {
                        Intent intent1 = new Intent(v.getContext(), SurveyContentActivity.class);

                        intent1.putExtra("voteid", Integer.valueOf(list.get(position).newsid));
                        IntentUtils.getInstance().startActivity(v.getContext(), intent1);
                    } else {
                        Intent intent1 = new Intent(v.getContext(), ActiveWebActivity.class);

                        intent1.putExtra("url", list.get(position).url);
                        intent1.putExtra("voteid", list.get(position).activeid);

                        intent1.putExtra("name", "调查");
                        IntentUtils.getInstance().startActivity(v.getContext(), intent1);
                    }

                    break;
            }
        }
    }
}
