// Stand-in for the Baidu location SDK (com.baidu.location). There is no positioning device here:
// start() reports the fix that a test has set with setTestLocation, and no fix otherwise.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation testLocation;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Fixes go out synchronously on the calling thread, once per call, and the option is never
     * read; the Baidu SDK locates on its own and reports asynchronously.
     */
    public void start() {
        if (testLocation != null) {
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(testLocation);
            }
        }
    }
}
