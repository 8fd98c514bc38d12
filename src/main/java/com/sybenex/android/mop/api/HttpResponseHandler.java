/*
 * Receives Volley's success and failure callbacks for one BaseHttpRequest and turns them into
 * NcJSONObject data or error objects, which it hands back through the request's onResponse.
 * Successful text is parsed as an object or, for the array response type, wrapped around an array.
 * Failures are mapped from the Volley error class to an NcError code, and status 500 replies are
 * passed on as the server's own JSON.
 */
package com.sybenex.android.mop.api;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.sybenex.android.mop.NcError;
import com.sybenex.android.mop.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class HttpResponseHandler implements Response.ErrorListener, Response.Listener<String> {
    private static final String TAG = HttpResponseHandler.class.getSimpleName();
    private BaseHttpRequest mRequest;

    public HttpResponseHandler(BaseHttpRequest request) {
        mRequest = request;
    }

    private void onError(NcError.Error code, final String message) {
        // Builds the standard error object, logs it under the request's id and delivers it as an
        // error.
        NcJSONObject error = NcError.buildErrorJsonObject(code, message);
        mRequest.log("API Error", error.toString());
        mRequest.onResponse(null, error);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error is ignored, so the request's listener is not called at all.
        if(error != null) {
            NcError.Error code;
            String message;

            // NoConnectionError is a subclass of NetworkError in Volley, so it has to be tested
            // first or it would be reported as NETWORK_ERROR.
            if(error instanceof NoConnectionError) {
                code = NcError.Error.NETWORK_NO_CONNECTION;
                message = error.getMessage();
            }
            else if(error instanceof TimeoutError) {
                code = NcError.Error.NETWORK_TIMEOUT;
                message = error.getMessage();
            }
            else if(error instanceof NetworkError){
                code = NcError.Error.NETWORK_ERROR;
                message = error.getMessage();
            }
            else if(error instanceof  ServerError) {
                // When the status code is 500, the response bytes are parsed and passed on as the
                // error object itself. Bytes that are not JSON become INVALID_JSON_DATA carrying
                // the raw text.
                if(error.networkResponse != null && error.networkResponse.statusCode == 500) {
                    String response = null;
                    try{
                        // new String decodes with the platform default charset.
                        response = new String(error.networkResponse.data);
                        mRequest.log("API Error", response);

                        NcJSONObject responseData = new NcJSONObject(response);
                        mRequest.onResponse(null, responseData);
                    }
                    catch (JSONException e) {
                        onError(NcError.Error.INVALID_JSON_DATA, response);
                    } catch (Exception e) {
                        onError(NcError.Error.UNKNOWN, e.getMessage());
                    }

                    return;
                }
                else {
                    // Other server errors carry the raw body text, or null when there is no
                    // response or no data.
                    String message2 = error.networkResponse == null ? null
                            : error.networkResponse.data == null ? null : new String(error.networkResponse.data);

                    onError(NcError.Error.UNAVAILABLE_SERVER, message2);

                    return;
                }
            }
            else {
                code = NcError.Error.UNKNOWN;
                message = error.getMessage();
            }

            onError(code, message);
        }
    }

    @Override
    public void onResponse(String response) {
        try {
            mRequest.log("API Success", response);

            // The request's response type decides the shape: for the array type, a reply such as
            // [1,2] becomes an NcJSONObject holding that JSONArray under KEY_ARRAY.
            if(mRequest.getResponseType() == BaseHttpRequest.ResponseType.object) {
                NcJSONObject responseData = new NcJSONObject(response);
                mRequest.onResponse(responseData, null);
            }
            else {
                JSONArray responseData = new JSONArray(response);
                NcJSONObject data = new NcJSONObject();
                data.put(NcJSONObject.KEY_ARRAY, responseData);
                mRequest.onResponse(data, null);
            }

        } catch (JSONException e) {
            // Text that does not parse as the expected shape, such as an object sent to the array
            // type, reports INVALID_JSON_DATA with the raw text.
            LogUtils.e(TAG, "JSONException : ", e);
            onError(NcError.Error.INVALID_JSON_DATA, response);
        }
    }
}
