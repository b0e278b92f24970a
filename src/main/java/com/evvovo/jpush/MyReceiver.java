/*
 * Turns JPush broadcasts into on-screen actions. A custom message, or a broadcast with the
 * OFFLINE_OK_MSG action, goes to notice. notice posts a system notification whose tap sends
 * ACTION_SHOW_MSG back to this receiver with the raw message. A notification being opened goes to
 * HBPush, which parses the JSON extras into a JPushMsg and starts MainActivity with it under the
 * key data. Other actions are ignored.
 */
package com.evvovo.jpush;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.evvovo.MainActivity;
import com.evvovo.R;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	public static String OFFLINE_OK_MSG="com.evvovo.downok";
	private String ACTION_SHOW_MSG = "com.evvovo.push";

	/**
	 * Used as both the notification id and the PendingIntent request code; it is incremented after
	 * each notice so later notifications from this instance do not replace earlier ones.
	 */
	int FLAG_NOTICE_ID=1;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if(JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())){

		}else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())){
			notice(bundle.getString(JPushInterface.EXTRA_MESSAGE),context);
		}else if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())){

		}else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

			HBPush(bundle.getString(JPushInterface.EXTRA_ALERT), context,intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
		}else if (ACTION_SHOW_MSG.equals(intent.getAction())) {

			HBPush(intent.getStringExtra("msg") , context);
		}else if(OFFLINE_OK_MSG.equals(intent.getAction())){
			notice(intent.getStringExtra("msg"),context);
		}else if(JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())){

		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())){

		} else{

		}
	}
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) 
     void  notice(String msg,Context c){
		if(msg==null)return;
		NotificationManager m=(NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);
		 // text after the second '|' is the message body
		 String  msgbody=msg.substring(msg.indexOf("|",msg.indexOf("|")+1)+1);
		 long when=System.currentTimeMillis();
		 Notification.Builder builder=new Notification.Builder(c);
				 builder.setSmallIcon(R.mipmap.ic_launcher);
		 builder.setContentTitle(msgbody);
		 builder.setContentText(msgbody);
		 builder.setWhen(when);
		 builder.setDefaults(Notification.DEFAULT_ALL);
		 builder.setAutoCancel(true);
		 Intent i=new Intent(ACTION_SHOW_MSG);
		 i.putExtra("msg",msg);
		 // FLAG_ONE_SHOT lets the tap intent be used only once.
		 builder.setContentIntent(PendingIntent.getBroadcast(c, FLAG_NOTICE_ID, i, PendingIntent.FLAG_ONE_SHOT));
		 Notification n= builder.build();
		m.notify(FLAG_NOTICE_ID,n);

		 FLAG_NOTICE_ID++;

	}
   private void HBPush(String msg,Context c){
	   HBPush(msg,c,"");
   }
	void HBPush(String msg,Context c,String sqmsg){
		// Null input, unparsable JSON or a null parse result end the call without starting
		// anything.
		if(msg==null|| sqmsg==null)return;
		JPushMsg pushMsg = null;
		try {
			pushMsg =  JSON.parseObject(sqmsg,JPushMsg.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(pushMsg==null)return;
			Intent intent=new Intent(c,MainActivity.class);
			intent.putExtra("data",pushMsg);
        // Needed because the activity is started from a receiver context, not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(intent);
	}
}
