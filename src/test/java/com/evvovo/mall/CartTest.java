/*
 * Drives the mall cart against the local server and the local cart table, from a goods page
 * through checkout to the stored order. dataFile puts a surcharge on goods 1's spec and adds goods
 * 21 beside goods 2, whose ids and specs run together. Tests fill the cart through the add-to-cart
 * sheet or write rows straight through GoodsCartDao. They then check out through
 * SubmitOrderActivity, whose OrderMessage extra and the order detail screen show the stored price,
 * spec and messages.
 */
package com.evvovo.mall;

import static com.evvovo.Shown.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.db.table.GoodsCartDao;
import com.evvovo.mine.LoginActivity;
import com.evvovo.mine.OnlineshopOrderActivity;
import com.evvovo.responbean.GetGoodsCartDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The mall cart: add a goods item from its page, change the count, check out (guest → login) and order it with its spec and a message per line, remove it. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends ShopTestBase {

    /** The sample data with a ¥20 surcharge on the spec of goods 1, and goods 2 in spec 11 beside a goods 21 in spec 1. */
    @Override
    protected String dataFile() throws Exception {
        return sampleWith(data -> {
            JSONArray goods = data.getJSONArray("sgoods");
            // Goods 1's first hidden spec gets a price of 20, the surcharge the order total must
            // include.
            goods.getJSONObject(0).getJSONArray("hideattr").getJSONObject(0).put("price", 20);
            JSONObject rice = goods.getJSONObject(1);
            // The copy is taken before goods 2 is changed, so goods 21 keeps spec 1 while goods 2
            // moves to spec 11.
            JSONObject more = JSON.parseObject(rice.toJSONString());
            // The spec value and the hidden spec list of goods 2 both name 11, keeping the two in
            // step.
            rice.getJSONArray("attrs").getJSONObject(0).getJSONArray("pvs").getJSONObject(0).put("pvid", 11);
            rice.getJSONArray("hideattr").getJSONObject(0).put("sgaids", "11");
            // Goods 2 in spec 11 and goods 21 in spec 1 give the same digits, 211, when id and
            // spec are written one after the other. That is the case the second test checks.
            more.putAll(JSON.parseObject("{goodsid:21,id:21,name:'东北大米10kg',goodsname:'东北大米10kg'}"));
            goods.add(more);
        });
    }

    @Test
    public void aGoodsItemIsAddedCountedCheckedOutAndRemoved() throws Exception {
        // GOODS_ID 1 is the goods whose spec carries the surcharge.
        GoodsDetailsActivity goods = start(GoodsDetailsActivity.class,
                new Intent(App.getInstance(), GoodsDetailsActivity.class).putExtra(GoodsDetailsActivity.GOODS_ID, 1));
        waitFor(() -> laidOut(goods.getWindow().getDecorView(), "高山土鸡蛋30枚") != null);
        onScreen(goods, R.id.title, R.id.nowPrice, R.id.detail, R.id.comments,
                R.id.collect, R.id.cart, R.id.addCart, R.id.gobuy, R.id.share);

        // The sheet is started from the intent the addCart click built, so it gets whatever the
        // page put in it.
        BuyOrAddCartActivity sheet = open(goods, goods.findViewById(R.id.addCart), BuyOrAddCartActivity.class);
        waitFor(() -> laidOut(sheet.getWindow().getDecorView(), "规格") != null);
        // add raises the count once before the confirm. The toast and the finished sheet show the
        // server accepted the addition.
        sheet.findViewById(R.id.add).performClick();
        sheet.findViewById(R.id.sure).performClick();
        waitFor(() -> "添加购物车成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sheet.isFinishing());

        GoodsCartActivity cart = open(goods, goods.findViewById(R.id.cart), GoodsCartActivity.class);
        View screen = cart.getWindow().getDecorView();
        // 购物车(2) counts the two pieces added from the sheet; the cart's own add button then raises
        // them to 3.
        waitFor(() -> laidOut(screen, "购物车(2)") != null);
        cart.findViewById(R.id.add).performClick();
        assertEquals("3", ((TextView) cart.findViewById(R.id.num)).getText().toString());

        // As a guest, checkout leads to the login screen. After login() the same button starts
        // SubmitOrderActivity with the cart rows as a parcelable list.
        cart.findViewById(R.id.goBuy).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        login();
        cart.findViewById(R.id.goBuy).performClick();
        Intent order = shadowOf(cart).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        ArrayList<GetGoodsCartDetails> bought = order.getParcelableArrayListExtra(SubmitOrderActivity.INTENT_CARTS);
        assertEquals(1, bought.get(0).goodsid);
        assertEquals(3, bought.get(0).goodsNum);
        SubmitOrderActivity sure = start(SubmitOrderActivity.class, order);
        // The total is filled in once the order screen's request returns.
        waitFor(() -> ((TextView) sure.findViewById(R.id.total)).length() > 0);
        onScreen(sure, R.id.address_name, R.id.total, R.id.submit);
        laidOut(sure.getWindow().getDecorView(), "");
        type(sure, R.id.notes, "多放冰袋");
        sure.findViewById(R.id.submit).performClick();
        // submit first asks for confirmation, and only the dialog's sure button sends the order.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure).performClick();
        // peekNextStartedActivity leaves the started payment screen in the queue and reads its
        // OrderMessage extra.
        waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        ActivityPayOrder.OrderMessage toPay = (ActivityPayOrder.OrderMessage) shadowOf(sure).peekNextStartedActivity().getSerializableExtra("OrderMessage");
        // 3 × (39.9 + 20) = 179.7, which is the ¥179.70 the order detail shows below.
        assertEquals(3 * (39.9 + 20), toPay.OrderPayPrice, 0.01); // priced with the spec's surcharge
        OnlineshopOrderActivity orders = start(OnlineshopOrderActivity.class);
        // The new order is found by its number in the list. The loop below climbs from that text
        // to the first ancestor with a click listener, the row that opens the detail.
        waitFor(() -> laidOut(orders.findViewById(R.id.viewPager), "订单编号：5") != null);
        View placed = laidOut(orders.findViewById(R.id.viewPager), "订单编号：5");
        while (!placed.hasOnClickListeners()) {
            placed = (View) placed.getParent();
        }
        ActivityOrderDetails detail = open(orders, placed, ActivityOrderDetails.class);
        View shown = detail.getWindow().getDecorView();
        waitFor(() -> laidOut(shown, "规格标准装") != null); // the chosen spec
        assertTrue(laidOut(shown, "小林  13800000001") != null && withText(shown, "浙江省 杭州市 上城区 解放路100号") != null);
        assertTrue(withText(shown, "¥179.70") != null && withText(shown, "留言:多放冰袋") != null);
        // Only the format of the order time is checked, because its value is the moment the order
        // was placed.
        assertTrue(((TextView) detail.findViewById(R.id.orderstime)).getText().toString().matches("下单时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // The cart screen opened earlier is still alive. Deleting its one row empties the cart and
        // shows the noData view.
        cart.findViewById(R.id.delete).performClick();
        waitFor(() -> laidOut(screen, "购物车(0)") != null);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.noData).getVisibility());
    }

    /** Goods 2 in spec 11 and goods 21 in spec 1 each keep their own row in the cart. */
    @Test
    public void goodsWhoseIdsRunTogetherKeepTheirOwnRows() throws Exception {
        // Each goods is added once at the sheet's default count and spec. Waiting for the sheet to
        // finish keeps the two additions in order.
        for (int id : new int[] {2, 21}) {
            GoodsDetailsActivity goods = start(GoodsDetailsActivity.class,
                    new Intent(App.getInstance(), GoodsDetailsActivity.class).putExtra(GoodsDetailsActivity.GOODS_ID, id));
            waitFor(() -> laidOut(goods.getWindow().getDecorView(), id == 2 ? "东北大米5kg" : "东北大米10kg") != null);
            BuyOrAddCartActivity sheet = open(goods, goods.findViewById(R.id.addCart), BuyOrAddCartActivity.class);
            waitFor(() -> laidOut(sheet.getWindow().getDecorView(), "规格") != null);
            sheet.findViewById(R.id.sure).performClick();
            waitFor(sheet::isFinishing);
        }
        // Both names must have their own row; a cart that merged the two entries would show only
        // one.
        GoodsCartActivity cart = start(GoodsCartActivity.class);
        RecyclerView list = cart.findViewById(R.id.recyclerview);
        waitFor(() -> rowWithText(list, "东北大米5kg") != null);
        assertTrue(rowWithText(list, "东北大米10kg") != null);
    }

    /** A row deleted from the cart is no longer checked out, and a row picked after it goes once. */
    @Test
    public void aDeletedRowIsNotCheckedOut() throws Exception {
        // The rows are written straight into the local cart table with cartids 21 and 31, so the
        // cart loads them without any add through the server.
        login();
        GoodsCartDao dao = new GoodsCartDao(App.getInstance());
        for (int id = 2; id <= 3; id++) {
            GetGoodsCartDetails row = new GetGoodsCartDetails();
            row.cartid = id + "1";
            row.goodsid = id;
            row.goodsNum = 1;
            row.goodsname = id == 2 ? "东北大米5kg" : "西湖龙井100g";
            row.groupprice = id == 2 ? 49 : 128;
            row.goodsAttrId = "1";
            dao.add(row);
        }
        GoodsCartActivity cart = start(GoodsCartActivity.class);
        View screen = cart.getWindow().getDecorView();
        waitFor(() -> laidOut(screen, "购物车(2)") != null);
        RecyclerView list = cart.findViewById(R.id.recyclerview);
        // Deleting the rice row leaves the tea as the only row, so the title count drops to 1.
        rowWithText(list, "东北大米5kg").findViewById(R.id.delete).performClick();
        waitFor(() -> laidOut(screen, "购物车(1)") != null);

        // The tea row is chosen, and checkout must send exactly that one row, not the deleted one
        // as well.
        rowWithText(list, "西湖龙井100g").findViewById(R.id.choice).performClick();
        cart.findViewById(R.id.goBuy).performClick();
        ArrayList<GetGoodsCartDetails> bought = shadowOf(cart).getNextStartedActivity().getParcelableArrayListExtra(SubmitOrderActivity.INTENT_CARTS);
        assertEquals(1, bought.size());
        assertEquals(3, bought.get(0).goodsid);
    }

    /** 确认订单 with two lines, each given its own 留言: the new order's detail shows each. */
    @Test
    public void eachLineOfAnOrderKeepsItsOwnMessage() throws Exception {
        login();
        // The lines are passed straight to the order screen as the cart would pass them, with
        // counts 1 and 2 (goodsid minus 1).
        ArrayList<GetGoodsCartDetails> lines = new ArrayList<>();
        for (int id = 2; id <= 3; id++) {
            GetGoodsCartDetails line = new GetGoodsCartDetails();
            line.goodsid = id;
            line.goodsNum = id - 1;
            line.groupprice = id == 2 ? 49 : 128; // the sample's prices
            lines.add(line);
        }
        SubmitOrderActivity sure = start(SubmitOrderActivity.class,
                new Intent(App.getInstance(), SubmitOrderActivity.class).putParcelableArrayListExtra(SubmitOrderActivity.INTENT_CARTS, lines));
        waitFor(() -> ((TextView) sure.findViewById(R.id.total)).length() > 0);
        ViewGroup rows = sure.findViewById(R.id.listViewGoods);
        // The screen shows one child per line in listViewGoods, each with its own notes field.
        waitFor(() -> rows.getChildCount() == 2);
        ((EditText) rows.getChildAt(0).findViewById(R.id.notes)).setText("大米要新米");
        ((EditText) rows.getChildAt(1).findViewById(R.id.notes)).setText("茶叶请挑明前");
        sure.findViewById(R.id.submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure).performClick();
        waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        ActivityPayOrder.OrderMessage toPay = (ActivityPayOrder.OrderMessage) shadowOf(sure).peekNextStartedActivity().getSerializableExtra("OrderMessage");
        // The detail is opened with the orderid from the payment extra, so it shows the order just
        // placed.
        ActivityOrderDetails detail = start(ActivityOrderDetails.class,
                new Intent(App.getInstance(), ActivityOrderDetails.class).putExtra("orderId", toPay.orderid));
        View shown = detail.getWindow().getDecorView();
        waitFor(() -> laidOut(shown, "留言:大米要新米") != null);
        assertTrue(laidOut(shown, "留言:茶叶请挑明前") != null);
    }
}
