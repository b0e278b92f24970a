/*
 * Builds signed request addresses for the news service and its forum endpoint. The many public
 * static strings are method names. Callers pass one of them, or a request bean whose myAddr()
 * supplies it, and a public builder serializes the payload to JSON with fastjson and encrypts it
 * with Algorithm.DesEncrypt under KeyStr. A private helper then wraps the method and payload in
 * KeyStr to form the sign and appends Method, Params and Sign as query parameters. For POST use,
 * requestPostJsonUrl gives the address carrying only Method, and getPostParams gives the matching
 * Params and Sign body fields.
 */
package com.evvovo.network;

import com.alibaba.fastjson.JSON;
import com.evvovo.App;
import com.evvovo.requestbean.BaseBeanObjectReq;
import com.evvovo.requestbean.BaseBeanReq;

import java.util.HashMap;
import java.util.Map;

public class GetData {
	/**
	 * Used twice per request: as the key handed to DesEncrypt for the JSON payload, and as the
	 * text placed at both ends of the sign input. Changing it therefore changes both the encrypted
	 * Params and every Sign built here.
	 */
	public static final String KeyStr = "SIGN_KEY";
	/**
	 * Base address for requestBBSUrl only; every other builder in this class uses url.
	 */
	public static final String bbsUrl = "http://bbs.forum-site.example/services/resetUserServer.aspx";
	/**
	 * Base for GetUrl and GetPicUrl; it has no trailing slash, so addresses read url followed
	 * directly by "?Method=". requestPostJsonUrl writes the same host as a literal instead of
	 * reading this field, so a change here has to be repeated there.
	 */
	public static final String url = "http://newapi.news-app.example";
	/**
	 * Each of these strings is sent as the Method query value and is also part of the sign input.
	 * The fields are public and not final, so any code may reassign one, and every later request
	 * that reads it follows the new value.
	 */
	public static String GetReporterRewardlog = "get.reporter.rewardlog";
    public static String GetReporterAlipayurl = "get.reporter.alipayurl";
    public static String GetReporterWxpayurl = "get.reporter.wxpayurl";
    
    public static String SetVideoAdd = "app.system.videoadd";
    
    public static String GetLiveMastersguestlist = "get.live.mastersguestlist";
    public static String SetLiveDelspeak = "set.live.delspeak";
    public static String SetLiveSspeaktop = "set.live.speaktop";
    
    /**
     * The Get or Set prefix of a field name does not pick the request kind; only the string value
     * is sent. For example, GetLiveFlowers sends live.item.addflowers and SetLiveFlowers sends
     * live.item.sendflowers.
     */
    public static String GetLiveFlowers = "live.item.addflowers";
    public static String SetLiveFlowers = "live.item.sendflowers";
	
	public static String GetMobileGclist = "get.mobile.gclist";
	public static String GetVideolist = "news.video.getlist";
	public static String GetMemberNotify = "uservip.member.systemnotice";
	public static String GetMerberSignlog = "uservip.member.getsignlog";
	public static String GetSurveydetial = "get.survey.detial";
	
	public static String SetDiscussDel = "news.comment.del";
	
	public static String GetActivestatesList = "uservip.member.getactive";
	
	public static String SetInteractDetialList = "set.interact.detial";
	public static String SetInteractCommentDetele = "set.interact.commentdelete";
	public static String SetInteractCommentSupport = "square.show.commentpraise";
	
	public static String GetDiscussTop = "news.comment.getsupportlist";
	public static String GetInteractCommentlistv1 = "square.show.commentlist";
	public static String GetInteractCommentSupportList = "get.interact.commentsupportlist";
	public static String GetMediaClasslist = "get.media.classlist";
	
	public static String GetMediaComment = "get.media.comment";
	public static String GetInstitutionsComment = "govaffairs.info.commentlist";
	public static String SetMediaComment = "set.media.comment";
	public static String SetInstitutionsComment = "govaffairs.question.commentadd";
	
	public static String GetInstitutionsGovernorList = "govaffairs.governor.list";
	public static String GetInstitutionsGovernorDetail = "govaffairs.governor.detail";
	public static String GetInstitutionsGovernorNews = "govaffairs.governor.aboutnews";
	public static String GetInstitutionsDetail = "govaffairs.agency.detail";
	
	public static String GetConponcheck = "get.coupon.check";
	public static String SetConponcheck = "set.coupon.check";
	
	
	
	
	public static String SetMemberLogin = "uservip.member.login";
	public static String SetMemberRegister = "uservip.member.register";
	public static String SmsSendcode = "app.system.sendsmscode";
	
