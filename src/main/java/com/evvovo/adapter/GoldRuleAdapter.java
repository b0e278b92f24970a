/*
 * Lists the rules for earning points. addData swaps in the rule list, and getView fills each
 * reused row with the title, the padded point amount and a count over limit line.
 */
package com.evvovo.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetMemberIntegralroleBean;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分规则 adapter
 */
public class GoldRuleAdapter extends BaseAdapter {
    /**
     * Replaced by addData; getCount treats null as empty.
     */
    List<GetMemberIntegralroleBean> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GetMemberIntegralroleBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gold_rule_item, null);
        }
        TextView title = VHUtil.ViewHolder.get(convertView, R.id.title);
        TextView num = VHUtil.ViewHolder.get(convertView, R.id.num);
        TextView source = VHUtil.ViewHolder.get(convertView, R.id.source);
        GetMemberIntegralroleBean rsp = getItem(position);
        title.setText(rsp.title);
        // Pads the amount with &nbsp; entities so that 1-, 2- and 3-digit values line up. Values
        // above 99 get no padding, 10–99 get two, and 9 or less get four. For example, 5 becomes
        // four spaces followed by "5".
        num.setText(Html.fromHtml(rsp.money>99? "" + rsp.money : rsp.money>9?"&nbsp;&nbsp;"+rsp.money:"&nbsp;&nbsp;&nbsp;&nbsp;"+rsp.money));
        // Shows count/limit, e.g. count 2 with limit 5 gives "2/5", and with limit -1 gives
        // "2/无限制".
        source.setText(rsp.count + "/" + changeLimit(rsp.limit));
        return convertView;
    }

    /**
     * Keeps the given list object itself and redraws.
     */
    public void addData(List<GetMemberIntegralroleBean> lis) {
        this.list = lis;
        notifyDataSetChanged();
    }

    /**
     * Only -1 maps to 无限制; 0 and other negative values print as plain numbers.
     */
    private String changeLimit(int i) {
        return i == -1 ? "无限制" : i + "";
    }
}
