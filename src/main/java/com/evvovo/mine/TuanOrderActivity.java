/*
 * Hosts the group-buy order screen: five radio tabs each show a TuanOrderListFragment built for
 * one order-state code, swapped into the orderFragment container. The "编辑" text button puts the
 * current tab's list into selection mode and locks the tabs. A second tap, now on "删除", asks for
 * confirmation and calls deleteOrder on that fragment, and back leaves selection mode before it
 * closes the screen. The label text of other is the only record of which mode is active. Each
 * fragment gets an onRefreshDate, through which page 1 of every tab with an adapter can be
 * reloaded.
 */
package com.evvovo.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evvovo.R;

public class TuanOrderActivity extends FragmentActivity implements View.OnClickListener {
    private TextView other;
    private RadioButton refund,comment,payed,nonPay,all;
    int pageSize=10,pageIndex=1;

    /**
     * Order-state codes by tab index: all, nonPay, payed, comment, refund. Index 0 is the empty
     * string for the "all" tab.
     */
    String[] orderstate = {"","0", "3",  "4","-3"};
    /**
     * Holds one fragment per tab for the activity's life, so switching tabs reuses the same
     * instances.
     */
    Fragment[] fragments = new Fragment[5];

    /**
     * Starts as a separate instance that is never placed on screen; setCheck reassigns it to the
     * checked tab's fragment when the edit button is tapped.
     */
    TuanOrderListFragment orderTuanList=new TuanOrderListFragment(orderstate[0],new onRefreshDate());
    boolean isEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuan_order);
        TextView back=(TextView)findViewById(R.id.back);
        TextView topTitle=(TextView)findViewById(R.id.topTitle);
        other=(TextView)findViewById(R.id.other);
        other.setVisibility(View.VISIBLE);
        topTitle.setText("团购订单");
        other.setText("编辑");
        other.setTextSize(16);
        other.setTextColor(getResources().getColor(R.color.textGray));
        other.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        other.setOnClickListener(this);
        FrameLayout orderFragment=(FrameLayout)findViewById(R.id.orderFragment);
        RadioGroup radioGroup=(RadioGroup)findViewById(R.id.radioGroup);
        refund=(RadioButton)findViewById(R.id.refund);
        comment=(RadioButton)findViewById(R.id.comment);
        payed=(RadioButton)findViewById(R.id.payed);
        nonPay=(RadioButton)findViewById(R.id.nonPay);
        all=(RadioButton)findViewById(R.id.all);
        // Checking "all" here, before the listener is set, triggers no transaction; the first
        // fragment is added explicitly below.
        all.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new radioGroupListener());
        //设置编辑后的订单刷新
        for (int i = 0; i < 5; i++) {
            TuanOrderListFragment orderTuanList=new TuanOrderListFragment(orderstate[i],new onRefreshDate());
            fragments[i] = orderTuanList;
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.orderFragment, fragments[0]).commit();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.back:
                // "编辑" means selection mode is off, so back closes the screen. Otherwise it leaves
                // selection mode on the fragment setCheck last picked and clears that fragment's
                // selection.
                if(other.getText().equals("编辑")) {
                    finish();
                }else {
                    other.setText("编辑");
                    setRadioEnable(true);
                    orderTuanList.adapter.getOrderList().clear();
                    orderTuanList.adapter.setEdit(false);
                    orderTuanList.adapter.notifyDataSetChanged();
                }
                break;
            case R.id.other:
                setCheck();
                break;
        }
    }

    /**
     * Tabs are disabled during selection mode so the fragment being edited stays the one on
     * screen.
     */
    void setRadioEnable(boolean enable){
        all.setEnabled(enable);
        nonPay.setEnabled(enable);
        payed.setEnabled(enable);
        comment.setEnabled(enable);
        refund.setEnabled(enable);
    }
    void setCheck(){
        if(all.isChecked()){
            orderTuanList= (TuanOrderListFragment) fragments[0];
        }else if(nonPay.isChecked()){
            orderTuanList=(TuanOrderListFragment) fragments[1];
        }else if(payed.isChecked()){
            orderTuanList=(TuanOrderListFragment) fragments[2];
        }else if(comment.isChecked()){
            orderTuanList=(TuanOrderListFragment) fragments[3];
        }else if(refund.isChecked()){
            orderTuanList=(TuanOrderListFragment) fragments[4];
        }
        // Returns when no fragment is found, or when its list is loaded and empty, so an empty tab
        // never enters selection mode. A fragment whose adapter is still null passes this check.
        if(orderTuanList==null || orderTuanList.adapter!=null && orderTuanList.adapter.getItemCount()==0){
            return;
        }
        if(other.getText().equals("编辑")){
            other.setText("删除");
            isEdit=true;
            orderTuanList.adapter.setEdit(isEdit);
            orderTuanList.adapter.notifyDataSetChanged();
            setRadioEnable(false);
        }else if(other.getText().equals("删除")){
            // Confirmation appears when the selection is non-empty or null. An empty selection
            // only shows a toast and stays in selection mode.
            if(orderTuanList.adapter.getOrderList()==null || orderTuanList.adapter.getOrderList().size()!=0) {
                new AlertDialog.Builder(TuanOrderActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("确定删除订单？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                setRadioEnable(true);
                                other.setText("编辑");
                                // The tabs and label are reset before deleteOrder runs; the
                                // adapter's edit flag is left to that fragment.
                                orderTuanList.deleteOrder(TuanOrderActivity.this);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create().show();
            }else {
                Toast.makeText(TuanOrderActivity.this,"请选择要删除的订单",Toast.LENGTH_SHORT).show();
            }


        }

    }

    class radioGroupListener implements RadioGroup.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // pageIndex resets on every tab change; the fragments are not re-created, only swapped
            // into the container.
            pageIndex=1;
            switch (checkedId){
                case R.id.all:
                    getSupportFragmentManager().beginTransaction().replace(R.id.orderFragment, fragments[0]).commit();
                    break;
                case R.id.nonPay:
                    getSupportFragmentManager().beginTransaction().replace(R.id.orderFragment, fragments[1]).commit();
                    break;
                case R.id.payed:
                    getSupportFragmentManager().beginTransaction().replace(R.id.orderFragment, fragments[2]).commit();
                    break;
                case R.id.comment:
                    getSupportFragmentManager().beginTransaction().replace(R.id.orderFragment, fragments[3]).commit();
                    break;
                case R.id.refund:
                    getSupportFragmentManager().beginTransaction().replace(R.id.orderFragment, fragments[4]).commit();
                    break;
            }
        }
    }
    /**
     * Callback handed to each fragment so that it can ask the activity to reload the order lists.
     */
    public interface RefreshDate{
        public void refresh();
    }
    class onRefreshDate implements RefreshDate{
        @Override
        public void refresh() {
            // Reloads page 1 for each of the five fragments in turn, skipping any whose adapter is
            // null. An exception from any fragment stops the remaining reloads and shows "刷新失败".
            try {
               pageIndex=1;
                TuanOrderListFragment orderTuanList= (TuanOrderListFragment) fragments[0];
                if(orderTuanList.adapter!=null){
                    orderTuanList.getOrderList(pageIndex);
                }
                orderTuanList= (TuanOrderListFragment) fragments[1];
                if(orderTuanList.adapter!=null) {
                    orderTuanList.getOrderList(pageIndex);
                }
                orderTuanList= (TuanOrderListFragment) fragments[2];
                if(orderTuanList.adapter!=null) {
                    orderTuanList.getOrderList(pageIndex);
                }
                orderTuanList= (TuanOrderListFragment) fragments[3];
                if(orderTuanList.adapter!=null) {
                    orderTuanList.getOrderList(pageIndex);
                }
                orderTuanList= (TuanOrderListFragment) fragments[4];
                if(orderTuanList.adapter!=null) {
                    orderTuanList.getOrderList(pageIndex);
                }
            }catch (Exception e){
                Toast.makeText(TuanOrderActivity.this,"刷新失败",Toast.LENGTH_SHORT).show();
            }

        }
    }
}
