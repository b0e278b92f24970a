/*
 * Shows relation roles as grid cells in one of two modes chosen at construction. In STATE1 the
 * grid shows at most lenght cells with a colour and background per position, and the last cell
 * becomes a "more" entry that opens the full role list. In any other mode every role is shown in
 * plain grey. Tapping a role cell opens the add-relation screen with that role and the list set
 * through setArrayRelationlist. setListDate and setLenght both trigger a redraw.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.mine.ActivityHomerelationroleList;
import com.evvovo.mine.ActivitySetHomerelationAdd;
import com.evvovo.responbean.GetHomerelationListRsp;
import com.evvovo.responbean.GetHomerelationroleListRsp;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class HomerelationListGridViewAdapter extends BaseAdapter {
    public static final  int STATE1 = 1;
    public static final  int STATE2 = 2;
    /**
     * Six text colours and the six backgrounds below are picked by cell position in STATE1, so a
     * STATE1 position must stay below six to index them.
     */
    int[] colors = new int[]{
            R.color.itegralColor,
            R.color.familyBlueColor,
            R.color.familyNumberColor,
            R.color.familygridview4,
            R.color.familygridview5,
            R.color.familygridview6
    };
    int[] bg = new int[]{
            R.drawable.btn_myfamily_gridview1,
            R.drawable.btn_myfamily_gridview2,
            R.drawable.btn_myfamily_gridview3,
            R.drawable.btn_myfamily_gridview4,
            R.drawable.btn_myfamily_gridview5,
            R.drawable.btn_myfamily_gridview6
    };

    public List<GetHomerelationroleListRsp> nextcolumnList;

    ArrayList<GetHomerelationListRsp> arrayRelationlist;
    /**
     * In STATE1 this caps the cell count, and the cell at index lenght - 1 is turned into the
     * "more" entry.
     */
    int lenght = 6;//控制“成员”列表长度，显示更多
    int state;


    public HomerelationListGridViewAdapter(int state){//时候显示更多：showmore
        this.state =  state;
    }
    @Override
    public int getCount() {
        if (nextcolumnList != null) {
            // Example: with 9 roles and lenght 6, STATE1 reports 6 cells while any other mode
            // reports all 9.
            if (state == STATE1)
                return nextcolumnList.size() > lenght?lenght:nextcolumnList.size();
            else
                return nextcolumnList.size();
        }else
            return 0;
    }

    @Override
    public GetHomerelationroleListRsp getItem(int position) {
        // Gives null for a null or empty list; getCount is 0 in both cases, so getView does not
        // ask for such an item.
        return nextcolumnList == null || nextcolumnList.size() == 0 ? null : nextcolumnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        switch (state){
            case STATE1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myfamily_gridview_item,null);
                }
                TextView item = (TextView) VHUtil.ViewHolder.get(convertView, R.id.text_item);
                item.setText("+ " + getItem(position).rolename);
                item.setTextColor(parent.getContext().getResources().getColor(colors[position]));
                item.setBackgroundResource(bg[position]);
                // The role text set above is overwritten for the last slot. With lenght 6, cells 0
                // to 4 show roles and cell 5 shows "+ 更多".
                if (position >= lenght - 1)item.setText("+ 更多");
                convertView.setOnClickListener(new onItemsGridViewClick(position, parent.getContext(), state));
                break;
            default:
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_item,null);
                }
                TextView item2 = (TextView) VHUtil.ViewHolder.get(convertView, R.id.text_item);
                item2.setTextColor(parent.getContext().getResources().getColor(R.color.textGray));
                item2.setText("+ " + getItem(position).rolename);
                convertView.setOnClickListener(new onItemsGridViewClick(position, parent.getContext(), state));
                break;
        }

        return convertView;
    }

    public void setListDate(List<GetHomerelationroleListRsp> list){
        nextcolumnList = list;
        notifyDataSetChanged();
    }

    class onItemsGridViewClick implements View.OnClickListener{

        int position;
        Context context;
        int state;
        public onItemsGridViewClick(int position, Context context, int state){
            this.position = position;
            this.context = context;
            this.state = state;
        }

        @Override
        public void onClick(View view) {
            // The same position test as in getView sends the "more" cell to the full role list and
            // sends every other cell to the add screen.
            if (state == STATE1) {
                if (position >= lenght - 1) {
                    Intent intent = new Intent(context, ActivityHomerelationroleList.class);// 跳到【成员】列表
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context,ActivitySetHomerelationAdd.class);
                    intent.putExtra("GetHomerelationroleListBean",getItem(position));
                    // arrayRelationlist stays null unless setArrayRelationlist was called before
                    // the click, and it is passed on as it is.
                    intent.putExtra("arrayRelationlist",getArrayRelationlist());
                    context.startActivity(intent);
                }
            }else {
                Intent intent = new Intent(context,ActivitySetHomerelationAdd.class);
                intent.putExtra("GetHomerelationroleListBean",getItem(position));
                intent.putExtra("arrayRelationlist",getArrayRelationlist());
                context.startActivity(intent);
            }
        }
    }

    public int getLenght() {
        return lenght;
    }

    /**
     * Changing the cap redraws at once, since getCount and the "more" position both depend on it.
     */
    public void setLenght(int lenght) {
        this.lenght = lenght;
        notifyDataSetChanged();
    }

    public ArrayList<GetHomerelationListRsp> getArrayRelationlist() {
        return arrayRelationlist;
    }

    public void setArrayRelationlist(ArrayList<GetHomerelationListRsp> arrayRelationlist) {
        this.arrayRelationlist = arrayRelationlist;
    }
}
