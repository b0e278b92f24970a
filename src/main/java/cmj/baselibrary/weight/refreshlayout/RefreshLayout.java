/*
 * Subclasses SmoothRefreshLayout with no changes, so code and layouts can name this type. Both
 * constructors only forward; the attribute one is the one layout inflation uses.
 */
package cmj.baselibrary.weight.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * The cmj pull-to-refresh container.
 */
public class RefreshLayout extends SmoothRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
