/*
 * Supplies the pages of a RollPagerView banner. Each page inflates layout_recommend_banner, loads
 * one image URL from imgListArray, and builds its own row of dot indicators with the dot for that
 * page checked. notifyData replaces the URL list and refreshes the pager.
 */
package com.evvovo.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.evvovo.R;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendBannerAdapter extends StaticPagerAdapter {
    List<String> imgListArray = new ArrayList<>();

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return imgListArray != null ? imgListArray.size() : 0;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Every call inflates a fresh page view, so no page view is reused.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_recommend_banner, null);
        ImageView imageView = (ImageView) VHUtil.ViewHolder.get(view, R.id.img);
        RadioGroup group = (RadioGroup) VHUtil.ViewHolder.get(view, R.id.position);
        GlideTools.GlideGif(container.getContext(), imgListArray.get(position), imageView, R.drawable.list_moren);
        dots(group, imgListArray.size(), position);
        return view;
    }

    /**
     * Rebuilds the dot row from scratch on every call. It adds one non-clickable RadioButton per
     * page, with an id equal to its index, sized as a square of page_focused's intrinsic width,
     * with 5 dp margins on both sides. For example, count 3 and position 1 add buttons with ids 0,
     * 1 and 2, and check id 1.
     */
    void dots(RadioGroup group, int count, int position) {  //添加焦点图下标
        try {
            group.clearCheck();
            group.removeAllViews();
            Drawable dotDrawable = group.getContext().getResources().getDrawable(R.drawable.page_focused);
            int intrinsicWidth = dotDrawable.getIntrinsicWidth();
            //dp转换为px
            int margin = DisplayUtil.dp2px(group.getContext(), 5.0F);
            for (int i = 0; i < count; ++i) {
                RadioButton radioButton = new RadioButton(group.getContext());
                radioButton.setClickable(false);
                radioButton.setId(i);
                radioButton.setButtonDrawable(R.drawable.dots);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(intrinsicWidth, intrinsicWidth);
                layoutParams.rightMargin = margin;
                layoutParams.leftMargin = margin;
                radioButton.setLayoutParams(layoutParams);
                group.addView(radioButton); //每个下标一个RadioButton,id即为对应位置
            }
            // This works because each button's id equals its page index.
            group.check(position);  //选中当前位置的下标
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void notifyData(List<String> list) {
        this.imgListArray = list;
        notifyDataSetChanged();
    }

}
