/*
 * Shows one row per goods attribute, each with a title and a TagFlowLayout of its values, and
 * records each row's chosen value in choiceAttrs. notifyDataChange sizes that array to match the
 * data. Attributes with a single value are chosen automatically while binding. Whenever a choice
 * leaves no slot of choiceAttrs empty, the hosting activity gets setStock with the choices, the
 * row and the value index; that activity must implement stockListener.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetGoodsDetails;
import com.evvovo.view.flowlayout.FlowLayout;
import com.evvovo.view.flowlayout.TagAdapter;
import com.evvovo.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 商品属性Adapter
 */

public class GoodsAttrAdapter extends RecyclerView.Adapter<GoodsAttrAdapter.ViewHolder> {

    /**
     * 选择商品属性监听
     */
    public interface stockListener {
        void setStock(GetGoodsDetails.AttrsBean[] attrs, int position, int index);
    }

    stockListener stockListener;

    public GoodsAttrAdapter(Activity activity) {
        // The cast throws ClassCastException unless the activity implements stockListener.
        stockListener = (GoodsAttrAdapter.stockListener) activity;
    }

    private Context context;
    List<GetGoodsDetails.AttrsBean> datas;
    /**
     * Holds one slot per attribute row. A slot holds a fresh AttrsBean whose pvs list contains
     * only the chosen value, and it stays null until that row is chosen.
     */
    GetGoodsDetails.AttrsBean[] choiceAttrs;//选择的属性集合
    /**
     * This class only ever sets this to true.
     */
    public boolean isSelectAllAttr;//是否已选择全部属性
    /**
     * attrIsSelectAll sets this to the first row without a choice. It keeps its old value when
     * every row is chosen.
     */
    public int isNoSelectPosition = 0;//记录未选择属性的位置

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Captures the context once for the tag views built in onBindViewHolder.
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_goods_attr_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GetGoodsDetails.AttrsBean attrsBean = datas.get(position);
        holder.title.setText(attrsBean.name);
        holder.flowLayout.setAdapter(new TagAdapter<GetGoodsDetails.AttrsBean.PvsBean>(attrsBean.pvs) {
            @Override
            public View getView(FlowLayout parent, int position, GetGoodsDetails.AttrsBean.PvsBean bean) {
                CheckedTextView checkedTextView = new CheckedTextView(context);
                checkedTextView.setText(bean.name);
                checkedTextView.setTextColor(context.getResources().getColorStateList(R.color.goods_attr_color));
                checkedTextView.setBackgroundResource(R.drawable.shape_goods_attr_item);

                // Only a row with exactly one value shows its first tag pre-checked, which matches
                // the automatic choice made further down.
                if (position == 0&&attrsBean.pvs  != null){
                    if (attrsBean.pvs.size() < 2) {
                        checkedTextView.setChecked(true);
                    }
                }
                return checkedTextView;
            }
        });
        holder.flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Only the first index in the set is used, so each row keeps a single choice, and
                // picking again overwrites that row's slot.
                int index = selectPosSet.iterator().next();
                List<GetGoodsDetails.AttrsBean.PvsBean> choice = new ArrayList<>();
                choice.add(attrsBean.pvs.get(index));
                choiceAttrs[position] = new GetGoodsDetails.AttrsBean();
                choiceAttrs[position].cpid = attrsBean.cpid;
                choiceAttrs[position].name = attrsBean.name;
                choiceAttrs[position].pvs = choice;
                //判断是否选择了所有属性
                if (attrIsSelectAll()) {
                    isSelectAllAttr = true;
                    stockListener.setStock(choiceAttrs, position, index);
                }
            }
        });
        // Single-value rows are stored as chosen at bind time. This can fire setStock with index 0
        // as soon as the last such row binds.
        if (attrsBean.pvs  != null) {
            if (attrsBean.pvs.size() == 1) {
                List<GetGoodsDetails.AttrsBean.PvsBean> choice = new ArrayList<>();
                choice.add(attrsBean.pvs.get(0));
                choiceAttrs[position] = new GetGoodsDetails.AttrsBean();
                choiceAttrs[position].cpid = attrsBean.cpid;
                choiceAttrs[position].name = attrsBean.name;
                choiceAttrs[position].pvs = choice;
                //判断是否选择了所有属性
                if (attrIsSelectAll()) {
                    isSelectAllAttr = true;
                    stockListener.setStock(choiceAttrs, position, 0);
                }
            }
        }
        // Covers rows bound earlier: if every slot is already filled, the flag is set even when
        // this bind stored nothing.
        if (attrIsSelectAll())//判断是否选择了所有属性，如果全部都有默认选项则自动计算规格
            isSelectAllAttr = true;
    }

    /**
     * 判断属性是否全部被选择
     */
    boolean attrIsSelectAll() {
        // Returns true for an empty array. For example, slots [a, null, c] return false and leave
        // isNoSelectPosition at 1.
        boolean isSelectAllA = false;
        for (int i = 0; i < choiceAttrs.length; i++) {
            if (choiceAttrs[i] == null) {
                isNoSelectPosition = i;
                return isSelectAllA;
            }
        }
        isSelectAllA = true;
        return isSelectAllA;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void notifyDataChange(List<GetGoodsDetails.AttrsBean> datas) {
        // A null list is ignored. Otherwise all previous choices are dropped, because the slot
        // array is rebuilt at the new size.
        if (datas != null) {
            this.datas = datas;
            choiceAttrs = new GetGoodsDetails.AttrsBean[datas.size()];
            notifyDataSetChanged();
        }
    }

    public GetGoodsDetails.AttrsBean[] getChoiceAttrs() {
        // Returns the array itself, so later selections change what the caller holds.
        return choiceAttrs;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TagFlowLayout flowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            flowLayout = (TagFlowLayout) itemView.findViewById(R.id.flowLayout);
        }
    }
}
