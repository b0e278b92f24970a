/*
 * Shows a web page in a WebView, tags its address with an encrypted user id and, for a logged-in
 * user, also sets an encrypted id cookie for the page's host. onCreate wires up the views, the
 * JavaScript bridge and the link filter. onStart builds the final url and loads it, and synCookies
 * reuses that url both there and whenever the login state changes. The url field is shared state:
 * the link filter compares every navigation against its host. A share button, shown only for votes
 * or news, opens a share dialog whose type comes from the name and isNews extras.
 */
package com.evvovo.square;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.UMShareAPI;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.htmlTools.TWebChromeClient;
import com.evvovo.htmlTools.TWebViewClient;
import com.evvovo.network.Algorithm;
import com.evvovo.share.ShareData;
import com.evvovo.share.ShareType;
import com.evvovo.tools.WebUtil;

public class ActiveWebActivity extends BaseAppcompatActivity {
	WebView web;
	TextView topTitle, other;
	String url, voteid, name;
	String shareTitle;
	boolean isNews = false;

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote_web);
		web = (WebView) findViewById(R.id.web);
		WebUtil.setWebView(web, this);
		topTitle = (TextView) findViewById(R.id.topTitle);
		other = (TextView) findViewById(R.id.other);
		other.setBackgroundResource(R.drawable.fenxiang);
		other.setOnClickListener(new shareListener());
		url = getIntent().getStringExtra("url");
		voteid = getIntent().getStringExtra("voteid");
		name = getIntent().getStringExtra("name");
		isNews = getIntent().getBooleanExtra("isNews", false);
		// The share button shows when a vote id is present and non-empty, or when the page is
		// marked as news; otherwise it is removed from the layout.
		if (voteid != null && !voteid.isEmpty()) {
			other.setVisibility(View.VISIBLE);
		} else {
			if (isNews) {
				other.setVisibility(View.VISIBLE);
			} else {
				other.setVisibility(View.GONE);
			}
		}
		web.addJavascriptInterface(new Goanywhere(this,web), "jsInterfaceGo");
		web.setWebChromeClient(new TWebChromeClient(this));
		web.setWebViewClient(new TWebViewClient(this,web) {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String link) {
				// the page keeps its native bridge to its own site; pages of other sites open outside
				if (link != null && link.startsWith("http") && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(link).getHost())) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
					} catch (ActivityNotFoundException e) {
					}
					// Returning true stops the WebView from loading the other site's page itself;
					// if no app can open the link, the tap does nothing.
					return true;
				}
				return super.shouldOverrideUrlLoading(view, link);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			String tempString = "";
			if(App.getInstance().isLogin()){
				tempString = Algorithm.DesEncrypt(App.getInstance().getUser_2().userid, "DES_KEY_PLACEHOLDER", "UTF-8");
			}else {
				tempString = Algorithm.DesEncrypt("-10000", "DES_KEY_PLACEHOLDER", "UTF-8");
			}
			// The url is rebuilt from the original extra each time, so repeated onStart calls
			// never stack uid parameters: a.html becomes a.html?uid=X and a.html?p=1 becomes
			// a.html?p=1&uid=X. If encryption throws, url keeps its previous value.
			String baseUrl = getIntent().getStringExtra("url");
			url = baseUrl + (baseUrl.contains("?")? ("&uid="+tempString):("?uid="+tempString));
		} catch (Exception e) {
		}
		web.loadUrl(url);
		try {
			if (App.getInstance().isLogin()) {
				synCookies(url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onLoginStatusInvalidate(boolean login) {
		if (login) {
			try {
				synCookies(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@JavascriptInterface
	public void goback() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
			web.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void topBack(View view) {
		if (web.canGoBack()) {
			web.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (web != null) {
			web.stopLoading();
			web.destroyDrawingCache();
			web.destroy();
		}
	}

	void initShare() {
		if(web.getUrl() == null){
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
		}else {
			ShareData shareData = ShareData.initShareData(this,  web.getTitle(),web.getTitle(), null,  web.getUrl());
			// String.valueOf turns a null voteid into the text null rather than failing.
			String id  = String.valueOf(voteid);
			ShareType type = null;
			// A name of 投票 gives a vote share and any other name a research share; with no name,
			// only news pages get a type, and otherwise the type stays null.
			if(name!=null){
				if(name.equals("投票")){
					type  = ShareType.TYPE_VOTE;
				}else {
					type= ShareType.TYPE_RESEARCH;
				}
			}else {
				if(isNews){
					type =  ShareType.TYPE_NEWS;
				}
			}
			ShareNewsDialog dialog = new ShareNewsDialog(this, shareData, id,type);
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	class shareListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			initShare();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded so the share SDK can complete flows started from the share dialog.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * The cookie value is the user id run through DesEncrypt twice. It is set for the host of the
	 * given url after session cookies are cleared. CookieSyncManager is created first so that its
	 * instance exists for the final sync.
	 */
	private void synCookies(String url) throws Exception {
		String userId = Algorithm.DesEncrypt(App.getInstance().getUser_2().userid, "DES_KEY_PLACEHOLDER", "UTF-8");
		String userid = Algorithm.DesEncrypt(userId, "DES_KEY_PLACEHOLDER", "UTF-8");
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		cookieManager.setCookie(Uri.parse(url).getHost(), userid);
		CookieSyncManager.getInstance().sync();
	}
}
