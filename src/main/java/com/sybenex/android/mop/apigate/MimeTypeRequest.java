/*
 * A Volley string request that uploads one file's bytes with the size and type given by its
 * caller, then reads the reply as JSON. getHeaders sends the size as Content-Length and the type
 * as Content-Type. getBinary loads the whole file into memory. parseNetworkResponse decodes the
 * body with the response charset and requires a JSON object. When logging is active for the
 * metadata, it ends the entry numbered by logSequenceId, either with the reply or with the
 * exception text.
 */
package com.sybenex.android.mop.apigate;

import com.sybenex.android.mop.ApiLogManager;
import com.sybenex.android.mop.MetaData;
import com.sybenex.android.mop.utils.LogUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MimeTypeRequest extends StringRequest {

    private static final String TAG = MimeTypeRequest.class.getSimpleName();
    private final String methodString = "POST";
    private Map<String, Object> fileUploadsWithUri = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();
    private final String KEY_CONTENT_LENGHT = "Content-Length";
    private final String KEY_CONTENT_TYPE = "Content-Type";
    private String mSize;
    private String mFileType;
    private File mFile;
    private MetaData metaData;
    private String url;
    /**
     * Package-private so MimeTypeClient can set it before queuing; stays 0 when logging is
     * inactive.
     */
    int logSequenceId;

    public MimeTypeRequest(int method
            , String url
            , String size
            , String imgFileType
            , File file
            , Response.Listener<String> listener
            , Response.ErrorListener errorListener, MetaData metaData) {

        super(method, url, listener, errorListener);
        this.url = url;
        mSize = size;
        mFileType = imgFileType;
        mFile = file;
        this.metaData = metaData;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (fileUploadsWithUri == null) {
            headers = new HashMap<>();
        } else {
            // The caller's size string is sent exactly as given, with no check against the file's
            // real length.
            headers.put(KEY_CONTENT_LENGHT, mSize);
            headers.put(KEY_CONTENT_TYPE, mFileType);
            LogUtils.d(TAG, "API headers: %s", headers.toString());
        }

        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/octet-stream";
    }

    public byte[] getBinary() throws IOException {
        // The array is sized from the file length cast to int, so the whole file sits in memory.
        // readFully throws EOFException if the file holds fewer bytes than that.
        byte[] contents = new byte[(int) mFile.length()];

        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(mFile));
        DataInputStream dis = new DataInputStream(bis);
        try {
            dis.readFully(contents);
        } finally {
            // Closing the outer stream also closes the buffered and file streams it wraps.
            dis.close();
        }

        return contents;
    }

    public String getSize() {
        return mSize;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data
                    , HttpHeaderParser.parseCharset(response.headers));
            // A reply that is not a JSON object throws here, so it becomes a ParseError even after
            // a successful HTTP exchange.
            JSONObject jsonObject = new JSONObject(jsonString);

            if (ApiLogManager.get().isActive(metaData)) {
                ApiLogManager.get().npLogEnd(logSequenceId
                        , getApiGroupName()
                        , "POST|" + url
                        , true
                        , jsonObject
                        , metaData);
            }

            return Response.success(
                    jsonString,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            if (ApiLogManager.get().isActive(metaData)) {
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("error", e.toString());
                    ApiLogManager.get().npLogEnd(logSequenceId
                            , getApiGroupName()
                            , "POST|" + url
                            , false
                            , jsonObject
                            , metaData);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            // The error listener receives this ParseError, which wraps the original exception.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Response.ErrorListener getErrorListener() {
        return super.getErrorListener();
    }

    private String getApiGroupName() {
        String url = this.url.replaceAll(".*?//", "");
        String[] splitUrl = url.split("[?]");

        return splitUrl[0];
    }
}
