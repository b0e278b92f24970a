/*
 * Supplies a Volley error listener that logs only those errors that the timeout check and REUtil's
 * classification leave unmatched.
 */
package com.evvovo.network;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.evvovo.App;

public class VEUtil {
    public static class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Timeouts, server and network errors are not logged
            if (error instanceof TimeoutError) {

            } else if (REUtil.isServerProblem(error)) {

            } else if (REUtil.isNetworkProblem(error)) {

            } else if (REUtil.isServerProblem(error)) {

            } else {
                // A ParseError, for instance, is neither a timeout nor a server or network error,
                // so it reaches this branch and is logged.
                App.getInstance().Log_2.e(error);
            }
        }
    }
}
