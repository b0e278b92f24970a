/*
 * Turns an ad click into navigation. If the ad's link is a JSON object, clickAd picks a screen
 * from its "type" and passes its "id" as that screen's content key; otherwise it opens the link in
 * the in-app web reader. Every launched Intent also carries the ad id under AD_ID_KEY together
 * with a read flag, so the opened screen can tell it came from an ad. The class holds no state,
 * and all the work happens in one static method using the caller's Context.
 */
package com.evvovo.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evvovo.BaseConstant;
import com.evvovo.mall.GoodsDetailsActivity;
import com.evvovo.mall.MallSearchActivity;
import com.evvovo.news.NewsDetailsActivity;
import com.evvovo.responbean.GetSquareCategoryRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.ActivityMoveDiscloseList;
import com.evvovo.square.DrawDetailActivity;
import com.evvovo.square.LiveDetailsActivity;
import com.evvovo.square.ReaderWebviewActivity;
import com.evvovo.square.RecommendCategoryActivity;
import com.evvovo.square.RecommendGoodsDetailsActivity;
import com.evvovo.square.ShakeListActivity;
import com.evvovo.square.SquareActiveListActivity;
import com.evvovo.square.SquareLivelistActivity;
import com.evvovo.square.SquareShowActivity;
import com.evvovo.square.SurveyContentActivity;
import com.evvovo.square.VoteContentActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdListener {

	/**
	 * Extra key under which the ad id travels, as a decimal string, to whichever screen the click
	 * opens.
	 */
	public final static String AD_ID_KEY = "AD_ID_KEY";

	/**
	 * 广告点击
	 * 
	 * @param id
	 *            广告id
	 * @param adurl
	 *            网页地址，或包含 type 与 id 的 JSON 跳转参数
	 * @param c
	 * @param isfrom
	 *            传给网页的 isshowhead
	 * @param welcome
	 *            传给网页的 welcome
	 */
	public static void clickAd(int id, String adurl, Context c, int isfrom, boolean welcome) {
		// The whole body sits in one try, so a bad link or a failed launch is printed and dropped
		// instead of reaching the caller's click handler; an empty or null adurl opens nothing.
		try {
			String id_ad = String.valueOf(id);
			if (!TextUtils.isEmpty(adurl)) {
				// Any brace marks a JSON jump target, e.g. {"type":"votedetail","id":12}, which
				// opens the vote screen with voteid 12; links without a brace are treated as web
				// addresses.
				if (adurl.contains("{")) {
					String type = null;
					int adtypeid = 0;
					// If the "type" or "id" key is missing, parsing stops at that key, so type
					// stays null or adtypeid stays 0.
					try {
						JSONObject json = new JSONObject(adurl);
						type = json.getString("type");
						adtypeid = json.getInt("id");
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					// Types not listed here, and also "newslist" and "baoliaodetail", launch
					// nothing.
					switch (type) {
					// These four list types share one list screen, which gets only the ad id and
					// not the JSON id.
					case "enrolllist":
					case "votelist":
					case "surveylist":
					case "activelist":
						Intent activelist = new Intent(c, SquareActiveListActivity.class);
						activelist.putExtra("isAdReadAdd", true);
						activelist.putExtra(AD_ID_KEY, id_ad);
						IntentUtils.getInstance().startActivity(c, activelist);
						break;
					case "showlist":
						Intent showlist = new Intent(c, SquareShowActivity.class);
						showlist.putExtra("isAdReadAdd", true);
						showlist.putExtra(AD_ID_KEY, id_ad);
						IntentUtils.getInstance().startActivity(c, showlist);
						break;
					case "livelist":
						Intent livelist = new Intent(c, SquareLivelistActivity.class);
						livelist.putExtra("isAdReadAdd", true);
						livelist.putExtra(AD_ID_KEY, id_ad);
						IntentUtils.getInstance().startActivity(c, livelist);
						break;
					case "baoliao":// 爆料列表
						Intent baoliao = new Intent(c, ActivityMoveDiscloseList.class);
						baoliao.putExtra("isAdReadAdd", true);
						baoliao.putExtra(AD_ID_KEY, id_ad);
						IntentUtils.getInstance().startActivity(c, baoliao);
						break;
					case "drawlist":
						Intent drawlist = new Intent(c, ShakeListActivity.class);
						drawlist.putExtra("isAdReadAdd", true);
						drawlist.putExtra(AD_ID_KEY, id_ad);
						IntentUtils.getInstance().startActivity(c, drawlist);
						break;
					case "goodslist":
						// The category screen expects a category object rather than a bare id, so
						// the JSON id is wrapped with an empty name; {"type":"goodslist","id":5}
						// opens category 5.
						GetSquareCategoryRsp mGetSquareCategoryRsp = new GetSquareCategoryRsp();
						mGetSquareCategoryRsp.categoryid = adtypeid;
						mGetSquareCategoryRsp.name = "";
						Intent goodslist = new Intent(c, RecommendCategoryActivity.class);
						goodslist.putExtra("isAdReadAdd", true);
						goodslist.putExtra(AD_ID_KEY, id_ad);
						goodslist.putExtra(BaseConstant.SQUARECATEGORY_ID, mGetSquareCategoryRsp);
						IntentUtils.getInstance().startActivity(c, goodslist);
						break;
					case "newslist":
						break;
					case "livedetail":
						Intent livedetail = new Intent(c, LiveDetailsActivity.class);
						livedetail.putExtra("isAdReadAdd", true);
						livedetail.putExtra(AD_ID_KEY, id_ad);
						// The live screen takes its id as a String, so the integer is converted
						// here, as the draw id is below.
						livedetail.putExtra("LiveID", String.valueOf(adtypeid));
						// Started through the Context directly rather than IntentUtils, as are the
						// draw, goods and mall screens.
						c.startActivity(livedetail);
						break;
					case "enrolldetail":
						// Enrollment details are shown by the news detail screen and keyed by
						// NEWS_ID, the same as "newsdetail" below.
						Intent enrolldetail = new Intent(c, NewsDetailsActivity.class);
						enrolldetail.putExtra(BaseConstant.NEWS_ID, adtypeid);
						enrolldetail.putExtra("isAdReadAdd", true);
						enrolldetail.putExtra(AD_ID_KEY, id_ad);
						IntentUtils.getInstance().startActivity(c, enrolldetail);
						break;
					case "votedetail":
						Intent votedetail = new Intent(c, VoteContentActivity.class);
						votedetail.putExtra("voteid", adtypeid);
						votedetail.putExtra("isAdReadAdd", true);
						votedetail.putExtra(AD_ID_KEY, id_ad);
						IntentUtils.getInstance().startActivity(c, votedetail);
						break;
					case "drawdetail":
						Intent i = new Intent(c, DrawDetailActivity.class);
						i.putExtra(DrawDetailActivity.DRAWID, String.valueOf(adtypeid));
						i.putExtra(DrawDetailActivity.STATE, 1);
						i.putExtra(AD_ID_KEY, id_ad);
						i.putExtra("isAdReadAdd", true);
						c.startActivity(i);
						break;
					case "baoliaodetail":
						break;
					case "surveydetail":
						Intent surveydetail = new Intent(c, SurveyContentActivity.class);
						// The survey screen reads its id from the same "voteid" extra as the vote
						// screen.
						surveydetail.putExtra("voteid", adtypeid);
						surveydetail.putExtra("isAdReadAdd", true);
						surveydetail.putExtra(AD_ID_KEY, id_ad);
						IntentUtils.getInstance().startActivity(c, surveydetail);
						break;

					case "newsdetail":
						Intent newsdetail = new Intent(c, NewsDetailsActivity.class);
						newsdetail.putExtra(BaseConstant.NEWS_ID, adtypeid);
						newsdetail.putExtra("isAdReadAdd", true);
						newsdetail.putExtra(AD_ID_KEY, id_ad);
						IntentUtils.getInstance().startActivity(c, newsdetail);
						break;
					case "goodsdetail":
						Intent goodsdetail = new Intent(c, RecommendGoodsDetailsActivity.class);
						goodsdetail.putExtra(BaseConstant.SQUAREDETIAL_ID, adtypeid);
						goodsdetail.putExtra("isAdReadAdd", true);
						goodsdetail.putExtra(AD_ID_KEY, id_ad);
						c.startActivity(goodsdetail);
						break;
					case "mallgoods":
						Intent mallgoods = new Intent(c, GoodsDetailsActivity.class);
						mallgoods.putExtra("goodsid", adtypeid);
						mallgoods.putExtra("isAdReadAdd", true);
						mallgoods.putExtra(AD_ID_KEY, id_ad);
						c.startActivity(mallgoods);
						break;
					case "mallgoodslist":
						// Mall categories open the mall search screen in category mode: the id
						// goes in as ClassifyType, isfromsearch is false and fromwhere is fixed at
						// 2.
						Intent mallgoodslist = new Intent(c, MallSearchActivity.class);
						mallgoodslist.putExtra("isAdReadAdd", true);
						mallgoodslist.putExtra(AD_ID_KEY, id_ad);
						mallgoodslist.putExtra("isfromsearch", false);
						mallgoodslist.putExtra("fromwhere", 2);
						mallgoodslist.putExtra("ClassifyType", adtypeid);
						c.startActivity(mallgoodslist);
						break;
					}
				} else {
					// Web links use the flag name "isAdread" rather than the "isAdReadAdd" used by
					// the JSON targets, and only this branch forwards isfrom and welcome, as
					// isshowhead and welcome.
					Intent intent = new Intent(c, ReaderWebviewActivity.class);
					intent.putExtra("url", adurl);
					intent.putExtra("isAdread", true);
					intent.putExtra("welcome", welcome);
					intent.putExtra("isshowhead", isfrom);
					intent.putExtra(AD_ID_KEY, id_ad);
					c.startActivity(intent);
				}
			}
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}

}
