/*
 * Shows a list of shop orders, one row per order. Each row has a picture, a name, a price and a
 * count, all from the first order item, plus the order number, a state label, the total and up to
 * two action buttons chosen by the order state. notifyData replaces the whole list. Button
 * listeners and network callbacks keep the row position captured at bind time and read listRsps at
 * that index later. Successful cancel or refund requests rewrite the stored state through
 * updateItemView, and a successful delete removes the entry. Each of these then rebinds every row,
 * so labels, buttons and captured positions match the new list.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.requestbean.SetOrderCancelReq;
import com.evvovo.requestbean.SetOrderDeleteReq;
import com.evvovo.requestbean.SetOrderRefundApplyReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOrderCreatRsp;
import com.evvovo.responbean.GetOrderListRsp;
import com.evvovo.responbean.SetOrderRefundApplyRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.RecommendGoodsReplyActivity;
import com.evvovo.square.RecommendOrderDetailsActivity;
import com.evvovo.square.RecommendPayOrderActivity;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class RecommendOrderListAdapter extends RecyclerView.Adapter<RecommendOrderListAdapter.ViewHolder> {
    /**
     * Backing list; notifyData swaps in the caller's list itself, and the adapter later mutates it
     * by setting state or removing entries.
     */
    private List<GetOrderListRsp> listRsps = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created; toasts and the detail-screen intent use it.
     */
    Context context;
    /**
     * Used to build progress dialogs and to call startActivityForResult for the payment and rating
     * screens.
     */
    Activity activity;
    /**
     * Set by showDialog to the latest confirmation dialog; the two request error listeners check
     * and cancel this field.
     */
    Dialog dialog;

    public RecommendOrderListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Caches the context for the listeners below, which run outside any bind call.
        context = parent.getContext();
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_list_item, parent, false));
        // Marks the holder as not recyclable, so RecyclerView does not hand it to other positions
        // from its pool.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only the first order item is shown. For an order with no items, the picture, name, price
        // and count keep their layout defaults, and tapping the row opens no details screen.
        if (listRsps.get(position).orderItem != null && listRsps.get(position).orderItem.size() > 0) {
            GlideTools.GlideNofit(listRsps.get(position).orderItem.get(0).ProductPic, holder.img, R.drawable.dingdan_moren);
            holder.name.setText(listRsps.get(position).orderItem.get(0).ProductName);
            holder.price.setText("¥" + listRsps.get(position).orderItem.get(0).actualprice);
            holder.number.setText("X" + listRsps.get(position).orderItem.get(0).BuyCount);
            holder.orderListLayout.setOnClickListener(new onCliks(position));
            // The count comes from the first item's BuyCount alone; with items of 2 and 3 pieces
            // the text would still say 2.
            holder.count1.setText("共" + listRsps.get(position).orderItem.get(0).BuyCount + "件商品，合计：");
        }
        holder.orderId.setText("订单号：" + listRsps.get(position).orderid);
        holder.orderState.setText(getOrderState(listRsps.get(position).orderstate));
        holder.count2.setText("¥" + listRsps.get(position).orderamount);
        // Both buttons are hidden first, so states with no case below (1, 2, -2, -6, -7) show
        // neither button.
        holder.order1.setVisibility(View.GONE);
        holder.order2.setVisibility(View.GONE);
