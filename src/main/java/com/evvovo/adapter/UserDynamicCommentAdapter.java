/*
 * Shows a user's activity items as RecyclerView rows holding a thumbnail, the action text, a
 * formatted time, a title and a message, and opens a detail screen chosen by each item's conntype
 * when a row is tapped. onCreateViewHolder inflates the row and its ViewHolder finds the children
 * once; onBindViewHolder fills them from getItem(position) and rebinds a click handler that
 * captures the item being bound.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.news.NewsDetailsActivity;
import com.evvovo.news.NewsPictureDetailsActivity;
import com.evvovo.responbean.GetActivestatesListBean;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.MoveDiscloseContentActivity;
import com.evvovo.square.ShowDetailActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.TimeType;

public class UserDynamicCommentAdapter extends MyBaseRecyclerAdapter<GetActivestatesListBean> {

    public UserDynamicCommentAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.layout_user_dynamic_comment_item,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GetActivestatesListBean data=getItem(position);

        ViewHolder viewHolder= (ViewHolder) holder;
        GlideTools.Glide(mContext,data.listimg,viewHolder.imageView,R.drawable.moren_icon);
        viewHolder.type.setText(data.dowhat);
        viewHolder.time.setText(TimeType.time(data.dotime));
        // For conntype 1 and 5 the body text moves into the title slot and the message is blanked;
        // other types show title and bodys separately. Example: a type 5 item with bodys "x" shows
        // title "x" and an empty message.
        viewHolder.message.setText(data.conntype==1||data.conntype==5? "":data.bodys);
        viewHolder.title.setText(data.conntype==1||data.conntype==5? data.bodys:data.title);

        // opens the detail page matching the item's connection type
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 5 pass connid, while 6, 7, 9 and 12 pass listid; 12 also sends
                // connid under CONNECT_ID, and 5 and 9 use the "sourid" key instead of NEWS_ID.
                // Any other conntype leaves the tap without effect.
                switch (data.conntype){
                    case 1:{
                        Intent intent = new Intent(v.getContext(), ShowDetailActivity.class);
                        intent.putExtra(BaseConstant.NEWS_ID, data.connid);
                        IntentUtils.getInstance().startActivity(v.getContext(), intent);
                        break;
                    }
                    case 5:{
                        Intent intent = new Intent(v.getContext(), MoveDiscloseContentActivity.class);
                        intent.putExtra("sourid", data.connid);
                        IntentUtils.getInstance().startActivity(v.getContext(), intent);
                        break;
                    }
                    case 6:{
                        Intent intent = new Intent(v.getContext(), NewsDetailsActivity.class);
                        intent.putExtra(BaseConstant.NEWS_ID, data.listid);
                        IntentUtils.getInstance().startActivity(v.getContext(), intent);
                        break;
                    }
                    case 7:{
                        Intent intent = new Intent(v.getContext(), ShowDetailActivity.class);
                        intent.putExtra(BaseConstant.NEWS_ID, data.listid);
                        IntentUtils.getInstance().startActivity(v.getContext(), intent);
                        break;
                    }
                    case 9:{
                        Intent intent = new Intent(v.getContext(), MoveDiscloseContentActivity.class);
                        intent.putExtra("sourid", data.listid);
                        IntentUtils.getInstance().startActivity(v.getContext(), intent);
                        break;
                    }
                    case 12:{
                        Intent intent = new Intent(v.getContext(), NewsPictureDetailsActivity.class);
                        intent.putExtra(BaseConstant.NEWS_ID, data.listid);
                        intent.putExtra(BaseConstant.CONNECT_ID, data.connid);
                        IntentUtils.getInstance().startActivity(v.getContext(), intent);
                        break;
                    }
                }
            }
        });
        
       
    }
    
    
    private class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private TextView type,time,message,title;
        public ViewHolder(View view) {
            super(view);
            // AutoUtils adjusts the inflated view before its children are looked up.
            AutoUtils.auto(view);
            imageView=(ImageView)view.findViewById(R.id.imageView);
            type=(TextView)view.findViewById(R.id.type);
            time=(TextView)view.findViewById(R.id.time);
            message=(TextView)view.findViewById(R.id.message);
            title=(TextView)view.findViewById(R.id.title);
        }
    }
}
