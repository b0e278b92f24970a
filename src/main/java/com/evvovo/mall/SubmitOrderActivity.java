/*
 * Drives the order confirmation screen. It turns the incoming items into an order, shows goods,
 * freight, red packet, coupon, gold and address, lets the user change each of these, and submits
 * the order. afterView builds the product list and sends the order-sure and ID-check requests.
 * orderSureListener fills in freight, the discount rows and the default address, and
 * onActivityResult applies choices returned by the picker screens. The payable total lives in
 * orderAmont, and each handler undoes the old amount before applying a new one. Submitting runs
 * submit, then the confirmation dialog, setOrder and orderListener, which opens payment or settles
 * a zero amount through ZeroPay.
 */
package com.evvovo.mall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nmbb.oplayer.util.ToastUtils;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.OrderGoodsAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.db.table.GoodsCartDao;
import com.evvovo.dialog.DialogLoginOut;
import com.evvovo.mine.LoginActivity;
import com.evvovo.requestbean.BeanGetDeliveryWay;
import com.evvovo.requestbean.BeanGetOnlineshopMyIDCardCheck;
import com.evvovo.requestbean.BeanGetOnlineshopOrderpay;
import com.evvovo.requestbean.BeanGetOnlineshopOrdersure;
import com.evvovo.requestbean.BeanSetOnlineshopCreateorder;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDeliveryAddressMsg;
import com.evvovo.responbean.GetDeliveryWayBean;
import com.evvovo.responbean.GetGoodsCartDetails;
import com.evvovo.responbean.GetJSGoodsInfo;
import com.evvovo.responbean.GetOnlineshopMyIDCardCheckRsp;
import com.evvovo.responbean.GetOnlineshopMycoupon;
import com.evvovo.responbean.GetOnlineshopMyredpacket;
import com.evvovo.responbean.GetOnlineshopOrderpay;
import com.evvovo.responbean.GetOnlineshopOrdersure;
import com.evvovo.responbean.GetOrderCreatBean;
import com.evvovo.responbean.OrderSureProduct;
import com.evvovo.responbean.SetOnlineshopCreateorder;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.view.NoScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrderActivity extends BaseAutoLayoutActivity implements View.OnClickListener {
    /**
     * Intent extra key for a parcelable list of cart items; when it is absent, onCreate reads a
     * JSON array from the "intro" extra instead.
     */
    public static final String INTENT_CARTS = "INTENT_CARTS";
    ListView listView;
    OrderGoodsAdapter adapter;
    NoScrollListView listViewGoods;
    View include1;//运费
    View include2;//红包
    View include3;//优惠券
    View include4;//金币
    /**
     * One product per cart item, in cart order, serialized into both the order-sure and the
     * create-order request; remarks are copied in just before create-order.
     */
    List<OrderSureProduct> productsList = new ArrayList<>();//订单商品列表
    TextView title;
    TextView back;
    TextView submit;
    TextView tip;

    View line1;
    View line2;
    View line3;

    View popDown;
    /**
     * Server order-sure result, null until orderSureListener first succeeds; include2, include3
     * and include4 return early while it is null.
     */
    GetOnlineshopOrdersure ordersure;
    TextView priceTotal;
    TextView total;
    TextView address_details;
    TextView address_name;
    TextView address_phone;
    TextView itemName1;
    TextView itemName2;
    TextView itemName3;
    TextView itemName4;
    TextView itemTip1;
    TextView itemTip2;
    TextView itemTip3;
    TextView itemTip4;
    TextView arrow1;
    TextView arrow2;
    TextView arrow3;
    TextView deliverycodeTv;

    Dialog dialog;
    String intro;
    List<GetGoodsCartDetails> cartDetailses;
    List<GetJSGoodsInfo> goodsList = new ArrayList<>();

    /**
     * True when opened from the shopping cart; then the ordered items are removed from the local
     * cart database once an order needing online payment is created.
     */
    boolean FromShopCart;
    LinearLayout layout_address_no;
    LinearLayout layout_address;
    LinearLayout addressLayout;
    LinearLayout deliverycodeLayout;
    ArrayList<GetDeliveryWayBean> deliveryWayList = new ArrayList<>();
    TextView quxiao;

    View popView;
    PopupWindow pop;
    /**
     * Collects the delivery name and address in submit and the delivery code in itemClickListener.
     */
    GetDeliveryAddressMsg deliveryAddressMsg = new GetDeliveryAddressMsg();
    GetOrderCreatBean getOrderCreatBean;

    private GoodsCartDao cartDao;//数据库

    /**
     * Receive address id taken from the order-sure response; a value below 1 means no address, and
     * submit stops with a toast.
     */
    int addressid;
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    int goodsNumber = 0;
    /**
     * Yuan currently deducted by gold, kept so that request 4 can add it back before applying a
     * new gold choice.
     */
    float useMoney = 0;//已使用了多少人民币
    /**
     * Gold source sent with the order: 0 none, 1 personal, 2 family, as set by request 4 in
     * onActivityResult.
     */
    int glodtype;
    /**
     * Number of gold coins to spend, sent as useglod when the order is created.
     */
    float useGlod = 0;
    float goodsTotalAmont = 0;//商品总额
    /**
     * Payable total: goods total plus freight, minus red packet, coupon and gold. It can drop
     * below zero, and setTextTotalAmont then shows zero.
     */
    float orderAmont = 0;//合计(订单总额)
    GetOnlineshopMyredpacket myredpacket;
    GetOnlineshopMycoupon mycoupon;
    AlertDialog toastDialog;
    DialogLoginOut idSureDialog;
    /**
     * Real name at index 0 and ID number at index 1, from GetIdCardListener or the ID screen
     * result; a cross-border order needs both.
     */
    String[] idMessage;
    GetOnlineshopMyIDCardCheckRsp idCardCheckRsp;
    /**
     * Kept so that an address change can resend the same order-sure request with only addressid
     * replaced.
     */
    BeanGetOnlineshopOrdersure beanOrderSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_submit_order);
        // Both extras are read before any view is set up, because afterView builds its totals and
        // product list from cartDetailses.
        cartDetailses = getIntent().getParcelableArrayListExtra(INTENT_CARTS);
        FromShopCart = getIntent().getBooleanExtra("FromShopCart", false);

        // Without a parcelable list, the items come as a JSON array and are converted into cart
        // entries. Quantity and goods id go through Integer.parseInt and the buy price through
        // Float.valueOf, so non-numeric text throws NumberFormatException here.
        if (cartDetailses == null) {
            cartDetailses = new ArrayList<>();
            intro = getIntent().getStringExtra("intro");
            goodsList = com.alibaba.fastjson.JSON.parseArray(intro, GetJSGoodsInfo.class);
            for (GetJSGoodsInfo goodsInfo : goodsList) {
                GetGoodsCartDetails goodsInfo1 = new GetGoodsCartDetails();
                goodsInfo1.goodsNum = Integer.parseInt(goodsInfo.quantity);
                goodsInfo1.groupprice = Float.valueOf(goodsInfo.buyprice);
                goodsInfo1.goodsname = goodsInfo.goodsname;
                goodsInfo1.goodsid = Integer.parseInt(goodsInfo.goodsid);
                goodsInfo1.goodsAttrId = goodsInfo.pvids;
                goodsInfo1.goodsAttrName = goodsInfo.attrname;
                goodsInfo1.goodsurl = goodsInfo.goodsimg;
                cartDetailses.add(goodsInfo1);
            }
        }
        // initView must run first, because afterView uses the views it looks up.
        initView();
        afterView();

    }

    void initView() {
        title = (TextView) findViewById(R.id.title);
        submit = (TextView) findViewById(R.id.submit);

        deliverycodeTv = (TextView) findViewById(R.id.deliverycodeTv);
        address_name = (TextView) findViewById(R.id.address_name);
        address_phone = (TextView) findViewById(R.id.address_phone);
        address_details = (TextView) findViewById(R.id.address_details);
        priceTotal = (TextView) findViewById(R.id.priceTotal);//地址下面名称合计总价
        total = (TextView) findViewById(R.id.total);
        tip = (TextView) findViewById(R.id.tip);
        back = (TextView) findViewById(R.id.back);

        addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
        deliverycodeLayout = (LinearLayout) findViewById(R.id.deliverycodeLayout);
        layout_address = (LinearLayout) findViewById(R.id.layout_address);
        layout_address_no = (LinearLayout) findViewById(R.id.layout_address_no);

        popDown = findViewById(R.id.popDown);

        include1 = findViewById(R.id.include1);
        include2 = findViewById(R.id.include2);
        include3 = findViewById(R.id.include3);
        include4 = findViewById(R.id.include4);

        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);


        listViewGoods = (NoScrollListView) findViewById(R.id.listViewGoods);

        // All screen clicks are routed to onClick; the freight row include1 gets no listener, and
        // afterView hides its arrow.
        back.setOnClickListener(this);
        submit.setOnClickListener(this);
        layout_address_no.setOnClickListener(this);
        layout_address.setOnClickListener(this);
        deliverycodeLayout.setOnClickListener(this);
        include2.setOnClickListener(this);
        include3.setOnClickListener(this);
        include4.setOnClickListener(this);


    }

    void afterView() {

        // Sums the quantities and price times quantity, and builds one request product per item.
        // For example, 2 × 12.50 plus 1 × 5.00 gives 3 items and a goods total of 30.00.
        for (GetGoodsCartDetails temp : cartDetailses) {
            goodsNumber += temp.goodsNum;//商品数量
            goodsTotalAmont += Float.valueOf(temp.groupprice) * temp.goodsNum;//商品总额
            OrderSureProduct product = new OrderSureProduct();
            product.productid = String.valueOf(temp.goodsid);
            product.skuid = temp.goodsAttrId;
            product.quetity = String.valueOf(temp.goodsNum);
            productsList.add(product);
        }

        title.setText("确认订单");
        submit.setText("提交订单");
        back.setBackground(getResources().getDrawable(R.drawable.btn_back_arrow));

        priceTotal.setText(Html.fromHtml("共" + goodsNumber + "件商品，合计：<font color=\"#d64b49\">￥"
                + decimalFormat.format(goodsTotalAmont) + "</font>"));
        // The total starts at the goods total; freight is added when orderSureListener receives
        // its response.
        orderAmont = goodsTotalAmont;

        adapter = new OrderGoodsAdapter();
        listViewGoods.setAdapter(adapter);
        adapter.addData(cartDetailses);

        addressLayout.setVisibility(View.VISIBLE);

        // The delivery-way popup content is inflated once here and reused each time setPopupWindow
        // shows it.
        popView = LayoutInflater.from(this).inflate(R.layout.layout_delivery_way, null);
        listView = (ListView) popView.findViewById(R.id.listView);
        listView.setOnItemClickListener(new itemClickListener());
        quxiao = (TextView) popView.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new quxiaoListener());


        itemName1 = (TextView) include1.findViewById(R.id.itemName);
        itemName2 = (TextView) include2.findViewById(R.id.itemName);
        itemName3 = (TextView) include3.findViewById(R.id.itemName);
        itemName4 = (TextView) include4.findViewById(R.id.itemName);

        itemTip1 = (TextView) include1.findViewById(R.id.itemLabel);
        itemTip1.setTextColor(getResources().getColor(R.color.black));
        itemTip2 = (TextView) include2.findViewById(R.id.itemLabel);
        itemTip3 = (TextView) include3.findViewById(R.id.itemLabel);
        itemTip4 = (TextView) include4.findViewById(R.id.itemLabel);

        arrow1 = (TextView) include1.findViewById(R.id.arrow);
        arrow1.setVisibility(View.INVISIBLE);
        arrow2 = (TextView) include2.findViewById(R.id.arrow);
        arrow3 = (TextView) include3.findViewById(R.id.arrow);

        itemName1.setTextColor(getResources().getColor(R.color.black));
        itemName2.setTextColor(getResources().getColor(R.color.black));
        itemName3.setTextColor(getResources().getColor(R.color.black));
        itemName4.setTextColor(getResources().getColor(R.color.black));

        itemName1.setText("运费");
        itemName2.setText("红包");
        itemName3.setText("优惠券");
        itemName4.setText("使用金币");

        // No addressid is set yet, so the first receiveinfo entry in the response supplies the
        // address shown at first.
        beanOrderSure = new BeanGetOnlineshopOrdersure();
        beanOrderSure.siteid = 10003;
        beanOrderSure.userid = App.getInstance().getUser_2().userid;
        beanOrderSure.products = com.alibaba.fastjson.JSON.toJSONString(productsList);
        App.getInstance().requestOnlineShopJsonData(beanOrderSure, new orderSureListener(), null);

        // The ID check runs independently of order-sure; a logged-out user sends an empty userid.
        BeanGetOnlineshopMyIDCardCheck beanIDCard = new BeanGetOnlineshopMyIDCardCheck();
        beanIDCard.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : "";
        App.getInstance().requestOnlineShopJsonData(beanIDCard, new GetIdCardListener(), null);

        ActivityManger.addActivity(this);
    }

    /**
     * Opens the delivery-way picker and fetches the list on first use. deliveryWayListener stores
     * the list and opens the popup, so later taps skip the request. An empty or failed response
     * opens nothing.
     */
    void deliverycodeLayout() {
        if (deliveryWayList != null && deliveryWayList.size() > 0) {
            setPopupWindow();
        } else {
            BeanGetDeliveryWay beanGetDeliveryWay = new BeanGetDeliveryWay();
            App.getInstance().requestOnlineShopJsonData(beanGetDeliveryWay, new deliveryWayListener(), null);
        }
    }

    /**
     * 显示PopupWindow
     */
    private void setPopupWindow() {
        // A new adapter each time, so the popup reflects the current deliveryWayList.
        listView.setAdapter(new popListViewAdapter());

        // Focusable and full size, so it takes input until dismissed; onKeyDown closes it on back.
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pop.setTouchable(true);
        pop.showAsDropDown(popDown);
    }

    /*
    * 返回组件键事件处理
    * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean state = false;
        // While the delivery popup is showing, back only closes it and is not passed on, so the
        // screen stays open.
        if (KeyEvent.KEYCODE_BACK == keyCode && pop != null && pop.isShowing()) {
            pop.dismiss();
            state = false;
        } else {
            state = super.onKeyDown(keyCode, event);
        }
        return state;
    }

    void submit() {
        // Checks run in order: a receive address must exist, then a cross-border order (isGlobal
        // 1) needs both name and ID number. Only after both checks is the button disabled, which
        // prevents a second submission, and a confirmation shown. A cross-border order first
        // flashes the ID-verified notice for one second.
        if (addressid < 1) {
            Toast.makeText(this, "收货地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (ordersure.isGlobal == 1 && (idMessage == null || idMessage.length < 2)) {
            showDialog("跨境商品均由国内保税仓发货\n请先进行身份认证以用于商品清关");
        } else {
            submit.setEnabled(false);
            if (ordersure.isGlobal == 1) {
                showIDCheckedToast();
            } else {
                showDialog(this, address_name.getText().toString().trim() + "\n\n手机：" + address_phone.getText().toString().trim()
                        + "\n\n" + address_details.getText().toString().trim());
            }
        }
        // Recorded on every tap, including taps that stopped at one of the checks above.
        deliveryAddressMsg.address = address_details.getText().toString().trim();
        deliveryAddressMsg.name = address_name.getText().toString().trim();
    }

    /**
     * Builds the create-order request from the current choices. A missing red packet or coupon is
     * sent as 0, and the gold amount and source come from request 4. usermobile is the phone
     * number from the address block, passed in by the dialog's sure button.
     */
    public void setOrder(String usermobile) {
        BeanSetOnlineshopCreateorder beanOrder = new BeanSetOnlineshopCreateorder();
        beanOrder.userid = App.getInstance().getUser_2().userid;
        beanOrder.usermobile = usermobile;
        beanOrder.ordertype = ordersure.ordertype;
        beanOrder.addressid = addressid;
        beanOrder.myrpid = myredpacket == null ? 0 : myredpacket.myrpid;
        beanOrder.ucid = mycoupon == null ? 0 : mycoupon.ucid;
        beanOrder.useglod = useGlod;
        beanOrder.glodtype = glodtype;
        beanOrder.siteid = 10003;
        // Remarks must be copied into productsList before it is serialized below.
        setGetOrderCreatForProducts();
        beanOrder.products = com.alibaba.fastjson.JSON.toJSONString(productsList);

        // 跨境订单需附带实名信息
        if (ordersure.isGlobal == 1) {
            // submit only reaches this point for cross-border orders once idMessage holds at least
            // two entries.
            beanOrder.realname = idMessage[0];
            beanOrder.receiveidnumber = idMessage[1];
        }


        // This request has an error listener, and that listener re-enables the submit button.
        App.getInstance().requestOnlineShopJsonData
                (beanOrder, new orderListener(), new errorListener());
    }

    public void setGetOrderCreatForProducts() {
        // Uses the smaller of the remark-field count and the product count, so the extra ones are
        // skipped. For example, 3 fields and 2 products copy only 2 remarks, matched by position.
        List<EditText> list = adapter.getNotesView();//EditText
        int notesViewSize = list.size() > productsList.size() ? productsList.size() : list.size();
        for (int i = 0; i < notesViewSize; i++) {
            productsList.get(i).remark = list.get(i).getText().toString();
        }
    }

    /**
     * Shows the address confirmation with a custom layout. Its sure and cancel buttons go to
     * onClick, where sure places the order and cancel re-enables submit. Dismissing by back or an
     * outside tap also re-enables submit through the cancel listener.
     */
    public void showDialog(Context ctx, String message) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_coin_dialog,
                null);
        dialog = new AlertDialog.Builder(ctx).create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                submit.setEnabled(true);
            }
        });
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own content when shown; the ids below are then found in the custom layout.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView messageTv = (TextView) dialog.findViewById(R.id.message);
        messageTv.setText(message);

        View sure = dialog.findViewById(R.id.sure);

        sure.setOnClickListener(this);
        View cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Handles the screen buttons and the two confirmation-dialog buttons; sure and cancel use
        // the dialog field, which showDialog sets before those buttons exist.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.layout_address:
                layout_address();
                break;
            case R.id.layout_address_no:
                layout_address_no();
                break;
            case R.id.deliverycodeLayout:
                deliverycodeLayout();
                break;
            case R.id.include2:
                include2();
                break;
            case R.id.include3:
                include3();
                break;
            case R.id.include4:
                include4();
                break;
            case R.id.sure:
                dialog.dismiss();
                setOrder(address_phone.getText().toString().trim());
                break;
            case R.id.cancel:
                submit.setEnabled(true);
                dialog.dismiss();
                break;

        }
    }

    /**
     * Opens the red packet picker under request code 2 with the server's packet list.
     */
    void include2() {
        if (ordersure == null) return;
        Intent it = new Intent(this, ActivityUseRedPacket.class);
        it.putParcelableArrayListExtra("data", ordersure.packagedata);
        startActivityForResult(it, 2);
    }

    /**
     * Opens the coupon picker under request code 3 with the server's coupon list.
     */
    void include3() {
        if (ordersure == null) return;
        Intent it = new Intent(this, ActivityUseCoupon.class);
        it.putParcelableArrayListExtra("data", ordersure.coupondata);
        startActivityForResult(it, 3);
    }

    /**
     * Opens the gold picker under request code 4 with both balances; its result code picks the
     * gold source.
     */
    void include4() {
        if (ordersure == null) return;
        Intent it = new Intent(this, ActivityOnlineshopUserGold.class);
        it.putExtra("familyglod", ordersure.familyglod);
        it.putExtra("userglod", ordersure.userglod);
        startActivityForResult(it, 4);
    }

    /**
     * A logged-out user is sent to login instead. Otherwise the address list opens under request
     * 0, given "-1" when no address is shown.
     */
    void layout_address_no() {
        if (!App.getInstance().isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            IntentUtils.getInstance().startActivity(this, intent);
        } else {
            Intent it = new Intent(this, ActivityNewAddressList.class);
            it.putExtra("name", "-1");
            startActivityForResult(it, 0);
        }
    }

    /**
     * Same as layout_address_no, but passes the current address text to the address list.
     */
    void layout_address() {
        if (!App.getInstance().isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            IntentUtils.getInstance().startActivity(this, intent);
        } else {
            Intent it = new Intent(this, ActivityNewAddressList.class);
            it.putExtra("name", address_details.getText().toString());
            startActivityForResult(it, 0);
        }
    }

    /**
     * Each discount case first undoes its earlier effect on orderAmont and then applies the new
     * result, so repeated picks do not stack.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // The old address's freight is subtracted here, and the new order-sure response
                // adds the new freight. A change from 8.00 to 10.00 freight raises the total by
                // 2.00. With no result data, the request repeats with the previous addressid.
                if (data != null) {
                    beanOrderSure.addressid = data.getIntExtra("addressid", 0);
                }

                if (ordersure != null) {
                    orderAmont -= ordersure.orderfreight;
                }
                App.getInstance().requestOnlineShopJsonData(beanOrderSure, new orderSureListener(), null);
                break;
            case 2:
                // Adds back the red packet applied before; if no result data returns, the choice
                // is cleared and nothing is deducted.
                if (myredpacket != null) {
                    orderAmont += myredpacket.rpmoney;
                }

                if (data != null) {
                    GetOnlineshopMyredpacket myredpacket = data.getParcelableExtra
                            ("data");
                    this.myredpacket = myredpacket;
                    itemTip2.setText(Html.fromHtml("<font color=\"#D6494A\">-￥" + decimalFormat.format(myredpacket
                            .rpmoney)));
                    orderAmont -= myredpacket.rpmoney;
                } else {
                    myredpacket = null;
                }
                setTextTotalAmont();
                break;
            case 3:
                // Adds back the coupon applied before; if no result data returns, the choice is
                // cleared and nothing is deducted.
                if (mycoupon != null) {
                    orderAmont += mycoupon.couponprices;
                }
                if (data != null) {
                    GetOnlineshopMycoupon mycoupon = data.getParcelableExtra("data");
                    this.mycoupon = mycoupon;
                    itemTip3.setText(Html.fromHtml("<font color=\"#D6494A\">-￥" + decimalFormat.format(mycoupon
                            .couponprices)));
                    orderAmont -= mycoupon.couponprices;
                } else {
                    mycoupon = null;
                }
                setTextTotalAmont();
                break;
            case 4:
                // Gold needed to cover the allowed share of the goods: goods total ×
                // moneypercentage × moneytoglod, truncated to int.
                int useGlodQurey = (int) (goodsTotalAmont * ordersure.moneypercentage * ordersure.moneytoglod);
                // Restores the previous gold deduction before computing the new one.
                orderAmont += useMoney;
                // Result code 2 spends family gold and 3 spends personal gold. A short balance
                // scales the deduction. For example, goods of 100.00 with moneypercentage 0.1 and
                // moneytoglod 100 need 1000 gold. A balance of 400 uses 400 gold, worth 400 × 0.1
                // × 100 / 1000 = 4.00 yuan; a balance of 1000 or more uses 1000 gold for 10.00
                // yuan.
                if (resultCode == 2) {//2家庭金币
                    glodtype = 2;
                    if (useGlodQurey > ordersure.familyglod) {
                        useGlod = ordersure.familyglod;
                        useMoney = ordersure.familyglod * ordersure.moneypercentage * goodsTotalAmont / useGlodQurey;
                    } else {
                        useGlod = useGlodQurey;
                        useMoney = goodsTotalAmont * ordersure.moneypercentage;
                    }
                    itemTip4.setText(Html.fromHtml("<font color=\"#D6494A\">您用了" + (int) useGlod + "金币，抵" +
                            decimalFormat.format(useMoney) + "元"));
                    orderAmont -= useMoney;
                } else if (resultCode == 3) {//3个人金币glodtype
                    glodtype = 1;
                    if (useGlodQurey > ordersure.userglod) {
                        useGlod = ordersure.userglod;
                        useMoney = ordersure.userglod * ordersure.moneypercentage * goodsTotalAmont / useGlodQurey;
                    } else {
                        useGlod = useGlodQurey;
                        useMoney = goodsTotalAmont * ordersure.moneypercentage;
                    }
                    itemTip4.setText(Html.fromHtml("<font color=\"#D6494A\">您用了" + (int) useGlod + "金币，抵" +
                            decimalFormat.format(useMoney) + "元"));
                    orderAmont -= useMoney;
                } else {
                    useMoney = 0;
                    useGlod = 0;
                    glodtype = 0;
                }
                setTextTotalAmont();
                break;
            case 5://身份认证
                if (data != null) {
                    // The ID screen returns name and number as a string array keyed by its own
                    // class name.
                    idMessage = data.getStringArrayExtra(IDSureActivity.class.getName());
                }
                break;

        }

    }

    private void setTextTotalAmont() {
        // A negative total, such as 35.00 of discounts on 30.00, is shown as ￥0.00; orderAmont
        // itself keeps its value.
        if (orderAmont >= 0) {
            total.setText(Html.fromHtml("<font color=\"black\">合计：</font>￥"
                    + decimalFormat.format(orderAmont)));
        } else {
            total.setText(Html.fromHtml("<font color=\"black\">合计：</font>￥"
                    + decimalFormat.format(0)));
        }
    }

    /**
     * Used when nothing is left to pay online. It sends a pay request for the new order at once,
     * with paycode "userpay" and the server's OrderPayPrice as the fee; orderPayListener then
     * opens the success or failure screen.
     */
    private void ZeroPay(SetOnlineshopCreateorder OrderPayPrice) {
        BeanGetOnlineshopOrderpay beanGetOnlineshopOrderpay = new BeanGetOnlineshopOrderpay();
        beanGetOnlineshopOrderpay.userid = App.getInstance().getUser_2().userid;
        beanGetOnlineshopOrderpay.orderid = OrderPayPrice.orderid;
        beanGetOnlineshopOrderpay.payfee = OrderPayPrice.OrderPayPrice;
        beanGetOnlineshopOrderpay.paycode = "userpay";
        App.getInstance().requestOnlineShopJsonData(beanGetOnlineshopOrderpay, new orderPayListener(OrderPayPrice
                .orderid), null);
    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Restores the button that submit disabled, so the user can retry after a network
            // error.
            submit.setEnabled(true);
        }
    }

    class orderPayListener implements Response.Listener<BaseBeanRsp<GetOnlineshopOrderpay>> {
        String orderid;

        public orderPayListener(String orderid) {
            this.orderid = orderid;
        }

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopOrderpay> response) {
            // Only an outer state of 1 is handled. An inner state of 0 or 1 counts as paid and
            // opens the success screen with the order id; any other value opens the failure screen
            // and shows the server message. Both paths finish this activity.
            if (response.state == 1) {
                if (response.data.get(0).state == 0 || response.data.get(0).state == 1) {
                    Intent it = new Intent(SubmitOrderActivity.this, ActivityPaySuccess.class);
                    it.putExtra("orderId", orderid);
                    startActivity(it);
                    finish();
                } else {
                    startActivity(new Intent(SubmitOrderActivity.this, ActivityPayFail.class));
                    finish();
                    Toast.makeText(SubmitOrderActivity.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    class orderListener implements Response.Listener<BaseBeanRsp<SetOnlineshopCreateorder>> {

        @Override
        public void onResponse(BaseBeanRsp<SetOnlineshopCreateorder> response) {
            // Re-enabled first, so the button works again whatever the response holds.
            submit.setEnabled(true);
            if (response.state == 1) {
                if (response.data != null) {
                    if (response.data.get(0).state == 1) {
                        // Online payment is needed only when both the local total and the server's
                        // pay price are above zero; otherwise the order is settled through
                        // ZeroPay.
                        if (orderAmont > 0 && response.data.get(0).OrderPayPrice > 0) {
                            // Cart rows are deleted from the local database only on this path, in
                            // the background.
                            if (FromShopCart) {
                                new deleteMoreCartDataAsync().execute();
                                setResult(0);
                            }
                            ActivityPayOrder.OrderMessage orderMessage = new ActivityPayOrder.OrderMessage();
                            orderMessage.orderid = response.data.get(0).orderid;
                            orderMessage.OrderPayPrice = response.data.get(0).OrderPayPrice;
                            Intent it = new Intent(SubmitOrderActivity.this, ActivityPayOrder.class);
                            it.putExtra("OrderMessage", orderMessage);
                            startActivity(it);
                        } else {
                            ZeroPay(response.data.get(0));
                        }
                    } else {
                        Toast.makeText(SubmitOrderActivity.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtils.showToast(SubmitOrderActivity.this, "订单提交失败，请稍后重试！");
                }

            } else {
                // On a failed outer state, the response's total field is shown as the message.
                ToastUtils.showToast(SubmitOrderActivity.this, response.total + "");
            }

        }
    }

    /*
     * 订单确认信息（运费、红包、优惠券、金币、收货地址）
    */
    private class orderSureListener implements Response.Listener<BaseBeanRsp<GetOnlineshopOrdersure>> {
        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopOrdersure> response) {
            // Runs after the first request and after each address change. It adds the freight to
            // orderAmont, which onActivityResult request 0 has already reduced by the old freight.
            if (response.state == 1) {
                if (response.data != null && response.data.size() > 0) {
                    ordersure = response.data.get(0);
                    if (ordersure != null) {
                        orderAmont += ordersure.orderfreight;
                        itemTip1.setText("￥" + decimalFormat.format(ordersure.orderfreight));
                        tip.setText(Html.fromHtml(ordersure.tipinfo));
                        // Only ordertype 1 offers red packets, coupons and gold. Each row is
                        // disabled with a notice when its switch is not 1 or its list is empty;
                        // any other type hides all three rows and their dividers.
                        if (ordersure.ordertype == 1) {
                            if (ordersure.openredpacket != 1 || ordersure.packagedata == null
                                    || ordersure.packagedata.size() < 1) {
                                itemTip2.setText(Html.fromHtml("<font color=\"#D6494A\">暂无红包可用"));
                                include2.setEnabled(false);
                            } else {
                                itemTip2.setText(Html.fromHtml("<font color=\"#D6494A\">未使用"));
                            }

                            if (ordersure.opencoupon != 1 || ordersure.coupondata == null
                                    || ordersure.coupondata.size() < 1) {
                                itemTip3.setText(Html.fromHtml("<font color=\"#D6494A\">暂无优惠券可用"));
                                include3.setEnabled(false);
                            } else {
                                itemTip3.setText(Html.fromHtml("<font color=\"#D6494A\">未使用"));
                            }

                            if (ordersure.openglod != 1) {
                                itemTip4.setText(Html.fromHtml("<font color=\"#D6494A\">不支持抵扣金币"));
                                include4.setEnabled(false);
                            } else {
                                itemTip4.setText(Html.fromHtml("<font color=\"#D6494A\">未使用"));
                            }
                        } else {
                            include2.setVisibility(View.GONE);
                            include3.setVisibility(View.GONE);
                            include4.setVisibility(View.GONE);

                            line1.setVisibility(View.GONE);
                            line2.setVisibility(View.GONE);
                            line3.setVisibility(View.GONE);
                        }


                        // The first receiveinfo entry fills the address block and sets addressid.
                        // With none, the add-address row is shown and addressid keeps its earlier
                        // value.
                        if (ordersure.receiveinfo != null && ordersure.receiveinfo.size() > 0) {
                            GetOnlineshopOrdersure.Receiveinfo receiveinfo = ordersure.receiveinfo.get(0);
                            layout_address.setVisibility(View.VISIBLE);
                            layout_address_no.setVisibility(View.GONE);

                            address_name.setText("收件人:" + receiveinfo.receivename);
                            address_phone.setText(receiveinfo.mobilephone);

                            address_details.setText("收货地址：" + receiveinfo.province + " " + receiveinfo.city
                                    + " " + receiveinfo.county + " " + receiveinfo.address);
                            addressid = receiveinfo.addressid;
                        } else {
                            layout_address.setVisibility(View.GONE);
                            layout_address_no.setVisibility(View.VISIBLE);
                        }
                        setTextTotalAmont();
                    }
                }
            }
        }
    }

    /**
     * PoPupWindow的ListView适配器
     */
    class popListViewAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Rows read deliveryWayList directly, so the adapter shows whichever list
            // deliveryWayListener stored last.
            return deliveryWayList != null ? deliveryWayList.size() : 0;
        }

        @Override
        public GetDeliveryWayBean getItem(int position) {
            return deliveryWayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows carry their ViewHolder as a tag, so the name view is looked up only
            // once for each row view.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pop_listitem, parent,
                        false);
                holder.name = (TextView) convertView.findViewById(R.id.pop_tv);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.name.setText(deliveryWayList.get(position).name);
            return convertView;
        }

        private class ViewHolder {
            private TextView name;

        }
    }

    class deliveryWayListener implements Response.Listener<BaseBeanRsp<GetDeliveryWayBean>> {
        @Override
        public void onResponse(BaseBeanRsp<GetDeliveryWayBean> response) {
            // Stores the list only when it is non-empty, then opens the popup right away for the
            // tap that asked for it.
            if (response.state == 1) {
                if (response.data != null && response.data.size() > 0) {
                    deliveryWayList = response.data;
                    setPopupWindow();
                }
            }
        }
    }

    class quxiaoListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Cancel button of the popup; closes it and keeps the current delivery choice.
            if (pop != null) {
                pop.dismiss();
            }

        }
    }

    class popListViewListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Unlike itemClickListener, this writes only the shown name and skips a null name.
            if (deliveryWayList.get(position).name != null) {
                deliverycodeTv.setText(deliveryWayList.get(position).name);
            }
            pop.dismiss();
        }
    }

    class itemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // This is the listener afterView registers on the popup list; it stores both the shown
            // name and the delivery code before closing.
            deliverycodeTv.setText(deliveryWayList.get(position).name);
            deliveryAddressMsg.deliveryCode = deliveryWayList.get(position).code;
            pop.dismiss();
        }
    }

    private class deleteMoreCartDataAsync extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // Deletes each ordered item from the local cart table off the main thread, creating
            // the DAO on first use; the result is always false.
            if (cartDao == null) {
                cartDao = new GoodsCartDao(SubmitOrderActivity.this);
            }
            if (cartDetailses != null && cartDetailses.size() > 0) {
                for (GetGoodsCartDetails getGoodsCartDetails : cartDetailses) {
                    cartDao.delete(getGoodsCartDetails);
                }
            }
            return false;
        }

    }

    private void showDialog(String message) {
        // Asks for identity verification; confirming opens IDSureActivity under request 5, and
        // that result fills idMessage.
        idSureDialog = new DialogLoginOut(this, message, new DialogListener());
        idSureDialog.show();
    }

    private class DialogListener implements DialogLoginOut.DialogSureOnSuccess {
        @Override
        public void onSuccess() {
            idSureDialog.dismiss();
            startActivityForResult(new Intent(SubmitOrderActivity.this, IDSureActivity.class), 5);
        }
    }

    /**
     * 跨境时，显示验证结果信息
     */
    void showIDCheckedToast() {
        // Shows the ID-verified notice for 1000 ms, then cancels it and opens the address
        // confirmation. The notice dialog is built on the first submit and reused later.
        if (toastDialog != null) {
            toastDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toastDialog.cancel();
                    showDialog(SubmitOrderActivity.this, address_name.getText().toString()
                            .trim() + "\n\n手机：" + address_phone.getText().toString().trim()
                            + "\n\n" + address_details.getText().toString().trim());
                }
            }, 1000);
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_toast_idchecked, null, false);
            View message = view.findViewById(R.id.message);
            // The message box is sized from the screen width: 19/23 wide and 10/23 tall. For
            // example, 1080 px gives 892 × 469, with 214 px of padding at top and bottom, half the
            // height minus 20.
            message.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getScreenWidth(this) * 19 /
                    23, ScreenUtil.getScreenWidth(this) * 10 / 23));
            message.setPadding(0, ScreenUtil.getScreenWidth(this) * 10 / 46 - 20, 0, ScreenUtil
                    .getScreenWidth(this) * 10 / 46 - 20);
            toastDialog = new AlertDialog.Builder(this)
                    .create();
            toastDialog.show();
            toastDialog.getWindow().setContentView(view);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toastDialog.cancel();
                    showDialog(SubmitOrderActivity.this, address_name.getText().toString()
                            .trim() + "\n\n手机：" + address_phone.getText().toString().trim()
                            + "\n\n" + address_details.getText().toString().trim());
                }
            }, 1000);
        }
    }

    class GetIdCardListener implements Response.Listener<BaseBeanRsp<GetOnlineshopMyIDCardCheckRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopMyIDCardCheckRsp> response) {
            // When the inner state is 1, the name and ID number are stored, so a cross-border
            // submit passes the check without the verification prompt; any other result leaves
            // idMessage unchanged.
            if (response.state == 1) {
                idCardCheckRsp = response.data.get(0);
                if (response.data.get(0).state == 1) {
                    if (idMessage == null) {
                        idMessage = new String[2];
                    }
                    idMessage[0] = idCardCheckRsp.realname;
                    idMessage[1] = idCardCheckRsp.IdCard;
                }
            }
        }
    }
}
