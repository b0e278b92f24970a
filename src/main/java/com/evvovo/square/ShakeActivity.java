/*
 * Runs a single shake-to-win draw for the draw passed in the intent. onCreate decides from the
 * used and total chance counts whether shaking is allowed, and onResume starts listening to the
 * accelerometer. A strong enough shake, or a tap on the image, plays a sound, starts the frame
 * animation, vibrates and schedules runn, which posts the draw request. The reply picks the
 * success or failure dialog by its state code. Dismissing either dialog clears isShake and
 * registers the sensor listener again. The isShake field is the lock shared by the sensor, click,
 * network and dialog callbacks.
 */
package com.evvovo.square;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nmbb.oplayer.util.ToastUtils;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.requestbean.GetDrawLuckReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDrawListRsp;
import com.evvovo.responbean.GetDrawLuckRsp;
import com.evvovo.share.ShareData;
import com.evvovo.share.ShareType;
import com.evvovo.tools.ScreenUtil;

import java.util.HashMap;

public class ShakeActivity extends BaseAppcompatActivity implements SensorEventListener {

	/**
	 * Intent extra key under which callers must put a serialized GetDrawListRsp; onCreate, getData
	 * and the click handlers read its fields directly, so the activity needs it to be present.
	 */
	public static String DRAWLISTBEAN = "DrawListBean";
	private TextView count, drawawardlistImg;
	// 声明一个SensorManager
	SensorManager sensorManager = null;
	// 声明一个Vibrator
	Vibrator vibrator = null;

	MediaPlayer soundShake, soundFinish;

