package com.sybenex.android.mop.apigate;

import android.net.Uri;
import android.text.TextUtils;

import com.sybenex.android.mop.NcPlatformSdk;
import com.sybenex.android.mop.Utils;
import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;

import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Volley HTTP stack on HttpURLConnection that writes the body of a MultiPartRequest itself as
 * multipart/form-data. Other requests get their plain body.
 */
class MultiPartClientStack extends BaseHttpStack {
    private final SSLSocketFactory mSslSocketFactory;
    private final static int HTTP_CONTINUE = 100;

    private static final int FILE_UPLOAD_BUFFER_SIZE = 4096;
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    /**
     * Every part starts with this line. It must use the same BOUNDARY as
     * MultiPartRequest.getBodyContentType(), or the server cannot split the parts.
     */
    private static final String FILE_UPLOAD_DELIMITER = "--" + MultiPartRequest.BOUNDARY;

    /**
     * Creates a new MultiPartClientStack using the platform default SSL socket factory.
     */
    public MultiPartClientStack() {
        this((SSLSocketFactory) null);
    }

    /**
     * Creates a new MultiPartClientStack.
     *
     * @param sslSocketFactory an SSL socket factory used with HttpsURLConnection Pass null to use
     *                         the platform default.
     */
    public MultiPartClientStack(SSLSocketFactory sslSocketFactory) {
        mSslSocketFactory = sslSocketFactory;
    }

    /**
     * Executes a request, writing the string and file parts of a {@link MultiPartRequest}
     * as a multipart/form-data body.
     */
    @Override
    public com.android.volley.toolbox.HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        String url = request.getUrl();
        HashMap<String, String> map = new HashMap<>();
        map.putAll(additionalHeaders);
        // Request.getHeaders() takes precedence over the given additional (cache) headers).
        map.putAll(request.getHeaders());

        URL parsedUrl = new URL(url);
        HttpURLConnection connection = openConnection(parsedUrl, request);