	public static String GetNewsList = "news.content.getlist";
	public static String NewsSearchList = "news.search.searchlist";
	public static String GetNewsPicture = "news.content.placelist";
	
	public static String GetNextcolumnList = "news.content.catelist";
	
	public static String GetHeadLineData = "news.content.indexplace";
	
	public static String SquareCoulmnlist = "app.system.getgcchannel";
	
	public static String GetAtlasList = "news.atlas.getlist";
	public static String GetAtlasDetial = "news.atlas.getdetail";
	
	public static String GetNewssDetial = "news.content.getdetail";
	
	public static String SetNewsSupport = "news.content.addsupport";
	
	public static String GetLiveOnline = "live.item.getlist";
	
	public static String GetDiscussList = "news.comment.getlist";
	public static String GetLiveSpeak = "live.item.getmainspeak";
	public static String GetLiveActivityList = "live.item.getspeak";
	public static String GetLiveDetial = "live.item.getdetial";
	public static String GetMemberActive = "get.member.active";
	
	public static String SetDiscussList = "news.comment.add";
	
	public static String GetPlugList = "app.system.getpluglist";
	public static String GetGoodsList = "localshop.goods.list";
	public static String GetGoldGoodsList = "localshop.goods.goldlist";
	
	public static String SetMemberSignin = "uservip.member.addsignlog";
	public static String SetSourceAdd = "clue.userclient.add";
	public static String SetPictureAdd = "app.system.pictureadd";
	public static String SetLiveSupport = "set.live.support";
	public static String SetLiveSpeak = "live.item.addspeak";
	public static String GetActivityList = "square.active.list";
	public static String GetVideoDetial = "news.video.getdetail";
	public static String GetDrawLuck = "square.draw.lottery";
	public static String SetLiveMasterspeak = "set.live.masterspeak";
	public static String SetMemberCollection = "news.content.addcollect";
	public static String UpdateMemberCollection = "set.delete.collection";
	
	public static String GetMembercollection = "news.content.getcollectlist";
	
	public static String GetMemberApplcollection = "get.member.applcollection";
	public static String SetMemberApplcollection = "set.member.applcollection";
	public static String UpdateMemberApplcollection = "update.member.applcollection";
	public static String SetMobilePushuser = "set.mobile.pushuser";
	
	public static String GetDrawUserlist = "square.draw.myawardlist";
	public static String SetDrawAddinfo = "set.draw.addinfo";
	
	public static String SetMemberOtherlogin = "uservip.member.otherlogin";
	
	public static String SetMemberOtherRegister = "uservip.member.otherregister";
	public static String UpdateMemberInformation = "uservip.member.updateinfo";
	public static String GetMobilePushmsg = "app.system.pushmsg";
	
	public static String GetSystemArgement = "app.system.getargement";
	public static String SetMnewFeedback = "app.system.feedbackadd";
	public static String GetAreaList = "get.area.list";
	public static String GetMerchantList = "get.merchant.list";
	public static String GetColumnTuanList = "get.goodsgroup.list";
	public static String GetGoodsDetial = "localshop.goods.detail";
	public static String GetGoodsCommentList = "get.goodscomment.list";
	public static String SetGoodsCommentList = "set.goodscomment.list";
	public static String GetDeliveryWay = "get.delivery.way";
	public static String SetOrderCreate = "localshop.order.create";
	public static String GetOrderDetial = "get.order.detial";
	public static String TbPayuri = "get.tb.payuri";
	public static String WxPayuri = "get.wx.payuri";
	public static String OrderPay = "get.order.pay";

	public static String GetMerchantDetial = "get.merchant.detial";
	public static String getMerchantTuanList = "get.merchanttuan.list";
	public static String GetMerchantcommendList = "get.merchantcommend.list";
	public static String GetMerchantreplyList = "get.merchantreply.list";
	public static String SetMerchantRepley = "set.merchantreply.list";
	public static String SetMemberShopcollection = "set.member.shopcollection";
	public static String GetDrawList = "square.draw.list";
	public static String GetProjectDetial = "news.project.getdetail";
	public static String GetSourceDetial = "clue.userclient.detail";
	public static String SetMemberModifypwd = "uservip.member.modifypwd";
	
	
	public static String SetMemberRepwd = "uservip.member.findpwd";
	
	
	public static String GetAboutnewsList = "news.news.aboutlist";
	
