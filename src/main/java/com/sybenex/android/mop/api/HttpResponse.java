/*
 * Pairs a finished BaseHttpRequest with either its parsed reply data or an error object.
 * BaseHttpRequest sets at most one of the two, and callers use hasError to tell which one it is.
 */
package com.sybenex.android.mop.api;

public class HttpResponse {
    private BaseHttpRequest request;
    private NcJSONObject data;
    private NcJSONObject error;

    public HttpResponse(BaseHttpRequest request, NcJSONObject data, NcJSONObject error) {
        this.request = request;
        this.data = data;
        this.error = error;
    }

    public NcJSONObject getData() {
        return data;
    }

    public NcJSONObject getError() {
        return error;
    }

    public BaseHttpRequest getRequest() {
        return request;
    }

    public boolean hasError() {
        // Judged by error alone, so a response with neither data nor error counts as a success.
        return error != null;
    }

    public void setData(NcJSONObject data) {
        this.data = data;
    }

    public void setError(NcJSONObject error) {
        this.error = error;
    }

    public void setRequest(BaseHttpRequest request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "request=" + request +
                ", data=" + data +
                ", error=" + error +
                '}';
    }
}
