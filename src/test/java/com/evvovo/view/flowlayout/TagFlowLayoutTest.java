/*
 * Fills a TagFlowLayout with three CheckedTextView tags, the first checked. It clicks the third
 * and checks that the tag listener and the select listener both fire, in that order. It also
 * checks that the checked state moved from the first tag to the third.
 */
package com.evvovo.view.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    @Test
    public void clickChoosesOneTagAndReportsIt() {
        final TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        final List<String> heard = new ArrayList<>();
        layout.setAdapter(new TagAdapter<String>(Arrays.asList("red", "green", "blue")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                CheckedTextView tag = new CheckedTextView(parent.getContext());
                tag.setText(s);
                // Starting with position 0 checked lets the test show that choosing another tag
                // unchecks it.
                tag.setChecked(position == 0);
                return tag;
            }
        });
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                heard.add("tag " + position);
                return true;
            }
        });
        layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                heard.add("selected " + selectPosSet);
            }
        });

        // Children are the adapter's views in order, so child 2 is "blue".
        layout.getChildAt(2).performClick();

        // The tag listener is heard before the select listener. Its true return still lets the
        // selection go ahead, and the set holds only position 2.
        assertEquals("[tag 2, selected [2]]", heard.toString());
        assertFalse(((CheckedTextView) layout.getChildAt(0)).isChecked());
        assertTrue(((CheckedTextView) layout.getChildAt(2)).isChecked());
    }
}
