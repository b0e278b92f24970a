/*
 * Shows a weather forecast for one city: a header for the current weather and three day rows, all
 * drawn by setData from a WeatherBean. The first bean may arrive as the weather extra. Later, a
 * broadcast with this screen's action and a result extra makes requestData fetch new weather, and
 * weatherListener parses the reply, sets its city and redraws. The receiver is registered once in
 * onStart and removed in onDestroy.
 */
package com.evvovo.activityUser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.network.GetData;
import com.evvovo.responbean.WeatherBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.WeatherUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_weather)
public class ActivityWeather extends SwipeBackBaseActivity {

    /**
     * May be absent, in which case afterViews draws no data until a broadcast brings some.
     */
    @Extra("weather")
    WeatherBean weatherBean;

    @ViewById
    TextView title, city, nowWeather, today, todayWeather, tomorrow, theDayAfterTomorrow, tomorrowWeather, theDayAfterTomorrowWeather;

    RequestQueue queue;

    String ACTION = "ActivityWeather";

    /**
     * City string from the latest broadcast, used both to build the weather URL and as the city
     * for the parsed bean.
     */
    private String result;

    /**
     * Takes the result string from the intent extras and requests weather for that city.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                result = intent.getExtras().getString("result");
                requestData(GetData.yahooWeather(result), new weatherListener(result));
            }
        }
    };

    @AfterViews
    void afterViews() {
        title.setText("天气");
        title.setTextColor(Color.WHITE);
        // Without a starting bean the views keep their layout defaults.
        if (weatherBean != null)
            setData(weatherBean);
    }

    /**
     * Opens the city picker, passing the current city as the city extra only when a bean with a
     * city is held.
     */
    @Click
    void other() {
        ActivityCity_.IntentBuilder_ build = new ActivityCity_.IntentBuilder_(this);
        if (weatherBean != null && weatherBean.city != null) {
            build.extra("city", weatherBean.city);
        }
        build.start();
    }

    /**
     * Forecast entry 0 fills the header with imgCode's icon and its high~low range, e.g. high 25
     * and low 18 give 25°C~18°C; entries 1, 2 and 3 fill the three day rows with imgCodeS icons,
     * so the forecast list needs at least four entries.
     */
    private void setData(WeatherBean weatherBean) {
        city.setText(weatherBean.city);
        city.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(WeatherUtils.imgCode(weatherBean.query.results.channel.item.forecast.get(0).code)), null, null);
        nowWeather.setText(weatherBean.query.results.channel.item.forecast.get(0).high + "°C~" + weatherBean.query.results.channel.item.forecast.get(0).low + "°C");
        today.setText(Week(weatherBean.query.results.channel.item.forecast.get(1).day));
        todayWeather.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(WeatherUtils.imgCodeS(weatherBean.query.results.channel.item.forecast.get(1).code)), null, null);
        todayWeather.setText(weatherBean.query.results.channel.item.forecast.get(1).high + "°C~" + weatherBean.query.results.channel.item.forecast.get(1).low + "°C");
        tomorrow.setText(Week(weatherBean.query.results.channel.item.forecast.get(2).day));
        tomorrowWeather.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(WeatherUtils.imgCodeS(weatherBean.query.results.channel.item.forecast.get(2).code)), null, null);
        tomorrowWeather.setText(weatherBean.query.results.channel.item.forecast.get(2).high + "°C~" + weatherBean.query.results.channel.item.forecast.get(2).low + "°C");
        theDayAfterTomorrow.setText(Week(weatherBean.query.results.channel.item.forecast.get(3).day));
        theDayAfterTomorrowWeather.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(WeatherUtils.imgCodeS(weatherBean.query.results.channel.item.forecast.get(3).code)), null, null);
        theDayAfterTomorrowWeather.setText(weatherBean.query.results.channel.item.forecast.get(3).high + "°C~" + weatherBean.query.results.channel.item.forecast.get(3).low + "°C");
    }

    /**
     * Maps three-letter English day abbreviations to Chinese day names; any other value, null
     * included, is returned unchanged.
     */
    String Week(String s) {
        String week = s;
        if (TextUtils.equals(s, "Mon")) {
            week = "星期一";
        } else if (TextUtils.equals(s, "Tue")) {
            week = "星期二";
        } else if (TextUtils.equals(s, "Wed")) {
            week = "星期三";
        } else if (TextUtils.equals(s, "Thu")) {
            week = "星期四";
        } else if (TextUtils.equals(s, "Fri")) {
            week = "星期五";
        } else if (TextUtils.equals(s, "Sat")) {
            week = "星期六";
        } else if (TextUtils.equals(s, "Sun")) {
            week = "星期天";
        }
        return week;
    }

    @Click
    void back() {
        finish();
    }

    /**
     * Holds the city string and copies it onto the parsed bean; weatherBean is replaced before
     * setData, and any exception from parsing or drawing is caught and printed.
     */
    class weatherListener implements Response.Listener<String> {
        String city;

        public weatherListener(String s) {
            city = s;
        }

        @Override
        public void onResponse(String response) {
            try {
                weatherBean = JSON.parseObject(response, WeatherBean.class);
                weatherBean.city = city;
                setData(weatherBean);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on each return to the foreground; the flag keeps the receiver from being
        // registered more than once, matching the single unregister in onDestroy.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private boolean receiverRegistered;

    /**
     * Builds a new Volley queue on each call and adds a GET string request tagged with this
     * activity; the error listener is null, so a failed request gives no callback here.
     */
    public void requestData(String url, Response.Listener<String> listener) {
        queue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(url, listener, null);
        request.setTag(this);
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        App.getInstance().requestCancle(this);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

}
