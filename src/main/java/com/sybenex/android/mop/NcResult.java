package com.sybenex.android.mop;

import com.sybenex.android.mop.apigate.NcJSONObject;

/**
 * Result of an API call. Success is decided only by mError being null, whatever mData holds.
 */
public class NcResult {

    private static final String TAG = "NcResult";

    /** The API custom data. */
    private NcJSONObject mData;

    /** The errors. */
    private NcJSONObject mError;

    /**
     * Instantiates a new NcResult object.
     *
     * @param data the data
     * @param error the errors
     */
    public NcResult(NcJSONObject data, NcJSONObject error) {
        this.mData = data;
        this.mError = error;
    }

    /**
     * Returns the data of this NcResult object.
     *
     * @return data
     */
    public NcJSONObject getData() {
        return mData;
    }

    /**
     * Sets the data of this NcResult object.
     *
     * @param data the new data value
     */
    public void setData(NcJSONObject data) {
        this.mData = data;
    }

    /**
     * Returns the errors of this NcResult object.
     *
     * @return error
     */
    public NcJSONObject getError() {
        return this.mError;
    }

    /**
     * Sets the error of this NcResult object.
     *
     * @param error the new error value
     */
    public void setError(NcJSONObject error) {
        this.mError = error;
    }

    /**
     * Returns true if this NcResult object has an error.
     *
     * @return true if the mError is not null
     */
    public boolean hasError() {
        return this.mError != null;
    }

    /**
     * Returns the display error of it.
     *
     * @return NcError.getDisplayError(error, http_status)
     */
    public String getDisplayError() {
        // Reads error and http_status from mError, so call this only when hasError() is true.
        return NcError.getDisplayError(mError.optInt("error"), mError.optInt("http_status"));
    }

    /**
     * Returns true if this NcResult object has succeeded.
     *
     * @return true if the mError is null
     */
    public boolean isSucceed() {
        return mError == null;
    }

    /**
     * @return the JSON String
     */
    public String toJsonString() {
        return this.getJson().toString();
    }

    /**
     * Returns the JSON String with an additional key and value.
     */
    public String toJsonStringAdditional(String key, Object _value) {
        // getJson builds a fresh object on every call, so the extra key is never kept in this
        // NcResult. A key named data, result or error replaces the built value.
        NcJSONObject json = this.getJson();
        json.put(key, _value);
        return json.toString();
    }

    /**
     * Returns the JSON Object of this NcResult object.
     *
     * @return  result.data : json
     */
    private NcJSONObject getJson() {
        NcJSONObject json = new NcJSONObject();

        if (mData != null) {
            // An array result is carried inside mData under KEY_ARRAY and is unwrapped here, so
            // data holds the array itself, e.g. {"data":[...],"result":true}.
            if (mData.has(NcJSONObject.KEY_ARRAY)) {
                json.put("data", mData.optJSONArray(NcJSONObject.KEY_ARRAY));
            } else {
                json.put("data", mData);
            }
        }

        // result mirrors isSucceed(). error appears only on failure, and data is left out entirely
        // when mData is null.
        if(mError == null) {
            json.put("result", true);
        } else {
            json.put("error", mError);
            json.put("result", false);
        }

        return json;
    }
}
