/*
 * Subclass of BeanUploadAudio that is built only through getInstance_, which stores the given
 * Context. A later call to rebind swaps that Context.
 */
package com.evvovo.requestbean;

import android.content.Context;

/*** 上传音频 */
public final class BeanUploadAudio_ extends BeanUploadAudio {

	private Context context_;

	private BeanUploadAudio_(Context context) {
		context_ = context;
		init_();
	}

	public static BeanUploadAudio_ getInstance_(Context context) {
		return new BeanUploadAudio_(context);
	}

	/**
	 * The body is empty, so construction and rebind only store the context.
	 */
	private void init_() {
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
