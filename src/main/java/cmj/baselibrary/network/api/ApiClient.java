/*
 * Maps each cmj request to a method name and reply type, and passes it to App.requestData. Every
 * public call goes through send, which first gives the callback its element type and then uses the
 * callback's tag as the request's tag. The method comes from the request's myAddr(), from a
 * constant here, or from GetData.
 */
package cmj.baselibrary.network.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evvovo.App;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.GetInteractTopiclistReq;
import com.evvovo.requestbean.GetShowListReq;
import com.evvovo.requestbean.GetSmsSendcodeReq;
import com.evvovo.responbean.StateSuccessRsp;

import cmj.baselibrary.data.request.ReqReadAdAddGold;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.network.SimpleArrayCallBack;

/**
 * The cmj module's requests, sent on the app's request path (App.requestData: the method, the
 * signed request bean) to the app's API.
 */
public class ApiClient {

    /** Reports a show (showid, reason, userid). */
    public static final String SHOW_REPORT = "square.show.report";
    /** Deletes the user's account (userid, mobile, and the SMS code sent to that mobile). */
    public static final String DEL_ACCOUNT = "uservip.member.delaccount";

    private final Context context;

    private ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Makes a new client on every call; a client keeps nothing but the context, so several may
     * exist side by side.
     */
    public static ApiClient getApiClientInstance(Context context) {
        return new ApiClient(context);
    }

    private <T> void send(String method, Object req, Class<T> type, SimpleArrayCallBack<T> callBack) {
        // Has to come before the request is made, because parsing the reply in the callback needs
        // the type.
        callBack.setType(type);
        App.getInstance().requestData(callBack.getTag(), context, method, req, callBack);
    }

    public void readAdGold(ReqReadAdAddGold req, SimpleArrayCallBack<StateSuccessRsp> callBack) {
        send(req.myAddr(), req, StateSuccessRsp.class, callBack);
    }

    public void getShowList(GetShowListReq req, SimpleArrayCallBack<GetShowListResult> callBack) {
        send(req.myAddr(), req, GetShowListResult.class, callBack);
    }

    public void getShowTopicList(GetInteractTopiclistReq req, SimpleArrayCallBack<GetShowTopicListResult> callBack) {
        send(req.myAddr(), req, GetShowTopicListResult.class, callBack);
    }

    public void praiseShow(ReqShowDel req, SimpleArrayCallBack<StateSuccessRsp> callBack) {
        // Praise uses the same request class as delete, so its method is named here instead of
        // being taken from myAddr().
        send(GetData.ShowPraiseAdd, req, StateSuccessRsp.class, callBack);
    }

    public void delShow(ReqShowDel req, SimpleArrayCallBack<StateSuccessRsp> callBack) {
        send(req.myAddr(), req, StateSuccessRsp.class, callBack);
    }

    public void reportShow(ReqShowReport req, SimpleArrayCallBack<StateSuccessRsp> callBack) {
        // ReqShowReport has no myAddr(), so the method is this class's constant.
        send(SHOW_REPORT, req, StateSuccessRsp.class, callBack);
    }

    public void sendSmsCode(GetSmsSendcodeReq req, SimpleArrayCallBack<StateSuccessRsp> callBack) {
        send(req.myAddr(), req, StateSuccessRsp.class, callBack);
    }

    public void delAccount(String userid, String mobile, String code, SimpleArrayCallBack<StateSuccessRsp> callBack) {
        // The body is put together here as a JSON object with the keys userid, mobile and code,
        // instead of a request class.
        JSONObject req = new JSONObject();
        req.put("userid", userid);
        req.put("mobile", mobile);
        req.put("code", code);
        send(DEL_ACCOUNT, req, StateSuccessRsp.class, callBack);
    }
}
