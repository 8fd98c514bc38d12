/*
 * Extends org.json's JSONObject with static builders for error objects that hold domain, error,
 * message and extras keys, and with put overloads that log a JSONException and return null instead
 * of throwing. The buildError overloads all end in the four-argument version. buildNpError takes
 * error and text out of a server error object, strips several bookkeeping keys from it, and passes
 * what remains as extras.
 */
package com.sybenex.android.mop.api;

import android.text.TextUtils;

import com.sybenex.android.mop.NcError;
import com.sybenex.android.mop.utils.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NcJSONObject extends JSONObject {
	private static final String TAG = "NcJSONObject";
	
	public static final String KEY_ARRAY = "_KEY_ARRAY_" + TAG;
	
	public NcJSONObject() {
		super();
	}

	public NcJSONObject(String json) throws JSONException {
		super(json);
	}

	public NcJSONObject(Map map) {
		super(map);
	}

	/**
	 * Copies by serialising jsonObj and parsing the text, so later changes to either object don't
	 * reach the other.
	 */
	public NcJSONObject(JSONObject jsonObj) throws JSONException {
		this(jsonObj.toString());
	}
	
	public static NcJSONObject buildError(final int domain, final int error, final String message) {
		return buildError(domain, error, message, null);
	}

	/*
	 * error dict
	 */
	public static NcJSONObject buildError(final int domain, final int error, final String message, final JSONObject extras) {
		// These puts go through this class's overrides, so failures are logged, not thrown. As
		// with JSONObject.put, a null message or extras removes that key, so the result may hold
		// only domain and error.
		NcJSONObject errorDict = new NcJSONObject();
		errorDict.put("domain", domain);
		errorDict.put("error", error);
		errorDict.put("message", message);
		errorDict.put("extras", extras);
		return errorDict;
	}

	public static NcJSONObject buildError(NcError.Domain domain, NcError.Error error) {
		return buildError(domain, error, null);
	}

	public static NcJSONObject buildError(NcError.Domain domain, NcError.Error error, String message) {
		if (TextUtils.isEmpty(message)) {
			// An empty or null message is replaced with one built from the two values' toString
			// forms, as "(domain : X, error : Y)".
			message = String.format("(domain : %s, error : %s)", domain, error);
		}

		return buildError(domain.getDomainCode(), error.getErrorCode(), message, null);
	}

	public static NcJSONObject buildNpError(NcError.Domain domain, HttpResponse httpResponse) {
		return buildNpError(domain,httpResponse.getError());
	}

	public static NcJSONObject buildNpError(NcError.Domain domain, NcJSONObject npError) {
		// With a null npError the result has error code 0 and carries neither message nor extras.
		int npCode = 0;
		String text = null;
		JSONObject npErrorExtras = null;
		if (npError != null) {
			// optInt gives 0 and optString an empty string when the key is missing.
			npCode = npError.optInt("error");
			text = npError.optString("text");
			
			// These removals change the caller's object; whatever keys are left become the extras.
			npError.remove("error");
			npError.remove("text");
			
			npError.remove("line");
			npError.remove("module");
			
			npError.remove("product");
			npError.remove("server");

			try {
				// If copying fails, the error is logged and extras stays null.
				npErrorExtras = new JSONObject(npError.toString());
			} catch (JSONException e) {
				LogUtils.e(TAG, "JSONException : ", e);
			}
		}
		
		return buildError(domain.getDomainCode(), npCode, text, npErrorExtras);
	}
	
	public static NcJSONObject toNcJsonObject(JSONObject jsonObj) throws JSONException {
		return new NcJSONObject(jsonObj);
	}
	
	/**
	 * Each put override returns this object on success. It returns null after logging when the
	 * base put throws, for example for put("x", Double.NaN), so chained calls get null in that
	 * case.
	 */
	@Override
	public JSONObject put(String name, double value) {
		
		JSONObject jsonObj = null;
		try {
			jsonObj =  super.put(name, value);
		} catch (JSONException e) {
			LogUtils.e(TAG, "JSONException : ", e);
		}
		
		return jsonObj;
		
	}
	
	@Override
	public JSONObject put(String name, int value) {
		
		JSONObject jsonObj = null;
		try {
			jsonObj =  super.put(name, value);
		} catch (JSONException e) {
			LogUtils.e(TAG, "JSONException : ", e);
		}
		
		return jsonObj;
		
	}
	
	@Override
	public JSONObject put(String name, long value) {
		
		JSONObject jsonObj = null;
		try {
			jsonObj =  super.put(name, value);
		} catch (JSONException e) {
			LogUtils.e(TAG, "JSONException : ", e);
		}
		
		return jsonObj;
		
	}
	
	@Override
	public JSONObject put(String name, Object value) {
		
		JSONObject jsonObj = null;
		try {
			
			jsonObj = super.put(name, value);
			
		} catch (JSONException e) {
			LogUtils.e(TAG, "JSONException : ", e);
		}
		
		return jsonObj;
		
	}
	
	@Override
	public JSONObject put(String name, boolean value) {
		
		JSONObject jsonObj = null;
		try {
			jsonObj = super.put(name, value);
		} catch (JSONException e) {
			LogUtils.e(TAG, "JSONException : ", e);
		}
		
		return jsonObj;
		
	}
}
