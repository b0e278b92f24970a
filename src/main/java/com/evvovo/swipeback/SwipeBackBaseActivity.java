/*
 * Base activity that opens every subclass with a slide-from-right transition, set before
 * super.onCreate runs.
 */
package com.evvovo.swipeback;

import android.os.Bundle;

import com.belranex.xydaily.R;

public class SwipeBackBaseActivity extends ParallaxSwipeBackActivity {

	/**
	 * 添加滑动返回功能
	 */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_right);
		super.onCreate(savedInstanceState);
	}

}
