/*
 * Binds a list of GetLiveActivityListRsp entries into RecyclerView rows that show a name, a
 * shortened timestamp, HTML-rendered content and a rounded avatar. Tapping a row opens a
 * ZhiboChoiceDialog whose options depend on whether the signed-in user wrote that entry. The
 * adapter also holds shared audio state: current_player is the one MediaPlayer treated as active,
 * players maps each voice URL to the player created for it, voiceListener starts and stops
 * playback, and mpOnCompletionListener clears the check mark when a clip ends. addData stops a
 * playing player and setStopVoice releases it, and each then redraws every row.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.dialog.ZhiboChoiceDialog;
import com.evvovo.responbean.GetLiveActivityListRsp;
import com.evvovo.square.DanVideoActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class HudongAdapter extends RecyclerView.Adapter<HudongAdapter.ViewHolder>{
	/**
	 * addData assigns the caller's list here by reference without copying it, so later changes the
	 * caller makes to that list show up after the next notify.
	 */
	ArrayList<GetLiveActivityListRsp> array = new ArrayList<GetLiveActivityListRsp>();
	ZhiboChoiceDialog.ZhiboChoiceOnClick choiceOnClick;
	/**
	 * Overwritten by each onCreateViewHolder, so it only ever refers to the most recently inflated
	 * row.
	 */
	View view;
	/**
	 * Taken from the parent in onCreateViewHolder, so it is null until the first row is created;
	 * row click listeners capture it for their dialogs.
	 */
	Context context;
	/**
	 * voiceListener reads this map and fills it, and setStopVoice replaces it with an empty map.
	 */
	HashMap<String, MediaPlayer> players;
	MediaPlayer current_player;
	/**
	 * Set to the tapped position by voiceListener; it is -1 until the first voice tap.
	 */
	int voicePosition = -1;
	
	public HudongAdapter(ZhiboChoiceDialog.ZhiboChoiceOnClick choiceOnClick){
		this.choiceOnClick = choiceOnClick;
		players = new HashMap<String, MediaPlayer>();
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		context = parent.getContext();
		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hudong, parent, false);
		return new ViewHolder(view);
	}
	
	public GetLiveActivityListRsp getItem(int position){
		// Returns null only when the list is empty; a position past the end of a non-empty list
		// still throws from ArrayList.get.
		return array.size() > 0 ? array.get(position) : null;
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.zhibo_name.setText(getItem(position).locke);
		// Only a speaktime of at least 19 characters is shown, as characters 5 to 15 with dashes
		// turned into slashes, so "yyyy-MM-dd HH:mm:ss" becomes "MM/dd HH:mm"; a shorter string
		// shows as empty text.
		holder.zhibo_time.setText(getItem(position).speaktime.length() >= 19 ? getItem(position).speaktime.substring(5, 16).replace("-", "/") : "");
		holder.zhibo_content.setText(Html.fromHtml(getItem(position).speakcontent));
		GlideTools.GlideRound(getItem(position).headimg, holder.headImg, R.drawable.pinglun_photo);
		
		// The listener captures the position at bind time, so a tap refers to whatever item sat at
		// that index when the row was last bound.
		holder.itemView.setOnClickListener(new zhiboOnClickListener(context, position));
		
		// Rows are recycled, so every bind resets these child, image and media sections to hidden.
		holder.child_layout.setVisibility(View.GONE);
		holder.child_zhibo_item1.setVisibility(View.GONE);
		holder.child_layout2.setVisibility(View.GONE);
		holder.child_layout3.setVisibility(View.GONE);
	}
	
	@Override
	public int getItemCount() {
		return array != null ? array.size() : 0;
	}

	public void addData(ArrayList<GetLiveActivityListRsp> array){
		this.array = array;
		
		// isPlaying throws IllegalStateException when the player is in an invalid state, for
		// example after release. In that case a fresh, unprepared MediaPlayer replaces it, b stays
		// false, and nothing is stopped.
		if(current_player != null){
			boolean b = false;
			try {
				b = current_player.isPlaying();
			} catch (IllegalStateException e) {
				current_player = null;
				current_player = new MediaPlayer();
			}
			if(b){
				current_player.stop();
				current_player.release();
				current_player = null;
			}
		}
		notifyDataSetChanged();
	}

	class zhiboOnClickListener implements View.OnClickListener{
		Context context;
		int position;
		public zhiboOnClickListener(Context context , int position){
			this.context = context;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// The signed-in user's id string is compared with the entry's userid after
			// String.valueOf. A match gives a dialog with only the delete-comment label; otherwise
			// the dialog offers reply and report. Both dialogs receive choiceOnClick and the row
			// position.
			if(App.getInstance().getUser_2() != null && App.getInstance().getUser_2().userid.equals(String.valueOf(getItem(position).userid))){
				ZhiboChoiceDialog zhiboChoiceDialog = new ZhiboChoiceDialog(context, null, "删除评论", choiceOnClick, position);
				zhiboChoiceDialog.show();
			}else{
				ZhiboChoiceDialog zhiboChoiceDialog = new ZhiboChoiceDialog(context, "回复", "举报", choiceOnClick, position);
				zhiboChoiceDialog.show();
			}
		}
	}
	
	/**
	 * Opens DanVideoActivity and passes the path in the "videoPath" extra.
	 */
	class onImgVideoPlayClick implements View.OnClickListener{
		String path;
		Context context;
		public onImgVideoPlayClick(Context context , String path){
			this.path = path;
			this.context = context;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, DanVideoActivity.class);
			intent.putExtra("videoPath", path);
			context.startActivity(intent);
		}
	}
	
	/**
	 * 变换时分秒的秒数,转变成00’00’’这种格式
	 * @param time
	 */
	private static String formatLongToTimeStr(String time) {
        // Treats time as milliseconds: 125000 gives 125 seconds, which is above 60, so the result
        // is 2 minutes and 5 seconds, or 02'05''. Minutes above 60 wrap modulo 60, so 3700000
        // gives 01'40''. A non-numeric string throws NumberFormatException from Integer.valueOf.
        int second = Integer.valueOf(time)/1000;
        int minute = 0;
        if(second > 60){
            minute = second/60;
            second = second%60;
        }
        if(minute > 60){
            minute = minute%60;
        }
        String result = getTwoLength(minute)+"'"+getTwoLength(second)+"''";
        return result;
    }
	
	/**
	 * 变换时分秒的秒数, 如果是一位数,前面补个0
	 * @param mTotal
	 */
    private static String getTwoLength(int mTotal) {
        // Pads single digits only, so 5 becomes "05" and 12 stays "12".
        return mTotal< 10 ? "0" + mTotal:mTotal+"";
    }
    
    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
    	// RecyclerView detaches its observer when this adapter is swapped out of it, so the active
    	// player is released at that point.
    	if(current_player != null) current_player.release();
    	super.unregisterAdapterDataObserver(observer);
    }
    
    /**
     * Releases the active player, then starts a fresh empty URL map and redraws every row.
     */
    public void setStopVoice(){
    	if(current_player != null) current_player.release();
    	players = new HashMap<String, MediaPlayer>();
    	notifyDataSetChanged();
    }
    
	/**
	 * Looks each view up once, and in the constructor sizes the image slots, the avatar and the
	 * video background from the screen width.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder{
		TextView zhibo_name , zhibo_time,zhibo_content;
		ImageView headImg;
		FrameLayout child_layout , child_zhibo_item1 , child_zhibo_item2 , child_zhibo_item3 , child_zhibo_item4 , child_zhibo_item5 , child_zhibo_item6;
		LinearLayout child_layout2 , child_layout3;
		ImageView videoPlay , imgVideoPlayBg;
		TextView itemTag [] , zhibo_voice_timer , child_content;
		ImageView itemImg [] , child_zhiboTag;
		LinearLayout zhiboVoice_Layout;
		FrameLayout videoPlaylayout;
		TextView childName;
		CheckedTextView zhibo_voice;
		public ViewHolder(View itemView) {
			super(itemView);
			
			child_layout2 = (LinearLayout) itemView.findViewById(R.id.child_layout2);
			child_layout3 = (LinearLayout) itemView.findViewById(R.id.child_layout3);
			child_zhibo_item1 = (FrameLayout) itemView.findViewById(R.id.child_zhibo_item1);
			child_zhibo_item2 = (FrameLayout) itemView.findViewById(R.id.child_zhibo_item2);
			child_zhibo_item3 = (FrameLayout) itemView.findViewById(R.id.child_zhibo_item3);
			child_zhibo_item4 = (FrameLayout) itemView.findViewById(R.id.child_zhibo_item4);
			child_zhibo_item5 = (FrameLayout) itemView.findViewById(R.id.child_zhibo_item5);
			child_zhibo_item6 = (FrameLayout) itemView.findViewById(R.id.child_zhibo_item6);
			
			// The six slots reuse the same itemTag and itemImg ids, so each lookup is done inside
			// its own FrameLayout to get distinct views.
			FrameLayout f [] = {child_zhibo_item1,child_zhibo_item2,child_zhibo_item3,child_zhibo_item4,child_zhibo_item5,child_zhibo_item6};
			
			itemTag = new TextView[f.length];
			itemImg = new ImageView[f.length];
			for(int i = 0 ; i < f.length ; i++){
				itemTag[i] = (TextView) f[i].findViewById(R.id.itemTag);
				itemImg[i] = (ImageView) f[i].findViewById(R.id.itemImg);
				
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemImg[i].getLayoutParams();
				layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
				
				// Slot heights scale with screen width. Slot 0 is width/2.2, slots 1 and 2 are
				// width/3, and slots 3 to 5 are width/3.2. On a 1080-pixel screen that gives 490,
				// 360 and 337 pixels.
				if(i == 0) layoutParams.height = (int)(ScreenUtil.getScreenWidth(itemView.getContext())/2.2);
				else if(i > 0 && i < 3) layoutParams.height = ScreenUtil.getScreenWidth(itemView.getContext())/3;
				else layoutParams.height = (int)(ScreenUtil.getScreenWidth(itemView.getContext())/3.2);
			}
			
			child_layout = (FrameLayout) itemView.findViewById(R.id.child_layout);
			
			zhibo_name = (TextView) itemView.findViewById(R.id.zhibo_name);
			zhibo_time = (TextView) itemView.findViewById(R.id.zhibo_time);			
			zhibo_content = (TextView) itemView.findViewById(R.id.zhibo_content);
			headImg = (ImageView) itemView.findViewById(R.id.headImg);
			childName = (TextView) itemView.findViewById(R.id.childName);
			child_content = (TextView) itemView.findViewById(R.id.child_content);
			child_zhiboTag = (ImageView) itemView.findViewById(R.id.child_zhiboTag);
			
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headImg.getLayoutParams();
			// The avatar is made square at the placeholder drawable's intrinsic width, so a loaded
			// image takes the same size as the placeholder.
			layoutParams.width = ContextCompat.getDrawable(itemView.getContext(), R.drawable.pinglun_photo).getIntrinsicWidth();
			layoutParams.height = layoutParams.width;
			
			videoPlay = (ImageView) itemView.findViewById(R.id.videoPlay);
			videoPlaylayout = (FrameLayout) itemView.findViewById(R.id.videoPlaylayout);
			imgVideoPlayBg = (ImageView) itemView.findViewById(R.id.imgVideoPlayBg);
			FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) imgVideoPlayBg.getLayoutParams();
			layoutParams2.width = FrameLayout.LayoutParams.MATCH_PARENT;
			// The video background is full width and screen width/1.8 tall, for example 600 pixels
			// on a 1080-pixel screen.
			layoutParams2.height = (int)(ScreenUtil.getScreenWidth(itemView.getContext())/1.8);
			
			zhiboVoice_Layout = (LinearLayout) itemView.findViewById(R.id.zhiboVoice_Layout);
			zhibo_voice = (CheckedTextView) itemView.findViewById(R.id.zhibo_voice);
			zhibo_voice_timer = (TextView) itemView.findViewById(R.id.zhibo_voice_timer);
			
		}
	}
	
	/**
	 * Each click stops any playing player and toggles the check mark. When checked, it then creates
	 * and starts a new player for the URL.
	 */
	class voiceListener implements View.OnClickListener{
		String voiceUrl;
		CheckedTextView textView;
		int position;
		public voiceListener(CheckedTextView textView , String voiceUrl , int position){
			this.voiceUrl = voiceUrl;
			this.textView = textView;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			voicePosition = position;
			// This uses the same invalid-state guard as addData, and a redraw follows whenever any
			// player exists, whether it was playing or not.
			if(current_player != null){
				boolean b = false;
				try {
					b = current_player.isPlaying();
				} catch (IllegalStateException e) {
					current_player = null;
					current_player = new MediaPlayer();
				}
				System.out.println("6=" + b);
				if(b){
					current_player.stop();
					current_player.release();
					current_player = null;
				}
				notifyDataSetChanged();
			}
			
			// The toggle decides the outcome. A checked view becomes unchecked and the method
			// returns with nothing started, so a second tap on the same button acts as a stop.
			textView.toggle();
			MediaPlayer mp = players != null ? players.get(voiceUrl) : null;
			if(textView.isChecked()){
				if(current_player != mp && current_player != null) mp = current_player = null;
				// A new player is created from the URL even when players already holds one for it.
				// MediaPlayer.create returns null when the source cannot be prepared, and in that
				// case the view is unchecked and nothing plays.
				mp = MediaPlayer.create(App.getInstance(), Uri.parse(voiceUrl));
				if(mp == null){
					textView.setChecked(false);
					return;
				}
				// The new player replaces any earlier map entry for the same URL.
				players.put(voiceUrl, mp);
				current_player = mp;
				mp.seekTo(0);
				mp.start();
			}else{
				return;
			}
			// The listener is attached to the started player, so finishing playback clears this
			// button's check mark.
			mp.setOnCompletionListener(new mpOnCompletionListener(textView));
		}
	}
	
	class mpOnCompletionListener implements MediaPlayer.OnCompletionListener{
		CheckedTextView textView;
		public mpOnCompletionListener(CheckedTextView textView){
			this.textView = textView;
		}
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Unchecks the button, redraws every row, then stops and releases the player that
			// finished.
			textView.setChecked(false);
			notifyDataSetChanged();
			if (mp != null) {
                mp.stop();
                mp.release();
            }
		}
	}
}
