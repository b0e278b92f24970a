/*
 * Binds one list row per cart goods entry, showing a square product image sized from the screen
 * width, the name, the attribute, the quantity and a price with two decimals. getView also
 * remembers the parent list. getNotesView later walks that list to collect the notes EditText of
 * each attached row, so it returns nothing until at least one row has been bound.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetGoodsCartDetails;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.VHUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {

    List<GetGoodsCartDetails> list = new ArrayList<GetGoodsCartDetails>();
    ViewGroup listView;
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public int getCount() {
        return list != null ? list.size() : 0;
    }

    public GetGoodsCartDetails getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row handed back as convertView is reused and only a missing one is inflated; every
        // field below is set again, so a reused row keeps no text or image from its previous item.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_goods_list_item, null);
        }
        convertView.setOnClickListener(new onClickItem(position,parent.getContext()));
        ImageView imageView = (ImageView) VHUtil.ViewHolder.get(convertView, R.id.img);
        // The width is the screen width less 20, scaled by 77/271, and the height copies it,
        // giving a square. For example, a 1080 px screen gives 1060 / 271.0 * 77 ≈ 301.2, which is
        // truncated to 301.
        imageView.getLayoutParams().width = (int) (((ScreenUtil.getScreenWidth(parent.getContext())) -20) / 271.0 * 77);
        imageView.getLayoutParams().height = imageView.getLayoutParams().width;

        TextView nameView = (TextView) VHUtil.ViewHolder.get(convertView, R.id.name);
        TextView priceView = (TextView) VHUtil.ViewHolder.get(convertView, R.id.salePirce);
        TextView circleNameView = (TextView) VHUtil.ViewHolder.get(convertView, R.id.circleName);
        TextView circleNumView = (TextView) VHUtil.ViewHolder.get(convertView, R.id.circleNum);
        // Kept so getNotesView can reach the rows later; it is overwritten on every bind.
        listView = parent;
        GlideTools.Glide(parent.getContext(), getItem(position).goodsurl, imageView, R.drawable.moren_icon);
        nameView.setText(getItem(position).goodsname);
        circleNameView.setText(getItem(position).goodsAttrName);
        circleNumView.setText("x"+getItem(position).goodsNum);
        // The "0.00" pattern always prints two decimals, so 12.5 shows as ¥12.50.
        priceView.setText("¥" + decimalFormat.format(getItem(position).groupprice));
        return convertView;
    }

    // The list shows every line, one row each, so its rows hold the fields shown; rows bound only
    // to be measured are never on screen.
    public List<EditText>getNotesView(){
        List<EditText>  notesViews = new ArrayList<EditText>();
        // Because of the null check in the loop condition, the result is an empty list before any
        // row is bound. Only children currently attached to the list are visited.
        for (int i = 0; listView != null && i < listView.getChildCount(); i++) {
            notesViews.add((EditText) VHUtil.ViewHolder.get(listView.getChildAt(i), R.id.notes));
        }
        return notesViews;
    }

    class onClickItem implements View.OnClickListener {
        int position;
        Context context;
        public onClickItem(int position, Context context) {
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {

        }
    }

    public void addData(List<GetGoodsCartDetails> list) {

        // Keeps the caller's list itself rather than a copy; passing null makes getCount report 0.
        this.list = list;
        notifyDataSetChanged();

    }

}
