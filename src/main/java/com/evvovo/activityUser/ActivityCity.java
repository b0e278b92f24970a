/*
 * Edits the weather city. It shows the city passed in; on confirm it broadcasts the trimmed entry
 * back and closes. Back closes the screen without any broadcast.
 */
package com.evvovo.activityUser;

import android.content.Intent;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.view.ClearEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * City for the weather screen: the typed city goes back to it by the broadcast "ActivityWeather"
 * with the city in "result".
 */
@EActivity(R.layout.activity_city)
public class ActivityCity extends SwipeBackBaseActivity {

    @Extra("city")
    String cityName;

    @ViewById
    TextView title;
    @ViewById
    ClearEditText city;

    @AfterViews
    void afterViews() {
        title.setText("选择城市");
        // Prefills the field with the "city" extra; with no extra the field is set from null.
        city.setText(cityName);
    }

    @Click
    void sure() {
        // The entry is sent only when App.noEmpty accepts the field; otherwise the screen stays
        // open.
        if (App.noEmpty(city)) {
            // setPackage limits delivery to this app's receivers. The city is trimmed first, so "
            // Beijing " is sent as "Beijing".
            sendBroadcast(new Intent("ActivityWeather").setPackage(getPackageName()).putExtra("result", city.getText().toString().trim()));
            finish();
        }
    }

    @Click
    void back() {
        finish();
    }
}
