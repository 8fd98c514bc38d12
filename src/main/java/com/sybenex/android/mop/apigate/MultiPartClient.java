/*
 * Posts multipart/form-data requests through a lazily created Volley queue whose transport is
 * MultiPartClientStack. executeMultiPartRequest wraps the URL, headers, string fields and file
 * Uris in a MultiPartRequest. It then disables caching and queues the request. One handler object
 * receives both the success and the error callback. Every call uses the same static queue.
 */
package com.sybenex.android.mop.apigate;

import android.net.Uri;

import com.sybenex.android.mop.NcPlatformSdk;
import com.sybenex.android.mop.utils.LogUtils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.Map;

public class MultiPartClient {

    private static final String TAG = MultiPartClient.class.getSimpleName();
    private static RequestQueue mRequestQueue;

    public static void executeMultiPartRequest(String url
                                            , Map<String, String> headers
                                            , Map<String, String>stringUploads
                                            , Map<String, Uri>fileUploadsWithUri
                                            , IResponseHandler responseHandler) {

        // A null handler is replaced by one that only logs each outcome at warning level, so
        // callers may omit it.
        if (responseHandler == null) {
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

        MultiPartRequest request = new MultiPartRequest(Request.Method.POST, url, headers,
                                                        stringUploads,
                                                        fileUploadsWithUri,
                                                        responseHandler,
                                                        responseHandler);
        // Caching is off, so each call reaches the server instead of being served a stored
        // response.
        request.setShouldCache(false);
        getRequestQueue().add(request);
    }

    /**
     * Built on first use from the application context; every later call returns that same queue.
     */
    public static RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(NcPlatformSdk.getApplicationContext(), new MultiPartClientStack());
        }
        return mRequestQueue;
    }

    /**
     * Joins both Volley listener types, so one object can serve as the listener and as the error
     * listener.
     */
    public interface IResponseHandler extends Response.Listener<String>, Response.ErrorListener{
    }
}
