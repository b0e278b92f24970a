/*
 * Shows an advertisement image in a dialog, loaded with Glide from the ad response, and hands taps
 * on the image to AdListener while the close button cancels the dialog. The response must be set
 * before the dialog is shown, since onCreate reads its image URL.
 */
package com.evvovo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvovo.R;
import com.evvovo.responbean.GetAdListRsp;
import com.evvovo.tools.AdListener;

public class MainAdDialog extends Dialog {

    Activity context;
    GetAdListRsp rsp;
    private ImageView ad;

    public MainAdDialog(Activity context, GetAdListRsp rsp) {
        this(context, R.style.MainAdDialogStyle);
        this.context = context;
        this.rsp = rsp;
    }

    public MainAdDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_main_ad);
        ad = (ImageView) findViewById(R.id.ad);
        findViewById(R.id.close).setOnClickListener(new close());
        ad.setOnClickListener(new adClick());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // A URL with .gif anywhere in it loads as an animated GIF and any other as a still image,
        // both fit to center and cached on disk in every form.
        if (rsp.imgurl.contains(".gif")) {
            Glide.with(context).load(rsp.imgurl).asGif().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(ad);
        } else {
            Glide.with(context).load(rsp.imgurl).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(ad);
        }
    }

    class adClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Passes the ad's id, target url and header flag; the dialog is not closed here, so it
            // stays open after the tap.
            AdListener.clickAd(rsp.pid, rsp.url, context, rsp.isshowhead, false);
        }
    }

    class close implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            cancel();
        }
    }
}
