/*
 * Subclass of UploadAudioBean that keeps an Android Context. getInstance_ builds a new object on
 * every call, and rebind swaps the context and reruns the empty init_.
 */
package com.evvovo.responbean;

import android.content.Context;

public final class UploadAudioBean_ extends UploadAudioBean {
    
    private Context context_;

    private UploadAudioBean_(Context context) {
        context_ = context;
        init_();
    }

    public static UploadAudioBean_ getInstance_(Context context) {
        return new UploadAudioBean_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {

    }
}
