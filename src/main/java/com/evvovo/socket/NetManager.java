/*
 * One shared instance asks App whether a network is connected, passing App itself as the context.
 */
package com.evvovo.socket;

import com.evvovo.App;

/**
 * Whether the device has a network connection, for the live-room socket's reconnects.
 */
public class NetManager {
    private static final NetManager INSTANCE = new NetManager();

    public static NetManager instance() {
        return INSTANCE;
    }

    public boolean isNetworkConnected() {
        return App.getInstance().isNetworkConnected(App.getInstance());
    }
}
