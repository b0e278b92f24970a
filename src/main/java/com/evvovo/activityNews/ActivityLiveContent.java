/*
 * Shows one live event as two swipeable pages, a live feed and a discussion, with tab buttons and
 * collect, share, comment and post actions. When no "mOnlineBean" extra is given, afterViews first
 * fetches the online list for LiveID and uses its first entry. initView2 then builds both
 * fragments and starts a detail request whose answer fills getLiveDetialBean. Collecting and
 * sharing depend on that answer. Tab clicks and page swipes both go through setBtn1 and setBtn2,
 * so the tab state and the current page stay in step.
 */
package com.evvovo.activityNews;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.activityMove.ActivityMoveAddBase_;
import com.evvovo.activityUser.ActivityLogin_;
import com.evvovo.adapter.FragmentStatePagerAdapter;
import com.evvovo.fragmentNews.FragmentLiveDiscuss_;
import com.evvovo.fragmentNews.FragmentLiveShow;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetLiveDetial;
import com.evvovo.requestbean.BeanGetLiveOnline;
import com.evvovo.requestbean.BeanSetMemberCollection;
import com.evvovo.responbean.BaseBean;
import com.evvovo.requestbean.BeanUpdateMemberCollection;
import com.evvovo.responbean.GetLiveDetialBean;
import com.evvovo.responbean.GetLiveOnlineBean;
import com.evvovo.responbean.MsgBean;
import com.evvovo.responbean.SmsSendcodeBean;
import com.evvovo.tools.ToastUtil;
import com.evvovo.widget.dialog.DialogGoLogin;
import com.evvovo.widget.dialog.DialogLive;
import com.evvovo.widget.dialog.ShareDataDialog;
import com.evvovo.widget.dialog.ShareDialog;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_live_content)
public class ActivityLiveContent extends FragmentActivity implements ShareDialog.ShareListener{

	
	FragmentStatePagerAdapter adapter;
	/**
	 * Holds the live page at index 0 and the discussion page at index 1; onPageSelected and
	 * setBtn1/setBtn2 rely on that order.
	 */
	ArrayList<Fragment> fragmentsArray=new ArrayList<Fragment>();//fragment数组
	@ViewById public ViewPager pager;
	@ViewById LinearLayout channelLayout,ll_bottom;
	@ViewById public TextView comments,share;
	@ViewById TextView title;
	@ViewById CheckedTextView text1,text2,collect,line1,line2;
	@ViewById ImageView img_btn;
	/**
	 * When the "mOnlineBean" extra is present, afterViews overwrites LiveID and LiveModel with
	 * that bean's values, so these two extras only matter otherwise.
	 */
	@Extra ("LiveID")public int LiveID;
	@Extra ("LiveModel")public String LiveModel;
	@Extra ("mOnlineBean")public com.evvovo.responbean.GetLiveOnlineBean.OnlineBean mOnlineBean;
	/**
	 * Passed unchanged as the last argument of DialogLive in comment().
	 */
	String Live_Comment="4";
	

