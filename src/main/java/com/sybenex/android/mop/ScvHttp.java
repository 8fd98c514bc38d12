/*
 * Sends a single JSON object as a UTF-8 POST body on a new named thread and reports the outcome to
 * a ResponseHandler from that same thread, so the caller never waits on the network. The
 * connection is set up, the body written, the status read and the success or error body collected,
 * and the connection is closed before the handler is called with whatever was gathered.
 */
package com.sybenex.android.mop;

import android.text.TextUtils;

import com.sybenex.android.mop.utils.LogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one log record to a log server off the calling thread, for the console and SCV logs.
 */
class ScvHttp {
    private static final String TAG = "ScvHttp";
    /**
     * Applied to both connecting and reading, so each phase has its own limit of this length.
     */
    private static final int TIMEOUT = NcEnvironment.DEFAULT_API_GATE_MAP_LOG_TIMEOUT;

    /**
     * Hears how the post ended; success means an HTTP 2xx status.
     */
    interface ResponseHandler {
        void onResponse(boolean success, int httpStatus, String body);
    }

    static void post(final String url, final String apiKey, final JSONObject content, final ResponseHandler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                int status = 0;
                String body = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    if (!TextUtils.isEmpty(apiKey)) {
                        connection.setRequestProperty("X-Api-Key", apiKey);
                    }
                    OutputStream out = connection.getOutputStream();
                    out.write(content.toString().getBytes("UTF-8"));
                    out.close();
                    status = connection.getResponseCode();
                    success = status >= 200 && status < 300;
                    // A 2xx response is read from the input stream and any other from the error
                    // stream, which can be null when the server sent no body; body then stays
                    // null.
                    InputStream in = success ? connection.getInputStream() : connection.getErrorStream();
                    if (in != null) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[4096];
                        for (int n; (n = in.read(chunk)) > 0; ) {
                            buffer.write(chunk, 0, n);
                        }
                        in.close();
                        body = buffer.toString("UTF-8");
                    }
                } catch (Exception e) {
                    // Failures are logged and swallowed; if the exception comes after the status
                    // was read, the handler still gets that status and success value, with body
                    // still null.
                    LogUtils.e(TAG, "post " + url, e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // Runs on the worker thread, not the caller's; a null handler makes the post
                // fire-and-forget.
                if (handler != null) {
                    handler.onResponse(success, status, body);
                }
            }
        }, TAG).start();
    }
}
