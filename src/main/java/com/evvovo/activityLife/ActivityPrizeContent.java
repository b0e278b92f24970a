/*
 * Loads one prize's detail by the "awardid" extra and fills the text views from the first record
 * of the reply. That record is kept in getDrawAwarddetail, which gates two click handlers. The QR
 * code row opens ActivityPrizeQrCode with the record as an extra. The title bar's share button
 * builds share data around the goods name and shows a share dialog. A rotating spinner covers the
 * content until either listener reveals it.
 */
package com.evvovo.activityLife;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bidaround.ytcore.YtCore;
import cn.bidaround.ytcore.data.ShareData;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.requestbean.BeanGetDrawAwarddetail;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetDrawAwarddetail;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.widget.dialog.ShareDialog;

import java.text.SimpleDateFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

// 领取奖品页面
@SuppressLint("SimpleDateFormat")
@EActivity(R.layout.activity_prize_content)
public class ActivityPrizeContent extends SwipeBackBaseActivity {

	@ViewById
	TextView title;
	@ViewById
	TextView winnergoods;
	@ViewById
	TextView winningtime;
	@ViewById
	LinearLayout winnerqrcode;
	@ViewById
	TextView winnernumber;
	@ViewById
	TextView winneraddress;
	@ViewById
	View contentLayout;
	@ViewById
	View progressLayout;
	@ViewById
	TextView location;
	@ViewById
	TextView winnermeans;
	
	/**
	 * The prize id given by the caller; it is sent unchanged in the detail request.
	 */
	@Extra(value = "awardid")
	int awardid;

	/**
	 * Stays null until a verified reply with total > 0 arrives, so both click handlers do nothing
	 * before then.
	 */
	GetDrawAwarddetail getDrawAwarddetail;
	
	@AfterViews
	void afterViews() {
		title.setText("我的奖品");
		// The title bar's location view doubles as the share button on this page, using a share
		// icon as its background.
		location.setVisibility(View.VISIBLE);
		location.setBackgroundResource(R.drawable.btn_share_white);
		Animation operatingAnim = AnimationUtils.loadAnimation(this,
				R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		findViewById(R.id.rotate).startAnimation(operatingAnim);

		progressLayout();

		getData();
	}

	// 奖品细节
	void getData() {
		BeanGetDrawAwarddetail beanGetDrawAwarddetail = new BeanGetDrawAwarddetail();
		beanGetDrawAwarddetail.awardid = awardid;
		App.getInstance().requestJsonData(beanGetDrawAwarddetail,
				new detailListenerListener(), new errorListener());
	}

	void progressLayout() {
		progressLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

	void contentLayout() {
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);

	}

	@Click
	void back() {
		finish();
	}

	@Click
	void winnerqrcode() {
		if (getDrawAwarddetail == null) {
			return;
		}
		ActivityPrizeQrCode_.IntentBuilder_ builder = new ActivityPrizeQrCode_.IntentBuilder_(
				this);
		// The whole record travels in the intent under the key the QR code page reads. putExtra
		// only accepts it because GetDrawAwarddetail is Parcelable or Serializable.
		builder.get().putExtra("GetDrawAwarddetail", getDrawAwarddetail);
		builder.start();
	}

	@Click
	void location() {
		if (getDrawAwarddetail == null) {
			return;
		}
		// YtCore is initialised on every share click, before the share data is built.
		YtCore.init(ActivityPrizeContent.this);
		ShareData shareData = new ShareData();
		shareData.setAppShare(false);

		// The description and the text carry the same sentence, built around the prize's goods
		// name.
		shareData.setDescription("我在报晓风App中了" + getDrawAwarddetail.goodsname
				+ ",大家快来参加吧！");
		shareData.setTitle("摇一摇，中大奖！！！");
		shareData.setText("我在报晓风App中了" + getDrawAwarddetail.goodsname
				+ ",大家快来参加吧！");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The publish time is the current date formatted as year-month-day.
		shareData.setPublishTime(sdf.format(System.currentTimeMillis()));
		shareData.setTargetId(String.valueOf(100));
		shareData
				.setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.belranex.wxlh");

		int imageId = 1;
		shareData.setImage(imageId, App.defaultShareImg);
		ShareDialog dialog = new ShareDialog(ActivityPrizeContent.this,
				shareData, true);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	// 奖品详情获取成功
	class detailListenerListener implements
			Response.Listener<BaseBean<GetDrawAwarddetail>> {

		@Override
		public void onResponse(BaseBean<GetDrawAwarddetail> response) {
			if (response.verification) {

				// Only the first record is used. With total 0 the views keep their layout text and
				// getDrawAwarddetail stays null.
				if (response.total > 0) {
					getDrawAwarddetail = response.data.get(0);
					winnergoods.setText(response.data.get(0).goodsname);
					winningtime.setText("有效期至" + response.data.get(0).validperiod);
					winnernumber.setText("消费码：" + response.data.get(0).winnernumber);
					winneraddress.setText("领奖地址：" + response.data.get(0).getaddress);
					winnermeans.setText(response.data.get(0).goodsdesc);
				}
			}
			// Runs whether or not verification passed, so the spinner is gone once any reply
			// arrives.
			contentLayout();
		}
	}

	
	class errorListener implements Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
			// On failure the content is shown with its empty fields, and no message is displayed.
			contentLayout();
		}
	}

}
