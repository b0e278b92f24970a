/*
 * Lists coupons page by page and lets the user claim one. onCreate binds the views, and afterView
 * sets up the XRecyclerView with a banner header and asks for page 1. Pull-to-refresh resets to
 * page 1, and load-more works out the next page from the adapter's item count. dataListener
 * appends each page to couponList and passes it to the adapter. Clicking a row that is not sold
 * out sends a claim request, and the answer opens a CouponDialog or shows the server message. The
 * pageIndex field is shared: it is set before each request, and both page listeners read it to
 * decide whether to end a refresh or a load-more.
 */
package com.evvovo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.CouponAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.dialog.CouponDialog;
import com.evvovo.mine.LoginActivity;
import com.evvovo.requestbean.BeanGetOnlineshopCoupon;
import com.evvovo.requestbean.BeanSetOnlineCoupon;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopCoupon;
import com.evvovo.responbean.SetOnlineshopCoupon;
import com.evvovo.slidingback.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取优惠券
 */
public class ActivityGetCoupon extends BaseAutoLayoutActivity implements CouponAdapter.ItemClickListener{

    TextView title;

    TextView back;

    XRecyclerView recyclerView;

    CouponAdapter adapter;

    /**
     * Rows asked for per page; onLoadMore also uses it to tell whether the last page came back
     * full.
     */
    int pageSize = 10;

    /**
     * Page of the latest request, starting at 1. dataListener and errorListener read this field,
     * not getData's parameter, so it must be assigned before getData is called.
     */
    int pageIndex = 1;
    /**
     * Rows of every page received since the last refresh; onItemClick indexes into it.
     */
    List<GetOnlineshopCoupon> couponList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coupon);

        title = (TextView) findViewById(R.id.title);
        back = (TextView) findViewById(R.id.back);

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);

        afterView();

    }
    /**
     * Must run after onCreate has bound the views, because it configures them and sends the first
     * page request.
     */
    void afterView(){
        title.setText("优惠券");
        back.setBackground(getResources().getDrawable(R.drawable.btn_back_arrow));

        adapter = new CouponAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setRefreshProgressStyle(21);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        recyclerView.addHeaderView(getHeadView());

        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        getData(pageIndex);
    }

    @Override
    public void onItemClick(View view, int position) {
        // onItemClick looks up the clicked position in couponList, which holds the rows of every
        // page loaded since the last refresh.
        if (couponList != null && couponList.size() >= 1){
            // An issenover value of 1 marks a coupon with none left, so only a toast is shown and
            // no claim request is sent.
            if (couponList.get(position).issenover != 1){
                getCoupon(couponList.get(position).couponid, couponList.get(position).endtime);
            }else{
                Toast.makeText(this, "此优惠券太抢手，被抢光啦！", Toast.LENGTH_SHORT).show();
            }
        }

    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener{

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData(pageIndex);
        }

        @Override
        public void onLoadMore() {
            // A count that is a multiple of pageSize means the last page may have been full, so
            // the next page is requested; for example, 20 items gives pageIndex 20 / 10 + 1 = 3. A
            // count of 15 means the last page was short, so loading stops with a toast.
            if (adapter.getItemCount() % pageSize == 0){
                pageIndex = adapter.getItemCount() / pageSize + 1;
                getData(pageIndex);
            }else{
                Toast.makeText(ActivityGetCoupon.this,"已经全部加载完",Toast.LENGTH_SHORT).show();
                recyclerView.loadMoreComplete();
            }
        }
    }

    View getHeadView(){
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(R.drawable.pic_youhuiquan);
        return imageView;
    }

    /**
     * Sends one page request for the signed-in user; the answer goes to dataListener and a failure
     * goes to errorListener.
     */
    void getData(int pageIndex){
        BeanGetOnlineshopCoupon reqJson = new BeanGetOnlineshopCoupon();
        reqJson.pageindex = pageIndex;
        reqJson.pagesize = pageSize;
        reqJson.userid = App.getInstance().getUser_2().userid;

        App.getInstance().requestOnlineShopJsonData(reqJson,new dataListener(),new errorListener());
    }


    /**
     * A user who is not logged in is sent to LoginActivity and no request is made. endtime is not
     * sent; the response listener keeps it for the dialog.
     */
    void getCoupon(String couponid, String endtime){
        if (!App.getInstance().isLogin()){
            IntentUtils.getInstance().startActivity(ActivityGetCoupon.this,new Intent(ActivityGetCoupon.this, LoginActivity.class));
            return;
        }
        BeanSetOnlineCoupon reqJson = new BeanSetOnlineCoupon();
        reqJson.couponid = couponid;
        reqJson.userid = App.getInstance().getUser_2().userid;
        // No error listener is passed, so a failed claim request shows nothing.
        App.getInstance().requestOnlineShopJsonData(reqJson, new getCoupon(endtime), null);
    }

    public void back(View view){
        finish();
    }
    class dataListener implements Response.Listener<BaseBeanRsp<GetOnlineshopCoupon>>{

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopCoupon> response) {
            if (response == null || response.state != 1){
                // A failed answer still ends the refresh or load-more.
                if (pageIndex == 1){
                    recyclerView.refreshComplete();
                }else {
                    recyclerView.loadMoreComplete();
                }
                return;
            }
            if (pageIndex == 1){
                // A refresh starts a new list, dropping rows from earlier pages.
                couponList = new ArrayList<>();
            }
            if (response.data != null){
                couponList.addAll(response.data);
            }
            // The adapter gets the raw page, which may be null, together with its page number.
            adapter.notifyData(response.data, pageIndex);
            if (pageIndex == 1){
                recyclerView.refreshComplete();
            }else {
                recyclerView.loadMoreComplete();
            }
        }

    }
    private class errorListener implements Response.ErrorListener{
        @Override
        public void onErrorResponse(VolleyError error) {
            if (pageIndex == 1){
                recyclerView.refreshComplete();
            }else {
                recyclerView.loadMoreComplete();
            }
        }
    }

    /**
     * Handles the answer to a claim request, keeping the end time of the clicked coupon; only the
     * first element of response.data is read.
     */
    private class getCoupon implements Response.Listener<BaseBeanRsp<SetOnlineshopCoupon>> {

        String endtime;
        public getCoupon(String endtime){
            this.endtime = endtime;
        }
        @Override
        public void onResponse(BaseBeanRsp<SetOnlineshopCoupon> response) {
            if (response == null || response.state != 1 || response.data == null){
                return;
            }
            SetOnlineshopCoupon setOnlineshopCoupon = response.data.get(0);
            String[] content = new String[2];
            // State 1 means the claim succeeded, and the dialog shows the server message and the
            // coupon's end time; any other state shows the message as a toast.
            if(setOnlineshopCoupon.state == 1){
                content[0] = setOnlineshopCoupon.msg;
                content[1] = endtime;
                new CouponDialog(ActivityGetCoupon.this, content).show();
            }else{
                Toast.makeText(ActivityGetCoupon.this,setOnlineshopCoupon.msg,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
