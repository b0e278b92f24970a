/*
 * Exposes setImgSrc to page JavaScript through @JavascriptInterface. Each call opens
 * NewsWebImageActivity with the given picture URL under its IMGURL extra, using the stored
 * context.
 */
package com.evvovo.htmlTools;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.evvovo.news.NewsWebImageActivity;
import com.evvovo.slidingback.IntentUtils;

public class Js2JavaInterface{
	private Context context;

	public Js2JavaInterface(Context context) {
		super();
		this.context = context;
	}

	@JavascriptInterface
	public void setImgSrc(String picUrl){
		Intent intent = new Intent(context, NewsWebImageActivity.class);
		intent.putExtra(NewsWebImageActivity.IMGURL, picUrl);
		IntentUtils.getInstance().startActivity(context, intent);
	}

}
