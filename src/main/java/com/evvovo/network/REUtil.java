/*
 * Sorts Volley errors into server and network problems and turns a server error into a short
 * string. The two checks accept any Object and test only its runtime type, so a null or non-Volley
 * argument gives false.
 */
package com.evvovo.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

public class REUtil {

    public static boolean isServerProblem(Object e) {
        if (e instanceof ServerError || e instanceof AuthFailureError) {
            return true;
        }
        return false;
    }

    public static boolean isNetworkProblem(Object e) {
        if (e instanceof NetworkError || e instanceof NoConnectionError) {
            return true;
        }
        return false;
    }

    /**
     * With a response present, status codes 404, 422 and 401 return the error's own message, which
     * may be null. Any other status, such as 500, returns the text "404". With no response at all,
     * it returns "generic_error".
     */
    public static String handleServerError(VolleyError error) {
        String result = null;
        NetworkResponse response = error.networkResponse;
        if(response != null) {
            switch(response.statusCode){
                case 404:
                case 422:
                case 401:
                    result = error.getMessage();
                    break;
                default:
                    result = "404";
                    break;
            }
        } else {
            result = "generic_error";
        }
        return result;
    }

}
