package com.sybenex.android.mop.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.sybenex.android.mop.NcMobileSdk;
import com.sybenex.android.mop.utils.LogUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Multi-part request for retrieving a String response body for a given URL.
 */
public class MultiPartRequest extends StringRequest {
    private final static String TAG = "MultiPartRequest";

    /**
     * Charset for request.
     */
    private static final String DEFAULT_ENCODING = "UTF-8";

    /**
     * Multi-part method boundary.
     */
    public static final String BOUNDARY = "------------------" + MultiPartRequest.class.hashCode();

    /**
     * Upload files to be added to the request.
     */
    private Map<String, File> fileUploads = new HashMap<String, File>();

    /**
     * String values to be added to the request.
     */
    private Map<String, String> stringUploads = new HashMap<String, String>();

    /**
     * HTTP header values to be added to the request. Optional.
     */
    private Map<String, String> headers = new HashMap<String, String>();

    /**
     * Creates a new request with the given method.
     *
     * @param method        the request method
     * @param url           URL to fetch the string at
     * @param headers       HTTP headers to add this request
     * @param stringUploads Map of values to be added to the request.
     * @param fileUploads   Map of files to be added to the request.
     * @param listener      Listener to receive the String response
     * @param errorListener Error listener, or null to ignore errors
     */
    public MultiPartRequest(int method, String url, Map<String, String> headers, Map<String, String> stringUploads, Map<String, File> fileUploads, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        // Null arguments keep the empty maps, so the getters never return null. Non-null maps are
        // stored as given, not copied.
        if (headers != null) {
            this.headers = headers;
        }

        if (stringUploads != null) {
            this.stringUploads = stringUploads;
        }

        if (fileUploads != null) {
            this.fileUploads = fileUploads;
        }
    }

    @Override
    public String getBodyContentType() {
        // The boundary is a static final built from a hashCode, so it stays the same within a
        // process. MultiPartClientStack writes its delimiter from the same value.
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    public Map<String, File> getFileUploads() {
        return this.fileUploads;
    }

    /**
     * Every call overwrites charset, User-Agent, Accept-Encoding and Accept-Language. This
     * replaces any caller values for those keys and changes the map passed to the constructor.
     */
    @Override
    public Map<String, String> getHeaders() {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }

        // 문자열 디코딩을 위한 인코딩 설정
        headers.put("charset", DEFAULT_ENCODING);

        // Mobile API Server에서 요청자를 식별할 수 있도록 반드시 설정해줄 것
        headers.put("User-Agent", HttpHelper.buildUserAgent());

        // InputStream 형태로 응답을 받는 경우 GZip 형태로 응답을 생성하는 것이 디폴트
        // GZip의 손실 및 복구의 번거로움에 의해 <identity>를 명시적으로 설정함.
        headers.put("Accept-Encoding", "identity");

        // 다국어 지원을 위해 Accept language 설정
        headers.put("Accept-Language", NcMobileSdk.getLanguageCode());

        LogUtils.d(TAG, "API User-Agent: %s", HttpHelper.buildUserAgent());
        LogUtils.d(TAG, "API Accept-Language: %s", NcMobileSdk.getLanguageCode());

        return headers;
    }

    public Map<String, String> getStringUploads() {
        return this.stringUploads;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        // An unsupported charset becomes an error result rather than a thrown exception.
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException ue) {
            return Response.error(new ParseError(ue));
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