	public static String GetVoteList = "get.vote.list";
	public static String GetVoteDetial = "get.vote.detail";
	
	public static String GetDrawDetail = "square.draw.detail";
	public static String GetDrawWinner = "square.draw.winnerlist";
	
	public static String GetDrawShopdetail = "get.draw.shopdetail";
	public static String GetDrawAwarddetail = "square.draw.myawarddetail";
	
	public static String SetDiscussTop = "news.comment.addsupport";
	
	public static String OrderList = "get.order.list";
	public static String NextcolumnList = "get.nextcolumn.list";
	
	public static String SetUserLogin = "set.user.login";
	
	public static String ShopclassList = "get.shopclass.list";
	public static String GetMobileVersion = "app.system.getversion";
	
	public static String setOrderRefundApply = "set.order.refundapply";

    public static String GetMemberLevelinfo = "uservip.member.getintegralrole";
    public static String GetGoldRole = "uservip.member.getgoldrole";
	
	public static String Upload_Audio = "app.system.audioadd";
	public static String GetMemberScorelog = "uservip.member.getgoldlog";
	public static String GetMemberIntegralrole = "uservip.member.gettodaygold";
	public static String GetMemberInformation = "uservip.member.getinfo";
	public static String SetAdreadAdd = "uservip.member.adread";
	
	public static String GetInteractList = "square.show.list";
	public static String GetShowDetails = "square.show.detial";
	public static String GetInteractCommentList = "get.interact.commentlist";
	
	public static String GetSourceList = "clue.userclient.list";
	public static String GetSourceCommentList = "get.source.commentlist";
	public static String GetSourceShareList = "get.source.sharelist";
	public static String GetSourcePraiseList = "square.show.praiselist";
	
	public static String SetInteractComment = "square.show.commentadd";
	public static String SetInteractCommentdelete = "square.show.commentdel";
	public static String SetSourceComment = "set.source.commentadd";
	public static String ShowPraiseAdd = "square.show.praiseadd";
	public static String SetInteractDetial = "square.show.settop";
	public static String GetInteractDetails = "get.interact.detial";
	public static String SetInteractAdd = "square.show.add";
	public static String SetInteractList = "square.show.del";
	public static String GetInteractColumnlist = "get.interact.columnlist";
	public static String GetSourceFellows = "get.source.fellows";
	public static String GetInteractTopiclist = "square.show.topiclist";
	public static String GetInteractTopicDetail = "square.show.topicdetail";
	public static String SetOrderDelete = "set.order.delete";
	public static String GetHotsearchList = "clue.userclient.keyword";
	
	public static String GetKeywordList = "news.content.keywordlist";
	public static String GetInteractCommentListv1 = "get.interact.commentlistv1";
	public static String GetSquareCategory = "get.square.category";
	public static String GetSquareSupport = "get.square.support";
	public static String GetSquareShopbrandname = "get.square.shopbrandname";
	
	public static String GetOrderList = "localshop.order.list";
	
	public static String SetOrderCancel = "set.order.cancel";
	public static String GetInteractNote = "get.interact.note";
	public static String GetMerberBalance = "uservip.member.getbalance";
	public static String UpdateMemberBalance = "uservip.member.applycash";
	public static String GetMemberTradrecords = "get.member.tradrecords";
	public static String GetMemberMessageCheck = "uservip.member.getnoticenum";
	
	public static String GetContactUs = "get.contact.us";
    public static String SetRewardPay = "set.reward.pay";
	
	public static String SetHomeaccountAdd = "uservip.homeaccount.open";
	public static String GetHomerelationMailstate = "uservip.homeaccount.invitecheck";
	public static String GetHomerelationCheck = "uservip.homeaccount.invitecheck";
	public static String UpdateHomerelationAdd = "uservip.homeaccount.doinfo";
	public static String UpdateHomeaccountAdd = "uservip.homeaccount.delinfo";
	public static String GetHomerelationList = "uservip.homeaccount.detail";
	public static String GetHomerelationroleList = "uservip.homeaccount.getrolelist";
	public static String SetHomerelationAdd = "uservip.homeaccount.inviteuser";
	
	public static String GetSourceReply = "clue.userclient.commentlist";
	public static String SetSourceReply = "clue.userclient.commentadd";
	public static String GetReadAlipayurl = "get.read.alipayurl";
	public static String GetReadWxpayurl = "get.read.wxpayurl";
	public static String GetCrowdAlipayurl = "get.crowd.alipayurl";
	public static String GetCrowdWxpayurl = "get.crowd.wxpayurl";
	public static String GetClueClassid = "clue.userclient.classlist";
	public static String UserVipMemberShare = "uservip.member.share";
	
