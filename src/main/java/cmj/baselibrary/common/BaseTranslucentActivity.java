/*
 * Sets up the cmj screens in a fixed order: window flags first, then the layout, then initView and
 * initData with the saved state.
 */
package cmj.baselibrary.common;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the cmj screens drawn under a transparent status bar (the screen pads its content by the
 * bar's height): sets getLayoutId() as the content, then runs initView() and initData().
 */
public abstract class BaseTranslucentActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    /** The view shown for a loading, empty or error state of the given type; none by default. */
    public View getStatueLayout(int type) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Lollipop the window keeps its normal status bar, since setStatusBarColor exists
        // only from that level on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout extend under the status bar while keeping the insets stable when
            // bars show or hide.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(getLayoutId());
        initView();
        initData(savedInstanceState);
    }
}
