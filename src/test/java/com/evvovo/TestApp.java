/*
 * Before App.onCreate runs, clears the static instance field of both database helpers by
 * reflection. This makes the helpers get created afresh for the new app and its files, instead of
 * reusing one built by an earlier test in the same JVM.
 */
package com.evvovo;

import com.evvovo.db.DataBaseHelper;
import com.evvovo.db.GoodsDataBaseHelper;

import java.lang.reflect.Field;

/**
 * The app under test (robolectric.properties): App with its database helpers, which are held
 * once per process, dropped at each start, as every test starts the app afresh with new files.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            for (Class<?> helper : new Class<?>[] {DataBaseHelper.class, GoodsDataBaseHelper.class}) {
                Field instance = helper.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A missing instance field stops the start with an error, so a stale helper cannot
            // slip through.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
