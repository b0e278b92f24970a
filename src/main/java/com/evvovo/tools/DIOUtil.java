/*
 * Builds a new DisplayImageOptions on every call from one drawable id.
 */
package com.evvovo.tools;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Image-loader options that show the given picture while loading, for an empty address and on
 * failure, and cache in memory and on disk.
 */
public class DIOUtil {
    public static DisplayImageOptions options(int placeholder) {
        // The same placeholder covers all three cases, so a failed load looks like one still
        // loading.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
