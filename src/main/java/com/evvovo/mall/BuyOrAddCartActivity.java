/*
 * Lets the user pick attribute values and a quantity for the goods item passed under the Tag
 * extra, then either stores it in the local cart or opens order submission with it.
 * GoodsAttrAdapter reports each change of choice through setStock, which rebuilds attrId, id and
 * attrName and looks up the surcharge and stock in goodsDetails.hideattr; onClick then uses those
 * fields, gated by attrIsSelectAll, to run addCartDataAsync or goBuy. The where value read at
 * launch decides which of the addCart, gobuy and sure buttons appear. id stays null until setStock
 * has run once.
 */
package com.evvovo.mall;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.GoodsAttrAdapter;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.db.table.GoodsCartDao;
import com.evvovo.mine.LoginActivity;
import com.evvovo.responbean.GetGoodsCartDetails;
import com.evvovo.responbean.GetGoodsDetails;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.GlideTools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BuyOrAddCartActivity extends BaseAppcompatActivity implements View.OnClickListener, GoodsAttrAdapter.stockListener {
    public static final String Tag = "BuyOrAddCartActivity";
    public static final String FromWhere = "fromwhere";
    public static final int FromGoBuy = 1;
    public static final int FromAddCart = 2;
    public static final int FromOther = 3;
    /**
     * Returned through setResult after a successful cart add.
     */
    public static final int ResultCode = 1;
    private int where;// 1、点击立即购买跳过来的      2、点击加入购物车
    private TextView name, price, addCart, gobuy, num, sure, stock;
    private ImageView iamgeView;
    private int number = 1;
    private XRecyclerView recyclerView;
    private GoodsAttrAdapter adapter;
    /**
     * attrId holds the chosen attribute value ids joined by "-". id is goodsid, "-" and attrId; it
     * is the cart row key.
     */
    StringBuilder attrId = new StringBuilder();
    StringBuilder id;
    String attrName = null;
    private GetGoodsDetails goodsDetails;
    /**
     * Extra price of the chosen attribute combination, added on top of goodsDetails.groupprice;
     * set in setStock.
     */
    float goodsPrice = 0.0f;
    private GoodsCartDao cartDao;
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_or_add_cart);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        where = getIntent().getIntExtra(FromWhere, FromGoBuy);
        goodsDetails = (GetGoodsDetails) getIntent().getSerializableExtra(Tag);
        // Without goods details nothing can be shown, so the screen closes before initView would
        // dereference them.
        if (goodsDetails == null) {
            finish();
            return;
        }
        com.zhy.autolayout.utils.AutoUtils.auto(findViewById(R.id.layout));
        initView();

        ActivityManger.addActivity(this);
    }

    private void initView() {
        findViewById(R.id.close).setOnClickListener(this);

        name = (TextView) findViewById(R.id.name);
        price = (TextView) findViewById(R.id.price);
        addCart = (TextView) findViewById(R.id.addCart);
        gobuy = (TextView) findViewById(R.id.gobuy);
        sure = (TextView) findViewById(R.id.sure);

        com.zhy.autolayout.utils.AutoUtils.auto(name);
        com.zhy.autolayout.utils.AutoUtils.auto(price);
        com.zhy.autolayout.utils.AutoUtils.auto(addCart);
        com.zhy.autolayout.utils.AutoUtils.auto(gobuy);
        com.zhy.autolayout.utils.AutoUtils.auto(sure);

        // Buy-now and add-to-cart launches show only the sure button, whose handler later chooses
        // by where; FromOther shows the two separate buttons. Any other value attaches no click
        // listener to any of the three.
        switch (where) {
            case FromGoBuy:
                addCart.setVisibility(View.GONE);
                gobuy.setVisibility(View.GONE);
                sure.setVisibility(View.VISIBLE);
                sure.setOnClickListener(this);
                break;
            case FromAddCart:
                addCart.setVisibility(View.GONE);
                gobuy.setVisibility(View.GONE);
                sure.setVisibility(View.VISIBLE);
                sure.setOnClickListener(this);
                break;
            case FromOther:
                addCart.setVisibility(View.VISIBLE);
                gobuy.setVisibility(View.VISIBLE);
                sure.setVisibility(View.GONE);
                addCart.setOnClickListener(this);
                gobuy.setOnClickListener(this);
                break;
        }

        iamgeView = (ImageView) findViewById(R.id.iamgeView);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);

        name.setText(goodsDetails.name);
        price.setText("¥" + decimalFormat.format(goodsDetails.groupprice));
        // Only the first comma-separated image address is loaded; the cart rows store that same
        // address.
        GlideTools.Glide(this, goodsDetails.detailimgs.split(",")[0], iamgeView, R.drawable.shop_shangpin_moren);

        adapter = new GoodsAttrAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setFootView(getFootView());
        recyclerView.setAdapter(adapter);

        adapter.notifyDataChange(goodsDetails.attrs);
    }

    /**
     * Builds the quantity footer and assigns num and stock, which onClick and setStock write to,
     * so it has to run inside initView before any click arrives.
     */
    View getFootView() {
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_goods_attr_footer, null, false);
        layout.findViewById(R.id.subtract).setOnClickListener(this);
        layout.findViewById(R.id.add).setOnClickListener(this);
        num = (TextView) layout.findViewById(R.id.num);
        num.setText(String.valueOf(number));
        stock = (TextView) layout.findViewById(R.id.stock);
        return layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.subtract:
                // Quantity never goes below 1; add has no upper bound and stock is not checked
                // here.
                if (number > 1) {
                    number--;
                    num.setText(String.valueOf(number));
                }
                break;
            case R.id.add:
                number++;
                num.setText(String.valueOf(number));
                break;
            case R.id.addCart:
                if (attrIsSelectAll()) {
                    new addCartDataAsync().execute();
                }
                break;
            case R.id.gobuy:
                if (attrIsSelectAll()) {
                    goBuy();
                }
                break;
            case R.id.sure:
                if (attrIsSelectAll()) {
                    if (where == FromAddCart) {
                        new addCartDataAsync().execute();
                    } else {
                        goBuy();
                    }
                }
                break;
        }
    }

    /**
     * isNoSelectPosition indexes goodsDetails.attrs, so if the attribute at index 1 is named
     * "Size" and still unchosen, the toast asks the user to choose "Size".
     */
    boolean attrIsSelectAll() {
        if (!adapter.isSelectAllAttr) {
            Toast.makeText(this, "请选择 \"" + goodsDetails.attrs.get(adapter.isNoSelectPosition).name + "\"", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    void goBuy() {
        // When logged out, the login screen opens and this screen stays, so the user must confirm
        // again afterwards.
        if (App.getInstance().isLogin()) {
            Intent intent = new Intent(this, SubmitOrderActivity.class);
            ArrayList<GetGoodsCartDetails> data = getBuyCartDetails();
            intent.putParcelableArrayListExtra("INTENT_CARTS", data);
            startActivity(intent);
            finish();
        } else {
            IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Builds a one-element list of cart-row objects for SubmitOrderActivity without touching the
     * local cart; the unit price is groupprice plus goodsPrice, e.g. 99.00 + 10.00 = 109.00.
     */
    ArrayList<GetGoodsCartDetails> getBuyCartDetails() {
        ArrayList<GetGoodsCartDetails> list = new ArrayList<>();
        GetGoodsCartDetails cartDetails = new GetGoodsCartDetails();
        // Goodsid "12" with values 5 and 8 gives cart id "12-5-8", which goodsid "125" with value 8
        // ("125-8") cannot share.
        cartDetails.cartid = id.toString();
        cartDetails.groupprice = goodsDetails.groupprice + goodsPrice;
        cartDetails.marketprice = goodsDetails.marketprice;
        cartDetails.goodsurl = goodsDetails.detailimgs.split(",")[0];
        cartDetails.goodsNum = number;
        cartDetails.goodsAttrId = attrId.toString();
        cartDetails.goodsAttrName = attrName;
        cartDetails.goodsid = goodsDetails.goodsid;
        cartDetails.goodsname = goodsDetails.name;
        list.add(cartDetails);
        return list;
    }

    @Override
    public void setStock(GetGoodsDetails.AttrsBean[] beans, int size, int num) {
        id = new StringBuilder();
        attrId = new StringBuilder();
        attrName = "";
        for (GetGoodsDetails.AttrsBean bean : beans) {
            if (bean == null) return;
            attrId.append(bean.pvs.get(0).pvid + "-");
            attrName += bean.name + ":" + bean.pvs.get(0).name + ";";
        }
        // Drops the "-" the loop appended after the last pvid.
        attrId.deleteCharAt(attrId.lastIndexOf("-"));
        id.append(goodsDetails.goodsid);
        id.append("-");
        id.append(attrId.toString());

        // Price and stock refresh only when a hideattr sgaids equals attrId exactly. With no
        // match, goodsPrice is 0.
        if (adapter.isSelectAllAttr) {
            // Reset first so a surcharge from an earlier combination does not survive; on no match
            // the stock and price labels keep their previous text.
            goodsPrice = 0.0f;
            for (GetGoodsDetails.HideAttrBean attrBean : goodsDetails.hideattr) {
                if (attrBean.sgaids.equals(attrId.toString())) {
                    goodsPrice = Float.valueOf(attrBean.price);
                    stock.setText("库存:" + attrBean.stock + "件");
                    // Shows the unit price including the surcharge; the quantity is not multiplied
                    // in.
                    price.setText("¥" + (goodsDetails.groupprice + goodsPrice));
                    break;
                }
            }
        }


    }

    /**
     * Writes to the cart database off the main thread and closes the screen once done. A row
     * already stored under id gets the chosen quantity added, e.g. 2 stored plus 3 chosen gives 5,
     * so repeated adds of one combination merge into one row; otherwise a new row is created with
     * the same fields getBuyCartDetails fills.
     */
    private class addCartDataAsync extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            if (cartDao == null) {
                // The DAO is created on first use and reused for later adds from this screen.
                cartDao = new GoodsCartDao(BuyOrAddCartActivity.this);
            }
            List<GetGoodsCartDetails> detailsBeans = cartDao.queryByID(id.toString());
            GetGoodsCartDetails details = null;
            if (detailsBeans != null && detailsBeans.size() > 0) {
                details = detailsBeans.get(0);
            }
            if (details != null) {
                details.goodsNum += number;
                cartDao.update(details);
            } else {
                GetGoodsCartDetails cartDetails = new GetGoodsCartDetails();
                cartDetails.cartid = id.toString();
                cartDetails.groupprice = goodsDetails.groupprice + goodsPrice;
                cartDetails.marketprice = goodsDetails.marketprice;
                cartDetails.goodsurl = goodsDetails.detailimgs.split(",")[0];
                cartDetails.goodsNum = number;
                cartDetails.goodsAttrId = attrId.toString();
                cartDetails.goodsAttrName = attrName;
                cartDetails.goodsid = goodsDetails.goodsid;
                cartDetails.goodsname = goodsDetails.name;
                cartDao.add(cartDetails);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            Toast.makeText(BuyOrAddCartActivity.this, "添加购物车成功~", Toast.LENGTH_SHORT).show();
            setResult(ResultCode);
            finish();
        }
    }

}
