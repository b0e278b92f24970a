/*
 * Navigation-only screen: each click handler builds an AndroidAnnotations intent builder for its
 * target activity and starts it, and back closes this screen. No state is kept between clicks.
 */
package com.evvovo.activityFind;

import android.app.Activity;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.activityLife.ActivityQrCode_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_verify_consumption)
public class ActivityVerifyConsumption extends Activity
{

	@ViewById
	TextView	back, use, consumption, title;

	@AfterViews
	void afterViews()
	{
		title.setText("验证消费");
	}

	@Click
	void consumption()
	{
		ActivityConsumptionVerify_.IntentBuilder_ builder = new ActivityConsumptionVerify_.IntentBuilder_(this);
		builder.start();
	}

	@Click
	void use()
	{
		ActivityUseVerify_.IntentBuilder_ builder = new ActivityUseVerify_.IntentBuilder_(this);
		builder.start();
	}
	
	@Click
	void qrcode() {
		ActivityQrCode_.IntentBuilder_ builder = new ActivityQrCode_.IntentBuilder_(this);
		// get() returns the builder's underlying Intent, so the qrcode extra is attached before
		// start() and arrives with the launch.
		builder.get().putExtra("qrcode", "qrcode");
		builder.start();
	}

	@Click
	void back()
	{
		finish();
	}
}
