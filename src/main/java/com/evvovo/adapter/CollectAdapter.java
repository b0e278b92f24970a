/*
 * Lists the user's saved items in a RecyclerView with a thumbnail, title, time and type badge, and
 * opens a detail screen chosen by connecttype on tap. In delete mode it removes an item both
 * locally and on the server. addData supplies the list and notifyData(boolean) toggles delete
 * mode; onBindViewHolder reads both and attaches an itemClick and, in delete mode, a
 * deleteListener to each row. A delete first drops the row from the shared list and refreshes,
 * then sends an UpdateMemberCollectionRsp request whose reply goes to deleteCollectListener. The
 * Context is captured on the first onCreateViewHolder and reused by image loading in every bind.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.news.NewsDetailsActivity;
import com.evvovo.news.NewsPictureDetailsActivity;
import com.evvovo.news.ProjectDetialActivity;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberCollectionRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.responbean.UpdateMemberCollectionRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.LiveDetailsActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.TimeType;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder> {

    List<GetMemberCollectionRsp> list = new ArrayList<>();
    /**
     * When true, every bound row shows a delete icon; it is set only through notifyData(boolean).
     */
    boolean isDelete;

    /**
     * Null until the first onCreateViewHolder; RecyclerView creates a holder before it binds one,
     * so bind can rely on it.
     */
    Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newslist_collect_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Listeners are created on each bind with the position at that moment, so recycled holders
        // route to their current item.
        holder.item2.setOnClickListener(new itemClick(position));
        holder.item2Title.setText(getItem(position).conntitle);
        holder.time.setText(TimeType.time(getItem(position).addtime));
        drawable(holder.item2Classfy, getItem(position).connecttype);//区分视频，图集；
        // Only type 4 also gets the play overlay on the thumbnail; the GONE branch clears an
        // overlay left by a recycled row.
        holder.video.setVisibility(getItem(position).connecttype == 4 ? View.VISIBLE : View.GONE);
        GlideTools.GlideGif(context, getItem(position).listimg, holder.item2Img, R.drawable.channel_pic_moren);

        // The else branch matters for recycling: without it, a row reused after delete mode ends
        // would keep its icon.
        if (isDelete) {
            holder.delete.setVisibility(View.VISIBLE);
            // The row's collectid, not its connectid, is what the delete request sends as
            // connectid.
            holder.delete.setOnClickListener(new deleteListener(position, getItem(position).collectid));
        } else
            holder.delete.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // addData may store null, so null reads as an empty list.
        return list == null ? 0 : list.size();
    }

    public GetMemberCollectionRsp getItem(int position) {
        return list.get(position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item2;
        ImageView item2Img,video, delete;
        TextView item2Title, item2Label, time, item2Classfy;

        public ViewHolder(View view) {
            super(view);
            item2 = (LinearLayout) view.findViewById(R.id.item2);
            item2Img = (ImageView) view.findViewById(R.id.img);
            video = (ImageView) view.findViewById(R.id.video);
            delete = (ImageView) view.findViewById(R.id.delete);
            FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) item2Img.getLayoutParams();
            item2Title = (TextView) view.findViewById(R.id.title);
            item2Label = (TextView) view.findViewById(R.id.label);
            time = (TextView) view.findViewById(R.id.item2_text_time);
            item2Classfy = (TextView) view.findViewById(R.id.item2_text_classfy);
            // The thumbnail is a quarter of the screen width at 4:3, set once per holder: on a
            // 1080-pixel screen it is 270 by 202, with 202.5 truncated.
            int m = (int) (ScreenUtil.getScreenWidth(view.getContext()) / 4);
            mParams.width = m;
            mParams.height = (int) (m * 0.75);
        }
    }

    /**
     * Sets the type badge: 4 video, 2 photo set, 3 live. The default case clears it with a fully
     * transparent colour, because a recycled TextView would otherwise keep the previous row's
     * image.
     */
    void drawable(TextView tvId, int id) {
        switch (id) {
            case 4:
                tvId.setBackgroundResource(R.drawable.video);
                break;
            case 2:
                tvId.setBackgroundResource(R.drawable.photos);
                break;
            case 3:
                tvId.setBackgroundResource(R.drawable.live);
                break;
            default:
                tvId.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }


    class itemClick implements View.OnClickListener {

        int position;

        public itemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent mIntent;
            // Routing by connecttype: 6 opens picture details, 8 project details, 4 live details
            // keyed by LiveID, and every other value opens the news details screen with the news
            // and connect ids.
            switch (getItem(position).connecttype) {
                case 6:
                    mIntent = new Intent(v.getContext(), NewsPictureDetailsActivity.class);
                    mIntent.putExtra(BaseConstant.NEWS_ID, getItem(position).newsid);
                    mIntent.putExtra(BaseConstant.CONNECT_ID, getItem(position).connectid);
                    IntentUtils.getInstance().startActivity(v.getContext(), mIntent);
                    break;
                case 8:
                    mIntent = new Intent(v.getContext(), ProjectDetialActivity.class);
                    mIntent.putExtra(ProjectDetialActivity.CONNECTID, getItem(position).connectid);
                    IntentUtils.getInstance().startActivity(v.getContext(), mIntent);
                    break;
                case 4:
                    mIntent = new Intent(v.getContext(), LiveDetailsActivity.class);
                    mIntent.putExtra("LiveID", getItem(position).connectid);
                    // Unlike the other cases, the live screen is started directly on the context
                    // rather than through IntentUtils.
                    v.getContext().startActivity(mIntent);
                    break;
                default:
                    mIntent = new Intent(v.getContext(), NewsDetailsActivity.class);
                    mIntent.putExtra(BaseConstant.NEWS_ID, getItem(position).newsid);
                    mIntent.putExtra(BaseConstant.CONNECT_ID, getItem(position).connectid);
                    IntentUtils.getInstance().startActivity(v.getContext(), mIntent);
            }
        }
    }

    public void addData(List<GetMemberCollectionRsp> list) {
        // Keeps the caller's list object itself, so the remove in deleteListener also changes the
        // caller's list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void notifyData(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    class deleteListener implements View.OnClickListener {

        int position, connectid;

        public deleteListener(int position, int connectid) {
            this.position = position;
            this.connectid = connectid;
        }

        @Override
        public void onClick(View v) {
            notifyDataSetChanged();
            UpdateMemberCollectionRsp rsp = new UpdateMemberCollectionRsp();
            // A logged-out user is sent as userid 0.
            rsp.userid = App.getInstance().isLogin() ? App.getInstance().getUserValue().userid : 0;
            rsp.connectid = connectid;
            // connecttype is fixed at 1 for every delete, regardless of the item's own
            // connecttype.
            rsp.connecttype = 1;
            // The row leaves the list before the request is sent, and nothing here puts it back
            // whatever the reply says. Rows after it shift down by one until the refresh rebinds
            // their listeners.
            list.remove(position);
            notifyDataSetChanged();
            // The reply goes to deleteCollectListener, which checks the outer state and then the
            // state of the first data item.
            App.getInstance().requestJsonData(rsp, new deleteCollectListener(), null);
        }

    }

    class deleteCollectListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
            if (response.state == 1) {
                if (response.data.get(0).state == 1) {
                }
            }
        }
    }

}
