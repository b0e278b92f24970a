/*
 * Shows one shop item: it takes the item id from the launching intent or from an "xyrbmallgoods"
 * link, requests the item's details, and when they arrive fills a two-page pager with details and
 * comments and sets the cart badge. The radio buttons and the pager keep each other in step
 * through the checked-change listener and pageChangeListener. The details fragment can also jump
 * to comments through goComment. Most buttons do nothing until the details response has set
 * details. Results from child screens recount the cart in a background task, and pressing back
 * after a link launch also opens MainActivity.
 */
package com.evvovo.mall;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.socialize.UMShareAPI;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.MainActivity;
import com.evvovo.R;
import com.evvovo.adapter.FragmentStatePagerAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.db.table.GoodsCartDao;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.requestbean.BeanGetGoodsDetails;
import com.evvovo.requestbean.BeanSetGoodsCollection;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsDetails;
import com.evvovo.responbean.SetGoodsCollection;
import com.evvovo.share.ShareData;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.AdreadAddUtils;
import com.evvovo.view.HackyViewPager;

public class GoodsDetailsActivity extends BaseAutoLayoutActivity implements View.OnClickListener, GoodsDetailsFragment.GoToCommentsFragmentListener
{
    public static final String GOODS_ID = "goodsid";//商品id
    /**
     * Its checked state comes first from iscollection in the details response, then from the
     * server's reply to each toggle in collectionListener.
     */
    private CheckedTextView collect;//商品是否收藏 1收藏 0没有收藏
    private HackyViewPager content;
    private RadioButton detailsRB;
    private RadioButton commentsRB;
    private ImageView loading;


    ShareNewsDialog dialog;

    /**
     * Array order fixes the pager pages: index 0 is details and 1 is comments, matching the cases
     * in onCheckedChanged and onPageSelected.
     */
    private Fragment fragments[] = new Fragment[2];

    GetGoodsDetails details;
    int goodsid;
    /**
     * Both fragments exist from the start so goodsDetailsListener can set their arguments before
     * the pager adapter is attached.
     */
    GoodsDetailsFragment goodsDetailsFragment = new GoodsDetailsFragment();
    GoodsCommentsFragment goodsCommentsFragment = new GoodsCommentsFragment();
    /**
     * Set only for a link launch; onBackPressed reads it to also start MainActivity.
     */
    private boolean isFromScheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        loading = (ImageView) findViewById(R.id.loading);
        Glide.with(this).load("file:///android_asset/pic_loading.gif").asGif().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(loading);

        // Falls back to 0 when the launching intent carries no id extra.
        goodsid= getIntent().getIntExtra(GOODS_ID, 0);
        String scheme = getIntent().getScheme();
        Uri uri = getIntent().getData();
        if (scheme != null && scheme.equals("xyrbmallgoods") && uri != null) {
            isFromScheme = true;
            // If the link's id parameter is missing or not a number, the exception is swallowed
            // and goodsid keeps the extra's value (or 0).
            try {
                goodsid = Integer.parseInt(uri.getQueryParameter("id"));
            } catch (NullPointerException | NumberFormatException e) {
            }
        }
        fragments[0] = goodsDetailsFragment;
        fragments[1] = goodsCommentsFragment;

        // Views are looked up before the request and cart task start, because their callbacks
        // write to loading, collect, content and dot.
        initView();
        getData();
        new readCartDataAsync().execute();

