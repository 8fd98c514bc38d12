/*
 * Sends multipart POST requests with headers, form fields and files through a MultiPartRequest on
 * its own static Volley queue. The queue is created on first use with a MultiPartClientStack as
 * its HTTP stack, so these uploads never share the queues that BaseHttpRequest uses.
 */
package com.sybenex.android.mop.api;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.sybenex.android.mop.NcMobileSdk;
import com.sybenex.android.mop.utils.LogUtils;

import java.io.File;
import java.util.Map;

public class MultiPartClient {
    private static final String TAG = MultiPartClient.class.getSimpleName();
    public interface IResponseHandler extends Response.ErrorListener, Response.Listener<String> {}

    private static RequestQueue mRequestQueue;
    public static void executeMultiPartRequest(String Url, Map<String, String> headers,
                                               Map<String, String> params, Map<String, File> files,
                                               IResponseHandler responseHandler) {
        // A null handler is replaced by one that only logs, so the request still has listeners to
        // call.
        if(responseHandler == null) {
            responseHandler = new IResponseHandler() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.w(TAG, "Default Response Handler onErrorResponse[error=%s]", error.toString());
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.w(TAG, "Default Response Handler onResponse[error=%s]", response);
                }
            };
        }

        // Method 1 is POST
        MultiPartRequest request = new MultiPartRequest(1, Url, headers, params, files, responseHandler, responseHandler);
        // Replies are not cached, so each call goes to the server.
        request.setShouldCache(false);
        getRequestQueue().add(request);
    }

    public static RequestQueue getRequestQueue() {
        // Created lazily with the application context and reused for every later call.
        if(mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(NcMobileSdk.getApplicationContext(), new MultiPartClientStack());
        }
        return mRequestQueue;
    }
}