	// 是否2秒内完成摇晃
	private boolean FLAG_FINISHED_IN_2S = false;
	ImageView shake;
	TextView title1, title2;
	LinearLayout linear_fail;
	GetDrawListRsp getDrawListBean;
	/**
	 * Result of the most recent draw, set only by a reply with state 1 and at least one item; the
	 * success dialog, sharing and the prize link read it.
	 */
	GetDrawLuckRsp getDrawLuck;
	/**
	 * Remaining chances reported by the last result, shown in the "not won" dialog.
	 */
	int countSize;
	Button btn_share, btn_sure;
	Dialog LuckFailDialog, LuckSuccessDialog;
	TextView start, goodsname;
	/**
	 * State code of the last draw result, which chooses the dialog in showDialog.
	 */
	int state;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};
	AnimationDrawable mAnimationShake;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);
		getDrawListBean = (GetDrawListRsp) getIntent().getSerializableExtra(
				DRAWLISTBEAN);
		TextView back = (TextView) findViewById(R.id.back);
		TextView topTitle = (TextView) findViewById(R.id.topTitle);
		TextView other = (TextView) findViewById(R.id.other);

		topTitle.setText("摇一摇");
		topTitle.setTextSize(20);
		other.setText("我的奖品");
		other.setTextSize(17);
		other.setVisibility(View.VISIBLE);
		other.setOnClickListener(new clickevent());
		back.setOnClickListener(new clickevent());
		shake = (ImageView) findViewById(R.id.shake);
		// Tapping the image runs the same sequence as a detected shake in onSensorChanged, but it
		// does not check isShake first.
		shake.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!soundShake.isPlaying() && !FLAG_FINISHED_IN_2S)
					soundShake.start();
				if (!FLAG_FINISHED_IN_2S) {
					shake.setBackgroundResource(R.drawable.anim_shake);
					mAnimationShake = (AnimationDrawable) shake
							.getBackground();
					mAnimationShake.start();
				}
				isShake = true;
				vibrator.vibrate(1000);
				// Schedules runn after 3700 + 960 = 4660 ms, so the draw request is sent only
				// after that delay.
				mHandler.postDelayed(runn, 3700 + 960);
			}
		});
		mAnimationShake = (AnimationDrawable) shake.getBackground();
		drawawardlistImg = (TextView) findViewById(R.id.drawawardlistImg);
		drawawardlistImg.setOnClickListener(new clickevent());
		// 取得SensorManager的实例
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// 取得Vibrator
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		initLuckFailDialog();
		initLuckSuccessDialog();
		// Sets the start state from the chance counts. For example, totalcount 3 and usecount 3
		// shows the static image and sets isShake true, so sensor events are ignored. With
		// usecount 1 the animation is loaded but not started, and isShake is false. A totalcount
		// of 0 or less also locks.
		if (getDrawListBean.totalcount > 0) {
			if (getDrawListBean.usecount == getDrawListBean.totalcount) {
				shake.setBackgroundResource(R.drawable.yao_qiangguang);
				isShake = true;
			} else {
				shake.setBackgroundResource(R.drawable.anim_shake);
				mAnimationShake = (AnimationDrawable) shake.getBackground();
				isShake = false;
			}
		} else {
			shake.setBackgroundResource(R.drawable.yao_qiangguang);
			isShake = true;
		}
	}

	// 初始化摇一摇失败和摇一摇成功的dialog
	private void initLuckFailDialog() {
		View viewlucky = getLayoutInflater().inflate(
				R.layout.layout_lucky_dialog_fail, null);
		linear_fail = (LinearLayout) viewlucky.findViewById(R.id.linear_fail);
		title1 = (TextView) viewlucky.findViewById(R.id.title1);
		title2 = (TextView) viewlucky.findViewById(R.id.title2);
		LuckFailDialog = new Dialog(ShakeActivity.this,
				R.style.moreDialogNoAnimationDim);
		LuckFailDialog.setContentView(viewlucky);
		LuckFailDialog.setOnDismissListener(new LuckDialogDismiss());
		LuckFailDialog.setCanceledOnTouchOutside(true);
		LuckFailDialog.getWindow().setGravity(Gravity.TOP);
		LuckFailDialog.getWindow().getAttributes().height = (int) (ScreenUtil
				.getScreenHeight(ShakeActivity.this) * 0.7);
		linear_fail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LuckFailDialog.dismiss();
			}
		});
	}

	/**
	 * Builds the success dialog the same way at 78% of the screen height. It wires the share
	 * button, keeps the label and award-name views for setSuccessDialog, and dismisses on a tap of
	 * the layout's linear_fail view.
	 */
	private void initLuckSuccessDialog() {
		View viewluck = getLayoutInflater().inflate(
				R.layout.layout_lucky_dialog_success, null);
		btn_share = (Button) viewluck.findViewById(R.id.btn_share);
		btn_share.setOnClickListener(new onClickShareListener());
		start = (TextView) viewluck.findViewById(R.id.start);
		goodsname = (TextView) viewluck.findViewById(R.id.goodsname);

		LuckSuccessDialog = new Dialog(ShakeActivity.this,
				R.style.moreDialogNoAnimationDim);
		LuckSuccessDialog.setContentView(viewluck);
		LuckSuccessDialog.getWindow().setGravity(Gravity.TOP);
		LuckSuccessDialog.setOnDismissListener(new LuckDialogDismiss());
		LuckSuccessDialog.setCanceledOnTouchOutside(true);
		LuckSuccessDialog.getWindow().getAttributes().height = (int) (ScreenUtil
				.getScreenHeight(ShakeActivity.this) * 0.78);
		viewluck.findViewById(R.id.linear_fail).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LuckSuccessDialog.dismiss();
					}
				});
	}

	/**
	 * Fills the success dialog from a result. Grades 1 to 5 map to the first- to fifth-prize
	 * labels, and any other grade leaves the label showing its previous text.
	 */
	public void setSuccessDialog(GetDrawLuckRsp bean) {
		goodsname.setText(bean.awardname);
		switch (bean.grade) {
		case 1:
			start.setText("一等奖");
			break;
		case 2:
			start.setText("二等奖");
			break;
		case 3:
			start.setText("三等奖");
			break;
		case 4:
			start.setText("四等奖");
			break;
		case 5:
			start.setText("五等奖");
			break;
		default:
			break;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * 任一轴加速度超过阈值即视为摇一摇
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		// values[0]:X轴，values[1]：Y轴，values[2]：Z轴
		float[] values = event.values;
		// isShake works as a lock. Events are ignored while a draw is pending or a dialog is up,
		// and the lock is cleared by a network error, a dialog dismissal or an unknown result
		// state.
		if (sensorType == Sensor.TYPE_ACCELEROMETER && !isShake) {
			// Each axis is tested on its own against 14. For example, values (3, 15.2, 8) trigger
			// because |15.2| > 14, while (10, 10, 10) do not, even though their combined magnitude
			// is about 17.3. At rest, gravity alone gives about 9.8 on one axis.
			if ((Math.abs(values[0]) > 14 || Math.abs(values[1]) > 14 || Math
					.abs(values[2]) > 14)) {
				// 摇动手机后，播放音效并振动
				if (!soundShake.isPlaying() && !FLAG_FINISHED_IN_2S)
					soundShake.start();
				if (!FLAG_FINISHED_IN_2S) {
					shake.setBackgroundResource(R.drawable.anim_shake);
					mAnimationShake = (AnimationDrawable) shake
							.getBackground();
					mAnimationShake.start();
				}
				// The lock is set before the delayed post, so further readings during the 4660 ms
				// wait do not schedule more requests.
				isShake = true;
				vibrator.vibrate(1000);
				mHandler.postDelayed(runn, 3700 + 960);
			}
		}
	}

	boolean isShake = false;
	/**
	 * Runs on the main thread through mHandler. Handler.removeCallbacks drops every still-pending
	 * post of runn, for example a second one queued by a tap right after a shake, so only one
	 * request is sent per delay.
	 */
	Runnable runn = new Runnable() {
		public void run() {
			getData();
			mHandler.removeCallbacks(runn);
		}
	};

	// 获取手气数据
	private void getData() {
		GetDrawLuckReq getDrawLuckReq = new GetDrawLuckReq();
		getDrawLuckReq.source = "Android";
		getDrawLuckReq.userid = App.getInstance().getUser_2().userid;
		getDrawLuckReq.drawid = getDrawListBean.drawid;
		HashMap<String, String> map = new HashMap<String, String>() {
			{
				put("userid", App.getInstance().getUser_2().userid);
				put("drawid", getDrawListBean.drawid);
				put("source", "Android");
			}
		};
		App.getInstance().requestPostJsonData(map, getDrawLuckReq,
				new luckListenerListener(), new errorListener());
	}

	/**
	 * On a network failure only the lock is cleared, so the next shake sends a new request.
	 */
	class errorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			isShake = false;
		}
	}

	/**
	 * Clears the lock and dismisses whichever dialog matches the last state: the failure dialog
	 * for -18, -9, -7 and -6, and the success dialog for 1.
	 */
	class LuckyDialogClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			isShake = false;
			switch (state) {
			case -18:
				LuckFailDialog.dismiss();
				break;
			case -9:
				LuckFailDialog.dismiss();
				break;
			case -7:
				LuckFailDialog.dismiss();
				break;
			case -6:
				LuckFailDialog.dismiss();
				break;
			case 1:
				LuckSuccessDialog.dismiss();
				break;
			default:
				break;
			}
		}
	}

	private class luckListenerListener implements
			Response.Listener<BaseBeanRsp<GetDrawLuckRsp>> {
		@Override
		public void onResponse(BaseBeanRsp<GetDrawLuckRsp> response) {
			mAnimationShake.stop();
			if (response.state == 1 && response.data.size() > 0) {
				state = response.data.get(0).state;
				getDrawLuck = response.data.get(0);
				countSize = response.data.get(0).remainingnum;
				showDialog(state, getDrawLuck.msg);
			} else {
				ToastUtils.showToast(ShakeActivity.this, response.msg);
			}
		}
	}

	/**
	 * Maps a result state to the UI. State 1 fills and shows the success dialog. -9 shows "not
	 * won" with the remaining count, -6 shows "chances used up", and -7 and -18 both show "already
	 * won". The isShowing checks avoid showing a dialog twice. Any other state shows msg and
	 * clears the lock.
	 */
	public void showDialog(int state, String msg) {
		switch (state) {
		case 1:
			setSuccessDialog(getDrawLuck);
			if (!LuckSuccessDialog.isShowing()) {
				LuckSuccessDialog.show();
			}
			break;
		case -9:
			linear_fail.setBackgroundResource(R.drawable.yao_weizhong);
			title1.setText("没有摇中哦");
			title2.setText("您还有" + String.valueOf(countSize) + "次摇奖机会");
			if (!LuckFailDialog.isShowing()) {
				LuckFailDialog.show();
			}
			break;
		case -6:
			linear_fail.setBackgroundResource(R.drawable.yao_wujihui);
			title1.setText("本次摇奖机会已用尽");
			title2.setText("记得下次再来摇哦");
			if (!LuckFailDialog.isShowing()) {
				LuckFailDialog.show();
			}
			break;
		case -7:
			linear_fail.setBackgroundResource(R.drawable.yao_yizhong);
			title1.setText("已经中奖了哦");
			title2.setText("把机会留给其他人吧");
			if (!LuckFailDialog.isShowing()) {
				LuckFailDialog.show();
			}
			break;
		case -18:
			linear_fail.setBackgroundResource(R.drawable.yao_yizhong);
			title1.setText("已经中奖了哦");
			title2.setText("把机会留给其他人吧");
			if (!LuckFailDialog.isShowing()) {
				LuckFailDialog.show();
			}
			break;
		default:
			Toast.makeText(ShakeActivity.this, msg, Toast.LENGTH_SHORT).show();
			isShake = false;
			break;
		}
	}

	/**
	 * Runs when either dialog is dismissed. It clears the lock, dismisses the failure dialog and
	 * registers the accelerometer listener again.
	 */
	class LuckDialogDismiss implements DialogInterface.OnDismissListener {
		@Override
		public void onDismiss(DialogInterface dialog) {
			isShake = false;
			LuckFailDialog.dismiss();
			sensorManager.registerListener(ShakeActivity.this, sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	/**
	 * Shares the win, using a page URL built from the draw id and user id and a message with the
	 * app name and award name. Without a draw result it only shows a "share failed" toast.
	 */
	class onClickShareListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (getDrawLuck == null) {
				Toast.makeText(ShakeActivity.this, "分享失败",
						Toast.LENGTH_SHORT).show();
			} else {
				String url = "http://wap.portal.example/AwardShare/share.aspx?drawid="
						+ getDrawListBean.drawid + "&drawuserid="
						+ App.getInstance().getUser_2().userid;
				ShareNewsDialog dialog = new ShareNewsDialog(
						ShakeActivity.this,
						ShareData.initShareDataShake(ShakeActivity.this,
								"摇一摇，中大奖！！！", "我在"
										+ getResources().getString(
												R.string.app_name) + "App中了"
										+ getDrawLuck.awardname + ",大家快来参加吧！",
								App.defaultShareImg, url),
						getDrawListBean.drawid, ShareType.TYPE_SHAKE);
				if (!dialog.isShowing())
					dialog.show();
			}
		}
	}

	/**
	 * Opens the prize detail for the last result, passing winnerid as an int, or 0 when there is
	 * no result. Integer.valueOf throws NumberFormatException if winnerid is not numeric.
	 */
	class onClickSureListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ShakeActivity.this,
					PrizeContentActivity.class);
			// 中奖记录编号
			int objectwinnerid = 0;
			if (null != getDrawLuck) {
				objectwinnerid = Integer.valueOf(getDrawLuck.winnerid);
			}
			intent.putExtra("winnerid", objectwinnerid);
			startActivity(intent);
		}
	}

	/**
	 * Configures a WebView with JavaScript, wide viewport and overview mode, a transparent
	 * background and a cleared cache. Every link is loaded in the same view by returning true from
	 * shouldOverrideUrlLoading.
	 */
	private void setWeb(final WebView web) {
		web.getSettings().setSupportZoom(false);
		web.getSettings().setBuiltInZoomControls(false);
		web.getSettings().setDefaultTextEncodingName("utf-8");
		web.getSettings().setJavaScriptEnabled(true); // 启用JS脚本
		web.getSettings().setSupportMultipleWindows(true);
		web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		web.getSettings().setUseWideViewPort(true); // 打开webpage中的metatag
		web.getSettings().setLoadWithOverviewMode(true);
		web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		web.setBackgroundColor(Color.TRANSPARENT); // 设置背影色
		web.clearCache(true);
		web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				web.loadUrl(url);
				return true;
			}
		});
	}

	/**
	 * Stops sensor events and releases both players. onResume creates new players, so the two
	 * methods have to stay paired.
	 */
	@Override
	protected void onPause() {
		// 取消注冊SensorEventListener
		super.onPause();
		sensorManager.unregisterListener(this);
		if (soundShake != null)
			soundShake.release();
		if (soundFinish != null)
			soundFinish.release();
	}

	@Override
	protected void onDestroy() {
		// Stops the frame animation and drops any pending draw request before the activity is
		// torn down.
		mHandler.removeCallbacks(runn);
		if (mAnimationShake != null) {
			if (mAnimationShake.isRunning()) {
				mAnimationShake.stop();
			}
		}
		super.onDestroy();
	}

	/**
	 * The players are created here rather than in onCreate because onPause releases them each time
	 * the activity leaves the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 注冊SensorEventListener
		soundShake = MediaPlayer.create(ShakeActivity.this, R.raw.sound_shake);
		soundFinish = MediaPlayer
				.create(ShakeActivity.this, R.raw.sound_finish);

		sensorManager
				.registerListener(this, sensorManager
						.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						SensorManager.SENSOR_DELAY_NORMAL);
	}

	/**
	 * Shared by the back, "my prizes" and draw-detail views, and it dispatches on the view id. The
	 * draw detail receives the id and state of this activity's draw.
	 */
	class clickevent implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.drawawardlistImg:
				Intent intent = new Intent(ShakeActivity.this,
						DrawDetailActivity.class);
				intent.putExtra(DrawDetailActivity.DRAWID,
						getDrawListBean.drawid);
				intent.putExtra(DrawDetailActivity.STATE,
						getDrawListBean.state);
				startActivity(intent);
				break;
			case R.id.back:
				finish();
				break;
			case R.id.other:
				startActivity(new Intent(ShakeActivity.this, PrizeActivity.class));
				break;
			default:
				break;
			}
		}
	}
}
