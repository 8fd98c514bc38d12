/*
 * Implements Volley's HttpStack on top of HttpURLConnection, sending multipart/form-data bodies
 * for MultiPartRequest and raw bodies for other requests. performRequest opens a connection with
 * the request's timeout and optional SSL factory, and copies the request headers and the
 * additional headers onto it. setConnectionParametersForRequest then picks the HTTP verb from the
 * method code, and for POST and PUT, addBodyIfExists streams the body. The response code, message,
 * headers and body stream are then wrapped in an Apache BasicHttpResponse. Headers must be set
 * before any body is written, because opening the output stream connects.
 */
package com.sybenex.android.mop.api;

import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.sybenex.android.mop.Utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

class MultiPartClientStack implements HttpStack {
    /**
     * Serves both as the chunk size for streaming mode and as the read buffer size when copying
     * upload files.
     */
    private static final int FILE_UPLOAD_BUFFER_SIZE = 4096;
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    /**
     * Written before each part and, followed by "--", as the closing line; it shares
     * MultiPartRequest.BOUNDARY with the Content-Type header from getBodyContentType, so the
     * server can split the parts.
     */
    public static final String FILE_UPLOAD_DELIMITER = "--" + MultiPartRequest.BOUNDARY;

    /**
     * Null means connections keep the platform's default HTTPS socket factory.
     */
    private final SSLSocketFactory mSslSocketFactory;

    public MultiPartClientStack() {
        this(null);
    }

    /**
     * @param sslSocketFactory SSL factory to use for HTTPS connections
     */
    public MultiPartClientStack(SSLSocketFactory sslSocketFactory) {
        mSslSocketFactory = sslSocketFactory;
    }

    /**
     * A MultiPartRequest with string or file uploads is sent as multipart/form-data in chunked
     * mode; any other request sends getBody() unchanged. When there is nothing to send, it returns
     * before setDoOutput, so the request goes out without a body. Content-Type is added before
     * getOutputStream because the connection accepts no new headers once it has connected.
     */
    private static void addBodyIfExists(HttpURLConnection connection, Request<?> request) throws IOException {
        DataOutputStream printWriter;

        if (request instanceof MultiPartRequest) {
            MultiPartRequest multiPartRequest = (MultiPartRequest) request;
            Map<String, String> stringUploads = multiPartRequest.getStringUploads();
            Map<String, File> fileUploads = multiPartRequest.getFileUploads();

            if (stringUploads.size() <= 0 && fileUploads.size() <= 0) {
                return;
            }

            connection.setDoOutput(true);
            // Chunked streaming sends the body in 4096-byte chunks, without holding it whole in
            // memory or needing a Content-Length.
            connection.setChunkedStreamingMode(FILE_UPLOAD_BUFFER_SIZE);
            connection.addRequestProperty(HEADER_CONTENT_TYPE, request.getBodyContentType());

            printWriter = new DataOutputStream(connection.getOutputStream());

            // For key a and value 1 a string part is: the delimiter, CRLF, Content-Disposition:
            // form-data; name="a", a blank line, 1, CRLF. toBytes writes a null value as nothing.
            for (String key : stringUploads.keySet()) {
                printWriter.write(toBytes(FILE_UPLOAD_DELIMITER));
                printWriter.write(toBytes("\r\n"));
                printWriter.write(toBytes(setValue(key, stringUploads.get(key))));
            }

            for (String key : fileUploads.keySet()) {
                File file = fileUploads.get(key);

                // Null file entries are skipped without writing a part.
                if (file != null) {
                    printWriter.write(toBytes(FILE_UPLOAD_DELIMITER));
                    printWriter.write(toBytes("\r\n"));
                    printWriter.write(toBytes(setFile(key, file.getName(), Utils.getMimeType(file.getName()))));
                    // setFile ends its Content-Type line with CRLF, so this second CRLF makes the
                    // blank line that separates the part headers from the file bytes.
                    printWriter.write(toBytes("\r\n"));

                    FileInputStream fileInputStream = new FileInputStream(file);
                    byte[] buffer = new byte[FILE_UPLOAD_BUFFER_SIZE];

                    try {
                        // Each pass reads at most 4096 bytes and writes only the bytes read; the
                        // loop ends at the end of the file.
                        int len;
                        while ((len = fileInputStream.read(buffer, 0, FILE_UPLOAD_BUFFER_SIZE)) != -1) {
                            printWriter.write(buffer, 0, len);
                        }
                    } catch (IOException e) {
                        // On a read or write failure the output stream is closed before the
                        // exception is passed on; the finally block still closes the file.
                        printWriter.close();
                        throw e;
                    } finally {
                        fileInputStream.close();
                    }
                    // Ends the file bytes so the next delimiter starts on its own line.
                    printWriter.write(toBytes("\r\n"));
                }
            }
            // The closing line, --BOUNDARY-- plus CRLF, marks the end of the body and is written
            // even when only string parts exist.
            printWriter.write(toBytes(FILE_UPLOAD_DELIMITER));
            printWriter.write(toBytes("--"));
            printWriter.write(toBytes("\r\n"));

            printWriter.flush();
        } else {
            byte[] body = request.getBody();
            if (body == null) {
                return;
            }

            connection.setDoOutput(true);
            connection.addRequestProperty(HEADER_CONTENT_TYPE, request.getBodyContentType());

            printWriter = new DataOutputStream(connection.getOutputStream());

            printWriter.write(body);
        }
        // Closing the stream finishes the body in both branches.
        printWriter.close();
    }

