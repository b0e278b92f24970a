/*
 * Shows one web page in a TWebView whose address carries a uid query parameter, and reloads that
 * page with a new uid whenever onResume sees that the login state has changed. The uid comes from
 * the logged-in user's id, or from a fixed value when nobody is logged in. Page script reaches
 * native code through several bridge objects. The "uploadimg" bridge stores an id, checks the
 * camera permission and opens a picture chooser. The picked or captured image comes back through
 * onActivityResult and is uploaded asynchronously. On success, the server path and the stored id
 * are handed back to the page through callBackJS.
 */
package com.evvovo.welfare;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.umeng.socialize.UMShareAPI;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.dialog.ChoicePictureDialog;
import com.evvovo.htmlTools.TDownloadListener;
import com.evvovo.htmlTools.TWebChromeClient;
import com.evvovo.htmlTools.TWebView;
import com.evvovo.htmlTools.TWebViewClient;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.network.Algorithm;
import com.evvovo.network.GetData;
import com.evvovo.permission.PermissionsActivity;
import com.evvovo.permission.PermissionsChecker;
import com.evvovo.requestbean.SetPictureAddBean;
import com.evvovo.requestbean.SetPictureAddReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.square.Goanywhere;
import com.evvovo.tools.Uri2Path;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WelfareFragment extends Fragment
{
	/**
	 * Login state at the time of the last load; onResume compares the current state against it to
	 * decide whether to reload.
	 */
	private boolean		lastLoginStatus;
	private MultiStateView	viewState;
	private TWebView	bodys;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Captured before the page is built, so the first onResume sees no change and does not
		// reload.
		lastLoginStatus = App.getInstance().isLogin();
		return inflater.inflate(R.layout.fragment_welfare, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		viewState = (MultiStateView) view.findViewById(R.id.viewState);
		FrameLayout layout = (FrameLayout) view.findViewById(R.id.layout);
		viewState.setViewState(3);

		bodys = new TWebView(getActivity());

		setupWebView(bodys);
		// Every navigation sets the state view to 3 when it starts and to 0 when it finishes,
		// including the reloads triggered from onResume.
		bodys.setWebViewClient(new TWebViewClient(getActivity(), bodys, true)
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				viewState.setViewState(0);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				viewState.setViewState(3);
			}
		});
		bodys.setWebChromeClient(new TWebChromeClient());
		String url = "http://welfare.portal.example/";
		// If encryption throws, the empty catch leaves url as the bare base address, and that
		// address is still loaded below.
		try
		{
			String uid;
			if (App.getInstance().isLogin())
			{
				// When logged in, the uid is the user's id passed through Algorithm.DesEncrypt;
				// otherwise the fixed string "-10000" goes through the same call.
				uid = Algorithm
						.DesEncrypt(App.getInstance().getUser_2().userid,
								"YOUR_KEY", "UTF-8");
			} else
			{
				uid = Algorithm.DesEncrypt("-10000", "YOUR_KEY", "UTF-8");
			}

			// The parameter is joined with '&' when the URL already has a query, otherwise with
			// '?'; for the base address, which has no '?', the result is base + "?uid=" + uid.
			url = url
					+ (url.contains("?") ? "&uid=" + uid : "?uid=" + uid);

		} catch (Exception ex)
		{
		}

		bodys.loadUrl(url);
		layout.addView(bodys);

		// Created only once; upload.uRequest dereferences this checker, so page calls to it depend
		// on this view setup having run.
		if (mPermissionsChecker == null)
			mPermissionsChecker = new PermissionsChecker(getActivity());
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (bodys != null)
		{
			bodys.removeAllViews();
			bodys.destroy();
		}

	}

	@Override
	public void onResume()
	{
		super.onResume();
		// True exactly when the current login state differs from lastLoginStatus.
		if ((lastLoginStatus && !App.getInstance().isLogin())
				|| (!lastLoginStatus && App.getInstance().isLogin()))
		{
			// Updated before reloading, so later resumes with an unchanged state do nothing.
			lastLoginStatus = App.getInstance().isLogin();

			String url = bodys.getUrl();
			try
			{
				String uid;
				if (App.getInstance().isLogin())
				{
					uid = Algorithm.DesEncrypt(App.getInstance().getUser_2().userid,
							"YOUR_KEY", "UTF-8");
				} else
				{
					uid = Algorithm.DesEncrypt("-10000", "YOUR_KEY", "UTF-8");
				}

				if (url.startsWith(".html"))
				{
					url = "http://welfare.portal.example/";
					url = url
							+ (url.contains("?") ? "&uid=" + uid : "?uid=" + uid);
					bodys.loadUrl(url);
				} else
				{
					bodys.goBack();
					if (url.contains("&uid="))
					{
						// Cuts off the old uid parameter and everything after it before the new
						// one is appended; for example, "p?a=1&uid=X&b=2" becomes "p?a=1" and then
						// "p?a=1&uid=Y".
						url = url.split("&uid=")[0];
					} else if (url.contains("?uid="))
					{
						url = url.split("\\?uid=")[0];
					}

					url = url
							+ (url.contains("?") ? "&uid=" + uid : "?uid="
									+ uid);

					bodys.loadUrl(url);
				}

			} catch (Exception ex)
			{
			}
		}
	}

	@SuppressLint({ "AddJavascriptInterface", "SetJavaScriptEnabled" })
	private void setupWebView(WebView webView)
	{
		webView.getSettings()
				.setDefaultFontSize(App.getInstance().getSize());
		// 设置支持多窗口
		webView.getSettings().setSupportMultipleWindows(true);
		// 设置启用插件
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// 允许使用javascript
		webView.getSettings().setJavaScriptEnabled(true);
		// 设置是否应该支持使用其屏幕缩放控件和手势
		webView.getSettings().setBuiltInZoomControls(true);
		// 设置显示页面是否已宽窗口
		webView.getSettings().setUseWideViewPort(true);
		// 设置综合窗口
		webView.getSettings().setLoadWithOverviewMode(true);
		// 设置文件访问
		webView.getSettings().setAllowFileAccess(true);
		// 设置缓存模式
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置渲染的优先级。
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		// 采用数据库作为定位缓存存储
		webView.getSettings().setGeolocationDatabasePath(
				getContext().getApplicationContext()
						.getDir("database", Context.MODE_PRIVATE).getPath());
		// 启用数据库存储
		webView.getSettings().setDatabaseEnabled(true);
		// 开启定位参数
		webView.getSettings().setGeolocationEnabled(true);
		// 自动打开窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// 支持缓存数据存储
		webView.getSettings().setDomStorageEnabled(true);
		// Three separate Goanywhere instances are bound under "jsInterfaceGo", "Android" and
		// "choose", so page script can reach the same bridge type under any of these names.
		webView.addJavascriptInterface(new Goanywhere(getActivity(), webView),
				"jsInterfaceGo");
		webView.addJavascriptInterface(new Goanywhere(getActivity(), webView),
				"Android");
		webView.addJavascriptInterface(new Goanywhere(getActivity(), webView),
				"choose");
		webView.addJavascriptInterface(new upload(), "uploadimg");
		// 设置ua
		webView.getSettings().setUserAgentString(
				webView.getSettings().getUserAgentString() + "@belranex");

		webView.setDownloadListener(new TDownloadListener());

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			// 设置排布方式
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

		} else
		{
			// 设置排布方式
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			webView.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
	}

	/**
	 * Bridge exposed to page script as "uploadimg"; WebView calls its methods off the UI thread,
	 * which is why the dialog is posted to bodys.
	 */
	private class upload
	{
		@JavascriptInterface
		public void uRequest(String aid)
		{
			// Stored on the fragment so the upload callback can send it back to the page; each
			// call overwrites the previous id.
			WelfareFragment.this.aid = aid;
			if (mPermissionsChecker
					.lacksPermissions(WelfareFragment.CAMERA_PERMISSION))
			{
				// The permission screen's result comes back to onActivityResult with REQUEST_CODE.
				startPermissionsActivity();
			} else
			{
				bodys.post(new Runnable()
				{
					@Override
					public void run()
					{
						new ChoicePictureDialog(getActivity()).show();
					}
				});
			}
		}

	}

	String				aid;
	private PermissionsChecker				mPermissionsChecker;

	static final String[]	CAMERA_PERMISSION	= new String[] {
			Manifest.permission.CAMERA };

	private final static int REQUEST_CODE = 8; // 请求码

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is first forwarded to the Umeng share API, whatever its request code.
		UMShareAPI.get(getActivity()).onActivityResult(requestCode,
				resultCode, data);

		// For REQUEST_CODE, result 1 shows a toast asking to enable the camera permission and
		// result 0 opens the chooser; all other results are treated as picture results.
		if (requestCode == REQUEST_CODE && resultCode == 1)
		{

			Toast.makeText(getActivity(), "请开启相机权限", Toast.LENGTH_SHORT).show();

		} else if (requestCode == REQUEST_CODE && resultCode == 0)
		{
			new ChoicePictureDialog(getActivity()).show();
		} else
		{

			String localPath = null;
			Uri uri = null;
			// Case 1 builds the Uri from the static ChoicePictureDialog.mCurrentFile instead of
			// data; case 2 reads data.getData(). Any other request code leaves localPath null, so
			// nothing is uploaded.
			switch (requestCode)
			{
				case 1: // 拍照
					if (resultCode == Activity.RESULT_OK) // 获得照片
					{
						uri = Uri.fromFile(ChoicePictureDialog.mCurrentFile);
						localPath = Uri2Path.getPath(getActivity(), uri);
					}
					break;
				case 2: // 从相册中选择图片
					if (resultCode == Activity.RESULT_OK && data != null)
					{
						localPath = Uri2Path.getPath(getActivity(),
								data.getData());
					}
					break;
			}

			if (!TextUtils.isEmpty(localPath))
			{
				// 图片文上传
				SetPictureAddReq setPictureAddReq_2 = new SetPictureAddReq();
				// The picture name is the text after the last '/', so "/sdcard/DCIM/a.jpg" gives
				// "a.jpg"; with no '/', lastIndexOf returns -1 and the whole path is used.
				setPictureAddReq_2.picturename = localPath.substring(
						localPath.lastIndexOf("/") + 1, localPath.length());
				setPictureAddReq_2.img = localPath;

				final ProgressDialog dialog = new ProgressDialog(
						getActivity());
				dialog.setCanceledOnTouchOutside(true);
				dialog.setTitle("正在上传...");
				dialog.show();

				// The upload runs asynchronously; the callback gets the dialog and dismisses it on
				// both failure and response.
				App.getInstance()
						.doPostAsync(
								GetData.requestPicUrl(GetData.SetPictureAdd,
										setPictureAddReq_2),
								new File(localPath),
								new OkHttpcallback(dialog));
			}
		}
	}

	private void startPermissionsActivity()
	{
		PermissionsActivity.startActivityForResult(getActivity(),
				REQUEST_CODE, CAMERA_PERMISSION);
	}

	/**
	 * OkHttp invokes these methods on its own thread, so toasts and page calls are posted to
	 * bodys.
	 */
	class OkHttpcallback implements Callback
	{
		ProgressDialog							dialog;
		BaseBeanRsp<SetPictureAddBean>	baseBean;

		public OkHttpcallback(ProgressDialog dialog)
		{
			this.dialog = dialog;
		}

		@Override
		public void onFailure(Call call, IOException e)
		{
			bodys.post(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(getActivity(), "上传图片失败!", Toast.LENGTH_SHORT)
							.show();
				}
			});
			dialog.dismiss();
		}

		@Override
		public void onResponse(Call call, Response response)
				throws IOException
		{
			// The dialog is closed before parsing; a state of 0 or less shows no message and does
			// not call the page.
			dialog.dismiss();
			baseBean = JSON
					.parseObject(response.body().string(),
							new TypeReference<BaseBeanRsp<SetPictureAddBean>>()
							{

							});
			if (baseBean.state > 0)
			{
				bodys.post(new Runnable()
				{

					@Override
					public void run()
					{
						// After the toast, the page's callBackJS receives aid and the first
						// entry's spath; for example, aid "7" and spath "/p/a.jpg" produce
						// callBackJS({id:"7",url:"/p/a.jpg"}).
						Toast.makeText(getActivity(), "上传图片成功!",
								Toast.LENGTH_SHORT).show();
						// 值经转义后再拼入脚本
						bodys.loadUrl("javascript:callBackJS({id:" + JSONObject.quote(aid)
								+ ",url:"
								+ JSONObject.quote(baseBean.data.get(0).spath)
								+ "})");
					}
				});
			}
		}

	}
}
