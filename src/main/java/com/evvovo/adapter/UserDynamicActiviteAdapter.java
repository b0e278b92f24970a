/*
 * Lists activity entries as rows with a rounded thumbnail, a title and a type badge. It builds on
 * MyBaseRecyclerAdapter, which supplies mInflater, mContext and getItem for the row data. Each
 * bind reads one GetActivestatesListBean and picks the badge background from its conntype.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.responbean.GetActivestatesListBean;
import com.evvovo.tools.GlideTools;

public class UserDynamicActiviteAdapter extends MyBaseRecyclerAdapter<GetActivestatesListBean> {

    public UserDynamicActiviteAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_* attributes on the root of the row XML are not applied
        // against the RecyclerView.
        View convertView = mInflater.inflate(R.layout.layout_user_dynamic_activite_item, null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GetActivestatesListBean GetActivestatesListBean = getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        GlideTools.GlideRounded(mContext, GetActivestatesListBean.listimg, viewHolder.imageView, R.drawable.moren_icon, 15);
        viewHolder.title.setText(GetActivestatesListBean.title);
        // conntype 2 gives wo_huodong03 and 3 gives wo_huodong02; any other value, such as 1 or 0,
        // falls through to wo_huodong01.
        viewHolder.type.setBackgroundResource(GetActivestatesListBean.conntype == 2 ? R.drawable.wo_huodong03 : GetActivestatesListBean.conntype == 3 ? R.drawable.wo_huodong02 : R.drawable.wo_huodong01);
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private TextView type,state,number,title;
        public ViewHolder(View itemView) {
            super(itemView);
            // AutoLayoutHelper.apply runs once per holder, right after inflation and before the
            // child views are looked up.
            AutoLayoutHelper.apply(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            type = (TextView) itemView.findViewById(R.id.type);
            state = (TextView) itemView.findViewById(R.id.state);
            number = (TextView) itemView.findViewById(R.id.number);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
