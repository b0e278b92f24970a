/*
 * Sets a fixed startup order for the cmj fragments. onAttach keeps the context and activity.
 * onCreateView then inflates the layout into rootView, calls initView and initData with the
 * arguments, and returns rootView.
 */
package cmj.baselibrary.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cmj.baselibrary.util.ToastUtil;

/**
 * Base of the cmj fragments: inflates getLayoutId(), then runs initView() and initData() with the
 * fragment's arguments.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected Context context;
    protected View rootView;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle bundle);

    /** The view shown for a loading, empty or error state of the given type; none by default. */
    public View getStatueLayout(int type) {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // initView runs before initData, so views looked up there are ready when data are set.
        // Both run before onCreateView returns, so getView() is still null inside them and
        // rootView has to be used.
        initView();
        initData(getArguments());
        return rootView;
    }

    public void showToastTips(String msg) {
        ToastUtil.show(msg);
    }
}
