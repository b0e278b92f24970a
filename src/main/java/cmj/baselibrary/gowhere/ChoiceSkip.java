package cmj.baselibrary.gowhere;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cmj.baselibrary.R;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqReadAdAddGold;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.ToastUtils;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转类
 */
public class ChoiceSkip {

    /**
     * 跳转
     */
    public static void openNewsItem(Context context, GetNewsListResult result) {
        // A null result does nothing.
        if (result != null) {
            // A mini program id longer than two characters wins over both veer and linktype; a
            // null or shorter id falls through to them.
            if (result.wx_mini_id != null && result.wx_mini_id.length() > 2) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID"); // 通过WXAPIFactory工厂，获取IWXAPI的实例
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = result.wx_mini_id; // 小程序原始id
                req.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                api.sendReq(req);
            } else {
                // A non-empty veer opens the web view with its header shown (the second WebMessage
                // argument is true), and the return skips the linktype switch.
                if (!TextUtils.isEmpty(result.veer)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(result.veer, true)));
                    UIRouter.getInstance().openUri(context, "xyrb://app/ZXWebViewVC", bundle);
                    return;
                }
                // Link types with no case here, such as 3 or 9, open nothing.
                switch (result.linktype) {
                    case 0:
                    case 1://默认进入URL
                    case 2://默认进入URL(标明是新闻)
                    case 10://URL标明是广告
                        // The isyun field is passed on as the isCloud query parameter.
                        UIRouter.getInstance().openUri(context, "xyrb://news/NewsDetailsVC?newsid=" + result.newsid + "&isCloud=" + result.isyun, null);
                        break;
                    case 4://默认直播
                        UIRouter.getInstance().openUri(context, "xyrb://news/LiveDetailsVC?liveid=" + result.connectid, null);
                        break;
                    case 5://默认进入视频详情
                        UIRouter.getInstance().openUri(context, "xyrb://news/video_videodetails?vid=" + result.connectid, null);
                        break;
                    case 6://默认进图集详情
                        // Atlas details take connectid as the atlas id and also pass newsid.
                        UIRouter.getInstance().openUri(context, "xyrb://news/AtlasDetailsVC?id=" + result.connectid + "&newsid=" + result.newsid, null);
                        break;
                    case 7://默认摇奖
                        UIRouter.getInstance().openUri(context, "xyrb://square/shakehome", null);
                        break;
                    case 8://默认转专题
                        // Special topics pass both newsid and connectid.
                        UIRouter.getInstance().openUri(context, "xyrb://news/NewsSpecialVC?newsid=" + result.newsid + "&id=" + result.connectid, null);
                        break;
                    case 18://快问快答详情
                        UIRouter.getInstance().openUri(context, "xyrb://square/govern_question_detial?pid=" + result.newsid, null);
                        break;
                }
            }
        }
    }

    /**
     * 跳转
     */
    public static void openAd(final Context context, GetAdListResult result) {
        // A null ad does nothing, and no reward request is sent.
        if (result == null) {
            return;
        }
        // The reward request is sent only when a user is logged in. It runs in the background and
        // does not block the navigation below, which happens whether or not the user is logged in
        // and whatever the request returns.
        if (BaseApplication.getInstance().isLogin()) {
            ReqReadAdAddGold req = new ReqReadAdAddGold();
            req.setAdid(result.getPid());
            req.setUserid(BaseApplication.getInstance().getUserId());
            ApiClient.getApiClientInstance(context).readAdGold(req, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack() {
                @Override
                public void onProcessResultBean(BaseArrayResult baseBeanResult) {
                    // The toast appears only for a successful response, and its text is the
                    // server's msg.
                    if (baseBeanResult.isSuccessRequest()) {
                        View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_add_gold, null);
                        TextView textView = view.findViewById(R.id.mTextView);
                        textView.setText(baseBeanResult.msg);
                        // -1 as an Android color int is 0xFFFFFFFF, opaque white.
                        ToastUtils.setBgColor(-1);
                        ToastUtils.showCustom(view);
                    }
                }

                // The list result of the reward call is ignored.
                @Override
                public void onProcessResult(ArrayList list) {

                }
            }));
        }
        // A scheme path longer than ten characters is opened directly as a router URI. Otherwise
        // the ad's url decides where to go.
        if (result.getSchemepath() != null && result.getSchemepath().length() > 10) {
            UIRouter.getInstance().openUri(context, result.getSchemepath(), null);
        } else {
            try {
                // An empty url opens nothing.
                if (TextUtils.isEmpty(result.getUrl())) {
                    return;
                }
                if (result.getUrl().contains("{"))//根据type去跳转
                {
                    String type = null;
                    int id = 0;
                    try {
                        JSONObject o = new JSONObject(result.getUrl());
                        type = o.getString("type");
                        id = o.getInt("id");

                    } catch (JSONException e) {
                        // If parsing fails before type is read, type stays null. If only the id
                        // read fails, type is kept and id stays 0.
                        e.printStackTrace();
                    }
                    // This passes no oid or fxid, so the group and single detail URIs built from
                    // ads never carry them.
                    openByTypeName(context, type, id, null, null);
                } else {
                    Bundle bundle = new Bundle();
                    // Only isshowhead equal to 1 shows the web view header; any other value hides
                    // it.
                    bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(result.getUrl(), result.getIsshowhead() == 1)));
                    UIRouter.getInstance().openUri(context, "xyrb://app/ZXWebViewVC", bundle);
                }
            } catch (Exception e) {
                // Exceptions from URL checks, routing or serialization are printed and swallowed,
                // so the caller never sees a failure.
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转到指定的页面
     */
    public static void openByTypeName(Context context, String typeName, int id, String oid, String fxid) {
        try {
            // A null typeName makes the string switch throw, and the catch below swallows it.
            // Unknown names match no case and open nothing.
            switch (typeName) {
                case "showlist":
                    UIRouter.getInstance().openUri(context, "xyrb://square/showlist", null);
                    break;
                case "livelist":
                    UIRouter.getInstance().openUri(context, "xyrb://news/livelist", null);
                    break;
                case "enrolllist":
                // These four list types all open the same activity list screen, filtered by id.
                case "votelist":
                case "surveylist":
                case "activelist":
                    UIRouter.getInstance().openUri(context, "xyrb://square/activelist?id=" + id, null);
                    break;
                case "baoliao":
                    UIRouter.getInstance().openUri(context, "xyrb://news/reportlist", null);
                    break;
                case "drawlist":
                    UIRouter.getInstance().openUri(context, "xyrb://square/shakehome", null);
                    break;
                case "livedetail":
                    UIRouter.getInstance().openUri(context, "xyrb://news/LiveDetailsVC?liveid=" + id, null);
                    break;
                case "baoliaodetail":
                    UIRouter.getInstance().openUri(context, "xyrb://news/reportdetails?reportid=" + id, null);
                    break;
                case "drawdetail":
                    UIRouter.getInstance().openUri(context, "xyrb://square/shakedetail?drawId=" + id, null);
                    break;
                case "newsdetail":
                    // isFromAd=true is always sent here, including when the caller is not openAd.
                    UIRouter.getInstance().openUri(context, "xyrb://news/NewsDetailsVC?isFromAd=true&newsid=" + id, null);
                    break;
                case "singlelist":
                    // The four mall list cases differ only in the isgroup and isfirst flags: a
                    // name ending in "2" sets isfirst=false, and the group names set isgroup=true.
                    UIRouter.getInstance().openUri(context, "xyrb://mall/malllist?isgroup=false&isfirst=true&id=" + id, null);
                    break;
                case "singlelist2":
                    UIRouter.getInstance().openUri(context, "xyrb://mall/malllist?isgroup=false&isfirst=false&id=" + id, null);
                    break;
                case "grouplist":
                    UIRouter.getInstance().openUri(context, "xyrb://mall/malllist?isgroup=true&isfirst=true&id=" + id, null);
                    break;
                case "grouplist2":
                    UIRouter.getInstance().openUri(context, "xyrb://mall/malllist?isgroup=true&isfirst=false&id=" + id, null);
                    break;
                case "goodsdetail":
                    UIRouter.getInstance().openUri(context, "xyrb://mall/productdetails?id=" + id, null);
                    break;
                case "singledetail":
                    UIRouter.getInstance().openUri(context, "xyrb://mall/productdetails?id=" + id + (fxid != null ? ("&fxid=" + fxid) : ""), null);
                    break;
                case "groupdetail":
                    UIRouter.getInstance().openUri(context, "xyrb://mall/collagedetails?id=" + id + (oid != null ? ("&oid=" + oid) : "") + (fxid != null ? ("&fxid=" + fxid) : ""), null);
                    break;
            }
        } catch (Exception e) {
            // Routing errors are printed and dropped, so a failed open leaves the user on the
            // current screen.
            e.printStackTrace();
        }
    }
}