	public static String UploadOpenAppMsg = "app.system.openapp";
	public static String UploadAppError = "app.system.apperror";
	public static String UploadAppUseTime = "app.system.appusetime";
	
	public static String GetAdList = "get.ad.list";
	/**
	 * Copied from GetActivityList when the class initialises; reassigning GetActivityList later
	 * does not change GetActiveList, and the same holds for the two aliases below.
	 */
	public static String GetActiveList = GetActivityList;
	public static String GetSurveylist = "get.survey.list";
	public static String GetSurveyDetial = GetSurveydetial;
	public static String MemberRegister = SetMemberRegister;
	public static String SetSourceSharePraise = "set.source.sharepraise";
	public static String GetUseraddressList = "get.useraddress.list";
	public static String SetUseraddressAdd = "set.useraddress.add";
	public static String UpdateUseraddressAdd = "update.useraddress.add";
	public static String SetUseraddressList = "set.useraddress.delete";
	public static String GetBbsList = "get.bbs.list";
	public static String getMerchantOrderList = "get.merchantorder.list";

	/** Address of the outside weather service for a city. */
	public static String yahooWeather(String city) {
		// URLEncoder applies form encoding, so a city of "New York" becomes "New+York". A null
		// city throws a NullPointerException, which this catch does not cover.
		try {
			return "http://weather.service.example/forecast?city=" + java.net.URLEncoder.encode(city, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			// Reached only if UTF-8 were unsupported, which the Java platform rules out because
			// every implementation must support it. Callers would then get null instead of an
			// address.
			return null;
		}
	}

	 public static String APP_ID="YOUR_WECHAT_APP_ID";
	 /**
	  * scrollviewY and ipositon are process-wide mutable ints that start at 0; any code can read
	  * or overwrite them, with no synchronisation.
	  */
	 public static int scrollviewY = 0;
	 public static int ipositon = 0;

    /**
     * The sign input is KeyStr + "Method" + Method + "Params" + Params + KeyStr. With Method
     * "news.content.getlist" and Params "P1" it is KeyStr + "Methodnews.content.getlistParamsP1" +
     * KeyStr. The Algorithm.Md5Encrypt result of that input, taken as UTF-8, becomes Sign. Params
     * goes into the query exactly as DesEncrypt returned it.
     */
    private final static String GetUrl(String Method, String Params) throws Exception {
        // The string is built inside out: first Method + "Params" + Params, then wrapped with
        // KeyStr and "Method". Swapping or merging these steps in another order changes every
        // Sign.
        String SignStr = Method + "Params" + Params;
        SignStr = KeyStr + "Method" + SignStr + KeyStr;
        String sign = Algorithm.Md5Encrypt(SignStr, "UTF-8");
        String Url = url + "?Method=" + Method + "&Params=" + Params + "&Sign=" + sign;
        // Every finished address from this helper is logged at error level through App's Log_2.
        App.getInstance().Log_2.e(Url);
        return Url;
    }
    
    /**
     * Follows the same serialize, encrypt and sign path as requestUrl but is addressed to bbsUrl,
     * and it logs the JSON at debug level before encryption. If serialization, encryption or
     * signing throws, it logs the exception and returns null.
     */
    public static String requestBBSUrl(String Method, Object o){
        String url=null;
        try {
            App.getInstance().Log_2.d(JSON.toJSONString(o));
            String params = Algorithm.DesEncrypt(JSON.toJSONString(o), KeyStr, "UTF-8");
            url = GetBBSUrl(Method, params);
        } catch (Exception e) {
            App.getInstance().Log_2.e(e);
        }
        return url;
	}
    
    /**
     * Uses the same sign scheme as GetUrl, and the host is not part of the sign input, so the same
     * Method and Params give the same Sign on either host. Only the base address and the
     * warn-level log differ.
     */
    private final static String GetBBSUrl(String Method, String Params) throws Exception {
    	String SignStr = Method + "Params" + Params;
        SignStr = KeyStr + "Method" + SignStr + KeyStr;
        String sign = Algorithm.Md5Encrypt(SignStr, "UTF-8");
        String Url = bbsUrl + "?Method=" + Method + "&Params=" + Params + "&Sign=" + sign;
        App.getInstance().Log_2.w(Url);
        return Url;
	}
    

    /**
     * Same as GetUrl, except that the finished address is not logged.
     */
    private final static String GetPicUrl(String Method, String Params) throws Exception {
        String SignStr = Method + "Params" + Params;
        SignStr = KeyStr + "Method" + SignStr + KeyStr;
        String sign = Algorithm.Md5Encrypt(SignStr, "UTF-8");
        String Url = url + "?Method=" + Method + "&Params=" + Params + "&Sign=" + sign;
        return Url;
    }

    /**
     * Works like requestUrl but logs neither the JSON nor the address, only a thrown exception; it
     * returns null on failure.
     */
    public static String requestPicUrl(String Method, Object o) {
        String url=null;
        try {
            String params = Algorithm.DesEncrypt(JSON.toJSONString(o), KeyStr, "UTF-8");
            url = GetPicUrl(Method, params);
        } catch (Exception e) {
            App.getInstance().Log_2.e(e);
        }
        return url;
    }
    
    /**
     * Entry point for callers that hold a method name and any object. fastjson decides what JSON
     * the object produces, and that text, once encrypted, becomes Params.
     */
    public static String requestUrl(String Method, Object o) {
        // This local url hides the static url field inside this method; GetUrl still reads the
        // field because it is a separate method.
        String url=null;
        try {
            // The JSON is produced twice, once for this log line and once for encryption.
            App.getInstance().Log_2.e(JSON.toJSONString(o));
            String params = Algorithm.DesEncrypt(JSON.toJSONString(o), KeyStr, "UTF-8");
            url = GetUrl(Method, params);
        } catch (Exception e) {
            App.getInstance().Log_2.e(e);
        }
        return url;
    }

    /**
     * The bean supplies its own method name through myAddr() and is itself the payload, so
     * whatever fastjson serializes of it becomes Params. A null bean fails with a
     * NullPointerException at myAddr() at the latest; that exception is logged and turned into a
     * null result.
     */
    public static <T> String requestJsonUrl(BaseBeanReq<T> reqBean) {
        String url=null;
        try {
            App.getInstance().Log_2.e(JSON.toJSONString(reqBean));
            String params = Algorithm.DesEncrypt(JSON.toJSONString(reqBean), KeyStr, "UTF-8");
            url = GetUrl(reqBean.myAddr(), params);
        } catch (Exception e) {
            App.getInstance().Log_2.e(e);
        }
        return url;
    }

    /**
     * Same flow as requestJsonUrl; the only difference is that it accepts BaseBeanObjectReq beans.
     */
    public static <T> String requestJsonObjectUrl(BaseBeanObjectReq<T> reqBean) {
        String url=null;
        try {
            App.getInstance().Log_2.e(JSON.toJSONString(reqBean));
            String params = Algorithm.DesEncrypt(JSON.toJSONString(reqBean), KeyStr, "UTF-8");
            url = GetUrl(reqBean.myAddr(), params);
        } catch (Exception e) {
            App.getInstance().Log_2.e(e);
        }
        return url;
    }
    
    /**
     * Gives only the address part of a POST: host and Method, with Params and Sign left to
     * getPostParams for the body. Any exception, such as one from a null bean, is swallowed
     * without logging, and null is returned.
     */
    public static <T> String requestPostJsonUrl(BaseBeanReq<T> reqBean) {
        String url=null;
        try {
            url = "http://newapi.news-app.example?Method=" + reqBean.myAddr();
        } catch (Exception e) {
        }
        return url;
    }
    
    /**
     * Computes the same Params and Sign that GetUrl would produce for this bean, but returns them
     * as a two-entry map for a POST body. Pass the same bean used with requestPostJsonUrl, so that
     * the Method in the address matches the one signed here.
     */
    public static <T> Map<String, String> getPostParams(BaseBeanReq<T> reqBean){
    	Map<String, String> postMap = null;
    	try {
			String params = Algorithm.DesEncrypt(JSON.toJSONString(reqBean), KeyStr, "UTF-8");
			String SignStr = reqBean.myAddr() + "Params" + params;
	        SignStr = KeyStr + "Method" + SignStr + KeyStr;
	        String sign = Algorithm.Md5Encrypt(SignStr, "UTF-8");
	        // The map is created only after encryption and signing have succeeded, so a failure
	        // returns null and never a partly filled map; the exception is not logged.
	        postMap = new HashMap<String, String>();
	        postMap.put("Params", params);
	        postMap.put("Sign", sign);
		} catch (Exception e) {
		}
    	return postMap;
    }

}
