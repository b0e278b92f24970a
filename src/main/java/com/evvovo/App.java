/*
 * Holds app-wide state in the single Application object that getInstance returns; onCreate sets it
 * first, so the static helpers work from then on. API calls share one lazily built Volley queue:
 * each request method builds a URL with GetData or GetOnlineshopData and wraps it in BeanRequest,
 * and fastjson turns the reply into the bean's TypeReference before the listener gets it on the
 * main thread. File uploads use a lazily built OkHttp client and switch back to the main thread
 * before the caller's callback runs. The logged-in user is cached in memory and mirrored as JSON
 * in private preferences.
 */
package com.evvovo;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.location.BDLocation;
import com.bumptech.glide.request.target.ViewTarget;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.evvovo.crash.CrashHandler;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.network.GetData;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.network.VEUtil;
import com.evvovo.requestbean.BaseBeanObjectReq;
import com.evvovo.requestbean.BaseBeanReq;
import com.evvovo.requestbean.BeanBase;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.BaseBeanObjectRsp;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberLoginBean;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.tools.SPUtil;
import com.evvovo.tools.VersionName;
import com.evvovo.view.ClearEditText;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The application: one Volley queue for the API, uploads over OkHttp, the logged-in user (kept in
 * preferences, so it outlives a restart), image loading, location and small helpers for the screens.
 */
public class App extends Application {

    /**
     * Preference file and key that hold the user's JSON; logout removes only the key.
     */
    private static final String USER_PREFS = "user";
    private static final String USER_KEY = "user";

    /**
     * Set in onCreate and never cleared. It is null before the application is created, so
     * getScreenWidth and getScreenHeight must not run earlier.
     */
    private static App instance;

    /** Glide keeps its request under this id, so the lists can tag their image views themselves. */
    static {
        // Runs once when the class loads, so it is in place before any Glide request is made.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    /** Share image used when a shared item has none. */
    public static String defaultShareImg = "http://www.portal.example/images/share.png";
    /** Picture size that news-list requests ask for: the screen width, and half of it. */
    public static Object picwidthS;
    public static Object picheightS;

    /**
     * The shared universal image loader, initialized in onCreate if nothing has initialized it
     * yet.
     */
    public ImageLoader loader;
    public Logger Log = new Logger("App");
    public Logger Log_2 = new Logger("App_2");

    /**
     * Created in onCreate. The address fields below are copied from each location that
     * LocationListener receives, and they stay null until the first one arrives.
     */
    public LocationClient mLocationClient;
    public LocationClientOption option;
    public String province;
    public String city;
    public String district;
    public String street;
    /**
     * Latitude and longitude as boxed doubles.
     */
    public Object lat;
    public Object lng;

    /** Height of the status bar in px. */
    public int StatusHeight;

    private RequestQueue queue;
    private OkHttpClient okHttpClient;
    /**
     * In-memory copy of the stored user. Null means either not read yet or logged out, so
     * getUser_2 re-reads preferences whenever it is null.
     */
    private SetMemberLoginBean user;
    /**
     * Reader pages registered through addActi; they are held until removeActi finishes them.
     */
    private final List<Activity> readerActivities = new ArrayList<>();

    /**
     * startTime is set in onCreate to the wall-clock time in ms. The other two change only through
     * their setters, so callers own their values.
     */
    private long startTime;
    private long runingTime;
    private String runingActivityName = "";

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because getScreenWidth on the next lines reads this static.
        instance = this;
        picwidthS = getScreenWidth();
        // Integer division: a 1080 px wide screen gives picwidthS 1080 and picheightS 540, and a
        // 1081 px screen also gives 540. Both are stored as boxed Integers.
        picheightS = getScreenWidth() / 2;
        // Same lookup as StatusBarUtil: 0 when the system has no such dimension.
        int statusId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        StatusHeight = statusId > 0 ? getResources().getDimensionPixelSize(statusId) : 0;

        loader = ImageLoader.getInstance();
        // init is called only if the shared singleton has not been initialized already.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(this));
        }

