/*
 * Holds one user post, with its author, time, avatar and support count. setLivespeak turns the raw
 * markup text into plain text and extracts image and audio lists from it; it is the only place
 * that fills image and voice. Both capture helpers build a fresh CaptureUtil and differ only in
 * the pattern they pass.
 */
package com.evvovo.responbean;

import com.evvovo.tools.CaptureUtil;

import java.util.List;

public class LiveSpeakList {
    private String speakid;//说说ID
    private String userid;//用户ID
    private String username;//用户名称
    private String livespeak;//说说内容 NULL
    private String speakimage;//说说图片 NULL
    private String speakvideo;//说说录音 NULL
    private String usertype;//所属系同 NULL
    private String speaktime;//说说时间
    private String portrait;//说说头像
    private String supportnum;
    public boolean isrunning = false;
    public String getSupportnum() {
		return supportnum;
	}
	public void setSupportnum(String supportnum) {
		this.supportnum = supportnum;
	}
	public String getPortrait() {
		return portrait;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	private List<String[]> image;
    private List<String[]> voice;

    public LiveSpeakList() {
    }

    /**
     * Stores livespeak exactly as given, without parsing, so getImage and getVoice return null for
     * objects built this way.
     */
    public LiveSpeakList(String speakid, String userid, String username, String livespeak, String speakimage, String speakvideo, String usertype, String speaktime) {
        this.speakid = speakid;
        this.userid = userid;
        this.username = username;
        this.livespeak = livespeak;
        this.speakimage = speakimage;
        this.speakvideo = speakvideo;
        this.usertype = usertype;
        this.speaktime = speaktime;
    }

    public String getSpeakid() {
        return speakid;
    }

    public void setSpeakid(String speakid) {
        this.speakid = speakid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLivespeak() {
        return livespeak;
    }

    public void setLivespeak(String livespeak) {
        // Images are captured from the untouched input, before any rewriting. livespeak must not
        // be null, because the replaceAll calls below would throw.
        this.image = getImageList(livespeak);
        // With this line and the next, "[audio]x[audio]" becomes "<audio>x<audio>": "[a" turns
        // into "<a" and the closing "o]" into "o>". Any other "[a" or "o]" in the text is
        // rewritten as well.
        livespeak = livespeak.replaceAll("([\\[])a", "<a");
        livespeak = livespeak.replaceAll("o([\\]])", "o>");
        // Must come after the rewrite, so that the audio pattern sees angle-bracket tags.
        this.voice = getVoiceList(livespeak);
        // The match is non-greedy, so each <audio> pair is removed separately. Because . does not
        // match line breaks, a pair split across lines survives; the same holds for the tag strip
        // below.
        livespeak = livespeak.replaceAll("<audio>.*?<audio>", "");
        livespeak = livespeak.replaceAll("<.*?>", "");
        this.livespeak = livespeak;
    }

    public String getSpeakimage() {
        return speakimage;
    }

    public void setSpeakimage(String speakimage) {
        this.speakimage = speakimage;
    }

    public String getSpeakvideo() {
        return speakvideo;
    }

    public void setSpeakvideo(String speakvideo) {
        this.speakvideo = speakvideo;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getSpeaktime() {
        return speaktime;
    }

    public void setSpeaktime(String speaktime) {
        this.speaktime = speaktime;
    }

    public List<String[]> getImage() {
        return image;
    }

    public List<String[]> getVoice() {
        return voice;
    }

    private List<String[]> getImageList(String source) {
        CaptureUtil cu = new CaptureUtil();
        String regex = "<img.*?src=\"&need;\".*?>";
        return cu.sourceToList(source, regex);
    }

    private List<String[]> getVoiceList(String source) {
        CaptureUtil cu = new CaptureUtil();
        String regex = "<audio>&need;<audio>";
        return cu.sourceToList(source, regex);
    }
}
