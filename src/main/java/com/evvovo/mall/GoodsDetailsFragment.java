/*
 * Details page of the item pager. It reads the serialized GetGoodsDetails from its arguments in
 * onCreate, then in onViewCreated fills the banner, prices, sold count, delivery text and an HTML
 * description WebView. When the item has comments, it fetches the first one as a preview. The host
 * must implement GoToCommentsFragmentListener, which onAttach checks, so the comment link can
 * switch pages; the choice row opens BuyOrAddCartActivity in FromOther mode.
 */
package com.evvovo.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.GoodsCommentImagesAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.requestbean.BeanGetGoodsComment;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsComments;
import com.evvovo.responbean.GetGoodsDetails;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.WebUtil;
import com.evvovo.view.CircularImage;
import com.evvovo.view.banner.Banner;

import java.text.DecimalFormat;

public class GoodsDetailsFragment extends BaseFragment implements View.OnClickListener
{
    private RatingBar ratingBar;
    private TextView content;
    private TextView name;
    private TextView commentTip;
    private TextView choice;
    private TextView fright;
    private TextView saleNum;
    private TextView oldPrice;
    private TextView nowPrice;
    private TextView goodsMessage;
    private TextView title;
    private WebView web;


    private CircularImage image;
    private Banner banner;
    private View commentLayout;
    private XRecyclerView recyclerView;
    private TextView goCommentList;

    GetGoodsDetails details;
    /**
     * Always two decimals, e.g. 12.5 gives "12.50" and 3 gives "3.00".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public GoToCommentsFragmentListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding "details" before creation; the host sets them in its details
        // response handler.
        details = (GetGoodsDetails) getArguments().getSerializable("details");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        banner = (Banner) view.findViewById(R.id.banner);
        title = (TextView) view.findViewById(R.id.title);
        goodsMessage = (TextView) view.findViewById(R.id.goodsMessage);
        nowPrice = (TextView) view.findViewById(R.id.nowPrice);
        oldPrice = (TextView) view.findViewById(R.id.oldPrice);
        saleNum = (TextView) view.findViewById(R.id.saleNum);
        fright = (TextView) view.findViewById(R.id.fright);
        choice = (TextView) view.findViewById(R.id.choice);
        commentTip = (TextView) view.findViewById(R.id.commentTip);
        goCommentList = (TextView) view.findViewById(R.id.goCommentList);

        name = (TextView) view.findViewById(R.id.name);
        content = (TextView) view.findViewById(R.id.content);
        image = (CircularImage) view.findViewById(R.id.image);
        // The avatar is one eighth of the screen width, e.g. 135 px on a 1080 px screen.
        image.getLayoutParams().width = ScreenUtil.getScreenWidth(getActivity())/8;
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        // The rating is display-only.
        ratingBar.setEnabled(false);
        recyclerView = (XRecyclerView) view.findViewById(R.id.imageRV);
        commentLayout = view.findViewById(R.id.comment);
        web = (WebView) view.findViewById(R.id.web);

        banner.setIndicatorGravity(6);
        banner.setBannerStyle(1);
        // Each comma-separated entry of detailimgs becomes one banner image.
        banner.setImages(details.detailimgs.split(","));

        title.setText(details.name);
        goodsMessage.setText(details.intro);
        nowPrice.setText("¥"+decimalFormat.format(details.groupprice));
        oldPrice.setText("¥"+decimalFormat.format(details.marketprice));
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The sold count adds real and virtual sales, e.g. 40 + 60 shows "已售100".
        saleNum.setText("已售"+(details.actualbuynum+details.virtualcount));
        // Free-shipping text appears only when isdelivery is 1; otherwise the field is blank.
        fright.setText(details.isdelivery==1?"运费:包邮":"");

        choice.setOnClickListener(this);

        // With no comments, the preview and the comment link are hidden and the link gets no click
        // listener.
        if (details.totalcomment==0)
        {
            commentTip.setText("暂无评价");
            commentLayout.setVisibility(View.GONE);
            goCommentList.setVisibility(View.GONE);
        }
        else
        {
            commentTip.setText("商品评价");
            goCommentList.setOnClickListener(this);
            commentLayout.setVisibility(View.VISIBLE);
            goCommentList.setVisibility(View.VISIBLE);
        }

        WebUtil.setWebView(web, getActivity());
        // The description is wrapped by getHtmlData and loaded with no base URL.
        web.loadDataWithBaseURL(null, getHtmlData(details.goodsdescription), "text/html", "utf-8", null);

        // The comment preview is requested only when there is at least one comment.
        if (details.totalcomment>0) getCommentsData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebUtil.releaseAllWebViewCallback();
    }

    /**
     * A page size of 1 and page index 1 fetch just the newest-listed single comment for the
     * preview.
     */
    void getCommentsData()
    {
        BeanGetGoodsComment bean = new BeanGetGoodsComment();
        bean.goodsid = details.goodsid;
        bean.pagesize = 1;
        bean.pageindex=1;
        App.getInstance().requestOnlineShopJsonData(bean, new commentListener(), null);
    }

    /**
     * Fills the preview from the first returned comment; its local details variable hides the
     * fragment's field inside onResponse.
     */
    private class commentListener implements Response.Listener<BaseBeanRsp<GetGoodsComments>>
    {

        @Override
        public void onResponse(BaseBeanRsp<GetGoodsComments> response) {
            if (response!=null)
            {
                if (response.state==1)
                {
                    if (response.data!=null&&response.data.size()>0)
                    {
                        GetGoodsComments details = response.data.get(0);
                        GlideTools.Glide(getActivity(), details.headimg, image, R.drawable.womoren);
                        // Shows the name, then a line break and the release time in grey.
                        name.setText(Html.fromHtml(details.realname+"<br>"+"<font color='#999999'>"+details.releasedtime));
                        content.setText(Html.fromHtml(details.content));
                        ratingBar.setRating(details.fen);
                        // The image grid is shown only when commentimgs is longer than one
                        // character; it is split on commas into a three-column grid.
                        if (details.commentimgs!=null&&details.commentimgs.length()>1)
                        {
                            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                            recyclerView.setAdapter(new GoodsCommentImagesAdapter(details.commentimgs.split(",")));

                            recyclerView.setLoadingMoreEnabled(false);//关闭加载更多和下拉刷新
                            recyclerView.setPullRefreshEnabled(false);
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.choice:
                Intent intent = new Intent(getActivity(), BuyOrAddCartActivity.class);
                intent.putExtra("fromwhere", BuyOrAddCartActivity.FromOther);
                intent.putExtra("BuyOrAddCartActivity", details);
                startActivityForResult(intent, 1);
                break;
            case R.id.goCommentList:
                // The listener is the host activity, set in onAttach, and its goComment moves the
                // pager to comments.
                listener.goComment();
                break;
        }
    }



    public interface GoToCommentsFragmentListener{
        void goComment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive goComment, instead of failing later on a click.
        if (!(context instanceof GoToCommentsFragmentListener)) {
            throw new RuntimeException(context.toString() + " must implement GoToCommentsFragmentListener");
        }
        listener = (GoToCommentsFragmentListener) context;
    }

    /**
     * Adds a viewport meta tag and an img rule so images scale to the screen width, e.g.
     * "<p>x</p>" becomes the head followed by "<p>x</p></body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        return head + bodyHTML + "</body></html>";
    }
}
