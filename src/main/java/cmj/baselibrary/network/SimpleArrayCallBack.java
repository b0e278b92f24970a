/*
 * Parses a reply with fastjson in two steps: the envelope first, then the data array into the
 * element type that ApiClient sets with setType before sending. onProcessResultBean then always
 * runs, and onProcessResult runs after it only when state is 1.
 */
package cmj.baselibrary.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;

import java.util.ArrayList;

import cmj.baselibrary.data.BaseArrayResult;

/**
 * Reads the reply text of a request into a BaseArrayResult whose data are of the request's type
 * (set by ApiClient) and hands it to a ProcessArrayCallBack. The tag marks the request, so that
 * App.requestCancle(tag) can drop it; null for none.
 */
public class SimpleArrayCallBack<T> implements Response.Listener<String> {

    private final Object tag;
    private final ProcessArrayCallBack<T> callBack;
    /**
     * Has to be set before a reply arrives, since the data array is converted to this class.
     */
    private Class<T> type;

    public SimpleArrayCallBack(Object tag, ProcessArrayCallBack<T> callBack) {
        this.tag = tag;
        this.callBack = callBack;
    }

    public Object getTag() {
        return tag;
    }

    public void setType(Class<T> type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String reply) {
        JSONObject json = JSON.parseObject(reply);
        BaseArrayResult<T> result = json.toJavaObject(BaseArrayResult.class);
        JSONArray data = json.getJSONArray("data");
        // The data array is converted on its own because the generic type is erased at run time;
        // when the reply has no data field, data stays null.
        result.data = data != null ? new ArrayList<>(data.toJavaList(type)) : null;
        callBack.onProcessResultBean(result);
        if (result.isSuccessRequest()) {
            // A successful reply with no data still calls onProcessResult, with an empty list, so
            // callers need no null check.
            callBack.onProcessResult(result.data != null ? result.data : new ArrayList<T>());
        }
    }
}
