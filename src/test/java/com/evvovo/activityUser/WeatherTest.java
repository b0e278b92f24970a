package com.evvovo.activityUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belranex.xydaily.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiServer;

/** The weather screen: choosing a city loads its four-day forecast from the weather service. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start(0, "stubs/standin/api/sample-data.json");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    @Test
    public void aChosenCityShowsItsForecast() throws Exception {
        ActivityWeather_ weather = Robolectric.buildActivity(ActivityWeather_.class,
                ActivityWeather_.intent(org.robolectric.RuntimeEnvironment.getApplication()).get()).setup().get();
        weather.findViewById(R.id.other).performClick();
        Intent pick = shadowOf(weather).getNextStartedActivity();
        ActivityCity_ city = Robolectric.buildActivity(ActivityCity_.class, pick).setup().get();
        ((EditText) city.findViewById(R.id.city)).setText("杭州");
        city.findViewById(R.id.sure).performClick();
        assertTrue(city.isFinishing());

        TextView now = (TextView) weather.findViewById(R.id.nowWeather);
        for (int i = 0; i < 1200 && now.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("杭州", ((TextView) weather.findViewById(R.id.city)).getText().toString());
        assertEquals("26°C~18°C", now.getText().toString());
        assertEquals("星期二", ((TextView) weather.findViewById(R.id.today)).getText().toString());
        assertEquals("21°C~16°C", ((TextView) weather.findViewById(R.id.tomorrowWeather)).getText().toString());
    }
}