	//初始化页面数据
	@AfterViews
	void afterViews(){
		title.setVisibility(View.GONE);
		// The post button is made visible here only for a logged-in user whose isMastersGuest is
		// 1; setBtn1 repeats this check after setBtn2 has hidden it.
		if(App.getInstance().getUser_2()!=null&&App.getInstance().getUser_2().isMastersGuest==1){
			img_btn.setVisibility(View.VISIBLE);
		}
		// Checks the intent rather than the field, so a caller that passes no bean takes the
		// network path below.
		if(getIntent().hasExtra("mOnlineBean")){
			LiveID=mOnlineBean.LiveID;
			LiveModel=mOnlineBean.LiveModel;
			initView2();
		}else{
			//参数列表
			BeanGetLiveOnline mRequest = new BeanGetLiveOnline();
			// Asks for the first page of up to 10 online entries of this live; dataListener keeps
			// only the first of them.
			mRequest.pageSize=10;
			mRequest.pageIndex=1;
			mRequest.liveid=LiveID;
			App.getInstance().requestData(this, this, GetData.GetLiveOnline, mRequest,new dataListener(),null);
		}
	}
	class dataListener implements Response.Listener<String>{
		@Override
		public void onResponse(String response) {
			// The response is a MsgBean envelope whose data field is itself a JSON array string,
			// parsed on the next lines into OnlineBean items.
			com.evvovo.responbean.MsgBean baseBean=JSON.parseObject(response,com.evvovo.responbean.MsgBean.class);
			com.evvovo.responbean.GetLiveOnlineBean onlineBean=new com.evvovo.responbean.GetLiveOnlineBean();
			onlineBean.liveOnlineBeans=JSON.parseArray(baseBean.data,com.evvovo.responbean.GetLiveOnlineBean.OnlineBean.class);
			// The first entry becomes mOnlineBean. It has to be set before initView2, because both
			// fragments read it from their arguments; with no entry no pages are built.
			if(onlineBean.liveOnlineBeans==null||onlineBean.liveOnlineBeans.isEmpty()){
				return;
			}
			mOnlineBean=onlineBean.liveOnlineBeans.get(0);
			initView2();
		}
		
	}
	private void initView2(){
		// Started before the pages exist and answered asynchronously, so collect and share see a
		// null getLiveDetialBean until liveSpeakTopListener runs.
		BeanGetLiveDetial liveSpeak=new BeanGetLiveDetial();
		liveSpeak.liveid=LiveID;
		App.getInstance().requestJsonData(liveSpeak,new liveSpeakTopListener(),null);
		FragmentLiveShow show = new FragmentLiveShow();
		FragmentLiveDiscuss_ discuss=new FragmentLiveDiscuss_();
		// One Bundle instance is shared as the arguments of both fragments.
		Bundle bundle=new Bundle();
		bundle.putSerializable("mOnlineBean", mOnlineBean);
		discuss.setArguments(bundle);
		show.setArguments(bundle);
		
		fragmentsArray.add(show);
		fragmentsArray.add(discuss);
		adapter=new FragmentStatePagerAdapter(getSupportFragmentManager(), fragmentsArray);
		// With only two pages, a limit of 1 keeps both fragments alive while either is shown.
		pager.setOffscreenPageLimit(1);
		pager.setAdapter(adapter);
		// Swipes reach setBtn1/setBtn2 through this listener just as tab clicks do.
		pager.setOnPageChangeListener(new pagerChangerListener());
		setBtn1();
	}
	
	

	//切换直播和讨论
	@Click void text1() {
		setBtn1();
		
	}
	@Click void text2() {
		setBtn2();
	}
	
