/*
 * Builds the weather screen and taps its city button. It then builds the city picker from the
 * exact intent the weather screen started, so both screens live at once, as they would on a
 * device. Once a city is confirmed, the picker finishes and the weather screen shows that city and
 * its forecast from the server that ServerTestBase sets up.
 */
package com.evvovo.activityUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belranex.xydaily.R;

import com.evvovo.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The weather screen: choosing a city loads its four-day forecast from the weather service. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest extends ServerTestBase {

    @Test
    public void aChosenCityShowsItsForecast() throws Exception {
        ActivityWeather_ weather = Robolectric.buildActivity(ActivityWeather_.class,
                ActivityWeather_.intent(org.robolectric.RuntimeEnvironment.getApplication()).get()).setup().get();
        weather.findViewById(R.id.other).performClick();
        // getNextStartedActivity hands back the picker's intent, so the picker is built with
        // whatever extras the weather screen set.
        Intent pick = shadowOf(weather).getNextStartedActivity();
        ActivityCity_ city = Robolectric.buildActivity(ActivityCity_.class, pick).setup().get();
        ((EditText) city.findViewById(R.id.city)).setText("杭州");
        city.findViewById(R.id.sure).performClick();
        assertTrue(city.isFinishing());

        TextView now = (TextView) weather.findViewById(R.id.nowWeather);
        // The forecast arrives after a server reply, so the test waits for the current weather
        // text before reading any field.
        waitFor(() -> now.getText().length() > 0);
        assertEquals("杭州", ((TextView) weather.findViewById(R.id.city)).getText().toString());
        // Each day reads as high~low in °C, from the test's forecast data.
        assertEquals("26°C~18°C", now.getText().toString());
        assertEquals("星期二", ((TextView) weather.findViewById(R.id.today)).getText().toString());
        assertEquals("21°C~16°C", ((TextView) weather.findViewById(R.id.tomorrowWeather)).getText().toString());
    }
}
