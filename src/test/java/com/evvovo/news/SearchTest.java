/*
 * Search tests. The first opens search from the headline column's search bar, taps a hot word and
 * then types a word, checking that the results change. The second loads the next page of a
 * hot-word search, which is empty, before a typed search, checking that the new results replace
 * the old rather than adding to them.
 */
package com.evvovo.news;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.evvovo.R;
import com.evvovo.mine.SearchActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching the news from the headline column. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends NewsTestBase {

    @Test
    public void aHotWordAndATypedWordFindTheirNews() throws Exception {
        NewsFragment tab = new NewsFragment();
        AppCompatActivity main = host(tab);
        // The search bar is on page 0, which exists only after the tab has loaded.
        waitFor(() -> pageView(tab, 0) != null && pageView(tab, 0).findViewById(R.id.searchLayout) != null);
        pageView(tab, 0).findViewById(R.id.searchLayout).performClick();
        SearchActivity search = follow(main, SearchActivity.class);

        GridView hotWords = (GridView) search.findViewById(R.id.keyLayout);
        // The hot words arrive from the server; the test waits for all four before tapping one.
        waitFor(() -> hotWords.getAdapter().getCount() == 4);
        // Taps the second hot word through the grid's item click, as a user tap would.
        shadowOf(hotWords).performItemClick(1);
        View results = search.findViewById(R.id.recyclerview);
        waitFor(() -> withText(results, "市民公园新增健身步道") != null);

        EditText word = (EditText) search.findViewById(R.id.searchEdit);
        word.setText("高考");
        // onEditorAction with IME_ACTION_SEARCH acts like pressing search on the keyboard.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The new word's result must show and the hot word's result must be gone, so appending to
        // the old list fails.
        waitFor(() -> withText(results, "今日头条：全市高考考点布置完毕") != null
                && withText(results, "市民公园新增健身步道") == null);
    }

    @Test
    public void aNewSearchAfterLoadingMoreShowsOnlyItsOwnNews() throws Exception {
        // Started directly, without the news tab.
        SearchActivity search = start(SearchActivity.class);
        GridView hotWords = (GridView) search.findViewById(R.id.keyLayout);
        waitFor(() -> hotWords.getAdapter().getCount() == 4);
        shadowOf(hotWords).performItemClick(1);
        XRecyclerView results = (XRecyclerView) search.findViewById(R.id.recyclerview);
        waitFor(() -> withText(results, "市民公园新增健身步道") != null);

        // the user pulls up at the end of the list; the next page has nothing more
        results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        results.layout(0, 0, 480, 4000);
        results.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Lets the empty next page arrive before the new search, so any state it leaves behind
        // affects that search.
        settle();

        EditText word = (EditText) search.findViewById(R.id.searchEdit);
        word.setText("高考");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the typed word's news may remain after the earlier load-more.
        waitFor(() -> withText(results, "今日头条：全市高考考点布置完毕") != null
                && withText(results, "市民公园新增健身步道") == null);
    }
}
