/*
 * Holds one live-room speech as a serializable record and splits its HTML-like text into media
 * lists and display text. setLivespeak is the only place that fills the image, voice and video
 * lists. It turns bracket tags into angle tags, pulls media out with CaptureUtil patterns, then
 * strips the markup into speakcontent. nextreply does the same for nested replies, with its own
 * copies of the helpers.
 */
package com.evvovo.responbean;

import com.evvovo.tools.CaptureUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发言
 */
public class GetLiveSpeakRsp  implements Serializable{
	public String headimg;
	public int mroletype;
	public String speakid;
	public String locke;
	public String mid;
	public String speaktime;
	public String speakcontent;
	public int istop;
	public List<String> imgs;
	public String quoteuserheadimg;
	public String quoteuserid;
	public String quoteuserlocke;
	public String quoteuserspeak;
	public ArrayList<nextreply> nextreply;
	/**
	 * The three private media lists stay null until setLivespeak runs, so each getter returns null
	 * before that.
	 */
	private List<String[]> video;
	private List<String[]> image;
	private List<String[]> voice;
	
	public List<String[]> getImage() {
		return image;
	}
	public List<String[]> getVoice() {
		return voice;
	}
	public List<String[]> getVideo() {
		return video;
	}
	/**
	 * Matches img tags and captures the src value at the &need; marker, returning whatever
	 * CaptureUtil.sourceToList builds.
	 */
	private List<String[]> getImageList(String source) {
		CaptureUtil use = new CaptureUtil();
		String regEx = "<img.*?src=\"&need;\".*?>"; // 匹配开始到结束
		List<String[]> list = use.sourceToList(source, regEx);
		return list;
	}
	/**
	 * The pattern uses <audio> at both ends, matching the text that the bracket conversion in
	 * setLivespeak produces.
	 */
	private List<String[]> getVoiceList(String source) {
		CaptureUtil use = new CaptureUtil();
		String regEx = "<audio>&need;<audio>"; // 匹配开始到结束
		List<String[]> list = use.sourceToList(source, regEx);
		return list;
	}
	/**
	 * Same scheme as getVoiceList, with <video> delimiters on both sides.
	 */
	private List<String[]> getVideoList(String source) {
		CaptureUtil use = new CaptureUtil();
		String regEx = "<video>&need;<video>"; // 匹配开始到结束
		List<String[]> list = use.sourceToList(source, regEx);
		return list;
	}
	/**
	 * Returns speakcontent, which holds the cleaned text only after setLivespeak has run.
	 */
	public String getLivespeak() {
		return speakcontent;
	}

	/**
	 * livespeak must be non-null, because replaceAll on null throws NullPointerException.
	 */
	public void setLivespeak(String livespeak) {
		// Images are taken from the raw input, and only on the first call, so later calls keep the
		// first image list.
		if (image == null) {
			image = getImageList(livespeak);
		}
		// Turns bracket tags into angle tags, for example "[audio]x[audio]": "[a" becomes "<a" and
		// "o]" becomes "o>", giving "<audio>x<audio>". "[video]" is handled through "[v".
		String speak = livespeak.replaceAll("([\\[])a","<a").replaceAll("o([\\]])","o>").replaceAll("([\\[])v","<v").replaceAll("o([\\]])","o>");
		// Voice and video are parsed from the converted text on every call, overwriting earlier
		// lists.
		voice= getVoiceList(speak);
		video = getVideoList(speak);
		speakcontent = speak;

		speakcontent = speakcontent.replaceAll("<audio>.*?<audio>", "");
		speakcontent = speakcontent.replaceAll("<video>.*?<video>", "");
		speakcontent = speakcontent.replaceAll("<p.*?>", "");
		// Paragraph ends become <br>. For example "<p>hi</p>\n" becomes "hi<br>" once the newline
		// is removed, and the trim loops below then leave "hi".
		speakcontent = speakcontent.replaceAll("</p>", "<br>");
		speakcontent = speakcontent.replaceAll("<img.*?>", "");
		speakcontent = speakcontent.replaceAll("\\n", "");
		// Removes every trailing <br>, so "a<br><br>" becomes "a".
		while(speakcontent.endsWith("<br>")){
			speakcontent = speakcontent.substring(0,speakcontent.length() - "<br>".length());
		}
		while(speakcontent.startsWith("<br>")){
			speakcontent = speakcontent.replaceFirst("<br>", "");
		}
	}
	/**
	 * Non-static inner class for one reply. Unlike the outer setter, its setLivespeak recomputes
	 * images on every call and strips all tags instead of keeping <br>.
	 */
	public class nextreply  implements Serializable{
	public String audiolength;
	public  String username;
	public String livespeak;
	public String audio;
	public int userid;
	public String portait;
	public int speakid;
		private List<String[]> video;
			private List<String[]> image;
			private List<String[]> voice;
			public String getLivespeak() {
				return livespeak;
			}
			public void setLivespeak(String livespeak) {
				 	// Runs before the bracket conversion, so images come from the raw text, and
				 	// livespeak must be non-null.
				 	image = getImageList(livespeak);
					String speak = livespeak.replaceAll("([\\[])a","<a").replaceAll("o([\\]])","o>").replaceAll("([\\[])v","<v").replaceAll("o([\\]])","o>");
					voice= getVoiceList(speak);
					video = getVideoList(speak);
					this.livespeak = speak;

					this.livespeak = this.livespeak.replaceAll("<audio>.*?<audio>", "");
					this.livespeak = this.livespeak.replaceAll("<video>.*?<video>", "");
					// Removes all remaining tags, so the stored text is plain.
					this.livespeak = this.livespeak.replaceAll("<.*?>", "");
			}
			public List<String[]> getImage() {
				return image;
			}
			public List<String[]> getVoice() {
				return voice;
			}
			public List<String[]> getVideo() {
				return video;
			}
			/**
			 * These private helpers shadow the outer ones with the same patterns.
			 */
			private List<String[]> getImageList(String source) {
				CaptureUtil use = new CaptureUtil();
				String regEx = "<img.*?src=\"&need;\".*?>"; // 匹配开始到结束
				List<String[]> list = use.sourceToList(source, regEx);
				return list;
			}
			private List<String[]> getVoiceList(String source) {
				CaptureUtil use = new CaptureUtil();
				String regEx = "<audio>&need;<audio>"; // 匹配开始到结束
				List<String[]> list = use.sourceToList(source, regEx);
				return list;
			}
			private List<String[]> getVideoList(String source) {
				CaptureUtil use = new CaptureUtil();
				String regEx = "<video>&need;<video>"; // 匹配开始到结束
				List<String[]> list = use.sourceToList(source, regEx);
				return list;
			}
			public String speakimage; //图片
			public String speakvideoimg;//视频缩略图
			public String speakvideo;//视频
			public String usertype;//人物类型
		}


}
