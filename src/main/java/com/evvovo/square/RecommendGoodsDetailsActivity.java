/*
 * onCreate wires the views and records an ad read when opened from an ad by a logged-in user. It
 * joins ActivityManger, so the order flow can close it, and asks for the deal by goodsId().
 * goodsDetailsListener fills the views from the reply and keeps it in detialBean, which the clicks
 * send on: the whole detail to the submit and branch screens, and the first branch's sid with the
 * logo to the shop screen. Every screen is started through IntentUtils, so a swipe-back picture
 * goes along.
 */
package com.evvovo.square;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.GetGoodsDetialReq;
import com.evvovo.responbean.BaseBeanObjectRsp;
import com.evvovo.responbean.GetGoodsDetialRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.AdreadAddUtils;
import com.evvovo.tools.GlideTools;

/**
 * A local deal (团购): picture, prices, the shop, what the package holds and how to use it. Buying
 * goes on to RecommendSubmitActivity; the shop to RecommendShopDetailsActivity, its branches to
 * RecommendOtherShopActivity. The goods id comes in BaseConstant.SQUAREDETIAL_ID.
 */
public class RecommendGoodsDetailsActivity extends SlidingActivity implements View.OnClickListener {
    ImageView indexpic;
    TextView name, salePirce, marketPrice, shopname, othershop, purchaseinfo, bug;
    WebView web;
    /**
     * Null until a good reply arrives; the shop and branch clicks check it.
     */
    GetGoodsDetialRsp detialBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_goodsdetails);
        // Only when the caller marked an ad visit and someone is logged in; AD_ID_KEY names the
        // ad.
        if (getIntent().getBooleanExtra("isAdReadAdd", false) && App.getInstance().isLogin()) {
            new AdreadAddUtils(this).setAddreadAdd(getIntent().getStringExtra("AD_ID_KEY"));
        }
        ((TextView) findViewById(R.id.topTitle)).setText("团购详情");
        findViewById(R.id.back).setOnClickListener(this);
        indexpic = (ImageView) findViewById(R.id.indexpic);
        name = (TextView) findViewById(R.id.name);
        salePirce = (TextView) findViewById(R.id.salePirce);
        marketPrice = (TextView) findViewById(R.id.marketPrice);
        // Strikes through the market price, set beside the deal price.
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        shopname = (TextView) findViewById(R.id.shopname);
        shopname.setOnClickListener(this);
        othershop = (TextView) findViewById(R.id.othershop);
        othershop.setOnClickListener(this);
        purchaseinfo = (TextView) findViewById(R.id.purchaseinfo);
        web = (WebView) findViewById(R.id.web);
        bug = (TextView) findViewById(R.id.bug);
        bug.setOnClickListener(this);
        // Stays disabled until the detail has arrived.
        bug.setEnabled(false);
        // Registered so that ActivityManger.finishAllActivity closes it with the rest of the order
        // flow.
        ActivityManger.addActivity(this);

        GetGoodsDetialReq req = new GetGoodsDetialReq();
        req.goodsid = goodsId();
        // A guest's request goes without a userid.
        if (App.getInstance().isLogin()) {
            req.userid = App.getInstance().getLoginUser().userid;
        }
        // The reply comes back in goodsDetailsListener; until then detialBean stays null.
        App.getInstance().requestJsonObjectData(req, new goodsDetailsListener(), null);
    }

    /**
     * The deal's goods id, as the callers put it.
     */
    protected int goodsId() {
        // 0 when the extra is missing; protected, so a subclass can supply the id another way.
        return getIntent().getIntExtra(BaseConstant.SQUAREDETIAL_ID, 0);
    }

    /**
     * A state other than 1, or no data, shows a toast and leaves the page and the disabled button
     * as they were.
     */
    private class goodsDetailsListener implements Response.Listener<BaseBeanObjectRsp<GetGoodsDetialRsp>> {
        @Override
        public void onResponse(BaseBeanObjectRsp<GetGoodsDetialRsp> rsp) {
            if (rsp.state != 1 || rsp.data == null) {
                Toast.makeText(RecommendGoodsDetailsActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                return;
            }
            detialBean = rsp.data;
            // The first detail picture is the header; with none, an empty address is passed with
            // moren_icon as the placeholder.
            GlideTools.GlideGif(RecommendGoodsDetailsActivity.this, detialBean.detailimg != null && detialBean.detailimg.size() > 0 ? detialBean.detailimg.get(0) : "", indexpic, R.drawable.moren_icon);
            name.setText(detialBean.goodsname);
            salePirce.setText("¥" + detialBean.groupprice);
            marketPrice.setText("¥" + detialBean.marketprice);
            shopname.setText(detialBean.shopname);
            // Shows the branch count; e.g. 3 branches give "3店通用", and no list gives empty text.
            othershop.setText(detialBean.shopmendian != null ? detialBean.shopmendian.size() + "店通用" : "");
            // purchaseinfo is HTML; null becomes an empty string before fromHtml.
            purchaseinfo.setText(Html.fromHtml(detialBean.purchaseinfo == null ? "" : detialBean.purchaseinfo));
            // The package contents are HTML with no base URL, so relative links in them have
            // nothing to resolve against.
            web.loadDataWithBaseURL(null, detialBean.packages == null ? "" : detialBean.packages, "text/html", "UTF-8", null);
            // A stock of 0 leaves the button disabled, showing 已抢光; any other value, negative too,
            // enables buying.
            if (detialBean.stock == 0) {
                bug.setText("已抢光");
            } else {
                bug.setEnabled(true);
                bug.setText("立即购买");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bug:
                Intent submit = new Intent(this, RecommendSubmitActivity.class);
                // There is no null check here: the button is enabled only after detialBean is set.
                submit.putExtra(BaseConstant.SQUARESUBMIT_ID, detialBean);
                IntentUtils.getInstance().startActivity(this, submit);
                break;
            case R.id.shopname:
                // Needs at least one branch; the first branch's sid opens the shop page.
                if (detialBean != null && detialBean.shopmendian != null && detialBean.shopmendian.size() > 0) {
                    Intent intent = new Intent(this, RecommendShopDetailsActivity.class);
                    intent.putExtra("ShopDetailsId", detialBean.shopmendian.get(0).sid);
                    intent.putExtra("shopImg", detialBean.shoplogo);
                    IntentUtils.getInstance().startActivity(this, intent);
                }
                break;
            case R.id.othershop:
                // The branch screen gets the whole detail, and its own code reads the branches
                // from it.
                if (detialBean != null) {
                    Intent intent = new Intent(this, RecommendOtherShopActivity.class);
                    intent.putExtra("OtherShop", detialBean);
                    IntentUtils.getInstance().startActivity(this, intent);
                }
                break;
        }
    }
}
