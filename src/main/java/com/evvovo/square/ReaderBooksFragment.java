/*
 * Hosts a WebView book store page. It loads the start url from the fragment arguments with an
 * encrypted uid parameter, records each finished page's title and url for sharing, and exposes
 * JavaScript bridges through which the page can go back, share, ask for login or request a book
 * download. A download runs in DownloaderTask, which saves the file under external storage through
 * writeToSDCard, then opens ReadingBook on that file and finishes the activity. A login request
 * stores loginurl, and onResume reloads it with the uid once the user is logged in.
 */
package com.evvovo.square;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseFragment;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.mine.LoginActivity;
import com.evvovo.network.Algorithm;
import com.evvovo.reader.ReadingBook;
import com.evvovo.share.ShareData;
import com.evvovo.slidingback.IntentUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ReaderBooksFragment extends BaseFragment implements View.OnClickListener {
	// key used to DES-encrypt the user id appended to page urls
	private static final String DES_KEY = "CHANGEME";

	/**
	 * Kept across onCreateView calls so the same WebView and its loaded page survive view
	 * recreation.
	 */
	View view;
	private TextView back, title,other;
	WebView web;
	LinearLayout progressLayout;
	ImageView progressWeb;
	/**
	 * Start url from the arguments; initView appends the uid to it, and shouldOverrideUrlLoading
	 * compares link hosts against it.
	 */
	String url;
	/**
	 * shareUrl and shareTitle are refreshed on every finished page; shareUrl stays null until the
	 * first page finishes, and share refuses until then.
	 */
	String shareUrl;
	/**
	 * Set only when a page title contains a dash, so it keeps the previous page's value otherwise.
	 */
	String imageurl = null;
	/**
	 * Set by the page's gologin call and consumed once by onResume after a successful login.
	 */
	String loginurl = null;
	String shareTitle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view can have only one parent, so a cached view must be detached from its old
		// container before it is returned again.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_view_reader, container,
					false);
			initView();
		} else {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		return view;
	}

	void initView() {
		// Requires arguments holding "url"; without them getArguments() returns null and this line
		// throws.
		url = getArguments().getString("url");
		web = (WebView) view.findViewById(R.id.web);
		progressLayout = (LinearLayout) view.findViewById(R.id.progressLayout);
		progressWeb = (ImageView) view.findViewById(R.id.progressWeb);
		back = (TextView) view.findViewById(R.id.back);
		title = (TextView) view.findViewById(R.id.title);
		other = (TextView) view.findViewById(R.id.other);
		other.setBackgroundResource(R.drawable.reader_share);
		other.setVisibility(View.GONE);
		title.setText("悦读");
		back.setOnClickListener(this);
		other.setOnClickListener(this);
		// Glide draws a placeholder image into the overlay that is shown while a page loads.
		Glide.with(App.getInstance().getApplicationContext())
				.load(R.drawable.pic404).dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
				.into(progressWeb);
		// web页面显示
		WebSettings wSetting = web.getSettings();
		wSetting.setDefaultTextEncodingName("UTF-8");
		wSetting.setPluginState(WebSettings.PluginState.ON);
		wSetting.setJavaScriptEnabled(true);
		wSetting.setUseWideViewPort(true);
		wSetting.setLoadWithOverviewMode(true);
		wSetting.setAllowFileAccess(true);// 允许访问文件
		wSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		wSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		wSetting.setDatabaseEnabled(true);
		wSetting.setGeolocationEnabled(true);
		wSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		wSetting.setDomStorageEnabled(true);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String s, Bitmap bitmap) {
				super.onPageStarted(view, s, bitmap);
				progressLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The title is read as "name-image": "Novel-cover.jpg" gives shareTitle "Novel"
				// and imageurl "cover.jpg"; for "A-B-C" the name is "A" and the image is "C",
				// since only the first and last pieces are kept.
				progressLayout.setVisibility(View.GONE);
				shareTitle = view.getTitle();
				shareUrl = url;
				System.out.println(view.getTitle() + "=" + url);
				if(shareTitle.contains("-")){
					 String[] arr=shareTitle.split("-");
					 shareTitle=arr[0].toString();
					 imageurl=arr[arr.length-1].toString();
				 }
				title.setText(shareTitle);
				// The share button appears only when the parsed title equals the fixed detail-page
				// title.
				if(shareTitle.equals("书籍详情"))
					other.setVisibility(View.VISIBLE);
				else
					other.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) { 
				// the store keeps its native bridges to its own site; other links open outside
				if (TextUtils.equals(Uri.parse(ReaderBooksFragment.this.url).getHost(), Uri.parse(url).getHost())) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
					}
				}
				return true;
			}
  
		});
		web.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the page gives the WebView focus; returning false lets the WebView
				// still handle the event itself.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;
				}
				return false;
			}
		});
		// The second argument is the name page scripts use, for example bookjs.Resout(url, name)
		// or jsInterfaceName.goback().
		web.addJavascriptInterface(new webback(), "jsInterfaceName");
		web.addJavascriptInterface(new Goanywhere(activity,web), "jsInterfaceGo");
		web.addJavascriptInterface(new JsObject(), "bookjs");
		// A logged-in user sends their own id and a guest sends a fixed guest id, both
		// DES-encrypted. "page?id=3" becomes "page?id=3&uid=…" and "page" becomes "page?uid=…". If
		// encryption throws, the url loads without a uid.
		try {
			String uid = "";
			if (App.getInstance().isLogin()) {
				uid = App.getInstance().getLoginUser().userid;
				uid = Algorithm.DesEncrypt(uid, DES_KEY, "UTF-8");
			}else{
				uid="-10000";
				uid = Algorithm.DesEncrypt(uid, DES_KEY, "UTF-8");
			}
			url += url.contains("?") ? "&uid=" + uid : "?uid=" + uid;
		} catch (Exception e) {

		}
		web.loadUrl(url);
	}

	@Override
	public void onResume() {
		super.onResume();
		// after logging in, reload the page that asked for login, now with the user id
		if (App.getInstance().isLogin()) {
			if (loginurl != null) {
				try {
					String uid = App.getInstance().getLoginUser().userid;
					uid = Algorithm.DesEncrypt(uid, DES_KEY, "UTF-8");
					loginurl += loginurl.contains("?") ? "&uid=" + uid
							: "?uid=" + uid;
					web.loadUrl(loginurl);
					loginurl = null;
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Loading is stopped before destroy() so no callbacks reach views that are being torn
		// down.
		if (web != null) {
			web.setVisibility(View.GONE);
			web.stopLoading();
			web.destroyDrawingCache();
			web.destroy();
		}
	}
	/**
	 * Copies the stream in 2 KB chunks to fileName under the external storage root and does
	 * nothing if storage isn't mounted or the name leads outside that root. A failed write deletes
	 * the partial file. The caller still owns the stream and must close it.
	 */
	public void writeToSDCard(String fileName, InputStream is) {

		// 判断SDCard状态
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File path = Environment.getExternalStorageDirectory();
			File file = new File(path, fileName);
			if (!isInsideDirectory(path, file)) {
				Log.i("CD", "Invalid file name.");
				return;
			}
			try {
				FileOutputStream outputStream = new FileOutputStream(file);
				byte[] buffer = new byte[2048];
				int count = 0;
				while ((count = is.read(buffer)) != -1) {
					outputStream.write(buffer, 0, count);
				}
				outputStream.flush();
				outputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
				file.delete();
			}
		} else {
			Log.i("CD", "NO SDCard.");
		}
	}

	/**
	 * Canonical paths resolve ".." and symlinks, so "../x" fails the check. The trailing separator
	 * stops a sibling such as "/sdcard2/x" from matching base "/sdcard". Any IOException counts as
	 * outside.
	 */
	private static boolean isInsideDirectory(File base, File file) {
		try {
			String basePath = base.getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath += File.separator;
			}
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	private ProgressDialog mDialog;

	/**
	 * A dialog is created only when none is showing. The dismiss listener clears the field, so a
	 * later call builds a fresh one. Back can cancel it, but touching outside cannot.
	 */
	private void showProgressDialog() {
		if (mDialog == null) {
			mDialog = new ProgressDialog(activity);
			mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mDialog.setMessage("正在加载 ，请等待...");
			mDialog.setIndeterminate(false);
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					mDialog = null;
				}
			});
			mDialog.show();
		}
	}
	private void closeProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Steps back through the WebView history first and finishes the activity only when there
		// is no history left.
		case R.id.back:
			if (web.canGoBack())
				web.goBack();
			else
				activity.finish();
			break;
		case R.id.other:
			// Uses the image taken from the last dash-separated page title, or the default share
			// image when none was parsed.
			share(imageurl);
		}
	}

	/**
	 * Runs the download off the main thread and returns null on failure, "exist" when the file was
	 * already present, or the saved file name.
	 */
	private class DownloaderTask extends AsyncTask<String, Void, String> {

		public DownloaderTask() {
		}

		/**
		 * @param params
		 *            The url of the file to download.
		 */
		@Override
		protected String doInBackground(String... params) {
			String url = params[0];
			// The file name is the url-decoded last path segment, for example ".../My%20Book.txt"
			// gives "My Book.txt". A url ending in "/" gives an empty name and returns null.
			String filename = URLDecoder.decode(url.substring(url
					.lastIndexOf("/") + 1));
			Log.e("CD", "fileName=" + filename);
			if ((null != filename) && (filename.length() > 0)) {
				File path = Environment.getExternalStorageDirectory();
				File file = new File(path, filename);
				if (!isInsideDirectory(path, file)) {
					return null;
				}
				// 避免重复下载
				if (file.exists()) {
					Log.e("cd", "The file has already exists.");
					Intent intent = new Intent(activity, ReadingBook.class);
					intent.putExtra("bookpath", file.getAbsolutePath());
					intent.putExtra("isfist", false);
					startActivity(intent);
					activity.finish();
					return "exist";
				}
				try {
					// 下载函数
					HttpClient client = new DefaultHttpClient();
					HttpResponse response = null;
					// Anything but HTTP 200 returns null. After the write, a missing file means
					// writeToSDCard refused the name or deleted a partial file.
					response = client.execute(new HttpGet(url));
					if (HttpStatus.SC_OK == response.getStatusLine()
							.getStatusCode()) {
						InputStream reStream = response.getEntity().getContent();
						writeToSDCard(filename, reStream);
						reStream.close();
						if (!file.exists()) {
							return null;
						}
					} else {
						return null;
					}
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			} else {
				return null;
			}
			return filename;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * Runs on the main thread and always closes the dialog that Resout opened. It then
		 * rebuilds the same external-storage path from the returned name and opens ReadingBook on
		 * it.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			closeProgressDialog();
			if (null == result) {
				Toast.makeText(activity, "连接错误！请稍后再试！", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (!result.equals("exist")) {
					Toast toast = Toast.makeText(activity, "已保存到SD卡！",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					File path = Environment.getExternalStorageDirectory();
					File file = new File(path, result);
					Log.e("CD", "Path=" + file.getAbsolutePath());
					Intent intent = new Intent(activity, ReadingBook.class);
					intent.putExtra("bookpath", file.getAbsolutePath());
					intent.putExtra("isfist", false);
					startActivity(intent);
					activity.finish();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}

	/**
	 * Receives download requests from the page; msg is the file url, and filename is only logged.
	 */
	class JsObject {
		@JavascriptInterface
		// sdk17版本以上加上注解
		public void Resout(String msg,String filename) {
			Log.e("CD", "msg="+msg+filename);
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Toast.makeText(activity, "需要SD卡!", Toast.LENGTH_SHORT).show();
			}

			// 开启线程下载
			DownloaderTask task = new DownloaderTask();
			// 显示对话框
			showProgressDialog();
			task.execute(msg);
		}
	}
	/**
	 * Receives navigation, share and login calls from the page.
	 */
	class webback {

		@JavascriptInterface
		public void goback() {
			// Bridge methods run off the UI thread, so WebView navigation is posted to the
			// WebView's thread.
			web.post(new Runnable() {
				@Override
				public void run() {
					System.out.println("canGoBack=" + web.canGoBack());
					if (web.canGoBack())
						web.goBack();
					else
						activity.finish();
				}
			});
		}

		@JavascriptInterface
		public void share(String imageUrl) {
			if (shareUrl == null) {
				Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
			} else {
				ShareNewsDialog dialog = new ShareNewsDialog(
						activity,
						ShareData.initShareData(activity, shareTitle != null ? shareTitle
								: "", shareTitle != null ? shareTitle : "",
								imageUrl == null ? App.defaultShareImg
										: imageUrl, shareUrl));
				if (!dialog.isShowing()) {
					dialog.show();
				}

			}
		}

		@JavascriptInterface
		public void gologin(String url) {
			if (!App.getInstance().isLogin()) {
				Intent goLogin = new Intent(activity, LoginActivity.class);
				IntentUtils.getInstance().startActivity(activity, goLogin);
				loginurl = url;
			}
			System.out.println("88url="+url);
		}

	}
	
	/**
	 * Without a finished page there is nothing to share, so a failure toast is shown. Otherwise
	 * shareTitle, or "" when it is null, is passed as both text arguments.
	 */
	private void share(String imageUrl) {
		if (shareUrl == null) {
			Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
		} else {
			ShareNewsDialog ShareNewsDialog = new ShareNewsDialog(
					activity,
					ShareData.initShareData(activity, shareTitle != null ? shareTitle
							: "", shareTitle != null ? shareTitle : "",
							imageUrl == null ? App.defaultShareImg
									: imageUrl, shareUrl));
			if (!ShareNewsDialog.isShowing()) {
				ShareNewsDialog.show();
			}

		}
	}
}
