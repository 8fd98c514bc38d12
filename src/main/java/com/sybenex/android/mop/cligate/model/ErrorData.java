/*
 * Immutable error record of a numeric code, a message and an optional exception. It is built
 * directly, read from a JSON object, or made from a JSON parsing failure.
 */
package com.sybenex.android.mop.cligate.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorData {
    private int code;
    private String message;
    private Exception exception;

    public ErrorData(int code, String message, Exception exception) {
        this.code = code;
        this.message = message;
        this.exception = exception;
    }

    public ErrorData(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Reads the code from "error" and the message from "text"; optInt and optString give 0 and an
     * empty string when a key is missing, so absent fields do not throw, though a null jsonObject
     * does.
     */
    public static ErrorData get(JSONObject jsonObject) {
        int code = jsonObject.optInt("error");
        String message = jsonObject.optString("text");
        return new ErrorData(code, message);
    }

    /**
     * Every JSON failure maps to code 1006, with the exception kept.
     */
    public static ErrorData makeJsonError(JSONException e) {
        return new ErrorData(1006, "Json Exception", e);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "ErrorData{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", exception=" + exception +
                '}';
    }
}
