/*
 * Shows a user's online-shop orders as one flat RecyclerView list in which each order row is
 * followed by one row per ordered good. notifyData fills an insertion-ordered map from order to
 * goods, formatData flattens it into the list, and every good row looks back to its order to show
 * the order total and the action buttons for that order's status. A button tap either opens
 * another screen or shows a confirmation dialog whose listener sends a cancel, confirm-receipt or
 * delete request, and a successful reply with data reloads page 1 through the fragment. The
 * context captured in onCreateViewHolder is used by the image loads and by every click handler.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.dialog.DialogOrder;
import com.evvovo.mall.ActivityCheckLogistics;
import com.evvovo.mall.ActivityOrderDetails;
import com.evvovo.mall.ActivityOrderFinish;
import com.evvovo.mall.ActivityPayOrder;
import com.evvovo.mall.ActivityRefundReason;
import com.evvovo.mine.OrderListFragment;
import com.evvovo.requestbean.SetOnlineshopConfirmorderReq;
import com.evvovo.requestbean.SetOnlineshopOrdercancelReq;
import com.evvovo.requestbean.SetOnlineshopOrderdeleteReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyorderlist;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.RecommendGoodsReplyActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OnlineShopOrderListAdapter extends RecyclerView.Adapter<OnlineShopOrderListAdapter.ViewHolder> {

    /**
     * View types are layout resource ids, so onCreateViewHolder inflates the viewType value
     * directly.
     */
    private static final int TYPE_GROUP = R.layout.layout_order_group_list;
    private static final int TYPE_CHILD = R.layout.layout_order_child_list;

    /**
     * Flattened rows: each GetOnlineshopMyorderlist is followed by its OrderGood entries, and
     * formatData rebuilds the list whole from linkedHashMap. For example, orders A with 2 goods
     * and B with 1 good give [A, a1, a2, B, b1].
     */
    private List<Object> list = new ArrayList<>();
    /**
     * Keeps orders in the order they were added across pages. A key equal to one already present,
     * by its equals, keeps its original place and only its goods list is replaced.
     */
    private LinkedHashMap<GetOnlineshopMyorderlist, List<GetOnlineshopMyorderlist.OrderGood>> linkedHashMap = new LinkedHashMap<>();
    /**
     * Always prints two decimals, so 12.5 shows as 12.50.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    OrderListFragment orderList;
    Context context;

    public OnlineShopOrderListAdapter(OrderListFragment orderList) {
        this.orderList = orderList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for the Glide loads and for the Intents built in the click listeners.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(view, viewType);
    }

    /**
     * Returns the order that owns the row at position, or the order itself if position is a group
     * row. With [A, a1, a2, B, b1], getGroup(2) walks 2, 1, 0 and returns A. Position must be in
     * range.
     */
    public GetOnlineshopMyorderlist getGroup(int position) {
        // goods follow their order in the list, so walk back to the nearest order entry
        while (!isGroup(position)) {
            position--;
        }
        return (GetOnlineshopMyorderlist) list.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (holder.mViewType) {
            case TYPE_CHILD:
                GetOnlineshopMyorderlist order = null;
                // Walks back from the row above to find the owning order, the same walk getGroup
                // does. After formatData a non-empty list starts with an order, so every good row
                // has one above it.
                for (int i = position - 1; i >= 0; i--) {
                    if (isGroup(i)) {
                        order = (GetOnlineshopMyorderlist) list.get(i);
                        break;
                    }
                }
                GetOnlineshopMyorderlist.OrderGood good = (GetOnlineshopMyorderlist.OrderGood) list.get(position);
                // Tapping a good opens the details of its whole order, not of the single good.
                holder.itemView.setOnClickListener(new childClick(position));
                holder.ordername.setText(good.goodstitle);
                holder.count1.setText("规格" + good.buyattrs);
                holder.count2.setText("x" + good.buynumber);
                holder.totalPrice.setText("￥" + decimalFormat.format(good.goodsprices));
                // Status -6 puts the refund notice on every good of the order.
                if (order.statusid == -6) {
                    holder.tuikuanTip.setVisibility(View.VISIBLE);
                    holder.tuikuanTip.setText("退款成功");
                } else {
                    holder.tuikuanTip.setVisibility(View.GONE);
                }
                GlideTools.GlideGif(context, good.goodsimg, holder.pic1, R.drawable.moren_icon);


                if (good.isfailure == 1)//0正常   1失效
                {
                    holder.message.setText("已失效");
                    holder.message.setVisibility(View.VISIBLE);
                } else {
                    holder.message.setVisibility(View.GONE);
                }
                // All four buttons are hidden first because holders are recycled. The status
                // switch below then shows only the buttons that apply.
                holder.textView1.setVisibility(View.GONE);
                holder.textView2.setVisibility(View.GONE);
                holder.textView3.setVisibility(View.GONE);
                holder.textView4.setVisibility(View.GONE);
                holder.layout.setVisibility(View.VISIBLE);
                // Every good row repeats the order footer, with the item count and the amount due;
                // number 3 and price 59.9 show 3 items and ￥59.90.
                holder.message1.setText(Html.fromHtml("<font color=\"black\">" + "共" + order.number +
                        "件商品     应付:</font>" + "￥" + decimalFormat.format(order.price)));

                // The first argument of each stateClickListener is the status seen at bind time.
                // Statuses 2 and 3 share the same buttons and both pass 3. Status -5 shows a
                // refund label with no listener, and a status not listed leaves all buttons
                // hidden.
                switch (order.statusid) {
                    case 0:
                        holder.textView1.setText("取消订单");
                        holder.textView2.setText("付款");
                        holder.textView1.setVisibility(View.VISIBLE);
                        holder.textView2.setVisibility(View.VISIBLE);
                        holder.textView1.setOnClickListener(new stateClickListener(0, position));
                        holder.textView2.setOnClickListener(new stateClickListener(0, position));
                        break;
                    case 1:
                        holder.textView3.setText("退款");
                        holder.textView3.setVisibility(View.VISIBLE);
                        holder.textView3.setOnClickListener(new stateClickListener(1, position));
                        break;
                    case 2:
                    case 3:
                        holder.textView1.setText("查看物流");
                        holder.textView2.setText("确认收货");
                        holder.textView1.setVisibility(View.VISIBLE);
                        holder.textView2.setVisibility(View.VISIBLE);
                        holder.textView1.setOnClickListener(new stateClickListener(3, position));
                        holder.textView2.setOnClickListener(new stateClickListener(3, position));
                        break;
                    case 4:
                        holder.textView1.setText("删除订单");
                        holder.textView2.setText("评价");
                        holder.textView1.setVisibility(View.VISIBLE);
                        holder.textView2.setVisibility(View.VISIBLE);
                        holder.textView1.setOnClickListener(new stateClickListener(4, position));
                        holder.textView2.setOnClickListener(new stateClickListener(4, position));
                        break;
                    case 5:
                        holder.textView1.setText("删除订单");
                        holder.textView1.setVisibility(View.VISIBLE);
                        holder.textView1.setOnClickListener(new stateClickListener(5, position));
                        break;
                    case -1:
                        holder.textView1.setText("删除订单");
                        holder.textView1.setVisibility(View.VISIBLE);
                        holder.textView1.setOnClickListener(new stateClickListener(-1, position));
                        break;
                    case -2:
                        holder.textView1.setText("删除订单");
                        holder.textView1.setVisibility(View.VISIBLE);
                        holder.textView1.setOnClickListener(new stateClickListener(-2, position));
                        break;
                    case -3:
                        holder.textView1.setText("删除订单");
                        holder.textView1.setVisibility(View.VISIBLE);
                        holder.textView1.setOnClickListener(new stateClickListener(-3, position));
                        break;
                    case -4:
                        holder.textView1.setText("删除订单");
                        holder.textView1.setVisibility(View.VISIBLE);
                        holder.textView1.setOnClickListener(new stateClickListener(-4, position));
                        break;
                    case -5:
                        holder.textView4.setText("退款");
                        holder.textView4.setVisibility(View.VISIBLE);
                        break;
                    case -6:
                        holder.textView1.setText("删除订单");
                        holder.textView1.setVisibility(View.VISIBLE);
                        holder.textView1.setOnClickListener(new stateClickListener(-6, position));
                        break;
                }
                break;
            case TYPE_GROUP:
                // Header row shows the order number and the status text from the server. Tapping
                // it opens the order details, like a good row does.
                GetOnlineshopMyorderlist myorder = (GetOnlineshopMyorderlist) list.get(position);
                holder.itemView.setOnClickListener(new groupClick(myorder));
                holder.code.setText("订单编号：" + myorder.ordersid);
                holder.state.setText(myorder.statusinfo);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Page 1 replaces everything, and later pages append. An empty later page changes nothing,
     * while an empty page 1 clears the list.
     */
    public void notifyData(List<GetOnlineshopMyorderlist> orders, int page) {
        if (orders.size() == 0 && page != 1) {
            return;
        }
        if (page == 1) {
            linkedHashMap.clear();
        }
        for (int i = 0; i < orders.size(); i++) {
            GetOnlineshopMyorderlist list = orders.get(i);
            // Goods are taken from the order itself, so formatData's addAll throws if an order's
            // ordergoods is null.
            linkedHashMap.put(list, list.ordergoods);
        }
        // The flat list is rebuilt from the map and every row is redrawn, so positions captured by
        // earlier binds are refreshed.
        formatData();
        super.notifyDataSetChanged();
    }

    private void formatData() {
        list.clear();
        for (Map.Entry<GetOnlineshopMyorderlist, List<GetOnlineshopMyorderlist.OrderGood>> entry : linkedHashMap.entrySet()) {
            list.add(entry.getKey());
            list.addAll(entry.getValue());
        }
    }


    @Override
    public int getItemViewType(int position) {
        // A row's type follows the class of its entry, so formatData's ordering decides which
        // layout each row gets.
        return isGroup(position) ? TYPE_GROUP : TYPE_CHILD;
    }

    private boolean isGroup(int position) {
        return list.get(position) instanceof GetOnlineshopMyorderlist;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        int mViewType;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Scales the inflated views through the AutoLayout library before they are looked up.
            AutoUtils.autoSize(itemView);
            this.mItemView = itemView;
            this.mViewType = viewType;

            // Only the views of the inflated layout are looked up. In a group holder the good and
            // footer fields stay null, and in a child holder state and code stay null, which is
            // why onBindViewHolder switches on mViewType.
            if (viewType == TYPE_GROUP) {
                this.state = (TextView) itemView.findViewById(R.id.state);
                this.code = (TextView) itemView.findViewById(R.id.code);
            } else {
                this.pic1 = (ImageView) itemView.findViewById(R.id.pic1);
                this.message = (TextView) itemView.findViewById(R.id.message);
                this.ordername = (TextView) itemView.findViewById(R.id.ordername);
                this.count1 = (TextView) itemView.findViewById(R.id.count1);
                this.count2 = (TextView) itemView.findViewById(R.id.count2);
                this.totalPrice = (TextView) itemView.findViewById(R.id.totalPrice);
                this.tuikuanTip = (TextView) itemView.findViewById(R.id.tuikuanTip);

                // The picture is a square 3/10 of the screen width, so a 1080 px wide screen gives
                // 324 x 324.
                this.pic1.getLayoutParams().width = ScreenUtil.getScreenWidth(mItemView.getContext()) * 3 / 10;
                this.pic1.getLayoutParams().height = this.pic1.getLayoutParams().width;


                this.message1 = (TextView) itemView.findViewById(R.id.message1);
                this.textView1 = (TextView) itemView.findViewById(R.id.textView1);
                this.textView2 = (TextView) itemView.findViewById(R.id.textView2);
                this.textView3 = (TextView) itemView.findViewById(R.id.textView3);
                this.textView4 = (TextView) itemView.findViewById(R.id.textView4);
                this.view2 = itemView.findViewById(R.id.view2);

                this.editText = (EditText) itemView.findViewById(R.id.editText);
                this.layout = (LinearLayout) itemView.findViewById(R.id.lastLayout);
            }

        }

        //编号
        TextView state;
        TextView code;

        //商品信息
        ImageView pic1;
        TextView ordername, message;
        TextView count1, count2, totalPrice;
        TextView tuikuanTip;

        //订单信息
        TextView message1, textView1, textView2, textView3, textView4;
        View view2;
        EditText editText;
        LinearLayout layout;
    }


    ///////////////////listener
    private class childClick implements View.OnClickListener {

        /**
         * Adapter position captured at bind time. notifyData rebinds every row after each rebuild,
         * which refreshes it.
         */
        int position;

        childClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(context, ActivityOrderDetails.class);
            // position - 1 starts the backward walk at the row above. For the first good that row
            // is the order itself, and for later goods getGroup keeps walking back to it.
            intent.putExtra("order", (GetOnlineshopMyorderlist) getGroup(position - 1));
            context.startActivity(intent);
        }
    }

    private class groupClick implements View.OnClickListener {

        GetOnlineshopMyorderlist rsp;

        groupClick(GetOnlineshopMyorderlist rsp) {
            this.rsp = rsp;
        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(context, ActivityOrderDetails.class);
            intent.putExtra("order", rsp);
            context.startActivity(intent);
        }
    }

    /**
     * Holds the most recently shown dialog. The reply listeners dismiss whatever this field points
     * to when the server answers.
     */
    DialogOrder dialogOrder;

    /**
     * Shown through the fragment activity's fragment manager. Confirming it calls
     * DialogListener.onSuccess for this order.
     */
    private void showDialog(String msg, GetOnlineshopMyorderlist order) {
        dialogOrder = new DialogOrder(context, msg, new DialogListener(order));
        dialogOrder.show(orderList.getActivity().getSupportFragmentManager(), "orderDialog");
    }

    private class DialogListener implements DialogOrder.DialogSureOnSuccess {

        GetOnlineshopMyorderlist order;

        public DialogListener(GetOnlineshopMyorderlist order) {
            this.order = order;
        }

        /**
         * Chooses the request by the order's current statusid, not by the status captured by the
         * button: 0 cancels, 2 or 3 confirms receipt, and any other status deletes. Each request
         * carries the order id and the logged-in user's id.
         */
        @Override
        public void onSuccess() {

            if (order.statusid == 0)//取消订单
            {
                SetOnlineshopOrdercancelReq request = new SetOnlineshopOrdercancelReq();
                request.orderid = order.ordersid;
                request.userid = App.getInstance().getUser_2().userid;
                App.getInstance().requestOnlineShopJsonData(request, new OrderCancelListener(), null);
            } else if (order.statusid == 3 || order.statusid == 2)//确认收货
            {
                SetOnlineshopConfirmorderReq request = new SetOnlineshopConfirmorderReq();
                request.orderid = order.ordersid;
                request.userid = App.getInstance().getUser_2().userid;
                App.getInstance().requestOnlineShopJsonData(request, new ConfirmOrderListener(order), null);
            } else//删除
            {
                SetOnlineshopOrderdeleteReq request = new SetOnlineshopOrderdeleteReq();
                request.orderid = order.ordersid;
                request.userid = App.getInstance().getUser_2().userid;
                App.getInstance().requestOnlineShopJsonData(request, new OrderDeleteListener(), null);
            }
        }
    }

    private class OrderDeleteListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> orderDelectResponse) {
            // On state 1 the first returned message is toasted and page 1 is reloaded. A success
            // without data shows nothing and does not reload. The dialog is dismissed in both
            // branches.
            if (orderDelectResponse.state == 1)//成功
            {
                if (orderDelectResponse.data != null && orderDelectResponse.data.size() > 0) {
                    Toast.makeText(orderList.getActivity(), orderDelectResponse.data.get(0).msg,
                            Toast.LENGTH_SHORT).show();
                    orderList.getOrderList(1);
                }
            } else {
                Toast.makeText(orderList.getActivity(), "删除失败~",
                        Toast.LENGTH_SHORT).show();
            }
            dialogOrder.dismiss();
        }
    }

    private class OrderCancelListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> orderCancelResponse) {
            // Handled the same way as the delete reply, with its own failure text.
            if (orderCancelResponse.state == 1)//成功
            {
                if (orderCancelResponse.data != null && orderCancelResponse.data.size() > 0) {
                    Toast.makeText(orderList.getActivity(), orderCancelResponse.data.get(0).msg,
                            Toast.LENGTH_SHORT).show();
                    orderList.getOrderList(1);
                }
            } else {
                Toast.makeText(orderList.getActivity(), "取消订单失败~",
                        Toast.LENGTH_SHORT).show();
            }
            dialogOrder.dismiss();
        }
    }

    private class ConfirmOrderListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {

        GetOnlineshopMyorderlist order;

        public ConfirmOrderListener(GetOnlineshopMyorderlist order) {
            this.order = order;
        }

        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> mConfirmOrderResponse) {
            // On success with data it opens the order-finished screen for this order and then
            // reloads page 1. The dialog closes either way.
            if (mConfirmOrderResponse.state == 1)//是否成功
            {
                if (mConfirmOrderResponse.data != null && mConfirmOrderResponse.data.size() > 0) {
                    Intent intent = new Intent(context, ActivityOrderFinish.class);
                    intent.putExtra("order", order);
                    context.startActivity(intent);
                    orderList.getOrderList(1);
                }
            } else {
                Toast.makeText(orderList.getActivity(), "确认收货失败~",
                        Toast.LENGTH_SHORT).show();
            }
            dialogOrder.dismiss();
        }
    }

    private class stateClickListener implements View.OnClickListener {

        /**
         * Status captured at bind time. Statuses 2 and 3 both arrive here as 3.
         */
        int statusid;
        int position;

        public stateClickListener(int statusid, int position) {
            this.statusid = statusid;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // One listener class serves every button of a row. The tapped view's id selects the
            // action and statusid picks its variant.
            switch (v.getId()) {
                case R.id.textView1:
                    // Left button: a cancel dialog for status 0, the logistics screen for 2 and 3,
                    // and a delete dialog for every other status that attaches this listener.
                    if (statusid == 0) {
                        showDialog("取消订单后，订单内所使用的红包、优惠券、金币将退还给个人账户，是否继续？",
                                getGroup(position - 1));
                    } else if (statusid == 3) {
                        Intent intent = new Intent(context, ActivityCheckLogistics.class);
                        intent.putExtra("order", getGroup(position - 1));
                        IntentUtils.getInstance().startActivity(context, intent);
                    } else {
                        showDialog("删除订单后，订单将不再显示,是否删除？",
                                getGroup(position - 1));
                    }
                    break;
                case R.id.textView2:
                    if (statusid == 0) {

                        // The payment screen gets the order id and total. It is started from the
                        // fragment's activity, so the result returns there with request code 0.
                        ActivityPayOrder.OrderMessage payOrderMessage = new ActivityPayOrder.OrderMessage();
                        payOrderMessage.orderid = (getGroup(position - 1)).ordersid;
                        payOrderMessage.OrderPayPrice = ((getGroup(position - 1)).price);

                        Intent intent = new Intent(context, ActivityPayOrder.class);
                        intent.putExtra("OrderMessage", payOrderMessage);
                        orderList.getActivity().startActivityForResult(intent, 0);
                    } else if (statusid == 3) {
                        showDialog("是否确认收货？",
                                getGroup(position - 1));
                    } else if (statusid == 4) {
                        // The review screen takes only the first good in the order's ordergoods
                        // list.
                        GetOnlineshopMyorderlist order = getGroup(position - 1);
                        Intent intent = new Intent(v.getContext(), RecommendGoodsReplyActivity.class);
                        intent.putExtra("ProductPic", order.ordergoods.get(0).goodsimg);
                        intent.putExtra("ProductName", order.ordergoods.get(0).goodstitle);
                        intent.putExtra("ProductID", String.valueOf(order.ordergoods.get(0).goodsid));
                        intent.putExtra("orderID", order.ordersid);
                        orderList.getActivity().startActivityForResult(intent, orderList.getActivity().RESULT_OK);
                    }
                    break;
                case R.id.textView3:
                    // The refund reason screen opens only for status 1. No other status attaches
                    // this listener to textView3.
                    if (statusid == 1) {
                        Intent intent = new Intent(context, ActivityRefundReason.class);
                        intent.putExtra("order", getGroup(position - 1));
                        context.startActivity(intent);
                    }
                    break;
            }
        }
    }
}
