/*
 * Request for a host's message in a live session: type picks text, image, audio or video, and the
 * matching media field carries the payload, with audiolength and videoimg for audio and video.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

/**
 * 直播主持人发言
 */

public class SetLiveMasterspeakReq extends BaseBeanReq<StateSuccessRsp>{

	public Object userid; // 讲话人ID（必填）
	public Object content; // 讲话内容（必填）
	/**
	 * For example, type 2 goes with audio and audiolength.
	 */
	public Object type; // 讲话类型（参数：0文本，1图片，2音频，3视频） （必填）
	public Object images; // 图片
	public Object video; // 视频
	public Object audio; // 音频
	public Object liveid; // 直播id
	public Object audiolength; // 音频长度
	public Object videoimg; // 缩略图
	public Object headid;

	@Override
	public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.SetLiveMasterspeak;
	}

}
