package com.sybenex.android.mop.apigate;

import android.net.Uri;

import com.sybenex.android.mop.NcPlatformSdk;
import com.sybenex.android.mop.utils.LogUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds string fields and file Uris for a multipart upload. MultiPartClientStack writes them as
 * the body.
 */
public class MultiPartRequest extends StringRequest {

    /**
     * Built from the Class object's hash code, so the boundary is the same for every request
     * within one process.
     */
    public static final String BOUNDARY = "------------------" + MultiPartRequest.class.hashCode();

    private static final String TAG = MultiPartRequest.class.getSimpleName();
    private static final String DEFAULT_ENCODING = "UTF-8";

    // Maps the name of the file field to the Uri of the file.
    private Map<String, Uri> fileUploadsWithUri = new HashMap<>();

    // Maps the name of the value field name to the respective (string) value that will be sent in the request's body.
    private Map<String, String> stringUploads = new HashMap<>();

    private Map<String, String> headers = new HashMap<>();

    /**
     * Creates a multipart/form-data request that returns the response as a string.
     *
     * @param method             HTTP method.
     * @param url                URL of the target server.
     * @param headers            Headers to be sent with the request, or null.
     * @param stringUploads      Name/value pairs sent as string parts, or null.
     * @param fileUploadsWithUri Field names mapped to the Uris of the files to upload, or null.
     * @param responseListener   Listener to receive the String response.
     * @param errorListener      Error listener.
     */
    public MultiPartRequest(int method
            , String url
            , Map<String, String> headers
            , Map<String, String> stringUploads
            , Map<String, Uri> fileUploadsWithUri
            , Response.Listener<String> responseListener
            , Response.ErrorListener errorListener) {

        super(method, url, responseListener, errorListener);

        // Null arguments keep the empty maps, so the getters never return null.
        if (headers != null) this.headers = headers;

        if (stringUploads != null) this.stringUploads = stringUploads;

        if (fileUploadsWithUri != null) this.fileUploadsWithUri = fileUploadsWithUri;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (headers == null) {
            headers = new HashMap<>();
        }
        // These entries are written into the map passed to the constructor itself. They override
        // caller values with the same keys on every call.
        headers.put("charset", DEFAULT_ENCODING);
        headers.put("User-Agent", HttpHelper.buildUserAgent());
        headers.put("Accept-Encoding", "identity");
        headers.put("Accept-Language", NcPlatformSdk.getLanguageCodeInternal());

        LogUtils.d(TAG, "API User-Agent: %s", HttpHelper.buildUserAgent());
        LogUtils.d(TAG, "API Accept-Language: %s", NcPlatformSdk.getLanguageCodeInternal());

        return headers;
    }

    /**
     * Returns a map whose entries are the file's field name as key and the file's Uri as value.
     */
    public Map<String, Uri> getFileUploadsWithUri() {
        return fileUploadsWithUri;
    }

    /**
     * Returns a map whose entries are each string parameter's name and its value.
     */
    public Map<String, String> getStringUploads() {
        return stringUploads;
    }

    /**
     * Returns the multipart content type together with its boundary.
     */
    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    /**
     * Decodes the response body with the charset given in the response headers.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response's Content-Type header, with Volley's default
            // when none is given.
            String utf8String = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            // An unknown charset reaches the error listener as a ParseError.
            return Response.error(new ParseError(e));
        } 
    }
}
