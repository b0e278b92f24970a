/*
 * Checks reviews under Robolectric against the sample data served through ShopTestBase: a deal
 * order and a mall order are each reviewed from their order lists, and the new text then appears
 * in the merchant's reviews or the goods' comments. dataFile adds twenty copies of the merchant's
 * first review, enough to make the review list page. The paging test stops and restarts the server
 * between two scroll events to check that a failed page is asked for again.
 */
package com.evvovo.mall;

import static com.evvovo.Shown.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.mine.OnlineshopOrderActivity;
import com.evvovo.square.RecommendEvaluateActivity;
import com.evvovo.square.RecommendGoodsReplyActivity;
import com.evvovo.square.RecommendOrderListActivity;
import com.evvovo.square.RecommendShopDetailsActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A bought deal or mall order is reviewed from the orders, and the merchant's reviews or the goods' comments then list it. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest extends ShopTestBase {

    /** The sample data with twenty older reviews of merchant 1 besides its own. */
    @Override
    protected String dataFile() throws Exception {
        // Each copy clones review 0 through JSON text and overrides its id, comment and
        // commenttime; n = 1 gives id 101 and comment number 1, and each later copy is one day
        // later. The override uses unquoted keys and single quotes, which fastjson's parser
        // accepts by default.
        return sampleWith(data -> {
            JSONArray reviews = data.getJSONArray("merchantreplies");
            for (int n = 1; n <= 20; n++) {
                JSONObject older = JSON.parseObject(reviews.getJSONObject(0).toJSONString());
                older.putAll(JSON.parseObject("{id:" + (100 + n) + ",comment:'第" + n + "条评价',commenttime:'2024-04-" + (10 + n) + "T10:20:30.000Z'}"));
                reviews.add(older);
            }
        });
    }

    /** Scrolled to its end, a merchant's first page of reviews is followed by the next. */
    @Test
    public void theNextPageOfReviewsFollowsTheFirst() throws Exception {
        RecommendShopDetailsActivity shop = start(RecommendShopDetailsActivity.class,
                new Intent(App.getInstance(), RecommendShopDetailsActivity.class).putExtra("ShopDetailsId", 1));
        RecommendEvaluateActivity reviews = open(shop, shop.findViewById(R.id.moreEvaluate), RecommendEvaluateActivity.class);
        XRecyclerView list = reviews.findViewById(R.id.recyclerview);
        waitFor(() -> laidOut(reviews.getWindow().getDecorView(), "面很筋道") != null);
        // Items on the first page; the next page is expected to add exactly one, the last of the
        // 21 reviews.
        int firstPage = list.getAdapter().getItemCount();
        // Scrolls to the last item and idles the main looper so the list has moved before the idle
        // scroll state asks for more.
        list.scrollToPosition(firstPage - 1);
        shadowOf(Looper.getMainLooper()).idle();

        // a next page that fails while the network is gone is asked for again once it is back
        server.stop();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> requestsUnderWay() == 0);
        // Restarted on the same port with the same data, so the app's address for it still works
        // and the second scroll event retries the page.
        server.start(server.port(), dataFile());
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getItemCount() == firstPage + 1); // the twenty-first review
    }

    @Test
    public void aDealOrderIsReviewedAndTheMerchantsReviewsListIt() throws Exception {
        login();
        RecommendOrderListActivity orders = start(RecommendOrderListActivity.class);
        View list = orders.getWindow().getDecorView();
        waitFor(() -> laidOut(list, "评价") != null);
        RecommendGoodsReplyActivity reply = open(orders, laidOut(list, "评价"), RecommendGoodsReplyActivity.class);

        // All four controls of the reply screen must be laid out on screen.
        onScreen(reply.findViewById(R.id.back), reply.findViewById(R.id.startAll), reply.findViewById(R.id.content),
                reply.findViewById(R.id.reply));
        // Submitting with no text only toasts a request for content.
        reply.findViewById(R.id.reply).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(reply, R.id.content, "分量足，汤很鲜");
        ((RatingBar) reply.findViewById(R.id.startAll)).setRating(5);
        // With text and a five-star rating, submitting finishes the screen with RESULT_OK.
        reply.findViewById(R.id.reply).performClick();
        waitFor(reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());

        // The merchant's reviews list the new text next to the sample's existing review.
        RecommendShopDetailsActivity shop = start(RecommendShopDetailsActivity.class,
                new Intent(App.getInstance(), RecommendShopDetailsActivity.class).putExtra("ShopDetailsId", 1));
        RecommendEvaluateActivity reviews = open(shop, shop.findViewById(R.id.moreEvaluate), RecommendEvaluateActivity.class);
        View screen = reviews.getWindow().getDecorView();
        waitFor(() -> laidOut(screen, "分量足，汤很鲜") != null);
        assertNotNull(laidOut(screen, "面很筋道"));
    }

    @Test
    public void aMallOrderIsReviewedAndTheGoodsCommentsListIt() throws Exception {
        login();
        OnlineshopOrderActivity orders = start(OnlineshopOrderActivity.class);
        View list = orders.findViewById(R.id.viewPager);
        waitFor(() -> laidOut(list, "评价") != null);
        // The mall order's review button leads to the same reply screen used for deals.
        RecommendGoodsReplyActivity reply = open(orders, laidOut(list, "评价"), RecommendGoodsReplyActivity.class);
        type(reply, R.id.content, "米粒饱满，煮饭很香");
        ((RatingBar) reply.findViewById(R.id.startAll)).setRating(4);
        reply.findViewById(R.id.reply).performClick();
        waitFor(reply::isFinishing);

        // The goods with id 2 must then list the new comment text on its detail page.
        GoodsDetailsActivity goods = start(GoodsDetailsActivity.class,
                new Intent(App.getInstance(), GoodsDetailsActivity.class).putExtra(GoodsDetailsActivity.GOODS_ID, 2));
        View screen = goods.getWindow().getDecorView();
        waitFor(() -> laidOut(screen, "米粒饱满，煮饭很香") != null);
    }
}
