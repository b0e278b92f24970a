/*
 * Binds a list of order responses into RecyclerView rows and drives payment for unpaid orders.
 * Each row shows the first item's name, picture, count and total, plus a state label and an action
 * button. Tapping a row opens the order details, while the action button either starts a pay
 * request or opens the review screen. Paying chains three steps: a server request for pay
 * parameters (payListener), then a blocking Alipay SDK call on a worker thread whose result is
 * posted to mHandler, then a server request confirming payment (orderPayListener), which opens a
 * success or fail screen and finishes the host Activity. In edit mode, row check boxes collect
 * selected orders into orderList, and mCBFlag remembers which positions are checked.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.alipay.sdk.demo.AlipayKey;
import com.evvovo.alipay.sdk.demo.PayResult;
import com.evvovo.alipay.sdk.demo.SignUtils;
import com.evvovo.mall.ActivityOrderDetails;
import com.evvovo.requestbean.GetOrderPayReq;
import com.evvovo.requestbean.TbPayuriReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOrderCreatRsp;
import com.evvovo.responbean.GetOrderListRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.responbean.TbPayuriRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.RecommendGoodsReplyActivity;
import com.evvovo.square.RecommendPayFailActivity;
import com.evvovo.square.RecommendPaySuccessActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first row is
     * created; click listeners and mHandler toasts use it.
     */
    Context context;
    /**
     * Host Activity; orderPayListener starts the result screens from it and then finishes it.
     */
    Activity fragment;
    /**
     * Rows shown; addAll replaces this reference with the caller's list.
     */
    List<GetOrderListRsp> orderListBeans = new ArrayList<>();
    /**
     * Orders ticked in edit mode, exposed through getOrderList; addAll does not clear it.
     */
    List<GetOrderListRsp> orderList = new ArrayList<>();
    /**
     * When 1, the action button is hidden on every row after the state switch has set it.
     */
    int show_work;
    private View view;
    /**
     * Read only at bind time, so rows change after setEdit only once they are rebound.
     */
    boolean isEdit;
    /**
     * Position-to-checked flags used to restore check boxes when rows are rebound in edit mode;
     * keys are adapter positions, not order ids.
     */
    public Map<Integer, Boolean> mCBFlag = new HashMap<>();
    /**
     * Name of the first product of the order being paid, shared by payListener and mHandler; empty
     * when the order has no items.
     */
    String ProductName;

    public OrderListAdapter(Activity fragment, int show_work) {
        this.fragment = fragment;
        this.show_work = show_work;
        // Runs while orderListBeans is still empty, so it puts no entries; flags are filled later
        // when rows are bound outside edit mode.
        initCheckBox();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public List<GetOrderListRsp> getOrderList() {
        return orderList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_list_itemtuan, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // The holder is stored as the row's tag so updateItemView can get it back from a visible
        // child view.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Listeners capture the position at bind time.
        holder.itemView.setOnClickListener(new itemClickListener(position));
        holder.orderstate.setText(orderState(getItem(position).orderstate));

        if (isEdit) {
            holder.check.setVisibility(View.VISIBLE);
            // Detaching the listener first keeps setChecked from firing onCheckedChanged, which
            // would otherwise add or remove the order from orderList while merely restoring state.
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(Boolean.TRUE.equals(mCBFlag.get(position)));
            holder.check.setOnCheckedChangeListener(new onItem(position));
            holder.work.setEnabled(false);

        } else {
            // Here the listener is attached before setChecked(false), so a recycled box that was
            // checked fires onCheckedChanged(false) for this position and removes this order from
            // orderList if present.
            holder.check.setOnCheckedChangeListener(new onItem(position));
            holder.check.setVisibility(View.GONE);
            holder.check.setChecked(false);
            holder.work.setEnabled(true);
            // Resets every flag to false on each bind outside edit mode, so leaving edit mode
            // discards remembered selections.
            initCheckBox();
        }

        // Only state 0 (awaiting payment, pay button) and state 4 (received, review button) get a
        // visible action; every other state hides it.
        switch (getItem(position).orderstate) {
            case 0:
                holder.work.setVisibility(View.VISIBLE);
                holder.work.setBackgroundResource(R.drawable.fukuan);
                holder.work.setOnClickListener(new onItem(position));
                break;
            case 1:
                holder.work.setVisibility(View.GONE);
                break;
            case 2:
                holder.work.setVisibility(View.GONE);
                break;
            case 3:
                holder.work.setVisibility(View.GONE);
                break;
            case 4:
                holder.work.setVisibility(View.VISIBLE);
                holder.work.setBackgroundResource(R.drawable.pingjia);
                holder.work.setOnClickListener(new onItem(position));
                break;
            case 5:
                holder.work.setVisibility(View.GONE);
                break;
            case -6:
                holder.work.setVisibility(View.GONE);

                break;
            case -7:
                holder.work.setVisibility(View.GONE);
                break;
            case -3:
                holder.work.setVisibility(View.GONE);
                break;
            default:
                holder.work.setVisibility(View.GONE);

                break;
        }
        // Only the first order item is shown; when the item list is empty these views keep
        // whatever they held before.
        ArrayList<GetOrderListRsp.OrderItem> item = orderListBeans.get(position).orderItem;
        if (item.size() > 0) {
            holder.ordername.setText(item.get(0).ProductName);
            GlideTools.GlideGif(context, item.get(0).ProductPic, holder.pic1, R.drawable.gallery_list_default);
            holder.count1.setText("数量:" + item.get(0).BuyCount);
            // Example: an orderamount of 25 renders the total label followed by 25¥ in red.
            holder.count2.setText(Html.fromHtml("总价:<font  color='#FF0000'>" + getItem(position).orderamount + "¥</font>"));
        }
        if(show_work==1){
            holder.work.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return orderListBeans == null ? 0 : orderListBeans.size();
    }

    public GetOrderListRsp getItem(int position) {
        return orderListBeans.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView ordername;
        TextView orderstate;
        TextView count1;
        TextView count2;
        TextView work;
        ImageView pic1;
        CheckBox check;


        public ViewHolder(View view) {
            super(view);
            ordername = (TextView) view.findViewById(R.id.ordername);
            orderstate = (TextView) view.findViewById(R.id.orderstate);
            count1 = (TextView) view.findViewById(R.id.count1);
            count2 = (TextView) view.findViewById(R.id.count2);
            work = (TextView) view.findViewById(R.id.work);
            check = (CheckBox) view.findViewById(R.id.check);
            // Example: a 1080-pixel-wide screen gives size 270, so the picture becomes 270 by 202
            // (270 × 0.75 = 202.5, truncated by the cast).
            int size = ScreenUtil.getScreenWidth(view.getContext()) / 4;
            pic1 = (ImageView) view.findViewById(R.id.pic1);
            // The params are edited in place and the cast requires pic1's parent to be a
            // LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pic1.getLayoutParams();
            params.width = size;
            params.height = (int) (size * 0.75);
        }
    }


    /**
     * Opens the order details screen for the row, passing the order id as the extra orderId.
     */
    class itemClickListener implements View.OnClickListener {
        int position;

        public itemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, ActivityOrderDetails.class);
            intent.putExtra("orderId", orderListBeans.get(position).orderid);
            context.startActivity(intent);
        }
    }

    /**
     * Serves both the action button and the check box of a row, each bound to a fixed position.
     */
    class onItem implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        int position;

        public onItem(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // State 0 asks the server for pay parameters; states 3 and 4 open the review screen
            // with the first product's picture, name and id, the shop id and the row position.
            // Other states do nothing.
            switch (getItem(position).orderstate) {
                // 立即支付
                case 0:
                    TbPayuriReq tbPayuriReq = new TbPayuriReq();
                    tbPayuriReq.userid = App.getInstance().getUser_2().userid;
                    tbPayuriReq.ordersid = orderListBeans.get(position).orderid;
                    tbPayuriReq.total_fee = orderListBeans.get(position).orderamount;
                    // The reply goes to payListener, which carries the position on to the Alipay
                    // step.
                    App.getInstance().requestJsonData(tbPayuriReq, new payListener(position), null);

                    break;
                // 评价
                case 3: {
                    Intent replyIntent = new Intent(context, RecommendGoodsReplyActivity.class);
                    // Reads the first order item, so an empty orderItem list throws here.
                    replyIntent.putExtra("ProductPic", getItem(position).orderItem.get(0).ProductPic);
                    replyIntent.putExtra("ProductName", getItem(position).orderItem.get(0).ProductName);
                    replyIntent.putExtra("ProductID", getItem(position).orderItem.get(0).ProductID);
                    replyIntent.putExtra("shopID", getItem(position).mshopid);
                    replyIntent.putExtra("position", position);
                    context.startActivity(replyIntent);

                    break;
                }
                // 评价
                case 4:
                    Intent intent = new Intent(context, RecommendGoodsReplyActivity.class);
                    intent.putExtra("ProductPic", getItem(position).orderItem.get(0).ProductPic);
                    intent.putExtra("ProductName", getItem(position).orderItem.get(0).ProductName);
                    intent.putExtra("ProductID", getItem(position).orderItem.get(0).ProductID);
                    intent.putExtra("shopID", getItem(position).mshopid);
                    intent.putExtra("position", position);
                    context.startActivity(intent);

                    break;
            }

        }

        /**
         * java.util.Objects needs API 19, hence the annotation.
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                orderList.add(getItem(position));
                mCBFlag.put(position, true);
            } else {
                // Removal matches by order id rather than by object, then marks the position
                // unchecked.
                for (int i = 0; i < orderList.size(); i++) {
                    if (Objects.equals(orderListBeans.get(position).orderid, orderList.get(i).orderid)) {
                        orderList.remove(i);
                        mCBFlag.put(position, false);
                    }
                }
            }
        }
    }


    /**
     * Puts a false flag for every current position; with an empty list it does nothing.
     */
    void initCheckBox() {
        for (int i = 0; i < orderListBeans.size(); i++) {
            mCBFlag.put(i, false);
        }
    }

    /**
     * Maps state codes to labels: -1 user cancelled, -2 admin cancelled, 0 awaiting payment, 1
     * awaiting payment confirmation, 2 awaiting shipment, 3 shipped, 4 received, 5 completed, -3
     * refund requested, -4 refunded, -6 return requested, -7 returned. Any other code, such as -5,
     * yields an empty string.
     */
    String orderState(int state) {
        String stateData = "";
        switch (state) {
            case -1:
                stateData = "用户取消";
                break;
            case -2:
                stateData = "管理员取消";
                break;
            case 0:
                stateData = "等待付款";
                break;
            case 1:
                stateData = "等待确认收款";
                break;

            case 2:
                stateData = "等待发货";
                break;

            case 3:
                stateData = "已发货";
                break;

            case 4:
                stateData = "已收货";
                break;

            case 5:
                stateData = "已完成";
                break;

            case -3:
                stateData = "用户申请退款";
                break;
            case -4:
                stateData = "已退款";
                break;
            case -6:
                stateData = "申请退货";
                break;
            case -7:
                stateData = "已退货";
                break;

        }


        return stateData;
    }

    /**
     * Keeps the caller's list itself rather than a copy of its contents, so later changes the
     * caller makes appear on the next refresh.
     */
    public void addAll(List<GetOrderListRsp> listBeans) {
        this.orderListBeans = listBeans;

        notifyDataSetChanged();
    }

    /**
     * Marks the order at position as completed (state 5), which hides its action button and
     * changes its label.
     */
    public void updateItemView(int position, XRecyclerView recyclerView, LinearLayoutManager layoutManager) {

        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();

        if (position >= firstItemPosition && position <= lastItemPosition) {
            // The child index is the offset from the first visible position; example: position 7
            // with first visible 5 reads child 2.
            View view = recyclerView.getChildAt(position - firstItemPosition);
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            GetOrderListRsp orderListRsp = orderListBeans.get(position);
            orderListRsp.orderstate = 5;
            viewHolder.work.setVisibility(View.GONE);
            // Both branches mutate the object already in the list, so set writes back the same
            // reference.
            orderListBeans.set(position, orderListRsp);

        } else {
            GetOrderListRsp orderListRsp = orderListBeans.get(position);
            orderListRsp.orderstate = 5;
            orderListBeans.set(position, orderListRsp);
        }
        // Rebinds all rows, so the label and button reflect the new state.
        notifyDataSetChanged();

    }

    class payListener implements Response.Listener<BaseBeanRsp<TbPayuriRsp>> {
        int position;

        public payListener(int position) {
            this.position = position;
        }

        @Override
        public void onResponse(BaseBeanRsp<TbPayuriRsp> response) {
            try {
                // On a non-positive state, the toast shows response.total as text.
                if (response.state > 0) {
                    TbPayuriRsp body = response.data.get(0);
                    ProductName = orderListBeans.get(position).orderItem == null || orderListBeans.get(position).orderItem.size()<=0 ? "" : orderListBeans.get(position).orderItem.get(0).ProductName;
                    String orderInfo = AlipayKey.getOrderInfo(body.subject, ProductName, body.total_fee, body.notify_url, body.partner, body.seller, body.out_trade_no);
                    // The signing key comes from the server's response body.
                    String sign = SignUtils.sign(orderInfo, String.valueOf(body.privateKey));
                    try {
                        // 仅需对sign 做URL编码
                        sign = URLEncoder.encode(sign, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // 完整的符合支付宝参数规范的订单信息
                    final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + AlipayKey.getSignType();

                    // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread
                    // and hands the result back through mHandler.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask((Activity) context);
                            // 调用支付接口，获取支付结果
                            String result = alipay.pay(payInfo);
                            System.err.println("result==" + result);
                            Message msg = new Message();
                            // A what value of 1 selects the pay-result branch in mHandler, and
                            // arg1 carries the row position.
                            msg.what = 1;
                            msg.arg1 = position;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 在子线程中调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {

                    // This toast and any exception below end the flow with no retry.
                    Toast.makeText(context, response.total+"", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any failure, including an empty response.data, is only printed.
                e.printStackTrace();
            }

        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the adapter, not on the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int position = msg.arg1;
            switch (msg.what) {
                case 1: {

                    PayResult payResult = new PayResult((String) msg.obj);
                    // Status 9000 confirms payment with the server; 8000 shows processing, 4000
                    // payment failed, 6001 cancelled by the user, 6002 network error; any other
                    // status shows nothing.
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        GetOrderPayReq getOrderPayReq = new GetOrderPayReq();
                        getOrderPayReq.userid = App.getInstance().getUser_2().userid;
                        getOrderPayReq.orderid = orderListBeans.get(position).orderid;
                        getOrderPayReq.payfee = orderListBeans.get(position).orderamount;
                        getOrderPayReq.source = "Alipay";
                        ProductName = orderListBeans.get(position).orderItem == null || orderListBeans.get(position).orderItem.size()<=0 ? "" : orderListBeans.get(position).orderItem.get(0).ProductName;
                        // Confirms the payment to the server with source Alipay; orderPayListener
                        // handles the reply.
                        App.getInstance().requestJsonData(getOrderPayReq, new orderPayListener(position), null);

                    } else if (TextUtils.equals(resultInfo, "8000")) {
                        Toast.makeText(context, "正在处理中",
                                Toast.LENGTH_SHORT).show();

                    } else if (TextUtils.equals(resultInfo, "4000")) {
                        Toast.makeText(context, "订单支付失败",
                                Toast.LENGTH_SHORT).show();

                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        Toast.makeText(context, "您取消了支付",
                                Toast.LENGTH_SHORT).show();

                    } else if (TextUtils.equals(resultInfo, "6002")) {
                        Toast.makeText(context, "网络连接出错",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;

                case 2: {
                    // Shows msg.obj in a check-result toast.
                    Toast.makeText(context, "检查结果为：" + msg.obj,
                            Toast.LENGTH_SHORT).show();
                }
                break;
                default:
                    break;
            }
        }
    };

    class orderPayListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        int position;

        public orderPayListener(int position) {
            this.position = position;
        }

        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
            // A non-positive outer state does nothing.
            if (response.state > 0) {
                GetOrderCreatRsp getOrderCreatRsp = new GetOrderCreatRsp();
                getOrderCreatRsp.orderid = orderListBeans.get(position).orderid;
                // An inner state of 0 or 1 counts as success and opens the success screen with the
                // order id wrapped in GetOrderCreatRsp and the gift value; any other value opens
                // the failure screen. Both paths finish the host Activity.
                if (response.data.get(0).state == 0 || response.data.get(0).state == 1) {

                    Intent intent = new Intent(fragment, RecommendPaySuccessActivity.class);
                    intent.putExtra(BaseConstant.SQUAREPAYORDER_ID, getOrderCreatRsp);
                    intent.putExtra("gift", response.data.get(0).gift);
                    IntentUtils.getInstance().startActivity(fragment, intent);
                    fragment.finish();
                } else {
                    Intent intent = new Intent(fragment, RecommendPayFailActivity.class);
                    if (orderListBeans.get(position).orderItem != null && orderListBeans.get(position).orderItem.size() > 0) {
                        intent.putExtra("ProductName", orderListBeans.get(position).orderItem.get(0).ProductName);
                    }
                    intent.putExtra(BaseConstant.SQUAREPAYORDER_ID, getOrderCreatRsp);
                    IntentUtils.getInstance().startActivity(fragment, intent);
                    fragment.finish();
                }
            }

        }
    }
}