        ActivityManger.addActivity(this);
        // The ad read is reported only when the flag is set and the user is logged in, using the
        // AD_ID_KEY extra.
        if (getIntent().getBooleanExtra("isAdReadAdd", false)){  //上报广告ID
            if (App.getInstance().isLogin())  //已经登录的才上报
                new AdreadAddUtils(this).setAddreadAdd(getIntent().getStringExtra("AD_ID_KEY"));
        }
    }

    void initView()
    {
        detailsRB = (RadioButton) findViewById(R.id.detail);
        commentsRB = (RadioButton) findViewById(R.id.comments);
        ((RadioGroup)findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.detail:
                        content.setCurrentItem(0);
                        break;
                    case R.id.comments:
                        content.setCurrentItem(1);
                        break;
                }
            }
        });
        dot = (TextView) findViewById(R.id.dot);
        collect = (CheckedTextView) findViewById(R.id.collect);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.addCart).setOnClickListener(this);
        findViewById(R.id.gobuy).setOnClickListener(this);
        findViewById(R.id.collect).setOnClickListener(this);
        findViewById(R.id.cart).setOnClickListener(this);


       // The radio listener reads content only when it fires, so looking content up after
       // registering that listener still works.
       content = (HackyViewPager) findViewById(R.id.content);
       content.addOnPageChangeListener(new pageChangeListener());
    }

    @Override
    public void goComment() {
        content.setCurrentItem(1);
    }

    /**
     * A logged-out user is sent as userid 0; the reply goes to goodsDetailsListener.
     */
    void getData()
    {
        BeanGetGoodsDetails bean = new BeanGetGoodsDetails();
        bean.siteid = 10003;
        bean.userid = App.getInstance().isLogin()? App.getInstance().getUser_2().userid:Integer.valueOf(0);
        bean.goodsid = goodsid;

        App.getInstance().requestOnlineShopJsonData(bean, new goodsDetailsListener(), null);
    }


    /**
     * Shared by addCart and gobuy: each click overwrites the fromwhere and details extras on the
     * same Intent, so only the latest mode is sent, always with request code 1.
     */
    Intent intent;
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.addCart:
            {
                if (details!=null){
                    if (intent == null)
                        intent = new Intent(this, BuyOrAddCartActivity.class);
                    intent.putExtra("fromwhere", BuyOrAddCartActivity.FromAddCart);
                    intent.putExtra("BuyOrAddCartActivity", details);
                    startActivityForResult(intent, 1);
                }
                break;
            }
            case R.id.back:
                onBackPressed();
                break;
            case R.id.cart:
            {
                if (details!=null){
                    // Request code 2 marks the cart screen; onActivityResult switches on
                    // resultCode, not on this code.
                    startActivityForResult(new Intent(this, GoodsCartActivity.class), 2);
                }
                break;
            }
            case R.id.collect:
            {
                // Taps before details load, or by a logged-out user, do nothing.
                if (details == null) return;
                if (App.getInstance().isLogin())
                {
                    setCollect();
                }
                break;
            }
            case R.id.gobuy:
            {

                if (details!=null){
                    if (intent == null)
                        intent = new Intent(this, BuyOrAddCartActivity.class);
                    intent.putExtra("fromwhere", BuyOrAddCartActivity.FromGoBuy);
                    intent.putExtra("BuyOrAddCartActivity", details);
                    startActivityForResult(intent, 1);
                }
                break;
            }
            case R.id.share:
            {
                // The dialog is built once, on the first share after details load, and reused
                // after that. The image is the first comma-separated entry of detailimgs, e.g.
                // "a.jpg,b.jpg" gives "a.jpg"; a single entry is used whole.
                if (dialog==null&&details!=null){
                    ShareData shareData;
                    if (details.detailimgs.contains(",")){
                        shareData = ShareData.initShareData(this, details.name, details.intro, details.detailimgs.split(",")[0], BaseConstant.ShoppingShareUrl+ details.url);
                    }else {
                        shareData = ShareData.initShareData(this, details.name, details.intro, details.detailimgs, BaseConstant.ShoppingShareUrl+ details.url);
                    }
                    dialog = new ShareNewsDialog(this, shareData);
                }
                if (dialog != null)
                    dialog.show();
                break;
            }
        }
    }

    void setCollect()
    {
        // The button stays disabled until collectionListener gets a reply, so no second toggle can
        // start while one is in flight.
        collect.setEnabled(false);
        BeanSetGoodsCollection bean = new BeanSetGoodsCollection();
        bean.goodsid = goodsid;
        bean.siteid = 10003;
        bean.userid = App.getInstance().isLogin()?App.getInstance().getUser_2().userid:Integer.valueOf(0);

        App.getInstance().requestOnlineShopJsonData(bean, new collectionListener(), null);
    }

    /**
     * Handles the collect toggle reply: the button is checked and the success toast shown only
     * when both the envelope state and the first item's state equal 1.
     */
    private class collectionListener implements Response.Listener<BaseBeanRsp<SetGoodsCollection>>
    {
        @Override
        public void onResponse(BaseBeanRsp<SetGoodsCollection> response) {
            collect.setEnabled(true);
            if (response!=null&&response.state==1)
            {
                if (response.data!=null&&response.data.size()>0)
                {
                    collect.setChecked(response.data.get(0).state==1);
                    Toast.makeText(GoodsDetailsActivity.this, response.data.get(0).state==1?"商品收藏成功":"收藏取消", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Takes only the first element of the reply. The loading image is hidden even when the reply
     * is null or empty, and in that case the pager stays without an adapter.
     */
    private class goodsDetailsListener implements Response.Listener<BaseBeanRsp<GetGoodsDetails>>
    {
        @Override
        public void onResponse(BaseBeanRsp<GetGoodsDetails> response)
        {
           loading.setVisibility(View.GONE);
            if (response!=null)
            {
                if (response.data!=null&&response.data.size()>0)
                {
                    details = response.data.get(0);
                    collect.setChecked(details.iscollection != 0);
                    // Arguments must be set before the adapter is attached, because
                    // GoodsDetailsFragment.onCreate reads "details" from them unconditionally.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("details", details);
                    goodsDetailsFragment.setArguments(bundle);
                    bundle = new Bundle();
                    bundle.putInt("goodsid", goodsid);
                    bundle.putInt("totalcomment", details.totalcomment);
                    bundle.putInt("imgcomment", details.imgcomment);
                    goodsCommentsFragment.setArguments(bundle);
                    // Pages are created only here, so neither fragment exists until details have
                    // arrived.
                    content.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), fragments));
                }
            }
        }
    }

    private class pageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Syncs a swipe back to the radio group: page 0 checks details, page 1 checks
            // comments.
            switch (i)
            {
                case 0:
                    detailsRB.setChecked(true);
                    break;
                case 1:
                    commentsRB.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    private TextView dot;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1 and 2 both recount the cart; other codes leave the badge as it is.
        switch (resultCode)
        {
            case 1://购物车有改变
                new readCartDataAsync().execute();
                break;
            case 2:
                new readCartDataAsync().execute();
                break;
        }
        // Forwarded for every result so the share SDK can finish its own callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Counts cart rows from GoodsCartDao off the main thread and shows the count on the dot badge.
     */
    private class readCartDataAsync extends AsyncTask<String, Integer, Integer>
    {

        @Override
        protected Integer doInBackground(String... strings) {
            int size = 0;
            GoodsCartDao dao = new GoodsCartDao(GoodsDetailsActivity.this);
            // Any failure while reading the table is treated as an empty cart and gives 0.
            try {
                size = dao.queryAll().size();
            } catch (Exception e) {
            }
            return size;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // A count of 3, for example, shows "3"; 0 hides the badge.
            dot.setVisibility(View.VISIBLE);
            if (integer>0)
                dot.setText(String.valueOf(integer));
            else
                dot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super has already finished this screen; for a link launch MainActivity is started so the
        // user lands in the app instead of leaving it.
        if (isFromScheme) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }
}
