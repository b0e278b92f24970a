/*
 * Plain constants with nothing computed here; DEFAULT_BITRATE works out to 800,000.
 */
package com.evvovo.live.view;

/**
 * Settings of the short video the host records for the live page: encoding and length limits
 * (lengths in seconds).
 */
public class Contant {
    public static final int DEFAULT_BITRATE = 800 * 1000;
    public static final String DEFAULT_VIDEO_Preset = "faster";
    public static final int DEFAULT_VIDEO_RATE_CRF = 6;
    public static final int DEFAULT_VIDEO_LEVEL = 30;
    public static final String DEFAULT_VIDEO_TUNE = "zerolatency";
    /**
     * Key and value of one option, kept as two constants so they can be set as a pair.
     */
    public static final String DEFAULT_VIDEO_MOV_FLAGS_KEY = "movflags";
    public static final String DEFAULT_VIDEO_MOV_FLAGS_VALUE = "+faststart";
    public static final int DEFAULT_DURATION_MAX_LIMIT = 15;
    public static final int DEFAULT_DURATION_LIMIT_MIN = 2;
}
