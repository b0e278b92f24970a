/*
 * Binds a list of GetLiveSpeakRsp records into a RecyclerView, one row each: a name with a role
 * prefix, a formatted time, emoji-expanded HTML text, an avatar, up to three image thumbnails, the
 * first quoted reply, a video launcher and a voice clip toggle. addData replaces the list, sorting
 * it newest first on page 0, and stops a playing clip. onBindViewHolder fills each row and
 * attaches listeners that capture the row position. Voice state is shared across rows through
 * current_player, the players map keyed by clip URL, and voicePosition. Row taps open a
 * ZhiboChoiceDialog that carries the position to choiceOnClick.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.dialog.ZhiboChoiceDialog;
import com.evvovo.dialog.ZhiboChoiceDialog.ZhiboChoiceOnClick;
import com.evvovo.live.view.ExpressionUtil;
import com.evvovo.responbean.GetLiveSpeakRsp;
import com.evvovo.square.DanVideoActivity;
import com.evvovo.square.ShowPicDetailActivity;
import com.evvovo.square.ZhiboFragment;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.TimeType;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

public class ZhiboAdapter extends RecyclerView.Adapter<ZhiboAdapter.ViewHolder>{
		/**
		 * Rows in display order; addData assigns the caller's list object here rather than copying
		 * it.
		 */
		ArrayList<GetLiveSpeakRsp> array = new ArrayList<GetLiveSpeakRsp>();
		Context mContext;
		private View view;
		/**
		 * Position of the row whose voice button was tapped last, -1 before any tap; binding can
		 * show a checked button only on this row.
		 */
		int voicePosition = -1;
		MediaPlayer current_player;//当前的播放
	    /**
	     * Players created per clip URL; setStopVoice replaces the whole map, so later lookups
	     * return null.
	     */
	    HashMap<String, MediaPlayer> players;//播放器集合
		ZhiboChoiceOnClick choiceOnClick;
		int iscanspeak;
		/**
		 * Set from addData on page 0 and reset to 0 on any other page; rows at positions below it
		 * get the zhibo_bg background, the rest the line color.
		 */
		int lenght;
		/**
		 * iscanspeak equal to 1 disables the reply dialog on row taps; choiceOnClick is handed to
		 * every dialog that opens.
		 */
		public ZhiboAdapter(int iscanspeak,ZhiboChoiceOnClick choiceOnClick) {
			this.iscanspeak = iscanspeak;
			this.choiceOnClick = choiceOnClick;
			players = new HashMap<String, MediaPlayer>();
		}
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// The context captured here is used by binding and by every listener built during
			// binding.
			mContext = parent.getContext();
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_zhibo, parent,false);
             return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, final int position) {
			final GetLiveSpeakRsp rsp = array.get(position);
			// Copies speakcontent into livespeak, which is the field the text rendering below
			// reads.
			rsp.setLivespeak(rsp.speakcontent);
			// mroletype must be a numeric string, or Integer.valueOf throws NumberFormatException;
			// roles 1 and 2 get a bracketed prefix, 3 and 4 show the bare name, and any other
			// value leaves the name view as it was.
			switch (Integer.valueOf(rsp.mroletype)) {
			case 1:
				holder.zhibo_name.setText("【主持人】" + rsp.locke);
				break;
			case 2:
				holder.zhibo_name.setText("【嘉宾】" + rsp.locke);
				break;
			case 3:
				holder.zhibo_name.setText(rsp.locke);
				break;
			case 4:
				holder.zhibo_name.setText(rsp.locke);
				break;
			default:
				break;
			}
			
			holder.zhibo_time.setText(TimeType.time(rsp.speaktime));
			// Codes made of a slash, a colon and one to eight printable ASCII characters other
			// than '/' are matched as emoji; the builder's characters are then parsed as HTML.
			SpannableStringBuilder spannable = ExpressionUtil.getExpressionString(mContext, rsp.getLivespeak(),"/:[\\x21-\\x2E\\x30-\\x7E]{1,8}");
			Spanned text = Html.fromHtml(spannable.toString());
			holder.zhibo_content.setText(text);
			// Text that is empty after HTML parsing, such as an image-only message, hides the
			// content view.
			if(TextUtils.isEmpty(holder.zhibo_content.getText())){
				holder.zhibo_content.setVisibility(View.GONE);
			}else{
				holder.zhibo_content.setVisibility(View.VISIBLE);
			}
			
			GlideTools.GlideRound(rsp.headimg, holder.headImg,R.drawable.pinglun_photo);
			
			// All three image layouts start hidden so a recycled row keeps none of its previous
			// layout; each branch below reveals at most one.
			holder.zhibo_item1.setVisibility(View.GONE);
			holder.layout2.setVisibility(View.GONE);
			holder.layout3.setVisibility(View.GONE);
			if(rsp.getImage()==null || rsp.getImage().size()==0){//0张图
			}else if(rsp.getImage().size()==1){//一张图
			
				holder.zhibo_item1.setVisibility(View.VISIBLE);
				holder.layout2.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.GONE);

				// Each image entry is an array whose first element is the URL; one image uses slot
				// 0, which the holder makes the tallest.
				GlideTools.GlideGif(mContext, rsp.getImage().get(0)[0], holder.itemImg[0],R.drawable.banner_default);
				// The third argument is the image's index in the row's list, which the viewer
				// opens first.
				holder.itemImg[0].setOnClickListener(new imgOnClickListener(mContext, position,0));
			}else if(rsp.getImage().size()==2){//两张图
				holder.layout2.setVisibility(View.VISIBLE);
				holder.zhibo_item1.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.GONE);
				// Two images go to slots 1 and 2, with layout2 shown.
				GlideTools.GlideGif(mContext, rsp.getImage().get(0)[0], holder.itemImg[1],R.drawable.gallery_list_default);
				GlideTools.GlideGif(mContext, rsp.getImage().get(1)[0], holder.itemImg[2],R.drawable.gallery_list_default);
				
				holder.itemImg[1].setOnClickListener(new imgOnClickListener(mContext, position,0));
				holder.itemImg[2].setOnClickListener(new imgOnClickListener(mContext, position,1));
				
			}else if(rsp.getImage().size()==3){//三张图
				holder.layout3.setVisibility(View.VISIBLE);
				holder.zhibo_item1.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.GONE);
				// Three images go to slots 3 to 5, with layout3 shown.
				GlideTools.GlideGif(mContext,rsp.getImage().get(0)[0], holder.itemImg[3],R.drawable.moren_icon);
				GlideTools.GlideGif(mContext, rsp.getImage().get(1)[0], holder.itemImg[4],R.drawable.moren_icon);
				GlideTools.GlideGif(mContext,rsp.getImage().get(2)[0], holder.itemImg[5],R.drawable.moren_icon);

				holder.itemImg[3].setOnClickListener(new imgOnClickListener(mContext, position,0));
				holder.itemImg[4].setOnClickListener(new imgOnClickListener(mContext, position,1));
				holder.itemImg[5].setOnClickListener(new imgOnClickListener(mContext, position,2));
			}else {//四张图以上
				holder.layout3.setVisibility(View.VISIBLE);
				holder.zhibo_item1.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.GONE);
				// Four or more images show only the first three and make the tag over the third
				// slot visible; the viewer still receives every image, since the click listener
				// reads the whole list.
				holder.itemTag[5].setVisibility(View.VISIBLE);
							
				GlideTools.GlideGif(mContext, rsp.getImage().get(0)[0], holder.itemImg[3],R.drawable.moren_icon);
				GlideTools.GlideGif(mContext, rsp.getImage().get(1)[0], holder.itemImg[4],R.drawable.moren_icon);
				GlideTools.GlideGif(mContext, rsp.getImage().get(2)[0], holder.itemImg[5],R.drawable.moren_icon);
				
				holder.itemImg[3].setOnClickListener(new imgOnClickListener(mContext, position,0));
				holder.itemImg[4].setOnClickListener(new imgOnClickListener(mContext, position,1));
				holder.itemImg[5].setOnClickListener(new imgOnClickListener(mContext, position,2));
			}
			// Only the first entry of nextreply is shown, as a quote with the quote icon.
			if(rsp.nextreply!=null&&rsp.nextreply.size()>0){
				holder.parent_zhibo_layout.setVisibility(View.VISIBLE);
				holder.parentName.setText(rsp.nextreply.get(0).username);
				holder.parentName.setTextColor(ContextCompat.getColor(mContext, R.color.squaregry));
				holder.parent_content.setText(rsp.nextreply.get(0).livespeak);
				holder.parent_zhiboTag.setBackgroundResource(R.drawable.yinyong);
				holder.parent_zhiboTag.setVisibility(View.VISIBLE);
			}else{
				holder.parent_zhibo_layout.setVisibility(View.GONE);
				holder.parent_zhiboTag.setVisibility(View.GONE);
			}
			
			// With lenght 3 from page 0, rows 0 to 2 get zhibo_bg and row 3 onward the line color;
			// when lenght is 0 every row gets the line color.
			if(lenght==0||lenght<=position){
				holder.itemView.setBackgroundResource(R.color.line);
			}else{
				holder.itemView.setBackgroundResource(R.color.zhibo_bg);
			}
			
			if(rsp.getVideo()==null || rsp.getVideo().size()==0){
				holder.videoPlaylayout.setVisibility(View.GONE);
			}else {
				holder.videoPlaylayout.setVisibility(View.VISIBLE);
				// Only the first video's URL is handed to the player screen.
				holder.videoPlaylayout.setOnClickListener(new onImgVideoPlayClick(mContext, rsp.getVideo().get(0)[0]));
			}
	        if (rsp.getVoice() == null || rsp.getVoice().size()==0){
	            holder.zhiboVoice_Layout.setVisibility(View.GONE);
	        }else {
	            holder.zhiboVoice_Layout.setVisibility(View.VISIBLE);
	            MediaPlayer mp;
	            // Player previously created for this clip's URL, or null if none exists or
	            // setStopVoice ran since.
	            mp = players.get(rsp.getVoice().get(0)[0]);
	            System.out.println("4=" + mp);
	            // The button shows checked only on the last-tapped row while its player is
	            // playing; a released player throws IllegalStateException from isPlaying, which is
	            // caught and counted as not playing.
	            if (voicePosition == position) {
	                if(mp!=null){
	                    boolean isplay = false;
	                    try {
	                        isplay = mp.isPlaying();
	                    }catch (IllegalStateException e){
	                        mp = new MediaPlayer();
	                    }
	                    if(isplay){
	                        holder.zhibo_voice.setChecked(true);
	                    }else{
	                        holder.zhibo_voice.setChecked(false);
	                    }
	                }else{
	                    holder.zhibo_voice.setChecked(false);
	                }
	            }else{
	                holder.zhibo_voice.setChecked(false);
	            }
	            // The layout and the button each get a listener for the first clip, so tapping
	            // either one toggles playback.
	            holder.zhiboVoice_Layout.setOnClickListener(new voiceListener(holder.zhibo_voice, rsp.getVoice().get(0)[0],position));
	            holder.zhibo_voice.setTag(position);
	            holder.zhibo_voice.setOnClickListener(new voiceListener(holder.zhibo_voice, rsp.getVoice().get(0)[0],position));
	        }
			
			holder.itemView.setOnClickListener(new zhiboOnClickListener(mContext, position));
		}	


		@Override
		public int getItemCount() {
			return array!=null?array.size():0;
		}
		
		public GetLiveSpeakRsp getitem(int position){
			// Returns null for an empty list; on a non-empty list an out-of-range position throws
			// IndexOutOfBoundsException.
			return array.size()>0?array.get(position):null;
		}
		
		/**
		 * Replaces the whole list rather than appending to it; page is only compared with 0, where
		 * the list is sorted and lenght taken from the caller.
		 */
		public void addData(ArrayList<GetLiveSpeakRsp> array,int page,int lenght){
			this.lenght = 0;
			if(page==0){
				this.lenght = lenght;
				// Every speaktime must parse as "yyyy-MM-dd HH:mm", since stringToDate returns
				// null otherwise. Equal times compare as 0, so they keep their incoming
				// order.
				Collections.sort(array,new Comparator<GetLiveSpeakRsp>() {
					@Override
					public int compare(GetLiveSpeakRsp o1, GetLiveSpeakRsp o2) {
						// o2 is compared against o1 so later times come first, e.g. 10:05 before
						// 09:30 on the same day.
						return stringToDate(o2.speaktime).compareTo(stringToDate(o1.speaktime));
					}
				});
			}
			// A playing clip is stopped and released before the rows rebind; a paused or finished
			// player stays in current_player, and one whose isPlaying throws is replaced by a new
			// idle MediaPlayer.
			if(current_player!=null){
            boolean isplay = false;
		        try {
                    isplay = current_player.isPlaying();
                }catch (IllegalStateException e){
		            current_player = null;
                    current_player = new MediaPlayer();
                }
                if(isplay){
                    current_player.stop();
                    current_player.release();
                    current_player = null;
                }
            }
			this.array = array;
			notifyDataSetChanged();
		}

        /**
         * Parses from position 0 at minute precision and returns null instead of throwing when the
         * text does not match; any text after the minutes is ignored.
         */
        private Date stringToDate(String string) {
			ParsePosition ps = new ParsePosition(0);
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			return sf.parse(string, ps);
		}
		/**
		 * 将毫秒转化成 mm'ss'' 格式
		 */
		private static String formatLongToTimeStr(String timeStr) {
		    // Integer division drops milliseconds: "125000" gives 125 s, so 2 minutes 5 seconds
		    // and "02'05''"; 3700 s gives 61 minutes, which wraps to 1, so "01'40''".
		    int minute = 0;
		    int second = 0;
		    int countTime = (int) (Integer.valueOf(timeStr) / 1000);
		    second = countTime;
		    if (second > 60) {
		        minute = second / 60;
		        second = second % 60;
		    }
		    if (minute > 60) {
		        minute = minute % 60;
		    }
		    String strMinute = getTwoLength(minute);
		    String strSecond = getTwoLength(second);
		    return  strMinute + "'" + strSecond+"''";
		}

		private static String getTwoLength(final int data) {
		    // Pads 0 to 9 with one leading zero, e.g. 5 becomes "05"; larger values keep all their
		    // digits.
		    if (data < 10) {
		        return "0" + data;
		    } else {
		        return "" + data;
		    }
		}
		
		@Override
		public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
			// Releases the current clip whenever any observer is unregistered; the field is not
			// cleared, so later isPlaying calls on it reach the IllegalStateException handlers.
			if(current_player!=null){
				current_player.release();
			}
			super.unregisterAdapterDataObserver(observer);
		}
		//停止播放
		public void setStopVoice(){
			// Releases the current clip and drops every cached player, then rebinds; with the map
			// empty every voice button binds unchecked.
			if (current_player != null) {
                current_player.release();
            }
            players = new HashMap<>();
			notifyDataSetChanged();
		}
		
		/**
		 * Looks up each row view once and sizes the thumbnails, the avatar and the video
		 * background from the screen width.
		 */
		public static class ViewHolder  extends RecyclerView.ViewHolder
		{
			LinearLayout parent_zhibo_layout;
			ImageView headImg;
			TextView zhibo_name;
			TextView zhibo_time;
			TextView zhibo_content;
			FrameLayout zhibo_item1;

            LinearLayout zhiboVoice_Layout;
            CheckedTextView zhibo_voice;
            TextView zhibo_voice_timer;

			ImageView videoPlay;
			TextView[] itemTag;
			ImageView[] itemImg;
			FrameLayout zhibo_item2;
			FrameLayout zhibo_item3;
			FrameLayout zhibo_item4;
			FrameLayout zhibo_item5;
			FrameLayout zhibo_item6;
			LinearLayout layout3;
			LinearLayout layout2;
			ImageView imgVideoPlayBg;
			FrameLayout videoPlaylayout;
			ImageView parent_zhiboTag;
			TextView parentName;
			TextView parent_content;


			public ViewHolder(View views) {
				super(views);
				int screenWidth = ScreenUtil.getScreenWidth(views.getContext());
				layout2 = (LinearLayout) views.findViewById(R.id.layout2);
				layout3 = (LinearLayout) views.findViewById(R.id.layout3);
				zhibo_item1 = (FrameLayout) views.findViewById(R.id.zhibo_item1);
				zhibo_item2 = (FrameLayout) views.findViewById(R.id.zhibo_item2);
				zhibo_item3 = (FrameLayout) views.findViewById(R.id.zhibo_item3);
				zhibo_item4 = (FrameLayout) views.findViewById(R.id.zhibo_item4);
				zhibo_item5 = (FrameLayout) views.findViewById(R.id.zhibo_item5);
				zhibo_item6 = (FrameLayout) views.findViewById(R.id.zhibo_item6);

                //麦克风语音
                zhiboVoice_Layout = (LinearLayout) views.findViewById(R.id.zhiboVoice_Layout);
                zhibo_voice = (CheckedTextView) views.findViewById(R.id.zhibo_voice);
                zhibo_voice_timer = (TextView) views.findViewById(R.id.zhibo_voice_timer);

				// Slot indices match binding: slot 0 goes with zhibo_item1, slots 1 and 2 with
				// layout2, slots 3 to 5 with layout3.
				FrameLayout[] item = {zhibo_item1,zhibo_item2,zhibo_item3,zhibo_item4,zhibo_item5,zhibo_item6};
				itemTag = new TextView[item.length];
				itemImg = new ImageView[item.length];
				for (int i=0; i<item.length;i++) {
					itemTag[i] = (TextView) item[i].findViewById(R.id.itemTag);
					itemImg[i] = (ImageView) item[i].findViewById(R.id.itemImg);
					LayoutParams layoutParams = (LayoutParams) itemImg[i].getLayoutParams();
					layoutParams.width = LayoutParams.MATCH_PARENT;
					// The layout params are changed in place before the first layout; on a
					// 1080-pixel-wide screen slot 0 gets 490, slots 1 and 2 get 360, and slots 3
					// to 5 get 337.
					if(i==0){
						layoutParams.height =(int) (screenWidth/2.2);
					}else if(i>0&&i<3){
						layoutParams.height = screenWidth/3;
					}else{
						layoutParams.height = (int) (screenWidth/3.2);
					}
				}
				
				parent_zhibo_layout = (LinearLayout) views.findViewById(R.id.parent_zhibo_layout);
				parent_zhiboTag = (ImageView) views.findViewById(R.id.parent_zhiboTag);
				parentName = (TextView) views.findViewById(R.id.parentName);
				parent_content = (TextView) views.findViewById(R.id.parent_content);
				
				zhibo_name = (TextView) views.findViewById(R.id.zhibo_name);
				zhibo_time = (TextView) views.findViewById(R.id.zhibo_time);
				zhibo_content = (TextView) views.findViewById(R.id.zhibo_content);
				headImg = (ImageView) views.findViewById(R.id.headImg);
				LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) headImg.getLayoutParams();
				// The avatar's width and height both take the placeholder drawable's intrinsic
				// width, keeping it square.
				int h = ContextCompat.getDrawable(views.getContext(), R.drawable.pinglun_photo).getIntrinsicWidth();
				itemParams.width = h;
				itemParams.height = h;

				videoPlay = (ImageView) views.findViewById(R.id.videoPlay);
				videoPlaylayout = (FrameLayout) views.findViewById(R.id.videoPlaylayout);
				imgVideoPlayBg = (ImageView) views.findViewById(R.id.imgVideoPlayBg);
				FrameLayout.LayoutParams lp = (LayoutParams) imgVideoPlayBg.getLayoutParams();
				lp.width = LayoutParams.MATCH_PARENT;
				// On a 1080-pixel-wide screen the video background gets a height of 600.
				lp.height = (int) (screenWidth/1.8);
			}
		}
		/*点击播放*/
		class onImgVideoPlayClick implements OnClickListener{
			String path;
			Context context;
			public onImgVideoPlayClick(Context context, String path) {
				this.path = path;
				this.context = context;
			}
			
			@Override
			public void onClick(View v) {
				// The URL goes to DanVideoActivity under the videoPath key, launched from the
				// context captured at bind time.
				Intent intents= new Intent(context,DanVideoActivity.class);
				intents.putExtra("videoPath",path);
				context.startActivity(intents);
			}
			
		}
		/*点击图片*/
		class imgOnClickListener implements OnClickListener{

			Context context;
			int position;
			int clickPosition;
			
			public  imgOnClickListener(Context context, int position,int clickPosition) {
				this.context = context;
				this.position = position;
				this.clickPosition = clickPosition;
			}
			
			@Override
			public void onClick(View v) {
				// The list is read at click time, so the position indexes whatever list addData
				// last set; the viewer gets every image URL of the row and clickPosition picks the
				// one shown first.
				ArrayList<String> showpics = new ArrayList<String>();
				for(int i=0;i<array.get(position).getImage().size();i++){
					showpics.add(array.get(position).getImage().get(i)[0]);
				}
				Log.d("CH", JSON.toJSONString(showpics));
				Intent intent = new Intent(v.getContext(), ShowPicDetailActivity.class);
				intent.putStringArrayListExtra("showpics", showpics);
				intent.putExtra("clickPosition", clickPosition);//标识图片在列表中的位置
				v.getContext().startActivity(intent);
			}
		}
		/*播放语音*/
		class voiceListener implements OnClickListener{
			String voiceUrl;
            CheckedTextView textView;
            int position;
			
			public voiceListener(CheckedTextView checkedTextView, String vedioUrl, int position) {
				this.voiceUrl = vedioUrl;
                this.textView = checkedTextView;
                this.position = position;
			}
			
			@Override
			public void onClick(View v) {
				 // ZhiboFragment.setZhidingVoiceStop runs before any player here is touched.
				 ZhiboFragment.setZhidingVoiceStop();
                 // Records this row so the next rebind checks its player state.
                 voicePosition = position;
                // Any playing clip, including this row's own, is stopped and released, and every
                // row is rebound so the other buttons clear.
                if (current_player != null) {
                    boolean isplay = false;
                    try {
                        isplay = current_player.isPlaying();
                    }catch (IllegalStateException e){
                        current_player = null;
                        current_player = new MediaPlayer();
                    }
                    System.out.println("6=" + isplay);
                    if (isplay) {
                        current_player.stop();
                        current_player.release();
                        current_player = null;
                    }
                    notifyDataSetChanged();
                }
                // The toggle runs on the button's state before the rebind, so tapping a playing
                // clip turns it unchecked and returns, while tapping an idle one turns it checked
                // and starts playback.
                textView.toggle();
                MediaPlayer mp = null;
                if (players != null) {
                    mp = players.get(voiceUrl);
                }
                System.out.println("2=" + mp);
                System.out.println("3=" + current_player);
                // When checked, a new player is always created from the URL and replaces any map
                // entry; create returns an already prepared player, or null on failure, which
                // unchecks the button and plays nothing.
                if(textView.isChecked()){
                    if(current_player!=mp&&current_player!=null) {
                        current_player = null;
                        mp = null;
                    }
                    mp = MediaPlayer.create(App.getInstance(), Uri.parse(voiceUrl));
                    if (mp == null) {
                        textView.setChecked(false);
                        return;
                    }
                    players.put(voiceUrl, mp);
                    current_player = mp;
                    current_player.seekTo(0);
                    current_player.start();
                }else {
                    // Any playing clip was already stopped above.
                    return;
                }
                // The completion listener is attached only to a player started by this tap.
                mp.setOnCompletionListener(new mpOnCompletionListener(textView));
			}
			
		}
	/*播放完成回调*/
	class mpOnCompletionListener implements OnCompletionListener{
		CheckedTextView textView;

		public mpOnCompletionListener(CheckedTextView textView) {
			this.textView = textView;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
		    // Unchecks the button and rebinds, then stops and releases the finished player; the
		    // map entry and current_player still refer to it, and the isPlaying calls elsewhere
		    // catch the resulting IllegalStateException.
		    textView.setChecked(false);
            notifyDataSetChanged();
            if(mp!=null){
                mp.stop();
                mp.release();
            }
		}
		
	}

		/*点击条目弹出回复框*/
		class zhiboOnClickListener implements OnClickListener{

			Context context;
			int position;

			public zhiboOnClickListener(Context context, int position) {
				this.context = context;
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				// The dialog opens only when iscanspeak is not 1, and it carries the row position
				// on to choiceOnClick.
				if(iscanspeak!=1){
					new ZhiboChoiceDialog(context,"回复",null, choiceOnClick, position).show();
				}
			}
			
		}
	}
