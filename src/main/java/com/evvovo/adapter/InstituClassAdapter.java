/*
 * Shows a list of class names where checked entries are drawn with a white background and red
 * text. Unchecked entries use cf7f7f7 and newsDescrip. check(cid) sets isCheck on every entry from
 * its cid and then goes through addData to redraw. It also logs each entry's name, cid and flag
 * under the tag "CH".
 */
package com.evvovo.adapter;

import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.responbean.GetInstitutionsClasslistRsp;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class InstituClassAdapter extends BaseAdapter {
    /**
     * Starts empty; addData replaces it with the caller's list object.
     */
    List<GetInstitutionsClasslistRsp> list;

    public InstituClassAdapter() {
        list = new ArrayList<GetInstitutionsClasslistRsp>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetInstitutionsClasslistRsp getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_institu_item, parent, false);
        }
        TextView classname = (TextView) VHUtil.ViewHolder.get(convertView, R.id.classname);
        classname.setText(getItem(position).classname);
        // Row look follows only isCheck, so it must be set before the list redraws.
        classname.setBackgroundResource(getItem(position).isCheck ? android.R.color.white: R.color.cf7f7f7);
        Resources res = parent.getResources();
        classname.setTextColor(getItem(position).isCheck ? res.getColor(R.color.red) : res.getColor(R.color.newsDescrip));
        return convertView;
    }

    public void addData(List<GetInstitutionsClasslistRsp> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void check(int cid){
        for (GetInstitutionsClasslistRsp bean:list){
            // Every entry with a matching cid is checked; if none matches, all end up unchecked.
            bean.isCheck = bean.cid == cid;
        }
        // Passes the same list back to addData just to trigger notifyDataSetChanged.
        addData(list);
        for(int i=0;i<list.size();i++)
        {
            Log.d("CH", "classname"+list.get(i).classname);
            Log.d("CH", "cid"+list.get(i).cid);
            Log.d("CH", "isCheck"+list.get(i).isCheck);
        }
    }
}
