/*
 * Builds one JSON API call, sends it through Volley and hands the parsed result to a Listener. The
 * constructor fixes the method, path, params, token, flag set and timeout, and reads the host and
 * app credentials from the SDK. execute or executeMapRequest then checks the host and calls
 * onStart, and doApiRequest queues a StringRequest whose body and headers follow the flag bits.
 * Volley's callbacks go to the HttpResponseHandler made for this request, which parses the reply
 * and calls onResponse here, and that method picks the listener method. Two static queues are
 * shared by all instances, and a static counter numbers each request for logging.
 */
package com.sybenex.android.mop.api;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sybenex.android.mop.NcAccessToken;
import com.sybenex.android.mop.NcEnvironment;
import com.sybenex.android.mop.NcError;
import com.sybenex.android.mop.NcMobileSdk;
import com.sybenex.android.mop.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class BaseHttpRequest {
    private static final String TAG = BaseHttpRequest.class.getSimpleName();

    /**
     * Flag bits combined with | into mRequestType: jwt and bearer choose the Authorization scheme,
     * with jwt winning if both are set; header puts the params into the JWT request claim, and
     * body sends them as the request body.
     */
    public class RequestType {
        public static final int jwt    = 0x000001;
        public static final int bearer = 0x000002;
        public static final int header = 0x000010;
        public static final int body   = 0x000020;
    }

    public interface Listener {
        void onError(HttpResponse response);
        void onResponse(HttpResponse response);
    }

    public enum ResponseType {
        object,
        array;
    }

    public static final int FLAG_NULL = 0x000000;
    public static final String HTTP_DATE_HEADER = "Date";
    public static final int MAX_RETRY_COUNT = 2;
    private static final String DEFAULT_ENCODING = "UTF-8";
    /**
     * Shared by every instance. getAndIncrement in the constructor gives the first request id 0,
     * the next 1 and so on, and the id is used only as the [n] tag in log lines.
     */
    private static AtomicLong mMaxTransactionId = new AtomicLong(0);
    /**
     * Set by setRefreshed and never cleared in this class, so once true it stays true for this
     * object.
     */
    private AtomicBoolean refreshed = new AtomicBoolean(false);
    /**
     * Created lazily by getRequestQueue and shared by all instances; mMapRequestQueue is a second,
     * separate queue used only by executeMapRequest.
     */
    private static RequestQueue mRequestQueue;
    private static RequestQueue mMapRequestQueue;

    private int mMethod;
    protected String mUrl;
    private String mHost;
    private JSONObject mParams;
    private int mRequestType;
    protected NcAccessToken mAccessToken;
    private long mTxId;
    private Listener mListener;
    private ResponseType mResponseType;
    /**
     * Holds the Date header of the last parsed response, and stays null until parseNetworkResponse
     * has run.
     */
    private String mResponseServerDate;
    private int mTimeout;
    private HttpResponseHandler mResponseHandler;
    private String mAppId;
    private String mAppSignature;
    /**
     * Passed to the retry policy as the retry count; it stays 0 unless setRetry is called, so by
     * default a failed call is not retried.
     */
    private int mRetryCount = 0;


    public BaseHttpRequest(int Method, String url, JSONObject params, NcAccessToken token
            , Integer type, ResponseType responseType, int timeout, Listener listener) {
        mMethod = Method;
        mUrl = url;
        mParams = params;
        mAccessToken = token;
        // A null type means jwt|header (0x11): JWT authorization with the params placed in the
        // token's request claim, and no body.
        mRequestType = type == null ? (RequestType.jwt|RequestType.header) : type;
        mListener = listener;

        if(responseType != null) {
            mResponseType = responseType;
        }
        else {
            mResponseType = ResponseType.object;
        }

        mTimeout = timeout;
        mResponseHandler = new HttpResponseHandler(this);
        mTxId = mMaxTransactionId.getAndIncrement();
        // The host is read once here, so later environment changes don't reach this object;
        // setHost replaces it.
        mHost = NcEnvironment.get().getApiUrl();

        // setAppInfo can replace these before execute, because the JWT header reads the fields
        // only when headers are built.
        mAppId = NcMobileSdk.getAppId();
        mAppSignature = NcMobileSdk.getAppSignature();
        mResponseServerDate = null;
    }

    /**
     * Wraps DefaultRetryPolicy only to log the retry count after each retry.
     */
    private DefaultRetryPolicy buildRetryPolicy(final int timeout, final int retry, final float backoffMultiplier) {
        return new DefaultRetryPolicy(timeout, retry, backoffMultiplier){
            @Override
            public void retry(VolleyError error) throws VolleyError {
                // super.retry grows the timeout and throws once the retries are used up, so the
                // log line runs only for a retry that will really happen.
                super.retry(error);
                LogUtils.n(TAG, "DefaultRetryPolicy Retry = "+getCurrentRetryCount());
            }
        };
    }

    private StringRequest doApiRequest(RequestQueue requestQueue, int Method, String url, final JSONObject params, final NcAccessToken accessToken) {
        // The path is appended to the host as is, with no separator added, e.g. a host ending in
        // /v1 and url /orders give .../v1/orders.
        String actualUrl = mHost+url;

        StringRequest request = new StringRequest(Method, actualUrl, mResponseHandler, mResponseHandler) {
            @Override
            public byte[] getBody() {
                // Params travel in the body only when the body bit is set, and returning null
                // sends no body; with the default flags 0x11 & 0x20 is 0, so no body is sent.
                if(hasFlagBit(RequestType.body)) {
                    try {
                        return params.toString().getBytes(DEFAULT_ENCODING);
                    } catch (UnsupportedEncodingException e) {
                        LogUtils.e(TAG, "UnsupportedEncodingException : ", e);
                    }
                }
                return null;
            }

            @Override
            public String getBodyContentType() {
                return "application/json;charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();

                // With the header bit the params become the JWT request claim; otherwise an empty
                // object is signed in their place.
                JSONObject paramsData = hasFlagBit(RequestType.header) ? params : null;
                String authorization = null;

                // jwt is tested first, so it wins if both scheme bits are set; with neither bit
                // set the Authorization value stays null.
                if(hasFlagBit(RequestType.jwt)) {
                    authorization = HttpHelper.buildJwtHeader(accessToken,
                            paramsData == null ? new JSONObject() : paramsData, mAppId, mAppSignature);
                }
                else if(hasFlagBit(RequestType.bearer)) {
                    authorization = HttpHelper.buildBearerHeader(accessToken.getValue());
                }

                headers.put("Authorization", authorization);
                headers.put("charset", DEFAULT_ENCODING);
                headers.put("User-Agent", HttpHelper.buildUserAgent());
                // identity asks the server not to compress the reply.
                headers.put("Accept-Encoding", "identity");

                final String language = NcMobileSdk.getLanguageCode();
                headers.put("Accept-Language", language);

                // The credential itself is never written to the log
                log("API Authorization", authorization == null ? null : "<redacted>");
                log("API User-Agent", HttpHelper.buildUserAgent());
                log("API Accept-Language", language);
                return headers;
            }


            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    final String parseResponseServerDate = response.headers.get(HTTP_DATE_HEADER);
                    log("parseNetworkResponse headers getDate : ", parseResponseServerDate);

                    // Stored before super parses the body, so getResponseServerDate already
                    // reflects this response when the handler's callbacks run; a reply with no
                    // Date header stores null.
                    mResponseServerDate = parseResponseServerDate;
                }
                catch (Exception e) {
                    LogUtils.e(TAG, "parseNetworkResponse Exception: ", e);
                }
                return super.parseNetworkResponse(response);
            }
        };

        log("API URL", actualUrl);
        log("API Method", String.valueOf(Method));
        log("API Params", (params == null ? "" : params.toString()));

        request.setShouldCache(false);
        // Caching is off so each call reaches the server, and with a backoff multiplier of 0 every
        // retry waits the same mTimeout.
        request.setRetryPolicy(buildRetryPolicy(mTimeout, mRetryCount, 0));
        requestQueue.add(request);

        return request;
    }

    private void executeRequestInternal(RequestQueue requestQueue) {
        // With no host nothing is sent and onStart is not called; the listener, if there is one,
        // gets a NOT_SET_SERVER_URL error at once on the calling thread.
        if(TextUtils.isEmpty(mHost)) {
            LogUtils.e(TAG, "Http host is not set.");

            if(mListener != null) {
                NcJSONObject error = NcError.buildErrorJsonObject(NcError.Error.NOT_SET_SERVER_URL, "Http host is not set.");
                HttpResponse response = new HttpResponse(this, null, error);

                mListener.onError(response);
            }
            return;
        }

        // A hook for subclasses that runs just before the request is queued.
        onStart();
        doApiRequest(requestQueue, mMethod, mUrl, mParams, mAccessToken);
    }

    protected void onStart() { }

    private long getTxId() {
        return mTxId;
    }

    private boolean hasFlagBit(int flag) {
        // True only when every bit of flag is set, e.g. with type 0x11, flag 0x10 gives 0x11 &
        // 0x10 = 0x10, so the result is true.
        return (mRequestType & flag) == flag;
    }

    public void execute() {
        executeRequestInternal(getRequestQueue());
    }

    public void executeMapRequest() {
        executeRequestInternal(getMapRequestQueue());
    }

    /**
     * Called by HttpResponseHandler. A non-null error wins over data and goes to onError;
     * otherwise the data goes to onResponse. The HttpResponse is built and returned even when
     * there is no listener.
     */
    public HttpResponse onResponse(NcJSONObject responseData, NcJSONObject error) {
        HttpResponse response = null;

        if(error != null) {
            response = new HttpResponse(this, null, error);

            if (mListener != null) {
                mListener.onError(response);
            }
        }
        else {
            response = new HttpResponse(this, responseData, null);

            if(mListener != null)
                mListener.onResponse(response);
        }
        return response;
    }

    public void setAppInfo(String appId, String appSignature) {
        mAppId = appId;
        mAppSignature = appSignature;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public String getHost() { return mHost; }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public Listener getListener() {
        return mListener;
    }

    public void setRefreshed() {
        refreshed.set(true);
    }

    public boolean isRefreshed() {
        return refreshed.get();
    }

    public void setResponseType(ResponseType responseType) {
        mResponseType = responseType;
    }

    public ResponseType getResponseType() {
        return mResponseType;
    }

    public String getResponseServerDate() {
        return mResponseServerDate;
    }

    public void setRetry(int newCount) { mRetryCount = newCount; }

    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    public int getTimeout() {
        return mTimeout;
    }

    private RequestQueue getRequestQueue() {
        if(mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(NcMobileSdk.getApplicationContext());
        }
        return mRequestQueue;
    }

    private RequestQueue getMapRequestQueue() {
        if(mMapRequestQueue == null) {
            mMapRequestQueue = Volley.newRequestQueue(NcMobileSdk.getApplicationContext());
        }
        return mMapRequestQueue;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void log(String title, String text) {
        // Prints only when the environment enables logging, in the form "API URL[3]: ..." for
        // transaction id 3.
        if(NcEnvironment.get().getCurrentEnableLog()) {
            LogUtils.d(TAG, String.format("%s[%d]: %s", title, getTxId(), text));
        }
    }


}
