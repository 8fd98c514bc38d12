/*
 * Builds JSON log records for API calls and events, and hands each record to ConsoleManager and
 * ScvManager. A caller first stores the start time and the escaped parameters on a MetaData
 * through start or npLogStart. It then calls an end overload or npLogEnd, which reads those fields
 * back, so the start call must come first for timings and parameters to appear. getRequestBody
 * chooses the record layout: getHeadV2/getBodyV2 when ScvManager is active or a forced flag is
 * set, otherwise getHead/getBody. Before parameters or responses are stored, getFinedContent
 * shortens chosen string fields for two API domains.
 */
package com.sybenex.android.mop;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.sybenex.android.mop.internal.EmulatorDetector;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiLogManager {
	private static final String TAG = "ApiLogManager";

	/**
	 * Body type codes: get() supplies the number written as "type" in every body, 100 for API call
	 * logs and 200 for event logs.
	 */
	enum TYPE {
		API_LOG(100),
		EVENT_LOG(200);
		final int nativeInt; TYPE(int i) { nativeInt = i; } public int get() { return nativeInt; }
	};

	/**
	 * Layer codes, written as "section" in getHead and "layer" in getHeadV2. The section also
	 * picks which start time is read: NP reads the NP start time and NATIVE the native one. ENGINE
	 * has no start time, so getHead omits started_at and getBodyV2 reports zero elapsed time.
	 */
	enum SECTION {
		NP(100),
		NATIVE(200),
		ENGINE(300);
		final int nativeInt; SECTION(int i) { nativeInt = i; } public int get() { return nativeInt; }
	};

	/**
	 * volatile is needed for the double-checked locking in get(), so a thread that reads a
	 * non-null value sees a fully constructed instance.
	 */
	private static volatile ApiLogManager mInstance;

	/**
	 * The second null check inside the lock stops two threads that both passed the first check
	 * from each creating an instance.
	 */
	public static ApiLogManager get() {
		if (mInstance == null) {
			synchronized(ApiLogManager.class) {
				if (mInstance == null) {
					mInstance = new ApiLogManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * A null MetaData disables logging. The per-call flag is checked before the application
	 * context, so it enables logging even when no context is set. Otherwise logging is on when
	 * either sink reports itself active.
	 */
	public boolean isActive(MetaData metaData) {
		if (metaData == null) {
			return false;
		}

		if (metaData.isEachLogActivated()) {
			return true;
		}
		
		if (NcPlatformSdk.getApplicationContext() == null) {
			return false;
		}

		if (ConsoleManager.get().isActivate() || ScvManager.get().isActivate()) {
			return true;
		}
		return false;
	}

	/**
	 * Each record goes to both sinks; ScvManager gets false and no handler here, unlike the forced
	 * send in init.
	 */
	private void send(JSONObject content, MetaData metaData) {
		ConsoleManager.get().send(content, metaData);
		ScvManager.get().send(content, metaData, false, null);
	}
	
	
	/**
	 * Pairs fieldName[i] with value[i] and stores each value's toString(); a null value leaves its
	 * key out. For example, fields {"a","b"} with values (1, null) give {"a":"1"}. The loop runs
	 * over fieldName's length, so value needs at least that many entries. The record always uses
	 * sid 1, the NATIVE section, EVENT_LOG type, no response and a null success.
	 */
	public void event(MetaData metaData, String[] fieldName, Object... value) {
		if (metaData == null) {
			return;
		}
		
		JSONObject jsonObj = new JSONObject();
		// With either array missing, an empty parameter object is still logged.
		if (fieldName == null || value == null) {
			// do nothing
		} else {
			try {
				for (int i = 0; i < fieldName.length; i++) {
					String key = fieldName[i];
					Object val = value[i];
					if (val != null) {
						jsonObj.put(key, val.toString());
					}
				}
			} catch (JSONException e) {
				LogUtils.e(TAG, "event JSONException", e);
			}
		}
		JSONObject content = getRequestBody(SECTION.NATIVE, TYPE.EVENT_LOG, 1, metaData, null, null, Utils.getJsonEscapedString(getFinedContent(metaData.getApiDomain(), jsonObj)), null, null);
		
		send(content, metaData);
	}

	/**
	 * Takes the next sequence id, the trimmed and escaped parameters, and the current time, and
	 * stores all three for a later end overload. It does not check isActive, so this state is
	 * recorded whether or not logging is on.
	 */
	public void start(JSONObject paramObj, MetaData metaData) {
		if (metaData == null) {
			return;
		}

		metaData.setNativeCallLogSid(metaData.nextLogSequenceId());
		metaData.setScvNativeParams(Utils.getJsonEscapedString(getFinedContent(metaData.getApiDomain(), paramObj)));
		metaData.setNativeRequestStartTime(System.currentTimeMillis());
	}
	
	/**
	 * Logs a finished native call with no response and success true, using the sid and parameters
	 * saved by start.
	 */
	void end(MetaData metaData) {
		if (!isActive(metaData)) {
			return;
		}
		if (metaData == null) {
			return;
		}
		
		JSONObject content = getRequestBody(SECTION.NATIVE, TYPE.API_LOG, metaData.getNativeCallLogSid(), metaData, null, null, metaData.getScvNativeParams(), null, true);

		send(content, metaData);
	}
	
	/**
	 * The response is escaped as it is, without the per-domain trimming that getFinedContent
	 * applies elsewhere.
	 */
	void end(Object response, MetaData metaData) {
		if (!isActive(metaData)) {
			return;
		}
		if (metaData == null) {
			return;
		}
		
		JSONObject content = getRequestBody(SECTION.NATIVE, TYPE.API_LOG, metaData.getNativeCallLogSid(), metaData, null, null, metaData.getScvNativeParams(), Utils.getJsonEscapedString(response), true);

		send(content, metaData);
	}
	
	/**
	 * Unlike the other end overloads, this one builds and sends without consulting isActive. Error
	 * codes come from the "error" and "http_status" keys of the response and default to 0 when a
	 * key or the whole response is missing.
	 */
	void end(boolean success, JSONObject response, MetaData metaData) {
		if (metaData == null) {
			return;
		}

		int ncErrorCode = (response != null) ? response.optInt("error", 0) : 0;
		int httpStatusCode = (response != null) ? response.optInt("http_status", 0) : 0;
		JSONObject content = getRequestBody(SECTION.NATIVE, TYPE.API_LOG, metaData.getNativeCallLogSid(), metaData, null, null, metaData.getScvNativeParams(), Utils.getJsonEscapedString(getFinedContent(metaData.getApiDomain(), response)), success, ncErrorCode, httpStatusCode);

		send(content, metaData);
	}

	/**
	 * Unlike start, no sequence id is taken here; the caller supplies the sid to npLogEnd instead.
	 */
	public void npLogStart(MetaData metaData, JSONObject paramObj) {
		if (metaData == null) {
			return;
		}

		metaData.setNpRequestStartTime(System.currentTimeMillis());
		metaData.setScvNpParams(Utils.getJsonEscapedString(getFinedContent(metaData.getApiDomain(), paramObj)));
	}

	/**
	 * Pairs with npLogStart for the NP start time and parameters. A non-empty group or name
	 * replaces the MetaData's class and method in the body.
	 */
	public void npLogEnd(int sid, String group, String name, boolean success, JSONObject response, MetaData metaData) {
		if (metaData == null) {
			return;
		}

		int ncErrorCode = (response != null) ? response.optInt("error", 0) : 0;
		int httpStatusCode = (response != null) ? response.optInt("http_status", 0) : 0;
		JSONObject content = getRequestBody(SECTION.NP, TYPE.API_LOG, sid, metaData, group, name, metaData.getScvNpParams(), Utils.getJsonEscapedString(getFinedContent(metaData.getApiDomain(), response)), success, ncErrorCode, httpStatusCode);

		send(content, metaData);
	}

	/**
	 * isForceV2 true makes getRequestBody use the V2 layout with the console-style head (log_type
	 * 1) whatever ScvManager's state. The record goes only to ScvManager, with true and the
	 * caller's handler, and skips ConsoleManager. metaData is used without a null check.
	 */
	public void init(ScvHttp.ResponseHandler handler, MetaData metaData) {
		JSONObject content = getRequestBody(SECTION.NATIVE, TYPE.API_LOG, metaData.getNativeCallLogSid(), metaData, null, null, metaData.getScvNativeParams(), null, true, 0, 0, true);
		ScvManager.get().send(content, metaData, true, handler);
	}

	/**
	 * Fills both error codes with 0 and leaves the V2 layout unforced.
	 */
	private static JSONObject getRequestBody(SECTION section, TYPE type, int sid, MetaData metaData, String group, String name, String parameters, String response, Boolean success) {
		return getRequestBody(section, type, sid, metaData, group, name, parameters, response, success, 0, 0, false);
	}

	/**
	 * Same as the full form with isForceV2 false, so the layout depends only on ScvManager being
	 * active.
	 */
	private static JSONObject getRequestBody(SECTION section, TYPE type, int sid, MetaData metaData, String group, String name, String parameters, String response, Boolean success, int ncErrorCode, int httpStatusCode) {
		return getRequestBody(section, type, sid, metaData, group, name, parameters, response, success, ncErrorCode, httpStatusCode, false);
	}

	/**
	 * Each put sits in one try block, so if the head fails the body is not added and a partial
	 * object is returned.
	 */
	private static JSONObject getRequestBody(SECTION section, TYPE type, int sid, MetaData metaData, String group, String name, String parameters, String response, Boolean success, int ncErrorCode, int httpStatusCode, boolean isForceV2) {
		JSONObject jobLog = new JSONObject();
		if (ScvManager.get().isActivate() || isForceV2) {
			try {
				jobLog.put("head", getHeadV2(isForceV2, section, sid, metaData));
				jobLog.put("body", getBodyV2(type, section, metaData, group, name, parameters, response, success, ncErrorCode, httpStatusCode));
			} catch (JSONException e) {
				LogUtils.e(TAG, "getHeadV2 or getBodyV2 JSONException", e);
			}
		} else {
			try {
				jobLog.put("head", getHead(section, sid, metaData));
				jobLog.put("body", getBody(type, metaData, group, name, parameters, response, success));
			} catch (JSONException e) {
				LogUtils.e(TAG, "getHead JSONException", e);
			}
		}
        return jobLog;
	}
	
	// 콘솔로그용 head
	private static JSONObject getHead(SECTION section, int sid, MetaData metaData) {
		// Legacy layout (version 2.0). Missing values are written as the string "null", not as
		// JSON null.
		JSONObject jobLog = new JSONObject();
		JSONObject jobDevice = new JSONObject();
		JSONObject jobApplication = new JSONObject();
		JSONObject jobFilter = new JSONObject();

		try {
			String macAddress = null;
			String adId = "null", didId = "null";
			String gameAccountId = "null", userId = "null";
			String mapDeviceId = "null";

			// The device id prefers the MetaData's log uuid, then MapManager's id once an
			// application context exists; otherwise it stays "null". The same value is reused for
			// the "did" filter.
			if (!TextUtils.isEmpty(metaData.getLogUuid())) {
				mapDeviceId = metaData.getLogUuid();
			} else if (NcPlatformSdk.getApplicationContext() != null) {
				mapDeviceId = MapManager.get().getMapDeviceId();
			}

			jobDevice.put("id", mapDeviceId);
			jobDevice.put("model", Utils.getDeviceModel());
			jobDevice.put("runtime_platform", "Android");
			jobDevice.put("os", "ANDROID");
			jobDevice.put("os_version", Build.VERSION.RELEASE);
			jobDevice.put("country_code", NcPlatformSdk.getCountryCodeInternal());
			jobDevice.put("timezone_offset", Utils.getTimeZoneOffset());

			jobApplication.put("version", NcPlatformSdk.getAppVersionInternal());
			jobApplication.put("sdk", "Android");
			jobApplication.put("sdk_version", NcPlatformSdk.getSdkVersionInternal());

			if (NcPlatformSdk.getApplicationContext() != null) {
				gameAccountId = (UserManager.getGameAccountId() != null) ? UserManager.getGameAccountId() : "null";
				userId = (UserManager.getGameAccountId() != null) ? UserManager.getGameAccountId() : "null";
				macAddress = Utils.getMacAddress(NcPlatformSdk.getApplicationContext(), false);
			}

			macAddress = (macAddress == null) ? "null" : macAddress;
			// The adid is only what ConsoleManager has cached; nothing is fetched here.
			adId = (ConsoleManager.get().getCachedAdid() != null) ? ConsoleManager.get().getCachedAdid() : "null";
			didId = (mapDeviceId != null) ? mapDeviceId : "null";

			jobFilter.put("mac", macAddress);
			jobFilter.put("game_account_id", gameAccountId);
			jobFilter.put("user_id", userId);
			jobFilter.put("adid", adId);
			jobFilter.put("did", didId);

			jobLog.put("version", 2.0d);
			jobLog.put("section", section.get());
			jobLog.put("tid", metaData.getLogTid());
			jobLog.put("sid", sid);
			// ENGINE gets no started_at, but finished_at is always written.
			if (section == SECTION.NP) {
				jobLog.put("started_at", metaData.getNpRequestStartTime());
			} else if (section == SECTION.NATIVE) {
				jobLog.put("started_at", metaData.getNativeRequestStartTime());
			}
			jobLog.put("finished_at", System.currentTimeMillis());
			jobLog.put("device", jobDevice);
			jobLog.put("filter", jobFilter);
			jobLog.put("application", jobApplication);
			LogUtils.d(TAG, "getHead(" + ConsoleManager.get().getCachedAdid() +  "): " + jobLog);
		} catch (JSONException e) {
			LogUtils.e(TAG, "getHead JSONException", e);
		}
		return jobLog;
	}

	// V2 스펙의 로그용 head
	private static JSONObject getHeadV2(boolean isConsoleLog, SECTION section, int sid, MetaData metaData) {
		// The context comes from ScvManager and may be null. Each field that needs it then falls
		// back to JSON null, 0 or "0,0".
		Context context = ScvManager.get().getContext();

		JSONObject jobLog = new JSONObject();
		JSONObject jobDevice = new JSONObject();
		JSONObject jobNetwork = new JSONObject();
		JSONObject jobApplication = new JSONObject();
		JSONObject jobFilter = new JSONObject();

		try {
			String deviceId = null;

			// The device id prefers ScvManager's stored id, then one derived through NcUtil, and
			// is an empty string if neither exists.
			if (!TextUtils.isEmpty(ScvManager.get().getDeviceId())) {
				deviceId = ScvManager.get().getDeviceId();
			} else if (context != null) {
				deviceId = NcUtil.getScvDeviceId(context);
			}

			jobDevice.put("id", (deviceId != null) ? deviceId : "");
			// isConsoleLog is the isForceV2 flag, so only init's path reaches this branch. It adds
			// hardware details, while the other branch adds sdk_did and the screen size.
			if (isConsoleLog) {
				jobDevice.put("model_name", Utils.getDeviceModel());
				jobDevice.put("memory_size", Utils.convertSizeToReducedSizeString((context != null) ? Utils.getDeviceMemorySize(context) : 0L));
				Object hostName = ScvManager.get().getCachedHostname();
				jobDevice.put("host_name", (hostName != null) ? hostName : JSONObject.NULL);
				Object macAddress = (context != null) ? Utils.getMacAddress(context, true) : null;
				jobDevice.put("mac_address", (macAddress != null) ? macAddress : JSONObject.NULL);
				jobDevice.put("cpu_architecture", Build.CPU_ABI);
				jobDevice.put("gpu_api_type", JSONObject.NULL);
			} else {
				String mapDeviceId = NcPlatformSdk.getApplicationContext() != null ? MapManager.get().getMapDeviceId() : null;
				jobDevice.put("sdk_did", (mapDeviceId != null) ? mapDeviceId : JSONObject.NULL);
				// A fresh DisplayMetrics has zero width and height, so without a context this
				// writes "0,0"; with one it writes width then height, such as "1080,2340".
				DisplayMetrics displayMetrics = new DisplayMetrics();
				if (context != null) {
					((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
				}
				jobDevice.put("screen_resolution", displayMetrics.widthPixels + "," + displayMetrics.heightPixels);
			}

			Object connectivityTypeName = (context != null) ? NetworkUtils.getConnectivityTypeName(context) : null;
			jobNetwork.put("type", (connectivityTypeName != null) ? connectivityTypeName : JSONObject.NULL);
			if (!isConsoleLog) {
				Object mobileNetworkStrength = (context != null) ? Utils.getMobileNetworkStrength(context) : null;
				jobNetwork.put("power", (mobileNetworkStrength != null) ? mobileNetworkStrength : JSONObject.NULL);
			}

			jobApplication.put("id", ScvManager.get().getInstanceId());
			jobApplication.put("os_type", "ANDROID");
			if (isConsoleLog) {
				jobApplication.put("os_version", Build.VERSION.RELEASE);

				// Any detection result other than null or UNKNOWN counts as an emulator.
				String runtimePlatform = "Device";
				if (context != null) {
					EmulatorDetector.EmulatorType emulatorType = EmulatorDetector.get(context).detect();
					if (emulatorType != null && emulatorType != EmulatorDetector.EmulatorType.UNKNOWN) {
						runtimePlatform = "Emulator";
					}
				}
				jobApplication.put("runtime_platform", runtimePlatform);
				jobApplication.put("sdk_type", "ANDROID");
				jobApplication.put("sdk_version", NcPlatformSdk.getSdkVersionInternal());
				Object countryCode = (context != null) ? Utils.getCountryCode(context) : null;
				jobApplication.put("system_country_code", (countryCode != null) ? countryCode : JSONObject.NULL);
				jobApplication.put("system_language_code", Resources.getSystem().getConfiguration().locale.getLanguage());
				String timeZoneOffset = Utils.getTimeZoneOffset();
				// Strips colons, so an offset like "+09:00" becomes "+0900". A null or empty
				// offset is passed through unchanged.
				jobApplication.put("system_timezone_offset", (!TextUtils.isEmpty(timeZoneOffset)) ? timeZoneOffset.replace(":", "") : timeZoneOffset);
				jobApplication.put("engine_version", Build.VERSION.RELEASE);
			}
			jobApplication.put("effective_data_type", (!TextUtils.isEmpty(ScvManager.get().getEffectiveDataType())) ? ScvManager.get().getEffectiveDataType() : JSONObject.NULL);
			jobApplication.put("app_version", NcPlatformSdk.getAppVersionInternal());
			Object packageName = (context != null) ? context.getPackageName() : null;
			jobApplication.put("app_identifier", (packageName != null) ? packageName : JSONObject.NULL);

			String gameAccountId = null, userId = null;
			if (NcPlatformSdk.getApplicationContext() != null) {
				gameAccountId = UserManager.getGameAccountId();
				userId = UserManager.getGameAccountId();
			}
			jobFilter.put("game_account_id", (gameAccountId != null) ? gameAccountId : JSONObject.NULL);
			jobFilter.put("user_id", (userId != null) ? userId : JSONObject.NULL);

			// Version 3 head; log_type is 1 for the console-style head and 2 otherwise.
			jobLog.put("version", 3);
			if (isConsoleLog) {
				jobLog.put("log_type", 1);
			} else {
				jobLog.put("log_type", 2);
			}
			jobLog.put("branch", ScvManager.get().getBranchKey());
			jobLog.put("index", ScvManager.get().getIndex());
			jobLog.put("layer", section.get());
			jobLog.put("tid", metaData.getLogTid());
			jobLog.put("sid", sid);
			jobLog.put("tag", ScvManager.get().getTag());
			jobLog.put("device", jobDevice);
			jobLog.put("network", jobNetwork);
			jobLog.put("instance", jobApplication);
			jobLog.put("account", jobFilter);
		} catch (JSONException e) {
			LogUtils.e(TAG, "getHeadV2 JSONException", e);
		}
		return jobLog;
	}

	// 콘솔로그용 body
	private static JSONObject getBody(TYPE type, MetaData metaData, String group, String name, String parameters, String response, Boolean success) {
		// The domain is written only when positive.
		JSONObject jobLog = new JSONObject();
		JSONObject jobData = new JSONObject();

		try {
			if (metaData.getApiDomain() > 0) {
				jobData.put("domain", metaData.getApiDomain());
			}

			// The MetaData's class and method are used only when both group and name are empty; if
			// just one is given, the other is written as it stands. org.json's put removes the key
			// for a null value, so a null response or success leaves that key out.
			if (TextUtils.isEmpty(group) && TextUtils.isEmpty(name)) {
				jobData.put("group", metaData.getApiClass());
				jobData.put("name", metaData.getApiMethod());
			} else {
				jobData.put("group", group);
				jobData.put("name", name);
			}
			jobData.put("parameters", (parameters == null) ? "null" : parameters);
			jobData.put("response", response);
			jobData.put("success", success);

			jobLog.put("type", type.get());
			jobLog.put("data", jobData);
		} catch (JSONException e) {
			LogUtils.e(TAG, "getBody JSONException", e);
		}
		return jobLog;
	}

	// V2 스펙의 로그용 body
	private static JSONObject getBodyV2(TYPE type, SECTION section, MetaData metaData, String group, String name, String parameters, String response, Boolean success, int ncErrorCode, int httpStatusCode) {
		// Null parameters and response are written as JSON null so their keys stay present. A null
		// success still drops "succeed", as happens for events.
		JSONObject jobLog = new JSONObject();
		JSONObject jobData = new JSONObject();

		try {
			if (metaData.getApiDomain() > 0) {
				jobData.put("api_domain", metaData.getApiDomain());
			}

			if (TextUtils.isEmpty(group) && TextUtils.isEmpty(name)) {
				jobData.put("api_group", metaData.getApiClass());
				jobData.put("api_name", metaData.getApiMethod());
			} else {
				jobData.put("api_group", group);
				jobData.put("api_name", name);
			}

			jobData.put("parameters", (parameters == null) ? JSONObject.NULL : parameters);
			jobData.put("response", (response == null) ? JSONObject.NULL : response);
			jobData.put("succeed", success);
			jobData.put("error_code", ncErrorCode);

			// Elapsed time is finish minus start. For example, a start of 1000 and a finish of
			// 1250 give 250, and ENGINE always gives 0.
			long startedAt = 0, finishedAt = 0;
			finishedAt = System.currentTimeMillis();
			if (section == SECTION.NP) {
				startedAt = metaData.getNpRequestStartTime();
			} else if (section == SECTION.NATIVE) {
				startedAt = metaData.getNativeRequestStartTime();
			} else {
				startedAt = finishedAt;
			}
			jobData.put("started_at", startedAt);
			jobData.put("finished_at", finishedAt);
			jobData.put("elapsed_time", finishedAt - startedAt);
			jobData.put("error_http_status_code", httpStatusCode);

			jobLog.put("type", type.get());
			jobLog.put("data", jobData);
		} catch (JSONException e) {
			LogUtils.e(TAG, "getBodyV2 JSONException", e);
		}
		return jobLog;
	}

	/**
	 * NcDomain.valueOf maps the numeric domain. An unmatched domain or null content returns the
	 * content unchanged, and only two domains have their keys trimmed.
	 */
	private static JSONObject getFinedContent(int domain, JSONObject content) {
		NcDomain ncDomain = NcDomain.valueOf(domain);
		if (ncDomain == null || content == null) {
			return content;
		}
		switch (ncDomain) {
			case NcUser_UploadMyProfileImage:
				return lessenJsonValue(content, new String[]{"image"});
			case NcUtil_GetDeviceResource:
				return lessenJsonValue(content, new String[]{"resource"});
			default:
				break;
		}
		return content;
	}

	/**
	 * Copies content through a toString round trip, so the caller's object is left untouched. Each
	 * listed key holding a string longer than 10 characters becomes its first 10 characters plus
	 * "...". For example, a 15-character value shrinks to 13 characters. Other values and short
	 * strings are kept, and if parsing fails the original, untrimmed object is returned.
	 */
	private static JSONObject lessenJsonValue(JSONObject content, String[] keys) {
		try {
			JSONObject result = new JSONObject(content.toString());
			for (String key : keys) {
				if (result.has(key)) {
					Object value = result.get(key);
					if (value instanceof String) {
						String strValue = result.getString(key);
						if (strValue != null) {
							if (strValue.length() > 10) {
								result.put(key, strValue.substring(0,10).concat("..."));
							}
						}
					}
				}
			}
			return result;
		} catch (JSONException e) {
			LogUtils.e(TAG, "lessenJsonValue JSONException", e);
		}
		return content;
	}
}
