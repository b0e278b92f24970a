/*
 * Backs a list of square categories, showing each category's name and round icon for at most the
 * first eight entries. A tap starts RecommendCategoryActivity through IntentUtils, passing the
 * whole GetSquareCategoryRsp object as an extra. notifyData replaces the list and refreshes the
 * view.
 */
package com.evvovo.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.responbean.GetSquareCategoryRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.RecommendCategoryActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;

public class RecommendCategoryAdapter extends BaseAdapter {
    ArrayList<GetSquareCategoryRsp> listBean = new ArrayList<>();

    @Override
    public int getCount() {
        // Caps the shown items at 8; 12 categories show 8, and 5 categories show 5.
        return listBean.size() < 8 ? listBean.size() : 8;
    }

    @Override
    public GetSquareCategoryRsp getItem(int position) {
        return listBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused, and only its title, icon and click listener are reset
            // below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_column, null);
        }
        ImageView img = (ImageView) VHUtil.ViewHolder.get(convertView, R.id.img);
        TextView title = (TextView) VHUtil.ViewHolder.get(convertView, R.id.title);
        title.setText(getItem(position).name);
        GlideTools.GlideRound(getItem(position).groundico, img, R.drawable.bg_user_icon);
        // A new listener carrying this position is attached on every bind, replacing the one from
        // the view's earlier use.
        convertView.setOnClickListener(new itemClick(position));
        return convertView;
    }

    public void notifyData(ArrayList<GetSquareCategoryRsp> listBean) {
        this.listBean = listBean;
        notifyDataSetChanged();
    }

    class itemClick implements View.OnClickListener {
        int position;

        itemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), RecommendCategoryActivity.class);
            // The category object itself is put in the intent, so GetSquareCategoryRsp must match
            // a Serializable or Parcelable putExtra overload.
            intent.putExtra(BaseConstant.SQUARECATEGORY_ID, getItem(position));
            IntentUtils.getInstance().startActivity(v.getContext(),intent);
        }
    }
}