		/**
		 * Marks tab 1 and its underline, shows page 0, and restores the bottom bar and, for
		 * masters guests, the post button.
		 */
		void setBtn1(){
			text1.setChecked(true);
			line1.setChecked(true);
			text2.setChecked(false);
			line2.setChecked(false);
			pager.setCurrentItem(0);
			ll_bottom.setVisibility(View.VISIBLE);
			if(App.getInstance().getUser_2()!=null&&App.getInstance().getUser_2().isMastersGuest==1){
				img_btn.setVisibility(View.VISIBLE);
			}
		}
		/**
		 * Marks tab 2, shows page 1, and hides both the bottom bar and the post button while the
		 * discussion is visible.
		 */
		void setBtn2(){
			text1.setChecked(false);
			line1.setChecked(false);
			text2.setChecked(true);
			line2.setChecked(true);
			pager.setCurrentItem(1);
			ll_bottom.setVisibility(View.GONE);
			img_btn.setVisibility(View.GONE);
		}
class pagerChangerListener implements ViewPager.OnPageChangeListener{
	@Override
	public void onPageScrollStateChanged(int position) {
		
	}
	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int position) {
		if(position==0){
			setBtn1();
		}else if(position==1){
			setBtn2();
		}
	}
	
}

	//收藏
		@Click void collect() {
			// A user who is not logged in is sent to the login screen and no collection request is
			// made.
			if(!App.getInstance().isLogin()){
				ActivityLogin_.intent(this).start();
				return;
			}
			// The checked state mirrors whether the live is collected: iscollection sets it first,
			// and each response listener flips it on success.
			if(collect.isChecked()){
				DeleteCollect();
			}else{
				SetCollect();
			}
			
		}

		@Click void img_btn(){
			if(App.getInstance().isLogin()){
				// Opens the post screen for this live, passing type 0, islive 1 and LiveID as
				// extras.
				ActivityMoveAddBase_.IntentBuilder_ builder_=new ActivityMoveAddBase_.IntentBuilder_(this);
				builder_.get().putExtra("type",0);
				builder_.get().putExtra("title","实况直播");
				builder_.get().putExtra("islive",1);
				builder_.get().putExtra("LiveID",LiveID);
				builder_.start();
			}else{
				DialogGoLogin.Dialog(this);
			}
		}
		
		class collectListener implements Response.Listener<BaseBean<SmsSendcodeBean>>{

			@Override
			public void onResponse(BaseBean<SmsSendcodeBean> response) {
				// Only a verified response is handled. The checkbox changes only when the first
				// entry's state is 1, while its msg is toasted either way.
				if(response.verification){
					if(response.data.get(0).state==1){
						collect.setChecked(true);
					}
					ToastUtil.showToast(response.data.get(0).msg);
					
				}
			}
			
		}
		class deleteCollectListener implements Response.Listener<BaseBean<SmsSendcodeBean>>{

			@Override
			public void onResponse(BaseBean<SmsSendcodeBean> response) {
				if(response.verification){
					if(response.data.get(0).state==1){
						collect.setChecked(false);
					}
					ToastUtil.showToast(response.data.get(0).msg);
				}
			}
			
		}
		/**
		 * Errors are swallowed, so after a network failure the checkbox keeps its previous state
		 * and no message is shown.
		 */
		class newsError implements Response.ErrorListener{
			@Override
			public void onErrorResponse(VolleyError arg0) {
				
			}
		}
			
		
		/**
		 * Stays null until the detail request answers with at least one entry.
		 */
		GetLiveDetialBean getLiveDetialBean;
		void SetCollect(){
			// The collection request needs the live's name and image from the details, so nothing
			// is sent before they arrive.
			if(getLiveDetialBean==null){
				return;
			}
			BeanSetMemberCollection memberCollection=new BeanSetMemberCollection();
			memberCollection.userid=App.getInstance().getUser_2().userid;
			memberCollection.connectid=LiveID;
			memberCollection.connecttype=1;
			memberCollection.othertype=3;
			memberCollection.otherinfotype=mOnlineBean.LiveModel;
			memberCollection.connectname=getLiveDetialBean.livename;
			memberCollection.breviaryimges=getLiveDetialBean.liveimgage;
			App.getInstance().requestJsonData(memberCollection,new collectListener(),new newsError());
		}
		void DeleteCollect(){
			BeanUpdateMemberCollection memberCollection=new BeanUpdateMemberCollection();
			memberCollection.userid=App.getInstance().getUser_2().userid;
			memberCollection.connectid=LiveID;
			memberCollection.connecttype=1;
			App.getInstance().requestJsonData(memberCollection,new deleteCollectListener(),new newsError());
		}
		class liveSpeakTopListener implements Response.Listener<BaseBean<GetLiveDetialBean>>{
			@Override
			public void onResponse(BaseBean<GetLiveDetialBean> response) {
				// An empty or missing data list leaves the collect state, the comment count and
				// getLiveDetialBean unchanged.
				if(response.data!=null&&response.data.size() > 0){
					getLiveDetialBean=response.data.get(0);
					// Only an iscollection of exactly 1 counts as collected; any other value
					// clears the check.
					collect.setChecked(getLiveDetialBean.iscollection==1?true:false);
					comments.setText(getLiveDetialBean.commentcount+"");
				}
			}
		}

	//分享
		@Click void share()  {
			// The share dialog is built from the details, so a tap before they load only shows a
			// toast.
			if(getLiveDetialBean==null){
				ToastUtil.showToast("分享失败");
				return;
			}
			ShareDialog dialog = new ShareDialog(this, ShareDataDialog
					.initShareData(this, getLiveDetialBean.livename, getLiveDetialBean.liveintroduce, getLiveDetialBean.liveimgage,
							getLiveDetialBean.url,null,"100"));
			dialog.setShareListener(this);
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
		@Click({R.id.comment,R.id.comments}) 
		void comment(){
			// Switches to the discussion page and hides the bottom bar before opening the comment
			// dialog for this live.
			ll_bottom.setVisibility(View.GONE);
			pager.setCurrentItem(1);
			DialogLive dialogLive=new DialogLive(this,LiveID,null,Live_Comment);
			dialogLive.show();
		}

		
	//返回
		@Click void back() {
			finish();
		}

		/**
		 * No action follows a chosen share platform.
		 */
		@Override
		public void setShare(String platformName) {
			
		}
		
		/**
		 * Closes the screen exactly as back() does.
		 */
		@Click void back1(){
			finish();
		}



}