    /**
     * getInputStream throws for error statuses such as 404, so the error stream is used instead,
     * which lets callers read the server's error body. Length, encoding and type come from the
     * response headers.
     */
    private static HttpEntity entityFromConnection(HttpURLConnection connection) {
        BasicHttpEntity httpEntity = new BasicHttpEntity();
        InputStream inputStream;
        try {
            inputStream = connection.getInputStream();
        } catch (IOException ioe) {
            inputStream = connection.getErrorStream();
        }
        httpEntity.setContent(inputStream);
        httpEntity.setContentLength(connection.getContentLength());
        httpEntity.setContentEncoding(connection.getContentEncoding());
        httpEntity.setContentType(connection.getContentType());

        return httpEntity;
    }

    /**
     * Opens an {@link java.net.HttpURLConnection} with parameters.
     *
     * @param url the URL to connect to
     * @return an open connection
     * @throws java.io.IOException
     */
    private HttpURLConnection openConnection(URL url, Request<?> request) throws IOException {
        // Goes through createConnection, so a subclass can supply the connection.
        HttpURLConnection connection = createConnection(url);

        // The same timeout bounds both connecting and each read.
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);

        // use caller-provided custom SslSocketFactory, if any, for HTTPS
        if ("https".equals(url.getProtocol()) && mSslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(mSslSocketFactory);
        }

        return connection;
    }

    @SuppressWarnings("deprecation")
    /* package */ static void setConnectionParametersForRequest(HttpURLConnection connection, Request<?> request) throws IOException {
        // The codes follow Volley's Request.Method: -1 is the deprecated GET-or-POST, 0 GET, 1
        // POST, 2 PUT and 3 DELETE. Any other code throws IllegalStateException, and only POST and
        // PUT go through addBodyIfExists.
        switch (request.getMethod()) {
            case -1:
                // This is the deprecated way that needs to be handled for backwards compatibility.
                // If the request's post body is null, then the assumption is that the request is
                // GET.  Otherwise, it is assumed that the request is a POST.
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    // Prepare output. There is no need to set Content-Length explicitly,
                    // since this is handled by HttpURLConnection using the size of the prepared
                    // output stream.
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.addRequestProperty(HEADER_CONTENT_TYPE,
                            request.getPostBodyContentType());
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.write(postBody);
                    out.close();
                }
                break;
            case 0:
                // Not necessary to set the request method because connection defaults to GET but
                // being explicit here.
                connection.setRequestMethod("GET");
                break;
            case 3:
                connection.setRequestMethod("DELETE");
                break;
            case 1:
                connection.setRequestMethod("POST");
                addBodyIfExists(connection, request);
                break;
            case 2:
                connection.setRequestMethod("PUT");
                addBodyIfExists(connection, request);
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /**
     * Builds the header lines of a file part; the caller adds the blank line and the content.
     */
    private static String setFile(String name, String filename, String type) {
        return String.format("Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"\r\nContent-Type: %s\r\n", name, filename, type);
    }

    /**
     * Produces a complete string part: its header line, a blank line, then the value followed by
     * CRLF.
     */
    private static String setValue(String key, String value) {
        return "Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n" + value + "\r\n";
    }

    /**
     * Every connection is opened through this overridable method.
     */
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    /**
     * addRequestProperty adds rather than replaces, so a header name present in both maps is sent
     * with both values. The headers go on before setConnectionParametersForRequest because writing
     * the body connects.
     */
    @Override
    public org.apache.http.HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) {

        URL parsedUrl;
        try {
            parsedUrl = new URL(request.getUrl());

            HttpURLConnection connection = openConnection(parsedUrl, request);

            Map<String, String> requestHeaders;
            requestHeaders = request.getHeaders();

            // Add the request's own headers to the connection
            for (String headerName : requestHeaders.keySet()) {
                connection.addRequestProperty(headerName, requestHeaders.get(headerName));
            }

            // Add all the universal headers
            for (String headerName : additionalHeaders.keySet()) {
                connection.addRequestProperty(headerName, additionalHeaders.get(headerName));
            }

            // Set the request method, headers and body content
            setConnectionParametersForRequest(connection, request);

            // Initialize HttpResponse with data from the HttpUrlConnection.
            ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
            if (connection.getResponseCode() == -1) {
                // -1 is returned by getResponseCode() if the response code could not be retrieved.
                // Signal to the caller that something was wrong with the connection.
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            StatusLine responseStatus = new BasicStatusLine(protocolVersion,
                    connection.getResponseCode(), connection.getResponseMessage());
            org.apache.http.HttpResponse response = new BasicHttpResponse(responseStatus);
            response.setEntity(entityFromConnection(connection));
            // Only the first value of each response header is kept; the entry with a null key,
            // which holds the status line, is skipped.
            for (Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    Header h = new BasicHeader(header.getKey(), header.getValue().get(0));
                    response.addHeader(h);
                }
            }

            return response;
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so checked exceptions such as IOException reach Volley
            // even though this method declares none; the throw keyword only satisfies the
            // compiler.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Null becomes an empty array; other strings are encoded as UTF-8.
     */
    private static byte[] toBytes(String value) throws UnsupportedEncodingException {
        if (value == null) {
            value = "";
        }
        return value.getBytes("UTF-8");
    }

    // Rethrows any throwable unchanged, bypassing checked exception declarations.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
