package com.evvovo.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.evvovo.R;
import com.evvovo.column.helper.ItemDragHelperCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Choosing and ordering the columns of the news tab. */
@RunWith(RobolectricTestRunner.class)
public class ColumnEditorTest extends NewsTestBase {

    /**
     * Lists the adapter's page titles in order; getPageTitle must not return null for any index
     * below getCount.
     */
    private static List<String> tabs(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i).toString());
        }
        return titles;
    }

    /**
     * rowWithText finds only rows that are laid out, so callers must lay the editor out first.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView editor, String name) {
        return editor.getChildViewHolder(rowWithText(editor, name));
    }

    /**
     * The popup's list is never laid out by a window, so it is measured and placed at a fixed 720
     * by 2000 pixels. After every click the rows are rebound, and without a new layout the next
     * lookup finds stale or missing rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2000);
    }

    @Test
    public void aColumnTakenOutAndOneMovedFirstChangeTheTabs() throws Exception {
        AppCompatActivity main = host(new NewsFragment());
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        assertEquals(Arrays.asList("头条", "本地", "民生", "图片", "视频", "直播"), tabs(pager));

        main.findViewById(R.id.add).performClick();
        // The add button shows the editor as a popup window, so it is looked up on the
        // application, not in the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView editor = (RecyclerView) popup.getContentView().findViewById(R.id.recyclerview);
        layout(editor);
        clickText(editor, "编辑");
        layout(editor);
        clickText(editor, "本地");
        layout(editor);
        // a drag of 视频 onto 头条, as the editor's touch helper reports it
        new ItemDragHelperCallback().onMove(editor, holder(editor, "视频"), holder(editor, "头条"));
        layout(editor);
        clickText(editor, "完成");

        waitFor(() -> pager.getAdapter().getCount() == 5);
        // 本地 is gone and 视频 now leads, while the other columns keep their order.
        assertEquals(Arrays.asList("视频", "头条", "民生", "图片", "直播"), tabs(pager));
    }
}
