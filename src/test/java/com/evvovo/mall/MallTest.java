/*
 * Exercises the mall screens under Robolectric against the sample data served through
 * ShopTestBase: the home and its categories tab, search by hot word or typed word, goods details
 * and their comments. Each test starts a screen, waits until a text from the sample is laid out
 * somewhere in the window's decor view, then clicks and checks again. One test tears a screen down
 * before its request is answered and passes as long as nothing throws.
 */
package com.evvovo.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The online mall: home, categories, search by a hot word, a goods item's detail and comments. */
@RunWith(RobolectricTestRunner.class)
public class MallTest extends ShopTestBase {

    @Test
    public void theHomeShowsGoodsAndTheCategoriesTabTheClasses() throws Exception {
        MallActivity mall = start(MallActivity.class);
        View screen = mall.getWindow().getDecorView();
        // The home is loaded once the sample egg goods' name is laid out.
        waitFor(() -> laidOut(screen, "高山土鸡蛋30枚") != null);

        mall.findViewById(R.id.classfy).performClick();
        // The categories tab shows a class name and builds six class buttons in its radio group.
        waitFor(() -> laidOut(screen, "生鲜") != null);
        RadioGroup classes = (RadioGroup) mall.findViewById(R.id.classfyRadioGroup);
        assertEquals(6, classes.getChildCount());
    }

    @Test
    public void aHotWordSearchesTheGoods() throws Exception {
        MallSearchActivity search = start(MallSearchActivity.class);
        TagFlowLayout hot = (TagFlowLayout) search.findViewById(R.id.hotLayout);
        // The sample supplies three hot words; clicking the first puts its word into the search
        // box and runs the search.
        waitFor(() -> hot.getChildCount() == 3);
        hot.getChildAt(0).performClick();
        assertEquals("鸡蛋", ((android.widget.EditText) search.findViewById(R.id.search_values)).getText().toString());
        View screen = search.getWindow().getDecorView();
        waitFor(() -> laidOut(screen, "高山土鸡蛋30枚") != null);

        // back from the goods, the search's history lists the word just searched
        search.findViewById(R.id.back).performClick();
        TagFlowLayout history = (TagFlowLayout) search.findViewById(R.id.historyLayout);
        waitFor(() -> withText(history, "鸡蛋") != null);
    }

    /** Leaving the search before its hot words arrive is quiet. */
    @Test
    public void theSearchIsLeftBeforeItsHotWordsArrive() throws Exception {
        // While this thread holds the server's lock, the screen is built, shown and destroyed in
        // one go; settle afterwards lets the late answer reach the destroyed screen, and the test
        // only fails if that throws.
        synchronized (server) { // the stand-in answers only once the screen has gone
            Robolectric.buildActivity(MallSearchActivity.class).setup().pause().stop().destroy();
        }
        settle();
    }

    /** A search that finds nothing shows the empty note; the next search's goods replace it. */
    @Test
    public void aSearchWithGoodsAfterOneWithoutHidesTheEmptyNote() throws Exception {
        MallSearchActivity search = start(MallSearchActivity.class);
        View screen = search.getWindow().getDecorView();
        // A word with no match in the sample shows noData; findViewById is checked for null
        // because that view may not exist before a search returns.
        type(search, R.id.search_values, "榴莲");
        search.findViewById(R.id.search).performClick();
        waitFor(() -> search.findViewById(R.id.noData) != null && search.findViewById(R.id.noData).getVisibility() == View.VISIBLE);

        // The second search must find the eggs and hide the earlier empty note again.
        type(search, R.id.search_values, "鸡蛋");
        search.findViewById(R.id.search).performClick();
        waitFor(() -> laidOut(screen, "高山土鸡蛋30枚") != null);
        assertEquals(View.GONE, search.findViewById(R.id.noData).getVisibility());
    }

    /** A goods link without its id opens the goods page rather than crashing it. */
    @Test
    public void aGoodsLinkWithoutAnIdStillOpensTheGoodsPage() throws Exception {
        // A view intent on the goods scheme with no id part; settle runs pending work, after which
        // the screen must still be open.
        GoodsDetailsActivity goods = start(GoodsDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xyrbmallgoods://goods")));
        settle();
        assertFalse(goods.isFinishing());
    }

    @Test
    public void aGoodsItemShowsItsDetailAndComments() throws Exception {
        // The goods id goes in as an extra under GOODS_ID; both the goods name and a sample
        // comment must appear on the page.
        GoodsDetailsActivity goods = start(GoodsDetailsActivity.class,
                new Intent(App.getInstance(), GoodsDetailsActivity.class).putExtra(GoodsDetailsActivity.GOODS_ID, 1));
        View screen = goods.getWindow().getDecorView();
        waitFor(() -> laidOut(screen, "高山土鸡蛋30枚") != null);
        waitFor(() -> laidOut(screen, "鸡蛋很新鲜") != null);

        // The comments tab shows its counts: one comment in all, none with pictures.
        goods.findViewById(R.id.comments).performClick();
        waitFor(() -> laidOut(screen, "全部评价(1)") != null);
        assertNotNull(laidOut(screen, "有图(0)"));
    }
}