//-1:交易关闭 0:待付款 1:等待确认收款 2:等待发货 3:待消费 4:待评价 5:交易成功 -2:管理员取消 -3:退款中 -4:退款成功 -6:申请退货 -7:已退货
        holder.order1.setOnClickListener(new onClikOrder1(position));
        holder.order2.setOnClickListener(new onClikOrder2(position));
        // Example: state 0 shows order1 as cancel and order2 as a red pay button; state 3 shows
        // only a yellow refund button.
        switch (listRsps.get(position).orderstate) {
            case -1:  //交易关闭
                holder.order1.setVisibility(View.VISIBLE);
                holder.order2.setVisibility(View.GONE);
                holder.order1.setText("删除订单");
                break;
            case 5: //交易成功
                holder.order1.setVisibility(View.VISIBLE);
                holder.order2.setVisibility(View.GONE);
                holder.order1.setText("删除订单");
                break;
            case -4: //退款成功
                holder.order1.setVisibility(View.VISIBLE);
                holder.order2.setVisibility(View.GONE);
                holder.order1.setText("删除订单");
                break;
            case 0://待付款
                holder.order1.setVisibility(View.VISIBLE);
                holder.order2.setVisibility(View.VISIBLE);
                holder.order2.setBackgroundResource(R.drawable.shape_round_red_bg);
                holder.order1.setText("取消订单");
                holder.order2.setText("付款");
                break;
            case 3://待消费 可以退款
                holder.order1.setVisibility(View.GONE);
                holder.order2.setVisibility(View.VISIBLE);
                holder.order2.setBackgroundResource(R.drawable.shape_round_yellow_bg);
                holder.order2.setText("退款");
                break;
            case -3://退款中
                holder.order1.setVisibility(View.GONE);
                holder.order2.setVisibility(View.VISIBLE);
                holder.order2.setBackgroundResource(R.drawable.shape_round_gray_bg);
                holder.order2.setText("退款");
                // The refund button stays visible but disabled while the refund is in progress, so
                // it only shows the status.
                holder.order2.setEnabled(false);
                break;
            case 4://待评价 可以删除订单 评价
                holder.order1.setVisibility(View.VISIBLE);
                holder.order2.setVisibility(View.VISIBLE);
                holder.order2.setBackgroundResource(R.drawable.shape_round_red_bg);
                holder.order1.setText("删除订单");
                holder.order2.setText("评价");
                break;
        }
    }


    @Override
    public int getItemCount() {
        return listRsps.size();
    }

    /**
     * Replaces the list reference and redraws all rows; the passed list must not be null, because
     * getItemCount calls size on it.
     */
    public void notifyData(List<GetOrderListRsp> listRsps) {
        this.listRsps = listRsps;
        notifyDataSetChanged();
    }


    /**
     * Maps a numeric order state to its display label. Any code without a case, such as -5 or 6,
     * gives an empty string, so the row shows a blank state.
     */
    String getOrderState(int orderstate) {
        String state = "";
        switch (orderstate) {
            case 5: //交易成功
                state = "交易成功";
                break;
            case -7://已退货
                state = "已退货";
                break;
            case -6://申请退货
                state = "申请退货";
                break;
            case 3:
                state = "待消费";
                break;
            case -1: //交易关闭
                state = "交易关闭";
                break;
            case 4://待评价
                state = "待评价";
                break;
            case 0://待付款
                state = "待付款";
                break;
            case -4: //退款成功
                state = "退款成功";
                break;
            case 1://1:等待确认收款
                state = "等待确认收款";
                break;
            case 2://2:等待发货
                state = "等待发货";
                break;
            case -3://退款中
                state = "退款中";
                break;
            case -2://管理员取消
                state = "管理员取消";
                break;
            default:
                break;
        }
        return state;
    }

    /**
     * 更新item view
     */
    public void updateItemView(int position, int orderstate) {
        // Changes the stored state in place; set puts back the same object. The full
        // notifyDataSetChanged rebinds the label and buttons. Example: a refund reply with state
        // "1" calls this with -3, so the row then reads 退款中 and shows the disabled gray refund
        // button.
        GetOrderListRsp rsp = listRsps.get(position);
        rsp.orderstate = orderstate;
        listRsps.set(position, rsp);
        notifyDataSetChanged();
    }

    class onCliks implements View.OnClickListener {
        int position;

        public onCliks(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, RecommendOrderDetailsActivity.class);
            // Reads the order id at click time from the captured position, so the id comes from
            // whatever entry sits at that index now.
            intent.putExtra(BaseConstant.SQUAREPAYORDER_ID, listRsps.get(position).orderid);
            IntentUtils.getInstance().startActivity(context, intent);
        }
    }

    /**
     * 退款申请
     */
    class refundApply implements Response.Listener<BaseBeanRsp<SetOrderRefundApplyRsp>> {
        int position;

        public refundApply(int position) {
            this.position = position;
        }

        @Override
        public void onResponse(BaseBeanRsp<SetOrderRefundApplyRsp> rsp) {
            // Only a reply with outer state 1 and at least one data entry counts. The server
            // message is shown, and the inner state here is compared as the string "1".
            if (rsp.state == 1 && rsp.data != null && rsp.data.size() > 0) {
                Toast.makeText(context, rsp.data.get(0).msg, Toast.LENGTH_LONG).show();
                if (rsp.data.get(0).state.equals("1")) {
                    updateItemView(position, -3);
                }
            } else {
                Toast.makeText(context, "退款申请失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    class errorListener implements Response.ErrorListener {

        /**
         * Holds the clicked view's context given by onClikOrder2, separate from the adapter's
         * cached context.
         */
        Context context;

        public errorListener(Context context) {
            this.context = context;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(context, "退款申请失败", Toast.LENGTH_LONG).show();
        }
    }

    class orderCancelListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {

        int position;
        ProgressDialog dialogCancel;

        public orderCancelListener(int position, ProgressDialog dialogCancel) {
            this.position = position;
            this.dialogCancel = dialogCancel;
        }

        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> rsp) {
            // The progress dialog shown by showDialog is closed before the reply is checked, so it
            // goes away on both success and failure replies.
            dialogCancel.cancel();
            if (rsp.state == 1 && rsp.data != null && rsp.data.size() > 0) {
                Toast.makeText(context, rsp.data.get(0).msg, Toast.LENGTH_LONG).show();
                // Unlike the refund reply, the inner state here is an int; 1 moves the row to
                // state -1, which then offers only the delete button.
                if (rsp.data.get(0).state == 1) {
                    updateItemView(position, -1);
                }
            } else {
                Toast.makeText(context, "取消订单失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    class errororderCanceListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Checks the adapter-level dialog field, which showDialog last set to the confirmation
            // AlertDialog.
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            Toast.makeText(context, "取消订单失败", Toast.LENGTH_LONG).show();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img;
        TextView orderId;
        TextView orderState;
        TextView name;
        TextView price;
        TextView number;
        TextView order1;
        TextView order2;
        TextView count1;
        TextView count2;
        LinearLayout orderListLayout;

        public ViewHolder(View view) {
            super(view);
            // Rescales the inflated row with AutoUtils before the child views are looked up.
            AutoUtils.autoSize(view);
            img = (ImageView) view.findViewById(R.id.img);
            orderId = (TextView) view.findViewById(R.id.orderId);
            orderState = (TextView) view.findViewById(R.id.orderState);
            name = (TextView) view.findViewById(R.id.name);
            price = (TextView) view.findViewById(R.id.price);
            number = (TextView) view.findViewById(R.id.number);
            order1 = (TextView) view.findViewById(R.id.order1);
            order2 = (TextView) view.findViewById(R.id.order2);
            count1 = (TextView) view.findViewById(R.id.count1);
            count2 = (TextView) view.findViewById(R.id.count2);
            orderListLayout = (LinearLayout) view.findViewById(R.id.orderListLayout);
        }

        /**
         * Empty click handler; row and button clicks are set by the adapter in onBindViewHolder
         * instead.
         */
        @Override
        public void onClick(View v) {

        }
    }

    /**
     * 订单删除
     */
    public class OrderDelete implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        ProgressDialog dialog;
        int position;

        public OrderDelete(ProgressDialog dialog, int position) {
            this.dialog = dialog;
            this.position = position;
        }

        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> rsp) {
            // Closes the deleting progress dialog before the reply is examined.
            dialog.cancel();
            if (rsp.state == 1 && rsp.data != null && rsp.data.size() > 0) {
                Toast.makeText(context, rsp.data.get(0).msg, Toast.LENGTH_LONG).show();
                if (rsp.data.get(0).state == 1) {

                    // Removing by the captured index shifts every later entry down by one. The
                    // full notifyDataSetChanged that follows rebinds all rows, so each listener
                    // gets the new positions.
                    listRsps.remove(position);
                    notifyDataSetChanged();

                }
            } else {
                Toast.makeText(context, "删除订单失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    class errorListener1 implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Like the cancel error listener, this acts on the adapter's dialog field set by
            // showDialog.
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            Toast.makeText(context, "删除订单失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 左侧按钮
     * 待付款 取消订单
     * 交易关闭、退款成功、待评价、交易成功 删除订单
     */
    class onClikOrder1 implements View.OnClickListener {
        int position;

        public onClikOrder1(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only state 0 asks to cancel; states -1, 5, -4 and 4 ask to delete. Other states do
            // nothing, and in onBindViewHolder those states leave this button hidden.
            switch (listRsps.get(position).orderstate) {
                case -1:  //交易关闭
                    showDialog(activity, "确认要删除此订单？", position, false);
                    break;
                case 5://交易成功
                    showDialog(activity, "确认要删除此订单？", position, false);
                    break;
                case -4://退款成功
                    showDialog(activity, "确认要删除此订单？", position, false);
                    break;
                case 0://待付款
                    showDialog(activity, "确认要取消此订单？", position, true);
                    break;
                case 4://待评价
                    showDialog(activity, "确认要删除此订单？", position, false);
                    break;
            }

        }
    }

    /**
     * Shows a yes/no dialog with a custom layout. On confirm, it sends either a cancel request
     * (isCancel true) or a delete request for the order at position, with a progress dialog that
     * the matching response listener closes.
     */
    public void showDialog(Context context, String msg, final int position, final boolean isCancel) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.activity_orderlist_dialog, null);
        // Stored in the dialog field so the click handlers below and the error listeners can reach
        // it.
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // The custom layout is set after show(), and the title, sure and cancel views are then
        // looked up in that layout.
        dialog.getWindow().setContentView(layout);
        ((TextView) dialog.findViewById(R.id.title)).setText(msg);
        dialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is dismissed before the request is sent, so only the
                // progress dialog stays on screen during the call.
                dialog.dismiss();
                if (isCancel) {
                    SetOrderCancelReq req = new SetOrderCancelReq();
                    req.orderid = listRsps.get(position).orderid;
                    // When no user is logged in, the cancel request carries a null userid.
                    req.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : null;
                    // This local ProgressDialog shadows the adapter's dialog field; it is passed
                    // straight to orderCancelListener, which cancels it on a reply.
                    ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setTitle("正在取消...");
                    dialog.show();
                    App.getInstance().requestJsonData(req, new orderCancelListener(position, dialog), new errororderCanceListener());
                } else {
                    SetOrderDeleteReq req = new SetOrderDeleteReq();
                    // The delete branch reads the user id directly, without the login check used
                    // by the cancel branch.
                    req.userid = App.getInstance().getUser_2().userid;
                    req.orderid = listRsps.get(position).orderid;
                    ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setTitle("正在删除...");
                    dialog.show();
                    // The progress dialog goes to OrderDelete, which closes it and removes the row
                    // on success.
                    App.getInstance().requestJsonData(req, new OrderDelete(dialog,position), new errorListener1());
                }
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 右侧按钮
     * 待付款 付款
     * 待消费 退款
     * 待评价 评价
     */
    class onClikOrder2 implements View.OnClickListener {
        int position;

        public onClikOrder2(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // States other than 4, 0 and 3 do nothing here; in onBindViewHolder, state -3 shows
            // this button disabled.
            switch (listRsps.get(position).orderstate) {
                case 4://待评价
                    if (listRsps.get(position).orderItem == null || listRsps.get(position).orderItem.size() == 0) {
                        break;
                    }
                    Intent intent = new Intent(v.getContext(), RecommendGoodsReplyActivity.class);
                    // An order without items does not open the rating screen.
                    intent.putExtra("ProductPic", listRsps.get(position).orderItem.get(0).ProductPic);
                    intent.putExtra("ProductName", listRsps.get(position).orderItem.get(0).ProductName);
                    intent.putExtra("ProductID", listRsps.get(position).orderItem.get(0).ProductID);
                    intent.putExtra("shopID", listRsps.get(position).mshopid);
                    intent.putExtra("orderID", listRsps.get(position).orderid);
                    intent.putExtra("position", position);
                    // A negative request code means Android does not deliver a result for this
                    // launch to onActivityResult.
                    activity.startActivityForResult(intent, -1);
                    break;
                case 0:  //待付款
                    // The payment screen receives the order id wrapped in a new GetOrderCreatRsp,
                    // not the plain id string used for the details screen.
                    GetOrderCreatRsp rsp = new GetOrderCreatRsp();
                    rsp.orderid = listRsps.get(position).orderid;
                    intent = new Intent(v.getContext(), RecommendPayOrderActivity.class);
                    intent.putExtra(BaseConstant.SQUAREPAYORDER_ID, rsp);
                    if (listRsps.get(position).orderItem != null && listRsps.get(position).orderItem.size() > 0) {
                        // The product name is added only when the order has items; otherwise the
                        // payment screen gets no ProductName extra.
                        intent.putExtra("ProductName", listRsps.get(position).orderItem.get(0).ProductName);
                    }
                    intent.putExtra("position", position);
                    activity.startActivityForResult(intent, -1);
                    break;
                case 3://待消费 申请退款
                    SetOrderRefundApplyReq req = new SetOrderRefundApplyReq();
                    req.admin = listRsps.get(position).mshopid;
                    // Refunds are sent with an empty remark and the full order amount; the current
                    // user's id is read without a login check.
                    req.appremark = "";
                    req.uid = App.getInstance().getUser_2().userid;
                    req.money = listRsps.get(position).orderamount;
                    req.orderId = listRsps.get(position).orderid;
                    // On success, refundApply moves the row to state -3. Failures show a toast
                    // through errorListener bound to the clicked view's context.
                    App.getInstance().requestJsonData(req, new refundApply(position), new errorListener(v.getContext()));
                    break;
            }
        }
    }
}
