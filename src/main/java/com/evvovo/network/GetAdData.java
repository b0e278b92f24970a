/*
 * Holds the method names sent when requesting the ad list and the ad list for news pages.
 */
package com.evvovo.network;

/**
 * Methods of the ad API (App.requestAdJsonData sends them to the main API like GetData's).
 */
public class GetAdData {
    public static String GetAdList = "get.ad.list";
    public static String GetNewsadList = "get.newsad.list";
}
