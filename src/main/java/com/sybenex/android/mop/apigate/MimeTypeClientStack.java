/*
 * Runs a single Volley request over HttpURLConnection: it merges the headers, picks the body,
 * writes it, and wraps the status, headers and response stream in a Volley HttpResponse. The
 * connection stays open after return and is owned by the caller through the returned stream. A
 * failed body write and a missing status code both disconnect before throwing.
 */
package com.sybenex.android.mop.apigate;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Volley HTTP stack on HttpURLConnection that posts the file of a MimeTypeRequest as the raw body
 * (its type and size are in the request's headers). Other requests get their plain body.
 */
class MimeTypeClientStack extends BaseHttpStack {

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // Copied so the merge below does not modify the caller's cache-header map.
        Map<String, String> headers = new HashMap<>(additionalHeaders);
        // Request.getHeaders() takes precedence over the additional (cache) headers.
        headers.putAll(request.getHeaders());

        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        // The request's timeout limits both connecting and each read.
        connection.setConnectTimeout(request.getTimeoutMs());
        connection.setReadTimeout(request.getTimeoutMs());
        connection.setUseCaches(false);
        connection.setDoInput(true);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }

        // For a MimeTypeRequest the file bytes replace the normal body; a null body means no
        // output stream is opened and nothing is written.
        byte[] body = (request instanceof MimeTypeRequest) ? ((MimeTypeRequest) request).getBinary() : request.getBody();
        // Any method other than PUT, including GET and DELETE, is sent as POST.
        connection.setRequestMethod(request.getMethod() == Request.Method.PUT ? "PUT" : "POST");
        if (body != null) {
            connection.setDoOutput(true);
            // The request's body content type is only a fallback, used when the merged headers
            // have no key spelled exactly Content-Type.
            if (!headers.containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            } catch (IOException e) {
                connection.disconnect();
                throw e;
            }
        }

        int responseCode = connection.getResponseCode();
        // HttpURLConnection returns -1 when the response is not valid HTTP.
        if (responseCode == -1) {
            connection.disconnect();
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        List<Header> responseHeaders = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key, so that entry is skipped;
            // a header with several values becomes one Header per value.
            if (entry.getKey() != null) {
                for (String value : entry.getValue()) {
                    responseHeaders.add(new Header(entry.getKey(), value));
                }
            }
        }
        // The stream disconnects the connection when the caller closes it.
        return new HttpResponse(responseCode, responseHeaders, connection.getContentLength(),
                new MultiPartClientStack.UrlConnectionInputStream(connection));
    }
}
