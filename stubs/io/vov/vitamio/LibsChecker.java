/*
 * Stand-in for Vitamio's LibsChecker (io.vov.vitamio), a native video engine that no registry
 * serves. The stand-in player (com.nmbb.oplayer PlayerService) plays through Android's
 * MediaPlayer and needs no native libraries, so they are always ready.
 */
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

    public static boolean checkVitamioLibs(Activity activity) {
        return true;
    }
}
