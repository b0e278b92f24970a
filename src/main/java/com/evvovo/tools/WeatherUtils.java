/*
 * Sorts a condition code into one of five kinds, then uses the kind as an index into matching
 * tables of large and small drawables.
 */
package com.evvovo.tools;

import com.evvovo.R;

/**
 * Picture of a weather condition code (the forecast service's codes 0-47): storm, rain, snow,
 * cloud or sun; imgCode gives the large picture, imgCodeS the small one.
 */
public class WeatherUtils {
    /**
     * Each kind's value is its index in LARGE and SMALL, so both tables must keep this order.
     */
    private static final int STORM = 0, RAIN = 1, SNOW = 2, CLOUDY = 3, SUNNY = 4;
    private static final int[] LARGE = {R.drawable.weather_storm, R.drawable.weather_rain, R.drawable.weather_snow, R.drawable.weather_cloudy, R.drawable.weather_sunny};
    private static final int[] SMALL = {R.drawable.weather_storm_small, R.drawable.weather_rain_small, R.drawable.weather_snow_small, R.drawable.weather_cloudy_small, R.drawable.weather_sunny_small};

    public static int imgCode(int code) {
        return LARGE[kind(code)];
    }

    public static int imgCodeS(int code) {
        return SMALL[kind(code)];
    }

    private static int kind(int code) {
        // Tests run in order and the first match wins; a code matched by none, such as 20 or 28,
        // falls to CLOUDY, and code 0 or any negative code is STORM.
        if (code <= 4 || code >= 37 && code <= 39 || code == 45 || code == 47) {
            return STORM;
        }
        if (code == 5 || code == 7 || code >= 13 && code <= 16 || code >= 41 && code <= 43 || code == 46) {
            return SNOW;
        }
        if (code == 6 || code >= 8 && code <= 12 || code == 17 || code == 18 || code == 35 || code == 40) {
            return RAIN;
        }
        if (code >= 31 && code <= 34 || code == 36) {
            return SUNNY;
        }
        return CLOUDY;
    }
}
