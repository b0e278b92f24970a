/*
 * Shows an HTML string passed in the fragment arguments under "data" in a WebView set up by
 * WebUtil. The string is read in onCreate and loaded unchanged with no base URL once the view
 * exists.
 */
package com.evvovo.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evvovo.R;
import com.evvovo.base.BaseFragment;
import com.evvovo.tools.WebUtil;

public class GoodsParameterFragment extends BaseFragment {
    String data;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = getArguments().getString("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_parameter, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView web = (WebView) view.findViewById(R.id.web);
        WebUtil.setWebView(web, getActivity());
        web.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }
}
