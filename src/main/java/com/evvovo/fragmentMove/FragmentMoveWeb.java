/*
 * Shows a column's outside web page inside a tab. The column bean must be handed in through the
 * setter before the view is built, because onCreateView reads outlink only once.
 */
package com.evvovo.fragmentMove;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belranex.xydaily.R;
import com.evvovo.responbean.GetInteractColumnlistRsp;

/**
 * A column that links out (isoutlink 1): its web page (outlink) inside the tab.
 */
public class FragmentMoveWeb extends Fragment {
	GetInteractColumnlistRsp interactColumnListBean;

	public void setInteractColumnListBean(GetInteractColumnlistRsp interactColumnListBean) {
		this.interactColumnListBean = interactColumnListBean;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_move_web, container, false);
		WebView web = (WebView) view.findViewById(R.id.web);
		web.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes links the page follows load in this same web view instead of
		// being handed to another app.
		web.setWebViewClient(new WebViewClient());
		// With no bean, or a bean without outlink, the web view stays blank, and setting the bean
		// later does not load anything.
		if (interactColumnListBean != null && interactColumnListBean.outlink != null) {
			web.loadUrl(interactColumnListBean.outlink);
		}
		return view;
	}
}
