package com.sybenex.android.buff.vo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sybenex.android.buff.util.JsonUtils;

import org.json.JSONObject;

/**
 * Base for API responses that may carry an error object with a code and a message.
 */
public class NextAPIBaseVO {
	/**
	 * API 호출 중 error object 포함시 설정<br/>
	 * 이 값이 nil이 아닌면 에러데이터가 있다는 것이 된다.
	 */
	public  String errorCode;

	/**
	 * API 호출 중 error message 포함시 설정<br/>
	 * ErrorObject가 셋팅되서 온 경우만 설정됨
	 */
	public  String errorMessage;

	public NextAPIBaseVO() {
		super();
	}

	/**
	 * JSON 데이터를 정규화 시킨 후 할당받아 사용한다.
	 * @param jsonString JSON 문자열
	 */
	public NextAPIBaseVO(String jsonString) {
		super();
		parseFromObject(jsonString);
	}

	public NextAPIBaseVO(String code, String message) {
		super();
		this.errorCode = code;
		// A null message is stored as the empty string. The code is kept as given, including null.
		this.errorMessage = message != null ? message : "";
	}

	public NextAPIBaseVO(JSONObject jObject) {
		super();
		parseFromObject(jObject);
	}

	/**
	 * This path is strict. Malformed JSON throws. A missing "error", "code" or "message" member
	 * makes get return null, and the next call on it then throws.
	 */
	protected void parseFromObject(String json) {
		JsonElement jElement = new JsonParser().parse(json);
		JsonObject jObject = jElement.getAsJsonObject();
		JsonObject errorObject = jObject.get("error").getAsJsonObject();
		errorCode = errorObject.get("code").getAsString();
		errorMessage = errorObject.get("message").getAsString();
	}

	/**
	 * Lookups go through JsonUtils here rather than failing directly on missing members as the
	 * string variant does.
	 */
	protected void parseFromObject(JSONObject jObject) {
		JSONObject errorObject = JsonUtils.getJSONObject(jObject, "error");
		errorCode = JsonUtils.getString(errorObject, "code");
		errorMessage = JsonUtils.getString(errorObject, "message");
	}

	public final String getErrorCode() {
		return errorCode;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	public final void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