        // The client gets its listener here, and locations reach the fields whenever the client
        // delivers them. setIsNeedAddress asks for the address parts that the listener copies.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new LocationListener());
        option = new LocationClientOption();
        option.setIsNeedAddress(true);
        startTime = System.currentTimeMillis();
        // Constructed last, after the rest of the state is ready.
        new CrashHandler(this);
    }

    class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location leaves the previous values untouched.
            if (location == null) {
                return;
            }
            province = location.getProvince();
            city = location.getCity();
            district = location.getDistrict();
            street = location.getStreet();
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
    }

    // ---------------------------------------------------------------- requests

    private RequestQueue getQueue() {
        // Created on first use and then reused, so all requests share one queue and requestCancle
        // reaches every tagged request.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        return queue;
    }

    private static Response.ErrorListener orDefault(Response.ErrorListener errorListener) {
        // A request without an error listener gets a new VEUtil.errorListener, so Volley always
        // has a listener to call on failure.
        return errorListener != null ? errorListener : new VEUtil.errorListener();
    }

    /** GET of a request bean; the reply is parsed with the bean's own type. */
    public <T> void requestJsonData(BaseBeanReq<T> req, Response.Listener<BaseBeanRsp<T>> listener, Response.ErrorListener errorListener) {
        // GET with null form params, so Volley sends no body; the URL from GetData.requestJsonUrl
        // carries the request.
        getQueue().add(new BeanRequest<>(Request.Method.GET, GetData.requestJsonUrl(req), req.myTypeReference(), null, listener, orDefault(errorListener)));
    }

    public <T> void requestJsonData(BeanBase<T> req, Response.Listener<BaseBean<T>> listener, Response.ErrorListener errorListener) {
        // Same flow, but GetData.requestUrl builds the URL from the bean's own address and the
        // bean.
        getQueue().add(new BeanRequest<>(Request.Method.GET, GetData.requestUrl(req.myAddr(), req), req.myTypeReference(), null, listener, orDefault(errorListener)));
    }

    /** As above, tagged so that requestCancle(tag) can drop it. */
    public <T> void requestJsonData(Object tag, BeanBase<T> req, Response.Listener<BaseBean<T>> listener) {
        BeanRequest<BaseBean<T>> request = new BeanRequest<>(Request.Method.GET, GetData.requestUrl(req.myAddr(), req), req.myTypeReference(), null, listener, orDefault(null));
        // The tag is what requestCancle matches against.
        request.setTag(tag);
        getQueue().add(request);
    }

    /**
     * The older screens' form for a request bean of the newer kind: the reply is read as the older
     * envelope (BaseBean) holding the item type that the listener's class names.
     */
    public <T> void requestJsonData(Object tag, BaseBeanReq<?> req, Response.Listener<BaseBean<T>> listener) {
        // Passes null, so orDefault supplies the error listener.
        requestJsonData(tag, req, listener, null);
    }

    /** As above, with an error listener. */
    public <T> void requestJsonData(Object tag, BaseBeanReq<?> req, Response.Listener<BaseBean<T>> listener, Response.ErrorListener errorListener) {
        // Unlike the other GETs, the reply type is read from the listener's class, because req's
        // own type reference describes the newer envelope.
        BeanRequest<BaseBean<T>> request = new BeanRequest<>(Request.Method.GET, GetData.requestJsonUrl(req), baseBeanType(listener), null, listener, orDefault(errorListener));
        request.setTag(tag);
        getQueue().add(request);
    }

    /**
     * Looks among the interfaces that the listener's own class declares for
     * Response.Listener<BaseBean<X>>, then builds a fastjson TypeReference in which X fills
     * BaseBean's T. Example: an anonymous new Response.Listener<BaseBean<News>>() {...} yields
     * BaseBean<News>. A lambda, a raw Listener, or a class that inherits the interface from its
     * superclass has no matching parameterized interface here, so the method throws
     * IllegalArgumentException.
     */
    private static <T> TypeReference<BaseBean<T>> baseBeanType(Response.Listener<BaseBean<T>> listener) {
        for (Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Response.Listener.class) {
                Type envelope = ((ParameterizedType) type).getActualTypeArguments()[0];
                return new TypeReference<BaseBean<T>>(((ParameterizedType) envelope).getActualTypeArguments()[0]) {};
            }
        }
        throw new IllegalArgumentException("listener names no BaseBean item type: " + listener.getClass());
    }

    public <T> void requestJsonObjectData(BaseBeanObjectReq<T> req, Response.Listener<BaseBeanObjectRsp<T>> listener, Response.ErrorListener errorListener) {
        // Variant for the object envelope; the rest of the flow is the same as the first overload.
        getQueue().add(new BeanRequest<>(Request.Method.GET, GetData.requestJsonObjectUrl(req), req.myTypeReference(), null, listener, orDefault(errorListener)));
    }

    /** GET to the online shop's API. */
    public <T> void requestOnlineShopJsonData(BaseBeanReq<T> req, Response.Listener<BaseBeanRsp<T>> listener, Response.ErrorListener errorListener) {
        // Only the URL builder differs; parsing and listeners work as for the main API.
        getQueue().add(new BeanRequest<>(Request.Method.GET, GetOnlineshopData.requestJsonUrl(req), req.myTypeReference(), null, listener, orDefault(errorListener)));
    }

    /** GET of an ad request (GetAdData methods on the main API). */
    public <T> void requestAdJsonData(BaseBeanReq<T> req, Response.Listener<BaseBeanRsp<T>> listener, Response.ErrorListener errorListener) {
        // Ads use the main API's URL builder, so this simply calls the first requestJsonData
        // overload.
        requestJsonData(req, listener, errorListener);
    }

    /** POST of the signed bean as a form (Params, Sign). */
    public <T> void requestPostJsonData(BaseBeanReq<T> req, Response.Listener<BaseBeanRsp<T>> listener, Response.ErrorListener errorListener) {
        // GetData.getPostParams produces the signed form fields from the bean.
        requestPostJsonData(GetData.getPostParams(req), req, listener, errorListener);
    }

    /** POST of the given form fields to the bean's method. */
    public <T> void requestPostJsonData(Map<String, String> params, BaseBeanReq<T> req, Response.Listener<BaseBeanRsp<T>> listener, Response.ErrorListener errorListener) {
        // POST: BeanRequest returns params from getParams, and Volley form-encodes them as the
        // body. Null or empty params send no body.
        getQueue().add(new BeanRequest<>(Request.Method.POST, GetData.requestPostJsonUrl(req), req.myTypeReference(), params, listener, orDefault(errorListener)));
    }

    /** GET of a method with any bean; the listener gets the reply text. */
    public void requestData(Object tag, Context context, String method, Object bean, Response.Listener<String> listener) {
        // Passes a null error listener, which orDefault replaces.
        requestData(tag, context, method, bean, listener, null);
    }

    public void requestData(Object tag, Context context, String method, Object bean, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The reply text goes to the listener raw, with no JSON parsing, unlike BeanRequest.
        StringRequest request = new StringRequest(Request.Method.GET, GetData.requestUrl(method, bean), listener, orDefault(errorListener));
        request.setTag(tag);
        getQueue().add(request);
    }

    public void requestCancle(Object tag) {
        // Cancels every queued or running request whose tag equals tag, whichever overload sent
        // it, and their listeners are then not called. Volley throws on a null tag.
        getQueue().cancelAll(tag);
    }

    /** A request whose reply is parsed with fastjson into the request bean's reply type. */
    static class BeanRequest<T> extends Request<T> {
        /**
         * Carries the full generic type, so fastjson can build nested envelopes such as
         * BaseBeanRsp<T> with their items.
         */
        private final TypeReference<T> type;
        private final Map<String, String> params;
        private final Response.Listener<T> listener;

        BeanRequest(int method, String url, TypeReference<T> type, Map<String, String> params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.type = type;
            this.params = params;
            this.listener = listener;
        }

        @Override
        protected Map<String, String> getParams() {
            // Null for GETs; for POSTs these are the form fields.
            return params;
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // The charset comes from the reply's Content-Type header, and UTF-8 is used when
                // the header names none.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                // Runs on a Volley worker thread. The reply's cache headers let Volley reuse it
                // under its caching rules.
                return Response.success(JSON.parseObject(json, type), HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // Any failure, including bad JSON or an unknown charset, reaches the error
                // listener as a ParseError instead of crashing the worker.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            // Volley calls this on the main thread, so listeners may touch views.
            listener.onResponse(response);
        }
    }

    // ---------------------------------------------------------------- uploads

    private OkHttpClient getOkHttpClient() {
        // One lazily created client, so all uploads share its connection pool.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /** Uploads a picture as a multipart form to url (Method, Params and Sign are in its query). */
    public void doPostAsync(String url, File file, Callback callback) {
        postFile(url, file, "image/*", callback);
    }

    /** Uploads a video or audio file the same way. */
    public void doPostAsyncfile(String url, File file, Callback callback) {
        postFile(url, file, "application/octet-stream", callback);
    }

    /**
     * The callers update their screens in the callback, so it runs on the main thread, with the
     * reply already read.
     */
    private void postFile(String url, File file, String type, final Callback callback) {
        // One form part named file, carrying the file's own name. The file is read when the
        // request is sent, so it must still exist then.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type), file))
                .build();
        // Handler on the main looper, used to move both outcomes off OkHttp's thread.
        final Handler main = new Handler(Looper.getMainLooper());
        getOkHttpClient().newCall(new okhttp3.Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    public void run() {
                        // I/O failures such as no network or a timeout are handed over unchanged,
                        // but on the main thread.
                        callback.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, okhttp3.Response response) throws IOException {
                // The body is read fully here on OkHttp's thread and copied into a new in-memory
                // body. Reading it later in the callback on the main thread then does no network
                // I/O.
                final okhttp3.Response read = response.newBuilder()
                        .body(ResponseBody.create(response.body().contentType(), response.body().bytes())).build();
                main.post(new Runnable() {
                    public void run() {
                        try {
                            // The main thread has nothing else to catch an IOException from the
                            // caller's onResponse, so it is turned into a call to onFailure.
                            callback.onResponse(call, read);
                        } catch (IOException e) {
                            callback.onFailure(call, e);
                        }
                    }
                });
            }
        });
    }

    /**
     * The two photo uploads and the voice upload all go through upload; they differ only in the
     * part's media type.
     */
    public void setUserPhoto(ProgressDialog dialog, Activity activity, String url, String path, Response.Listener<String> listener) {
        upload(dialog, activity, url, path, "image/*", listener);
    }

    public void setIshowUserPhoto(ProgressDialog dialog, Activity activity, String url, String path, Response.Listener<String> listener) {
        upload(dialog, activity, url, path, "image/*", listener);
    }

    public void setIsVoice(ProgressDialog dialog, Activity activity, String url, String path, Response.Listener<String> listener) {
        upload(dialog, activity, url, path, "audio/*", listener);
    }

    /** Uploads the file at path; the reply text reaches listener on the activity's thread. */
    private void upload(final ProgressDialog dialog, final Activity activity, String url, String path, String type, final Response.Listener<String> listener) {
        postFile(url, new File(path), type, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The dialog is cancelled only on failure; on success the listener decides what to
                // do with it.
                activity.runOnUiThread(() -> {
                    dialog.cancel();
                    showToast("上传失败");
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // Reads the already buffered body. postFile already runs this on the main thread,
                // so runOnUiThread runs the listener at once.
                final String body = response.body().string();
                activity.runOnUiThread(() -> listener.onResponse(body));
            }
        });
    }

    // ---------------------------------------------------------------- the logged-in user

    private SharedPreferences userPrefs() {
        // Private mode, so only this app can read the stored user.
        return getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        // The first call may read preferences from disk.
        return getUser_2() != null;
    }

    /** The logged-in user, or null; the same object for every caller until it changes. */
    public SetMemberLoginBean getUser_2() {
        // Preferences are read only while the cache is empty. Example: after a restart user is
        // null, the stored JSON is parsed once, and every later call returns that same object.
        // Changes made to it stay in memory until updateUser stores them.
        if (user == null) {
            String json = userPrefs().getString(USER_KEY, null);
            if (json != null) {
                user = JSON.parseObject(json, SetMemberLoginBean.class);
            }
        }
        return user;
    }

    public SetMemberLoginRsp getLoginUser() {
        // The return needs no cast, because SetMemberLoginBean is a SetMemberLoginRsp.
        return getUser_2();
    }

    public SetMemberLoginRsp getUserValue() {
        return getUser_2();
    }

    /** Logs the user in (either login reply type) and keeps it. */
    public void setUser(SetMemberLoginRsp user) {
        // A reply of the other type is copied through a JSON round trip, which keeps only the
        // properties both types share by name.
        this.user = user instanceof SetMemberLoginBean ? (SetMemberLoginBean) user
                : JSON.parseObject(JSON.toJSONString(user), SetMemberLoginBean.class);
        // commit writes synchronously, so the user is on disk before setUser returns.
        userPrefs().edit().putString(USER_KEY, JSON.toJSONString(this.user)).commit();
    }

    /** Keeps the changes made to the user. */
    public void updateUser(SetMemberLoginRsp user) {
        // Stores the whole user again, exactly as setUser does.
        setUser(user);
    }

    public void logout() {
        // Both steps are needed: clearing only the cache would let getUser_2 reload the user from
        // preferences.
        user = null;
        userPrefs().edit().remove(USER_KEY).commit();
    }

    // ---------------------------------------------------------------- helpers

    public void showToast(String msg) {
        // Uses the application context, so it works from any screen or after one has closed.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** False, with a shake of the field, when the field is empty. */
    public static boolean noEmpty(ClearEditText text) {
        // TextUtils.isEmpty is true for null or zero-length text; text of only spaces counts as
        // filled in.
        if (TextUtils.isEmpty(text.getText())) {
            // Plays the Tada animation on the field as a visible hint.
            YoYo.with(Techniques.Tada).playOn(text);
            return false;
        }
        return true;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows the gold won (gift text from the server). */
    public void initGoldDialog(Activity activity, String gift) {
        new GoldDialog(activity, gift).show();
    }

    public static int getScreenWidth() {
        // Width in px for the current configuration, so it changes on rotation. It needs instance,
        // which means onCreate must have run.
        return instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return instance.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getVersionName(Context context) {
        return VersionName.getVersionName(context);
    }

    /** Text size of articles, as set in the settings (16, 18, 20 or 22). */
    public int getSize() {
        // Falls back to 18 when nothing is stored. The stored value must be an Integer, or the
        // cast throws.
        return (Integer) SPUtil.get(this, BaseConstant.textSizePosition, 18);
    }

    public void setSize(int size) {
        SPUtil.put(this, BaseConstant.textSizePosition, size);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getRuningTime() {
        return runingTime;
    }

    public void setRuningTime(long runingTime) {
        this.runingTime = runingTime;
    }

    /**
     * An empty string, not null, until a caller sets it.
     */
    public String getRuningActivityName() {
        return runingActivityName;
    }

    public void setRuningActivityName(String runingActivityName) {
        this.runingActivityName = runingActivityName;
    }

    /** The book reader's pages, closed together when the reader jumps to another chapter. */
    public void addActi(Activity activity) {
        // Holds strong references until removeActi, which both finishes the pages and forgets
        // them.
        readerActivities.add(activity);
    }

    public void removeActi() {
        // Finishes every registered page and then empties the list, so it can be reused for the
        // next chapter.
        for (Activity activity : readerActivities) {
            activity.finish();
        }
        readerActivities.clear();
    }

    /** Back goes back in the web view while it has history. */
    public static class webOnKeyListener implements View.OnKeyListener {
        private final WebView web;

        public webOnKeyListener(WebView web) {
            this.web = web;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down press is consumed, and only while the page has history. Otherwise
            // false lets the activity handle back, for example by closing the screen.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && web.canGoBack()) {
                web.goBack();
                return true;
            }
            return false;
        }
    }

    /** Writes any value to the log under one tag. */
    public static class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void d(Object msg) {
            // String.valueOf turns a null message into the text null instead of throwing.
            android.util.Log.d(tag, String.valueOf(msg));
        }

        public void i(Object msg) {
            android.util.Log.i(tag, String.valueOf(msg));
        }

        public void w(Object msg) {
            android.util.Log.w(tag, String.valueOf(msg));
        }

        public void e(Object msg) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }
}
