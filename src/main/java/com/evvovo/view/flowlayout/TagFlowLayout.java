/*
 * Builds its children from a TagAdapter, each with 5 dp margins, and routes every click through
 * select, which runs the tag click listener, then sets the checked state of all children, then the
 * select listener. At most one child is left checked, and the set passed on always holds just the
 * clicked position; the boolean onTagClick returns is not used.
 */
package com.evvovo.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.Collections;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter, one of which may be chosen: a click on a tag tells the
 * tag click listener, checks that tag (when it is Checkable) in place of the one checked before,
 * and tells the select listener the chosen position.
 */
public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        // Clears old tags first, so setAdapter replaces rather than adds.
        removeAllViews();
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy per tag, so each click listener keeps its own position.
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            addView(tag, params);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(v, position);
                }
            });
        }
    }

    private void select(View tag, int position) {
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
        // Unchecks every other Checkable child and checks the clicked one; children that are not
        // Checkable keep their state.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Checkable) {
                ((Checkable) getChildAt(i)).setChecked(getChildAt(i) == tag);
            }
        }
        if (onSelectListener != null) {
            // A one-element set; clicking the same tag again selects it again rather than clearing
            // it.
            Set<Integer> selected = Collections.singleton(position);
            onSelectListener.onSelected(selected);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