        boolean keepConnectionOpen = false;
        try {
            for (String headerName : map.keySet()) {
                connection.setRequestProperty(headerName, map.get(headerName));
            }
            // Headers are set before the body is written, because HttpURLConnection rejects
            // request properties once the connection is established.
            setConnectionParametersForRequest(connection, request);

            // Initialize HttpResponse with data from the HttpURLConnection.
            int responseCode = connection.getResponseCode();
            if (responseCode == -1) {
                // -1 is returned by getResponseCode() if the response code could not be retrieved.
                // Signal to the caller that something was wrong with the connection.
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }

            if (!hasResponseBody(request.getMethod(), responseCode)) {
                return new com.android.volley.toolbox.HttpResponse(responseCode, convertHeaders(connection.getHeaderFields()));
            }

            // Need to keep the connection open until the stream is consumed by the caller. Wrap the
            // stream such that close() will disconnect the connection.
            keepConnectionOpen = true;
            return new com.android.volley.toolbox.HttpResponse(
                    responseCode,
                    convertHeaders(connection.getHeaderFields()),
                    connection.getContentLength(),
                    new UrlConnectionInputStream(connection));
        } finally {
            // Only the success path that returns a body hands the connection to the caller. Every
            // other exit, including exceptions, disconnects here.
            if (!keepConnectionOpen) {
                connection.disconnect();
            }
        }
    }

    /**
     * Checks if a response message contains a body.
     *
     * @param requestMethod request method
     * @param responseCode response status code
     * @return whether the response has a body
     */
    private boolean hasResponseBody(int requestMethod, int responseCode) {
        // HEAD responses and 1xx, 204 and 304 statuses carry no body, so no stream is opened for
        // them.
        return requestMethod != com.android.volley.Request.Method.HEAD
                && !(HTTP_CONTINUE <= responseCode && responseCode < HttpURLConnection.HTTP_OK)
                && responseCode != HttpURLConnection.HTTP_NO_CONTENT
                && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED;
    }

    /**
     * Wrapper for a {@link HttpURLConnection}'s InputStream which disconnects the connection on
     * stream close.
     */
    static class UrlConnectionInputStream extends FilterInputStream {
        private final HttpURLConnection mConnection;

        UrlConnectionInputStream(HttpURLConnection connection) {
            // For error statuses getInputStream throws and the error stream is used instead. That
            // stream may be null when the server sent no body.
            super(inputStreamFromConnection(connection));
            mConnection = connection;
        }

        @Override
        public void close() throws IOException {
            // The stream is closed before the connection is disconnected.
            super.close();
            mConnection.disconnect();
        }
    }

    /**
     * Create an {@link InputStream} for the given {@link HttpURLConnection}, falling back to
     * the error stream.
     *
     * @param connection
     */
    private static InputStream inputStreamFromConnection(HttpURLConnection connection) {
        InputStream inputStream;
        try {
            inputStream = connection.getInputStream();
        } catch (IOException ioe) {
            inputStream = connection.getErrorStream();
        }
        return inputStream;
    }

    /**
     * Create an {@link HttpURLConnection} for the specified {@code url}.
     */
    private HttpURLConnection createConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    /**
     * Opens an {@link HttpURLConnection} with parameters.
     *
     * @param url
     * @return an open connection
     * @throws IOException
     */
    private HttpURLConnection openConnection(URL url, Request<?> request) throws IOException {
        HttpURLConnection connection = createConnection(url);

        int timeoutMs = request.getTimeoutMs();
        // The same value limits connecting and, separately, each read.
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);

        // use caller-provided custom SslSocketFactory, if any, for HTTPS
        if ("https".equals(url.getProtocol()) && mSslSocketFactory != null) {
            ((HttpsURLConnection)connection).setSSLSocketFactory(mSslSocketFactory);
        }

        return connection;
    }

    /**
     * Writes the string parameters first and then the files of a {@link MultiPartRequest} to the
     * specified {@link HttpURLConnection}; other requests get their plain body.
     *
     * @param connection the connection to upload to.
     * @param request the request to use.
     */
    @SuppressWarnings({"deprecation", "resource"})
    private void addBodyIfExists(HttpURLConnection connection, Request<?> request)
            throws IOException, AuthFailureError {

        if (request instanceof MultiPartRequest) {
            MultiPartRequest r = (MultiPartRequest)request;
            Map<String, String> uploadParams = r.getStringUploads();
            Map<String, Uri> uploadUris = r.getFileUploadsWithUri();
            // The "attachment_filename" entry is not sent as a field. Its value becomes the
            // filename, and the source of the MIME type, of every file part.
            String fileName = uploadParams.get("attachment_filename");

            // With no fields and no files, nothing is written and the request goes out without a
            // body or Content-Type.
            if (uploadParams.size() <= 0 && uploadUris.size() <= 0) return;

            connection.setDoOutput(true);
            // Chunked mode lets the body be sent without knowing its total length first, in chunks
            // of FILE_UPLOAD_BUFFER_SIZE bytes.
            connection.setChunkedStreamingMode(FILE_UPLOAD_BUFFER_SIZE);
            connection.addRequestProperty(HEADER_CONTENT_TYPE, request.getBodyContentType());
            DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());

            //Param field
            Set<String> keySet = uploadParams.keySet();
            for (String key : keySet) {
                if (TextUtils.equals("attachment_filename", key)) continue;

                // Each field is the delimiter, CRLF, then the part header, a blank line, the value
                // and CRLF, all built by setValue.
                dataOutputStream.write(toBytes(FILE_UPLOAD_DELIMITER));
                dataOutputStream.write(toBytes("\r\n"));
                dataOutputStream.write(toBytes(setValue(key, uploadParams.get(key))));
            }

            //File field
            Set<String> fileKeys = uploadUris.keySet();
            for (String key : fileKeys) {
                Uri fileUri = uploadUris.get(key);
                // A null Uri is skipped before anything is written for it.
                if (fileUri == null) continue;

                dataOutputStream.write(toBytes(FILE_UPLOAD_DELIMITER));
                dataOutputStream.write(toBytes("\r\n"));
                dataOutputStream.write(toBytes(setFile(key, fileName, Utils.getMimeType(fileName))));
                dataOutputStream.write(toBytes("\r\n"));

                InputStream inputStream = NcPlatformSdk.getApplicationContext()
                                                    .getContentResolver()
                                                    .openInputStream(fileUri);

                if (inputStream == null) continue;
                try {
                    byte[] buffer = new byte[FILE_UPLOAD_BUFFER_SIZE];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer, 0, FILE_UPLOAD_BUFFER_SIZE)) != -1) {
                        dataOutputStream.write(buffer, 0, bytesRead);
                    }
                } finally {
                    inputStream.close();
                }
                // This CRLF ends the file content before the next delimiter.
                dataOutputStream.write(toBytes("\r\n"));
            }

            // The closing delimiter is the boundary line followed by "--", which ends the
            // multipart body.
            dataOutputStream.write(toBytes(FILE_UPLOAD_DELIMITER));
            dataOutputStream.write(toBytes("--"));
            dataOutputStream.write(toBytes("\r\n"));
            dataOutputStream.flush();
            dataOutputStream.close();
        } else {

            // A null body sends no output and no Content-Type.
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.addRequestProperty(HEADER_CONTENT_TYPE, request.getBodyContentType());
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                out.write(body);
                out.close();
            }
        }
    }

    private byte[] toBytes(String string) throws UnsupportedEncodingException {
        if (string == null) {
            // A null string writes no bytes instead of throwing.
            return "".getBytes("UTF-8");
        } else {
            return string.getBytes("UTF-8");
        }
    }

    private String setValue(String name, String value) {
        // For example setValue("id", "7") gives the line Content-Disposition: form-data;
        // name="id", a blank line, then 7 and CRLF.
        return "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n" + value + "\r\n";
    }

    private String setFile(String fieldName, String fileName, String mimeType) {
        // Unlike setValue, this stops after the part headers. The caller writes the blank-line
        // CRLF and then the content.
        return String.format("Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"\r\nContent-Type: %s\r\n",
                                fieldName,fileName,mimeType);
    }

    /**
     * Converts the connection's header fields to a list of {@link Header}.
     */
    private List<Header> convertHeaders(Map<String, List<String>> responseHeaders) {
        List<Header> headers =
                                        new ArrayList<>(responseHeaders.size());
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            // HttpURLConnection reports the status line under a null key, and that entry is
            // skipped.
            if (entry.getKey() != null) {
                for (String value : entry.getValue()) {
                    headers.add(new Header(entry.getKey(), value));
                }
            }
        }
        return headers;
    }

    /**
     * Sets the HTTP method of the connection from the request and, for POST and PUT requests,
     * writes the body via {@code addBodyIfExists}.
     *
     * @param connection The {@link HttpURLConnection} instance ready to be used for connection.
     * @param request The request object (related to the connection) to extract the connection parameters from.
     */
    @SuppressWarnings("deprecation")
    private void setConnectionParametersForRequest(HttpURLConnection connection, Request<?> request)
            throws IOException, AuthFailureError {
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST:
                // Ensure backwards compatibility.  Volley assumes a request with a null body is a GET.
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.addRequestProperty(HEADER_CONTENT_TYPE, request.getPostBodyContentType());
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.write(postBody);
                    out.close();
                }
                break;
            case Request.Method.GET:
                // Not necessary to set the request method because connection defaults to GET but
                // being explicit here.
                connection.setRequestMethod("GET");
                break;
            case Request.Method.DELETE:
                connection.setRequestMethod("DELETE");
                break;
            case Request.Method.POST:
                connection.setRequestMethod("POST");
                // The method must be set before addBodyIfExists opens the output stream.
                addBodyIfExists(connection, request);
                break;
            case Request.Method.PUT:
                connection.setRequestMethod("PUT");
                addBodyIfExists(connection, request);
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }
}
