/*
 * Shows a grid of emoticons and hands the chosen one back to ZhuchiActivity. addData supplies two
 * parallel arrays: drawable ids and their text codes. getView draws each id as a cell background.
 * A click turns the matching code into a SpannableString covered by an ImageSpan of the same
 * drawable, and passes it to the OnClickExpressions callback. expressionsList must be at least as
 * long as arryaList, since one position indexes both.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvovo.R;
import com.evvovo.square.ZhuchiActivity;
import com.evvovo.tools.VHUtil;

/**
 * 表情 adapter
 */
public class ExpressionsAdapter extends BaseAdapter{
    /**
     * Drawable resource ids, one per cell; its length sets the cell count.
     */
    int[] arryaList;
    /**
     * Text codes aligned by index with arryaList.
     */
    String [] expressionsList;
    ZhuchiActivity.OnClickExpressions onClickExpressions;

    public ExpressionsAdapter(ZhuchiActivity.OnClickExpressions onClickExpressions) {
        this.onClickExpressions = onClickExpressions;
    }

    @Override
    public int getCount() {
        return arryaList != null ? arryaList.length : 0;
    }

    @Override
    public Integer getItem(int position) {
        return arryaList[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_expression_item, parent, false);
        }
        ImageView img = VHUtil.ViewHolder.get(convertView, R.id.expression);
        img.setBackgroundResource(getItem(position));
        // A new listener on each bind carries this row's position, so a recycled cell acts on its
        // current item.
        img.setOnClickListener(new onClicks(parent.getContext(), position));
        return convertView;
    }


    /**
     * Reads both arrays at click time, so it uses whatever addData last set.
     */
    class onClicks implements View.OnClickListener {
        Context context;
        int position;

        public onClicks(Context context, int position) {
            this.context = context;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            //获取图片
            int DrawableId = getItem(position);
            //获取bitmap对象
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableId);
            //创建ImageSpan
            ImageSpan imageSpan = new ImageSpan(context, bitmap);
            //在输入框中显示图片文字
            String str = expressionsList[position];
            // substring over the full length yields the same text as str.
            SpannableString spannableString = new SpannableString(str.substring(0, str.length()));
            //用ImageSpan对象替换表情文字
            spannableString.setSpan(imageSpan, 0, expressionsList[position].length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            //发送表情
            if (onClickExpressions != null) {
                onClickExpressions.setOnClicks(spannableString);
            }



        }
    }

    /**
     * Sets both arrays together so their indices stay aligned, then redraws.
     */
    public void addData(int[] arryaList,String [] expressionsList) {
        this.arryaList = arryaList;
        this.expressionsList = expressionsList;
        notifyDataSetChanged();
    }
}
