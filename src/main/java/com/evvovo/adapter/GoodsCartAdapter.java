/*
 * Binds shopping-cart rows from a GetGoodsCartDetails list and reports row actions to the hosting
 * fragment through choiceListener. itemType doubles as the view type and switches rows between a
 * normal mode and mode 1, which shows the delete button and enables the minus and plus buttons.
 * Checkbox state comes either from one shared value, after notifyData or setAllChoice, or from
 * per-row states recorded by clicks. The quantity buttons change the bean's goodsNum in place and
 * pass the bean to onUpdate.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetGoodsCartDetails;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.util.List;

/**
 * 购物车适配器
 */

public class GoodsCartAdapter extends RecyclerView.Adapter<GoodsCartAdapter.ViewHolder> {

    /**
     * Mode 1 shows the delete and quantity buttons. Any other value hides delete and removes the
     * quantity listeners.
     */
    int itemType;//是否是编辑模式
    List<GetGoodsCartDetails> datas;
    /**
     * The default checked state. It is used for every row while isSetChoice is true, and otherwise
     * for rows without a recorded click.
     */
    boolean isAllChoice;
    /**
     * True after a bulk change and false after any checkbox click, which switches binding over to
     * choiceStates.
     */
    boolean isSetChoice;
    /**
     * Maps a row position to the checked state from its last click. It is cleared on every bulk
     * change, so stale positions do not carry over.
     */
    private final SparseBooleanArray choiceStates = new SparseBooleanArray();

    @Override
    public int getItemViewType(int position) {
        // Every row shares the current mode as its view type.
        return itemType;
    }

    private Context context;

    public interface choiceListener {
        void onChoice(int itemType, int positionChoice);

        void onUnChoice(int itemType, int positionChoice);

        void onDelete(int positionChoice);

        void onUpdate(GetGoodsCartDetails details);
    }

    choiceListener choiceListener;

    public GoodsCartAdapter(Fragment fragment) {
        // Throws ClassCastException unless the fragment implements choiceListener.
        choiceListener = (GoodsCartAdapter.choiceListener) fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_goods_cart_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GetGoodsCartDetails details = datas.get(position);
        // A null entry is skipped, and the holder is left untouched.
        if (details != null) {
            holder.delete.setVisibility(itemType == 1 ? View.VISIBLE : View.GONE);
            holder.name.setText(details.goodsname);
            holder.attr.setText(details.goodsAttrName);
            holder.nowPrice.setText("¥" + String.valueOf(details.groupprice));
            holder.oldPrice.setText("¥" + String.valueOf(details.marketprice));
            holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.num.setText(String.valueOf(details.goodsNum));
            GlideTools.Glide(context, details.goodsurl, holder.iamgeView, R.drawable.shop_shangpin_moren);
            // The image is a square at 5/16 of the screen width, so a width of 1080 gives 337.
            holder.iamgeView.getLayoutParams().width = ScreenUtil.getScreenWidth(context) * 5 / 16;
            holder.iamgeView.getLayoutParams().height = holder.iamgeView.getLayoutParams().width;
            // For example, after setAllChoice(true) every row is checked. If the user then unticks
            // row 2, row 2 reads false from choiceStates and the other rows still default to true.
            if (isSetChoice)
                holder.choice.setChecked(isAllChoice);
            else
                holder.choice.setChecked(choiceStates.get(position, isAllChoice));
            holder.choice.setOnClickListener(new choiceClick(position));
            holder.delete.setOnClickListener(new deleteClick(position));
            // Clearing the listeners outside mode 1 stops a recycled row from keeping quantity
            // handlers from an earlier mode-1 bind.
            holder.subtract.setOnClickListener(itemType == 1 ? new subtractClick(holder, position) : null);
            holder.add.setOnClickListener(itemType == 1 ? new addClick(holder, position) : null);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void notifyData(List<GetGoodsCartDetails> datas, int itemType, boolean isAllChoice) {
        // A null list keeps the current rows but still applies the new mode and selection.
        if (datas != null) this.datas = datas;
        this.itemType = itemType;
        this.isAllChoice = isAllChoice;
        choiceStates.clear();
        isSetChoice = true;
        notifyDataSetChanged();
    }

    public void setAllChoice(boolean isAllChoice) {
        this.isAllChoice = isAllChoice;
        choiceStates.clear();
        isSetChoice = true;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView attr;
        private TextView nowPrice;
        private TextView oldPrice;
        private TextView subtract;
        private TextView add;
        private TextView delete;
        private TextView num;
        private CheckBox choice;
        private ImageView iamgeView;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            attr = (TextView) itemView.findViewById(R.id.attr);
            nowPrice = (TextView) itemView.findViewById(R.id.nowPrice);
            oldPrice = (TextView) itemView.findViewById(R.id.oldPrice);
            subtract = (TextView) itemView.findViewById(R.id.subtract);
            num = (TextView) itemView.findViewById(R.id.num);
            add = (TextView) itemView.findViewById(R.id.add);
            delete = (TextView) itemView.findViewById(R.id.delete);
            choice = (CheckBox) itemView.findViewById(R.id.choice);
            iamgeView = (ImageView) itemView.findViewById(R.id.iamgeView);
        }
    }

    private class choiceClick implements View.OnClickListener {

        private int position;

        public choiceClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            isSetChoice = false;
            // Reads the checkbox state after the click has toggled it and records it for rebinding
            // before notifying the fragment.
            choiceStates.put(position, ((CheckBox) v).isChecked());
            if (((CheckBox) v).isChecked())
                choiceListener.onChoice(itemType, position);
            else
                choiceListener.onUnChoice(itemType, position);
        }
    }

    private class deleteClick implements View.OnClickListener {

        private int position;

        public deleteClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only reports the position; removing the row and refreshing are left to the listener.
            choiceListener.onDelete(position);
        }
    }

    private class subtractClick implements View.OnClickListener {

        private int position;
        private ViewHolder holder;

        public subtractClick(ViewHolder holder, int position) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Does nothing at a count of exactly 1. Otherwise a count of 3, for example, becomes 2
            // in both the label and the bean before onUpdate receives the bean.
            if (datas.get(position).goodsNum != 1) {//最少留一件
                holder.num.setText(String.valueOf(datas.get(position).goodsNum > 1 ? datas.get(position).goodsNum - 1 : 1));
                datas.get(position).goodsNum = datas.get(position).goodsNum - 1;
                choiceListener.onUpdate(datas.get(position));
            }
        }
    }

    private class addClick implements View.OnClickListener {

        private int position;
        private ViewHolder holder;

        public addClick(ViewHolder holder, int position) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Updates the label directly rather than rebinding, then stores the new count, so 2
            // becomes 3. This class sets no upper limit.
            holder.num.setText(String.valueOf(datas.get(position).goodsNum + 1));
            datas.get(position).goodsNum = datas.get(position).goodsNum + 1;
            choiceListener.onUpdate(datas.get(position));
        }
    }
}
