package com.evvovo.multiStateLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.evvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiStateViewTest {

    @Test
    public void showsOnlyTheViewOfTheStateSet() {
        MultiStateView view = new MultiStateView(RuntimeEnvironment.getApplication());
        TextView content = new TextView(view.getContext());
        view.addView(content);
        assertEquals(View.VISIBLE, content.getVisibility());
        // The error view is built at construction with a retry button, even though the view starts
        // in the content state.
        assertNotNull(view.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry));

        view.setViewState(MultiStateView.VIEW_STATE_LOADING);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, view.getView(MultiStateView.VIEW_STATE_LOADING).getVisibility());
        assertEquals(View.GONE, view.getView(MultiStateView.VIEW_STATE_ERROR).getVisibility());

        // The raw value 1 selects the error view, as the assertions show, so callers may pass
        // plain ints as well as the constants.
        view.setViewState(1);
        assertEquals(View.VISIBLE, view.getView(MultiStateView.VIEW_STATE_ERROR).getVisibility());
        assertEquals(View.GONE, view.getView(MultiStateView.VIEW_STATE_LOADING).getVisibility());
    }

    @Test
    public void setViewForStateReplacesThatStatesView() {
        MultiStateView view = new MultiStateView(RuntimeEnvironment.getApplication());
        View oldEmpty = view.getView(MultiStateView.VIEW_STATE_EMPTY);
        view.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        view.setViewForState(R.layout.layout_msv_loading, MultiStateView.VIEW_STATE_EMPTY);

        View empty = view.getView(MultiStateView.VIEW_STATE_EMPTY);
        // The old empty view is detached from the parent. The new one comes from the loading
        // layout, so it has no no_data child, and because EMPTY is already current it is visible
        // at once.
        assertNull(oldEmpty.getParent());
        assertNull(empty.findViewById(R.id.no_data));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(3, view.getChildCount());
    }
}
