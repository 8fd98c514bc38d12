/*
 * Sends one file as a raw POST body through a shared Volley queue. executeMimeTypeRequest builds a
 * MimeTypeRequest and disables caching. It then opens a log entry from the request's headers and a
 * short body summary, and queues the request. The same handler gets both the success and the error
 * callback. The queue is created lazily, with MimeTypeClientStack as its transport.
 */
package com.sybenex.android.mop.apigate;

import com.sybenex.android.mop.ApiLogManager;
import com.sybenex.android.mop.MetaData;
import com.sybenex.android.mop.NcPlatformSdk;
import com.sybenex.android.mop.utils.LogUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MimeTypeClient {

    private static final String TAG = MimeTypeClient.class.getSimpleName();
    private static RequestQueue mRequestQueue;

    public static void executeMimeTypeRequest(String url
            , String size
            , String type
            , File file
            , IResponseHandler responseHandler
            , MetaData metaData) {

        // Each upload has its own request: sendScvLog reads its headers and keeps its log id on it.
        MimeTypeRequest request = new MimeTypeRequest(Request.Method.POST
                , url
                , size
                , type
                , file
                , responseHandler
                , responseHandler, metaData);

        // The upload is neither answered from nor stored in Volley's cache.
        request.setShouldCache(false);
        // Logging runs before queuing, so logSequenceId is set before parseNetworkResponse can
        // read it.
        sendScvLog(request, type, size, metaData);

        getRequestQueue().add(request);
    }

    /**
     * Synchronized so that concurrent first calls build only one queue, which every later upload
     * shares.
     */
    public static synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue
                    = Volley.newRequestQueue(NcPlatformSdk.getApplicationContext(), new MimeTypeClientStack());
        }
        return mRequestQueue;
    }

    private static void sendScvLog(MimeTypeRequest request, String type, String size, MetaData metaData) {
        JSONObject reqData = new JSONObject();

        try {
            // Only the type and size are logged; the file bytes are not read here.
            String body = "type=" + type + ", binary_size=" + size + " bytes ...";
            reqData.put("header", new JSONObject(request.getHeaders()));
            reqData.put("body", body);
        } catch (JSONException | AuthFailureError e) {
            LogUtils.e(TAG, "Exception: " + e.getMessage());
        }

        if (ApiLogManager.get().isActive(metaData)) {
            // Kept on the request itself, so parseNetworkResponse ends this upload's own log entry.
            request.logSequenceId = metaData.nextLogSequenceId();

            ApiLogManager.get().npLogStart(metaData, reqData);
        }
    }

    /**
     * One object serves as both listeners, which is why the same handler is passed twice to the
     * request.
     */
    public interface IResponseHandler extends Response.Listener<String>, Response.ErrorListener {
    }
}
