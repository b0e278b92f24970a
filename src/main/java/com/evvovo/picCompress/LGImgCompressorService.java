/*
 * Runs on the IntentService worker thread, which handles queued intents one at a time. Each intent
 * goes through the same steps: read the CompressServiceParam list, broadcast flag 0, run
 * LGImgCompressor.compress on each entry in turn, then broadcast flag 1 with the collected
 * results. setPackage limits both broadcasts to receivers in the app's own package.
 */
package com.evvovo.picCompress;

import android.app.IntentService;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Compresses the pictures it is given (extra PARAM) one after the other and tells the app by
 * broadcast: flag 0 when it starts, flag 1 with the results in the order given.
 */
public class LGImgCompressorService extends IntentService {
    public static final String EXTRA_PARAM = "gui.com.lgimagecompressor.extra.PARAM";
    public static final String ACTION_BROADCAST = "gui.com.lgimagecompressor.message.broadcast";
    public static final String EXTRA_FLAG = "gui.com.lgimagecompressor.message.flag";
    public static final String EXTRA_RESULT = "gui.com.lgimagecompressor.message.result";

    public LGImgCompressorService() {
        super("LGImgCompressorService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ArrayList<CompressServiceParam> params = intent == null ? null : intent.<CompressServiceParam>getParcelableArrayListExtra(EXTRA_PARAM);
        // A null intent, or one without the extra, ends here before any broadcast, so listeners
        // get neither flag 0 nor flag 1.
        if (params == null) {
            return;
        }
        sendBroadcast(new Intent(ACTION_BROADCAST).setPackage(getPackageName()).putExtra(EXTRA_FLAG, 0));
        ArrayList<LGImgCompressor.CompressResult> results = new ArrayList<>();
        for (CompressServiceParam param : params) {
            // Each compress call finishes before the next starts, so results keeps the order of
            // params and the final broadcast waits for the last picture.
            results.add(LGImgCompressor.compress(this, param));
        }
        sendBroadcast(new Intent(ACTION_BROADCAST).setPackage(getPackageName()).putExtra(EXTRA_FLAG, 1).putExtra(EXTRA_RESULT, results));
    }
}
