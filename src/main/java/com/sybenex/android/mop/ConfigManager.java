/*
 * Fetches encrypted app configuration and maintenance status from the server, decrypts them, and
 * applies the configuration to the shared NcEnvironment singleton. Each request follows the same
 * chain: getPolicyKey obtains a wrapped symmetric key and RSA-decrypts it with the private key
 * from Constants; then the real request is sent, and its Base64 "value" field is AES-decrypted
 * with that key and parsed as JSON. Configuration results pass through processConfigurationData
 * and getMobileCustomData, which write server values into NcEnvironment, ScvManager and
 * NcPreference before the caller's callback runs. showMaintenanceInfo can turn maintenance results
 * into a blocking dialog. Deprecated overloads derive a numeric config type, while current ones
 * take a string type or derive one.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.apigate.requests.ConfigRequest;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton with no per-request fields. All request data travels in closures over
 * the method parameters and the MetaData passed along.
 */
class ConfigManager extends BaseManager {
	private static final String TAG = ConfigManager.class.getSimpleName();
	private static final String RESULT_KEY_CUSTOM_DATA = "custom_data";
	private static final String RESULT_KEY_EFFECTIVE_DATA_TYPE = "effective_data_type";
	/**
	 * Key under which getPolicyKey hands the decrypted symmetric key to its callback; every caller
	 * reads it back with the same constant.
	 */
	private static final String CALLBACK_SYMMETRIC_KEY = "symmetricKey";
	/**
	 * Compared against the trimmed, lower-cased values of "enable_log", "use_map_log" and
	 * "use_private_custom_log" in getMobileCustomData.
	 */
	private static final String ENABLE_LOG_HIDDEN_KEY = "eoqkrskfk1!";

	private static final String KEY_EFFECTIVE_DATA_TYPE = "effective_data_type";

	/**
	 * Server error code that showMaintenanceInfo answers with its own dialog instead of passing
	 * the error straight through.
	 */
	private static final int ERR_NOT_EXISTED_VERSION = 13001;

	/**
	 * volatile so the double-checked locking in get() never hands another thread a partially
	 * constructed instance.
	 */
	private static volatile ConfigManager mInstance;

	private ConfigManager() {

	}

	/**
	 * The unsynchronized first check avoids taking the class lock on every call once the instance
	 * exists. The second check inside the lock stops two threads that both saw null from creating
	 * two instances.
	 */
	public static ConfigManager get() {
		if(mInstance == null) {
			synchronized (ConfigManager.class) {
				if(mInstance == null) {
					mInstance = new ConfigManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * @param callback (NcJSONObject data) {"symmetricKey" : ""}
	 */
	@Deprecated
	private void getPolicyKey(final NcCallback callback, final MetaData meta) {
		// Same flow as the overload below, except that the config type comes from the numeric
		// getAppConfigType().
		ConfigRequest.getPolicyKey(getAppConfigType(), new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
				if (!response.hasError()) {
					try {
						String encEncryptionKey = response.getData().optString("value");
						if(TextUtils.isEmpty(encEncryptionKey)) {
							if(callback != null) {
								callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA));
							}
							return;
						}

						byte[] decryptedEncryptionKey = ConfigManager.this.decryptRSA(Base64.decode(encEncryptionKey,Base64.NO_WRAP), Base64.decode(Constants.getConfigPrivateKey(), Base64.NO_WRAP));

						String symmetricKey = new String(decryptedEncryptionKey);

						if(TextUtils.isEmpty(symmetricKey)) {
							if (callback != null) {
								callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.CRYPTO_KEY_NOT_FOUND));
							}
							return;
						}

						if (callback != null) {
							NcJSONObject msg = new NcJSONObject();
							msg.put(CALLBACK_SYMMETRIC_KEY, symmetricKey);
							callback.onCompleted(NcResultBuilder.buildSuccess(msg));
						}
					} catch(JSONException exception) {
						LogUtils.e(TAG, "getPolicyKey JSONException", exception);
						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
						}
					} catch(Exception exception) {
						LogUtils.e(TAG, "getPolicyKey decryption fail", exception);
						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.DECRYPTION_FAIL));
						}
					}
				}
			}

			@Override
			public void onError(HttpResponse response) {
				LogUtils.e(TAG, "getPolicyKey onError", response.getError().toString());

				if(callback != null) {
					callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
				}
			}
		}).execute(meta);
	}

	/**
	 * Requests the wrapped symmetric key for the given config type and reports it as
	 * {"symmetricKey": key} on success. The response "value" is Base64 text, which is decoded,
	 * RSA-decrypted with the Base64-decoded private key from Constants, and turned into a String.
	 * An empty "value" gives INVALID_RESPONSE_DATA, an empty decrypted key gives
	 * CRYPTO_KEY_NOT_FOUND, a JSONException gives INVALID_JSON_DATA, and any other exception gives
	 * DECRYPTION_FAIL. With a null callback, every outcome is silently dropped.
	 */
	private void getPolicyKey(String appConfigType, final NcCallback callback, final MetaData meta) {
		ConfigRequest.getPolicyKey(appConfigType, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse response) {
				if (!response.hasError()) {
					try {
						String encEncryptionKey = response.getData().optString("value");
						if(TextUtils.isEmpty(encEncryptionKey)) {
							if(callback != null) {
								callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA));
							}
							return;
						}

						// Both strings are decoded with NO_WRAP. Malformed Base64 makes
						// Base64.decode throw IllegalArgumentException, which lands in the
						// catch-all as DECRYPTION_FAIL, as do a wrong key or bad padding.
						byte[] decryptedEncryptionKey = ConfigManager.this.decryptRSA(Base64.decode(encEncryptionKey,Base64.NO_WRAP), Base64.decode(Constants.getConfigPrivateKey(), Base64.NO_WRAP));

						// new String uses the platform default charset. getDecryptData turns this
						// key back into bytes with getBytes(), which uses the same default, so the
						// round trip must give back the same bytes for AES to work.
						String symmetricKey = new String(decryptedEncryptionKey);

						if(TextUtils.isEmpty(symmetricKey)) {
							if (callback != null) {
								callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.CRYPTO_KEY_NOT_FOUND));
							}
							return;
						}

						if (callback != null) {
							NcJSONObject msg = new NcJSONObject();
							msg.put(CALLBACK_SYMMETRIC_KEY, symmetricKey);
							callback.onCompleted(NcResultBuilder.buildSuccess(msg));
						}
					} catch(JSONException exception) {
						LogUtils.e(TAG, "getPolicyKey JSONException", exception);
						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
						}
					} catch(Exception exception) {
						LogUtils.e(TAG, "getPolicyKey decryption fail", exception);
						if (callback != null) {
							callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.DECRYPTION_FAIL));
						}
					}
				}
			}

			@Override
			public void onError(HttpResponse response) {
				// The HTTP error response itself is forwarded, so callers see the server's error
				// rather than a local NcError code.
				LogUtils.e(TAG, "getPolicyKey onError", response.getError().toString());

				if(callback != null) {
					callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
				}
			}
		}).execute(meta);
	}

	/**
	 * @param callback (NcJSONObject data) {"key":"value","key1":"value"}
	 */
	@Deprecated
	void getConfiguration(final String appVersion, final List<String> customFieldKeys, final NcCallback callback, final MetaData meta) {
		// Returns only the custom_data entries whose keys are in customFieldKeys, or all of them
		// when the list is null, after applying the configuration to the environment. The
		// symmetric key from the first step is captured in the inner listener because the second
		// request needs it to decrypt.
		getPolicyKey(new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				if(result.isSucceed()) {
					final String symmetricKey = result.getData().optString(CALLBACK_SYMMETRIC_KEY);

					// Uses the numeric config type, like the deprecated getPolicyKey it follows.
					ConfigRequest.getConfiguration(getAppConfigType(), appVersion, new BaseHttpRequest.Listener() {
						@Override
						public void onResponse(HttpResponse response) {
							try {
								String encData = response.getData().optString("value");
								if(TextUtils.isEmpty(encData)) {
									if (callback != null) {
										callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA));
									}
									return;
								}

								// The decrypted text must be a JSON object. A parse failure throws
								// JSONException and becomes INVALID_JSON_DATA, while an AES
								// failure reaches the catch-all as DECRYPTION_FAIL.
								NcJSONObject json = new NcJSONObject(ConfigManager.this.getDecryptData(encData, symmetricKey));
								processConfigurationData(true, json, customFieldKeys, callback, meta);
							} catch(JSONException exception) {
								LogUtils.e(TAG, "getConfiguration JSONException : ", exception);
								if (callback != null) {
									callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
								}
							} catch(Exception exception) {
								LogUtils.e(TAG, "getConfiguration decryption fail", exception);
								if (callback != null) {
									callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.DECRYPTION_FAIL));
								}
							}
						}

						@Override
						public void onError(HttpResponse response) {
							if (callback != null) {
								callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
							}
						}
					}).execute(meta);
				} else {
					// A failed key fetch is passed on unchanged, so the caller sees getPolicyKey's
					// error, for example DECRYPTION_FAIL, and no configuration request is sent.
					if(callback != null) {
						callback.onCompleted(result);
					}
				}
			}
		}, meta);
	}

	/**
	 * Same two-step chain as getConfiguration, but resolves appConfigType through the string
	 * overload, where an empty value falls back to the store type. It asks
	 * processConfigurationData for the wrapped result {"effective_data_type": ..., "custom_data":
	 * {...}}, with every custom_data entry kept.
	 */
	void loadConfiguration(final String appVersion, final String appConfigType, final NcCallback callback, final MetaData meta) {
		getPolicyKey(getAppConfigType(appConfigType), new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				if(result.isSucceed()) {
					final String symmetricKey = result.getData().optString(CALLBACK_SYMMETRIC_KEY);

					// getAppConfigType(appConfigType) is evaluated again here. It depends only on
					// the argument and the store-type flags, so both requests normally use the
					// same type.
					ConfigRequest.loadConfiguration(getAppConfigType(appConfigType), appVersion, new BaseHttpRequest.Listener() {
						@Override
						public void onResponse(HttpResponse response) {
							try {
								String encData = response.getData().optString("value");
								if(TextUtils.isEmpty(encData)) {
									if (callback != null) {
										callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA));
									}
									return;
								}

								NcJSONObject json = new NcJSONObject(ConfigManager.this.getDecryptData(encData, symmetricKey));
								// Passing null for the key list makes processConfigurationData
								// copy custom_data whole.
								processConfigurationData(false, json, null, callback, meta);
							} catch(JSONException exception) {
								LogUtils.e(TAG, "loadConfiguration JSONException : ", exception);
								if (callback != null) {
									callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
								}
							} catch(Exception exception) {
								LogUtils.e(TAG, "loadConfiguration decryption fail", exception);
								if (callback != null) {
									callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.DECRYPTION_FAIL));
								}
							}
						}

						@Override
						public void onError(HttpResponse response) {
							if (callback != null) {
								callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
							}
						}
					}).execute(meta);
				} else {
					if(callback != null) {
						callback.onCompleted(result);
					}
				}
			}
		}, meta);
	}

	/**
	 * Applies a decrypted configuration object and builds the callback result. isGetConfiguration
	 * picks the result shape: true returns the filtered custom data itself, and false wraps it
	 * together with effective_data_type. getMobileCustomData runs before the callback in both
	 * branches, so the environment is already updated when the caller is notified.
	 */
	private void processConfigurationData(boolean isGetConfiguration, JSONObject data, List<String> customFieldKeys, NcCallback callback, MetaData meta) {
		try {
			if(data == null) {
				if(callback != null) {
					callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
				}
				return;
			}

			// The full decrypted configuration is written to the debug log.
			LogUtils.d(TAG, "config json : %s", data.toString());

			String apiUrl = data.optString("api_gate", "");
			String loginWebUrl = data.optString("login_web", "");
			String loginApiUrl = data.optString("login_api", "");
			String playncAppId = data.optString("plaync_app_id", "");
			String signUpPolicyUrl = data.optString("sign_up_policy_url", "");
			String thirdpartyAuthWebUrl = data.optString("thirdparty_auth_web_url", "");

			// Top-level values overwrite NcEnvironment only when non-empty, so a missing field
			// keeps the previous value. These setters run before getMobileCustomData. That order
			// matters for thirdparty_auth_web_url and sign_up_policy_url, which the nested block
			// fills only while still empty, so a top-level value wins over an ncmobile_custom_data
			// one.
			if(!TextUtils.isEmpty(apiUrl)) {
				NcEnvironment.get().setApiUrl(apiUrl);
			}
			if(!TextUtils.isEmpty(loginWebUrl)) {
				NcEnvironment.get().setLoginWebUrl(loginWebUrl);
			}
			if(!TextUtils.isEmpty(loginApiUrl)) {
				NcEnvironment.get().setLoginApiUrl(loginApiUrl);
			}
			if(!TextUtils.isEmpty(playncAppId)) {
				NcEnvironment.get().setPlayncAppId(playncAppId);
			}
			if(!TextUtils.isEmpty(signUpPolicyUrl)) {
				NcEnvironment.get().setSignUpPolicyUrl(signUpPolicyUrl);
			}
			if(!TextUtils.isEmpty(thirdpartyAuthWebUrl)) {
				NcEnvironment.get().setThirdpartyAuthWebUrl(thirdpartyAuthWebUrl);
			}

			// Starts as an empty object, so the result always carries a custom data object even
			// when the configuration has no custom_data.
			NcJSONObject customDataJson = new NcJSONObject();
			JSONObject dataJson = data.optJSONObject(RESULT_KEY_CUSTOM_DATA);
			if(dataJson != null) {
				if(customFieldKeys == null) {
					customDataJson = new NcJSONObject(dataJson);
				} else {
					// Filtered values are copied with optString, which turns them into strings.
					// For example, custom_data {"a": 1, "b": "x"} with customFieldKeys ["a"]
					// yields {"a": "1"}. Keys that are listed but absent are simply left out.
					for (Iterator key = dataJson.keys(); key.hasNext(); ) {
						String k = key.next().toString();
						if(customFieldKeys.contains(k)) {
							customDataJson.put(k, dataJson.optString(k));
						}
					}
				}
			}

			String effectiveDataType = data.optString(RESULT_KEY_EFFECTIVE_DATA_TYPE, "");
			// Written on every call, as "" when absent, so ScvManager does not keep a value from
			// an earlier configuration.
			ScvManager.get().setEffectiveDataType(effectiveDataType);

			if(isGetConfiguration) {
				getMobileCustomData(data);

				if(callback != null) {
					callback.onCompleted(NcResultBuilder.buildSuccess(customDataJson));
				}
			} else {
				NcJSONObject customData = new NcJSONObject();
				customData.put(RESULT_KEY_EFFECTIVE_DATA_TYPE, effectiveDataType);
				customData.put(RESULT_KEY_CUSTOM_DATA, customDataJson);

				getMobileCustomData(data);

				if(callback != null) {
					callback.onCompleted(NcResultBuilder.buildSuccess(customData));
				}
			}
		} catch(JSONException exception) {
			// Covers JSON failures while building the result or inside getMobileCustomData.
			// Environment setters that already ran are not rolled back.
			LogUtils.e(TAG, "processConfigurationData JSONException : ", exception);
			if(callback != null) {
				callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
			}
		}
	}

	/**
	 * Reads the optional ncmobile_custom_data object and applies its fields to NcEnvironment; when
	 * the object is absent, nothing changes. Most fields either are set only when non-empty, are
	 * always set with a default when missing, or only fill an environment value that is still
	 * empty.
	 */
	private void getMobileCustomData(JSONObject data) throws JSONException {
		JSONObject json = data.optJSONObject("ncmobile_custom_data");
		if(json != null){
			// Internal logging is switched on only when enable_log, trimmed and lower-cased,
			// equals ENABLE_LOG_HIDDEN_KEY. Any other value, or an empty or missing one, switches
			// it off.
			String enableLog = json.optString("enable_log","");
			if(!TextUtils.isEmpty(enableLog)) {
				NcEnvironment.get().setInternalEnableLog(enableLog.trim().toLowerCase().equals(ENABLE_LOG_HIDDEN_KEY));
			} else {
				NcEnvironment.get().setInternalEnableLog(false);
			}

			String useMapLog = json.optString("use_map_log","");
			if(!TextUtils.isEmpty(useMapLog)) {
				// The sense is inverted from enable_log: map logging stays on unless use_map_log
				// matches ENABLE_LOG_HIDDEN_KEY, and a missing value turns it on.
				// use_private_custom_log follows the same rule below.
				NcEnvironment.get().setEnableMapLog(!useMapLog.trim().toLowerCase().equals(ENABLE_LOG_HIDDEN_KEY));
			} else {
				NcEnvironment.get().setEnableMapLog(true);
			}

			String usePrivateCustomLog = json.optString("use_private_custom_log","");
			if(!TextUtils.isEmpty(usePrivateCustomLog)) {
				NcEnvironment.get().setEnableSdkMapCustomLog(!usePrivateCustomLog.trim().toLowerCase().equals(ENABLE_LOG_HIDDEN_KEY));
			} else {
				NcEnvironment.get().setEnableSdkMapCustomLog(true);
			}

			// optInt returns 0 for a missing or non-numeric field, so anything under 1000 falls
			// back to the default. For example, api_gate_timeout 500 or absent gives 30000, while
			// 1500 is kept. The map-log timeout below uses the same floor with a 5000 default.
			if(json.optInt("api_gate_timeout") >= 1000) {
				NcEnvironment.get().setApiGateTimeout(json.optInt("api_gate_timeout"));
			} else {
				NcEnvironment.get().setApiGateTimeout(30000);
			}

			if(json.optInt("api_gate_map_log_timeout") >= 1000) {
				NcEnvironment.get().setApiGateMapLogTimeout(json.optInt("api_gate_map_log_timeout"));
			} else {
				NcEnvironment.get().setApiGateMapLogTimeout(5000);
			}

			String refundContactUrl = json.optString("refund_contact_url", "");
			if(!TextUtils.isEmpty(refundContactUrl)) {
				NcEnvironment.get().setRefundContactUrl(refundContactUrl);
			}

			String refundContactUrlSsoEnabled = json.optString("refund_contact_url_sso_enabled", "");
			if(!TextUtils.isEmpty(refundContactUrlSsoEnabled)) {
				// Only a case-insensitive "true" or "false" changes the flag. Any other non-empty
				// text leaves the current setting.
				if(refundContactUrlSsoEnabled.equalsIgnoreCase("false")) {
					NcEnvironment.get().setRefundContactUrlSsoEnabled(false);

				} else if(refundContactUrlSsoEnabled.equalsIgnoreCase("true")) {
					NcEnvironment.get().setRefundContactUrlSsoEnabled(true);
				}
			}

			int pgId = json.optInt("pg_id");
			// 0, whether from a missing or a non-numeric field, leaves the current pg id.
			if(pgId != 0) {
				NcEnvironment.get().setPgId(pgId);
			}

			String storeAppUrl = json.optString("store_app_url", "");
			if(!TextUtils.isEmpty(storeAppUrl)) {
				NcEnvironment.get().setStoreAppUrl(storeAppUrl);
			}

			String storeWebUrl = json.optString("store_web_url", "");
			if(!TextUtils.isEmpty(storeWebUrl)) {
				NcEnvironment.get().setStoreWebUrl(storeWebUrl);
			}

			String thirdpartyAuthWebUrl = json.optString("thirdparty_auth_web_url", "");
			if(!TextUtils.isEmpty(thirdpartyAuthWebUrl)) {
				// Fills only when the environment has no value yet. The top-level
				// thirdparty_auth_web_url applied in processConfigurationData therefore takes
				// priority, and a value set earlier is not replaced on a later load.
				if(TextUtils.isEmpty(NcEnvironment.get().getThirdpartyAuthWebUrl())) {
					NcEnvironment.get().setThirdpartyAuthWebUrl(thirdpartyAuthWebUrl);
				}
			}

			String oneStoreLicenseKey = json.optString("one_store_license_key", "");
			if(!TextUtils.isEmpty(oneStoreLicenseKey)) {
				NcEnvironment.get().setOneStoreLicenseKey(oneStoreLicenseKey);
			}

			String samsungTestPayment = json.optString("samsung_test_payment", "");
			if(!TextUtils.isEmpty(samsungTestPayment)) {
				// Any non-empty value other than "true", after trimming and lower-casing, sets
				// false, and an empty value leaves the setting alone. enable_hashing_map_log_adid
				// below follows the same rule.
				NcEnvironment.get().setSamsungTestPayment(samsungTestPayment.trim().toLowerCase().equals("true"));
			}

			int mapLogMaxCount = json.optInt("map_log_max_count");
			// Positive counts are applied to the environment and also persisted through
			// NcPreference; zero or negative counts are ignored.
			if(mapLogMaxCount > 0) {
				NcEnvironment.get().setMapLogMaxCount(mapLogMaxCount);
				NcPreference.putMapLogMaxCount(mapLogMaxCount);
			}

			String latencyServerUrl = json.optString("latency_server_url", "");
			if(!TextUtils.isEmpty(latencyServerUrl)) {
				NcEnvironment.get().setLatencyServerUrl(latencyServerUrl);
			}

			String enableHashingMapLogAdid = json.optString("enable_hashing_map_log_adid", "");
			if(!TextUtils.isEmpty(enableHashingMapLogAdid)) {
				NcEnvironment.get().setEnableHashingMapLogAdid(enableHashingMapLogAdid.trim().toLowerCase().equals("true"));
			}

			// Unlike the string fields, these booleans are written on every call and fall back to
			// their defaults when absent (immersive mode true, notch false), so a configuration
			// without them resets earlier values. The later global-service, device-factor and
			// migration flags work the same way.
			boolean immersiveModeEnabled = json.optBoolean("immersive_mode_enabled", true);
			NcEnvironment.get().setImmersiveModeEnabled(immersiveModeEnabled);

			boolean notchScreen = json.optBoolean("notch_screen", false);
			NcEnvironment.get().setNotchScreen(notchScreen);

			String signUpPolicyUrl = json.optString("sign_up_policy_url", "");
			if(!TextUtils.isEmpty(signUpPolicyUrl)) {
				if(TextUtils.isEmpty(NcEnvironment.get().getSignUpPolicyUrl())) {
					NcEnvironment.get().setSignUpPolicyUrl(signUpPolicyUrl);
				}
			}

			boolean enableGlobalService = json.optBoolean("enable_global_service", true);
			NcEnvironment.get().setEnableGlobalService(enableGlobalService);

			boolean enableDeviceFactor = json.optBoolean("enable_device_factor", true);
			NcEnvironment.get().setEnableDeviceFactor(enableDeviceFactor);

			String deviceManagementUrl = json.optString("device_management_url", "");
			if(!TextUtils.isEmpty(deviceManagementUrl)) {
				// The device, phone-number and privacy URLs are filled only while the environment
				// value is empty. Later configurations don't overwrite them.
				if(TextUtils.isEmpty(NcEnvironment.get().getDeviceManagementUrl())) {
					NcEnvironment.get().setDeviceManagementUrl(deviceManagementUrl);
				}
			}

			String phoneNumberManagementUrl = json.optString("phone_number_management_url", "");
			if(!TextUtils.isEmpty(phoneNumberManagementUrl)) {
				if(TextUtils.isEmpty(NcEnvironment.get().getPhoneNumberManagementUrl())) {
					NcEnvironment.get().setPhoneNumberManagementUrl(phoneNumberManagementUrl);
				}
			}

			String privacyTermsUrl = json.optString("privacy_terms_url", "");
			if(!TextUtils.isEmpty(privacyTermsUrl)) {
				if(TextUtils.isEmpty(NcEnvironment.get().getPrivacyTermsUrl())) {
					NcEnvironment.get().setPrivacyTermsUrl(privacyTermsUrl);
				}
			}

			boolean migrationSecondaryAuthAdid = json.optBoolean("migration_secondary_auth_adid", false);
			NcEnvironment.get().setMigrationSecondaryAuthAdid(migrationSecondaryAuthAdid);

			String psnEnv = json.optString("--dev--psn_env", "");
			if(!TextUtils.isEmpty(psnEnv)) {
				NcEnvironment.get().setPlaystationNetworkEnvironment(psnEnv);
			}

			String globalLoginType = json.optString("global_login_type", "");
			// Always written, as "" when absent, which clears any previous value.
			NcEnvironment.get().setGlobalLoginType(globalLoginType);
		}
	}

	/**
	 * 점검 정보 조회 API
	 * @param appVersion App version
	 * @param languageCode language
	 * @param activity Activity
	 * @param callback 결과 callback
	 */
	@Deprecated
	void showMaintenanceInfo(final String appVersion, final String languageCode, final Activity activity, final NcCallback callback, final MetaData meta) {
		// Empty appVersion is replaced by the SDK app version before the request. The result is
		// then handled exactly as in the overload below, but the numeric config type is used.
		getMaintenanceInfo(TextUtils.isEmpty(appVersion) ? NcPlatformSdk.getAppVersionInternal() : appVersion, languageCode, new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setCancelable(false);
				String title = null;
				String message = null;

				if(result.isSucceed()) {
					int serviceStatus = result.getData().optInt("service_status");
					message = result.getData().optString("message");

					final String landingUrl = result.getData().optString("landing_url");

					if(serviceStatus == 1) {
						if(callback != null) {
							callback.onCompleted(result);
						}
						return;

					} else if(serviceStatus == 2) {
						title = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_maintenance");
					} else if(serviceStatus == 3) {
						title = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_notice");
					} else if(serviceStatus == 4) {
						title = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_notice");
						builder.setNegativeButton(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_cancel"), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (callback != null) {
									callback.onCompleted(result);
								}
								dialog.dismiss();
							}
						});
					}
					builder.setPositiveButton(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_confirm"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (callback != null) {
								callback.onCompleted(result);
							}

							if (!TextUtils.isEmpty(landingUrl)) {
								try {
									activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)));
								} catch (Exception exception) {
									LogUtils.e(TAG, "showMaintenanceInfo landingUrl Exception", exception);
								}
							} else {
								dialog.dismiss();
							}

						}
					});
				} else if(result.getError().optInt("error") == ERR_NOT_EXISTED_VERSION) {
					title = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_maintenance");
					message = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_maintenance_not_found");
					builder.setPositiveButton(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_confirm"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							if(callback != null) {
								callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), ERR_NOT_EXISTED_VERSION, "ERR_NOT_EXISTED_VERSION"));
							}
						}
					});

				} else {
					if(callback != null) {
						// 이 부분에 에러코드 내려줌
						callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), result.getError().optInt("error"), result.getError().optString("message")));
					}
					return;
				}

				if (title != null) {
					builder.setTitle(title);
				}

				if (message != null) {
					builder.setMessage(message);
				}
				builder.show();
			}
		}, meta);
	}

	/**
	 * Fetches maintenance info and turns it into a non-cancellable dialog on the given activity.
	 * service_status 1 reports the result at once without a dialog. Status 2 titles the dialog as
	 * maintenance, 3 as a notice, and 4 as a notice with a cancel button that also reports the
	 * result. Any other status shows only the message, with no title. Error 13001 shows a
	 * localized not-found dialog, and any other error is reported without one.
	 */
	void showMaintenanceInfo(final String appVersion, final String languageCode, final String appConfigType, final Activity activity, final NcCallback callback, final MetaData meta) {
		getMaintenanceInfo(TextUtils.isEmpty(appVersion) ? NcPlatformSdk.getAppVersionInternal() : appVersion, languageCode, getAppConfigType(appConfigType), new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				// The builder is created before the result is inspected because the success and
				// 13001 branches both add buttons to it. Branches that return early leave it
				// unshown.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setCancelable(false);
				String title = null;
				String message = null;

				if(result.isSucceed()) {
					int serviceStatus = result.getData().optInt("service_status");
					message = result.getData().optString("message");

					final String landingUrl = result.getData().optString("landing_url");

					if(serviceStatus == 1) {
						if(callback != null) {
							callback.onCompleted(result);
						}
						return;

					} else if(serviceStatus == 2) {
						title = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_maintenance");
					} else if(serviceStatus == 3) {
						title = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_notice");
					} else if(serviceStatus == 4) {
						title = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_notice");
						builder.setNegativeButton(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_cancel"), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (callback != null) {
									callback.onCompleted(result);
								}
								dialog.dismiss();
							}
						});
					}
					// Confirm reports the result first and then opens landing_url through
					// ACTION_VIEW. A failure to start that activity is only logged. dismiss is
					// called explicitly only when there is no landing URL.
					builder.setPositiveButton(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_confirm"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (callback != null) {
								callback.onCompleted(result);
							}

							if (!TextUtils.isEmpty(landingUrl)) {
								try {
									activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)));
								} catch (Exception exception) {
									LogUtils.e(TAG, "showMaintenanceInfo landingUrl Exception", exception);
								}
							} else {
								dialog.dismiss();
							}

						}
					});
				} else if(result.getError().optInt("error") == ERR_NOT_EXISTED_VERSION) {
					title = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_maintenance");
					message = ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_maintenance_not_found");
					builder.setPositiveButton(ResourceUtils.getString(NcPlatformSdk.getApplicationContext(), "ncmop_common_confirm"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The ERR_NOT_EXISTED_VERSION error reaches the callback only after
							// the user confirms, not when the dialog appears.
							dialog.dismiss();

							if(callback != null) {
								callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), ERR_NOT_EXISTED_VERSION, "ERR_NOT_EXISTED_VERSION"));
							}
						}
					});

				} else {
					// Other errors are rebuilt from the result's "error" code and "message" and
					// reported immediately, with no dialog shown.
					if(callback != null) {
						// 이 부분에 에러코드 내려줌
						callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), result.getError().optInt("error"), result.getError().optString("message")));
					}
					return;
				}

				if (title != null) {
					builder.setTitle(title);
				}

				if (message != null) {
					builder.setMessage(message);
				}
				builder.show();
			}
		}, meta);
	}


	/**
	 * Same three-step chain as the overload below, but uses the numeric config type.
	 */
	@Deprecated
	public void getMaintenanceInfo(final String appVersion, final String languageCode, final NcCallback callback, final MetaData meta) {
		getPolicyKey(new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				if(result.isSucceed()) {
					final String symmetricKey = result.getData().optString(CALLBACK_SYMMETRIC_KEY);

					NcUtil.getAdvertisingId(NcPlatformSdk.getApplicationContext(), new NcCallback() {
						@Override
						public void onCompleted(NcResult result) {
							if(result.isSucceed()) {
								String adid = result.getData().optString("adid");
								ConfigRequest.getMaintenanceInfo(getAppConfigType(), TextUtils.isEmpty(appVersion) ? NcPlatformSdk.getAppVersionInternal() : appVersion, languageCode, adid, new BaseHttpRequest.Listener() {
									@Override
									public void onResponse(HttpResponse response) {
										try {
											String encData = response.getData().optString("value");
											if(TextUtils.isEmpty(encData)) {
												if (callback != null) {
													callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA));
												}
												return;
											}
											NcJSONObject json = new NcJSONObject(ConfigManager.this.getDecryptData(encData, symmetricKey));
											LogUtils.d(TAG, "maintenanceJson : %s", json.toString());
											if(callback != null) {
												callback.onCompleted(NcResultBuilder.buildSuccess(json));
											}
										} catch(JSONException exception) {
											LogUtils.e(TAG, "getMaintenanceInfo JSONException : ", exception);
											if (callback != null) {
												callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
											}
										} catch(Exception exception) {
											LogUtils.e(TAG, "getMaintenanceInfo decryption fail", exception);
											if (callback != null) {
												callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.DECRYPTION_FAIL));
											}
										}
									}
									@Override
									public void onError(HttpResponse response) {
										if(callback != null) {
											callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
										}
									}
								}).execute(meta);
							} else {
								if(callback != null) {
									callback.onCompleted(result);
								}
							}
						}
					});
				} else {
					if(callback != null) {
						callback.onCompleted(result);
					}
				}
			}
		}, meta);
	}

	/**
	 * 유지보수 상태 조회 API
	 * @param appVersion App version
	 * @param languageCode language
	 * @param callback (NcJSONObject data) { service_status, message, landing_url }
	 */
	public void getMaintenanceInfo(final String appVersion, final String languageCode, final String appConfigType, final NcCallback callback, final MetaData meta) {

		// Three steps: unwrap the symmetric key, look up the advertising id, then request
		// maintenance info with that id. A failure at either of the first two steps is passed to
		// the callback unchanged and ends the chain. On success, the callback gets the decrypted
		// JSON object as-is.
		getPolicyKey(getAppConfigType(appConfigType), new NcCallback() {
			@Override
			public void onCompleted(NcResult result) {
				if(result.isSucceed()) {
					final String symmetricKey = result.getData().optString(CALLBACK_SYMMETRIC_KEY);
					
					NcUtil.getAdvertisingId(NcPlatformSdk.getApplicationContext(), new NcCallback() {
						@Override
						public void onCompleted(NcResult result) {
							if(result.isSucceed()) {
								String adid = result.getData().optString("adid");
								// An empty appVersion falls back to the SDK's own app version here
								// too, so direct callers get the same substitution that
								// showMaintenanceInfo applies.
								ConfigRequest.getMaintenanceInfo(getAppConfigType(appConfigType), TextUtils.isEmpty(appVersion) ? NcPlatformSdk.getAppVersionInternal() : appVersion, languageCode, adid, new BaseHttpRequest.Listener() {
									@Override
									public void onResponse(HttpResponse response) {
										try {
											String encData = response.getData().optString("value");
											if(TextUtils.isEmpty(encData)) {
												if (callback != null) {
													callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA));
												}
												return;
											}
											// The decrypted maintenance JSON is written to the
											// debug log before it is returned.
											NcJSONObject json = new NcJSONObject(ConfigManager.this.getDecryptData(encData, symmetricKey));
											LogUtils.d(TAG, "maintenanceJson : %s", json.toString());
											if(callback != null) {
												callback.onCompleted(NcResultBuilder.buildSuccess(json));
											}
										} catch(JSONException exception) {
											LogUtils.e(TAG, "getMaintenanceInfo JSONException : ", exception);
											if (callback != null) {
												callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
											}
										} catch(Exception exception) {
											LogUtils.e(TAG, "getMaintenanceInfo decryption fail", exception);
											if (callback != null) {
												callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.DECRYPTION_FAIL));
											}
										}
									}
									@Override
									public void onError(HttpResponse response) {
										if(callback != null) {
											callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
										}
									}
								}).execute(meta);
							} else {
								if(callback != null) {
									callback.onCompleted(result);
								}
							}
						}
					});
				} else {
					if(callback != null) {
						callback.onCompleted(result);
					}
				}
			}
		}, meta);
	}

	/**
	 * Decrypts one RSA block with PKCS#1 v1.5 padding, using a private key given as PKCS#8 DER
	 * bytes. The key is parsed on every call. A wrong key, bad padding or malformed key bytes
	 * surface as exceptions, which the getPolicyKey callers map to DECRYPTION_FAIL.
	 */
	byte[] decryptRSA(byte[] data, byte[] privateKey) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
		PKCS8EncodedKeySpec pkcS8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKey);
		PrivateKey pk = KeyFactory.getInstance("RSA").generatePrivate(pkcS8EncodedKeySpec);
		cipher.init(Cipher.DECRYPT_MODE, pk);
		return cipher.doFinal(data);
	}

	/**
	 * AES-CBC with PKCS#5 padding, where the same bytes serve as both key and IV. CBC needs a
	 * 16-byte IV, so the symmetric key must be exactly 16 bytes; any other length makes init
	 * throw, which callers report as DECRYPTION_FAIL.
	 */
	private byte[] decryptAES(byte[] data, byte[] symmetricKeytemp) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		SecretKey key = new SecretKeySpec(symmetricKeytemp,"AES");
		IvParameterSpec iv = new IvParameterSpec(symmetricKeytemp);
		cipher.init(Cipher.DECRYPT_MODE, key, iv);
		return cipher.doFinal(data);
	}

	/**
	 * Base64-decodes the payload with NO_WRAP, AES-decrypts it with the key string's
	 * default-charset bytes, and decodes the plaintext with the default charset as well. Every
	 * failure is thrown to the caller.
	 */
	String getDecryptData(String encData, String symmetricKey) throws Exception {
		byte[] decryptedData = decryptAES(Base64.decode(encData, Base64.NO_WRAP), symmetricKey.getBytes());
		if(decryptedData == null) {
			return null;
		}
		return new String(decryptedData);
	}

	/**
	 * Returns 5 when isUsingStoreTypeSamsung() is true, otherwise 3 when
	 * isUsingStoreTypeOnestore() is true, otherwise 2. The first check wins if both flags are set.
	 */
	@Deprecated
	private int getAppConfigType() {
		if (NcEnvironment.get().isUsingStoreTypeSamsung()) {
			return 5;
		} else if (NcEnvironment.get().isUsingStoreTypeOnestore()) {
			return 3;
		} else {
			return 2;
		}
	}

	/**
	 * A non-empty appConfigType is returned unchanged. Null or "" is replaced from the store-type
	 * flags in the same order as the numeric overload. For example, null with only
	 * isUsingStoreTypeOnestore() true returns "ONESTORE", and null with neither flag set returns
	 * "ANDROID".
	 */
	private String getAppConfigType(String appConfigType) {
		if(TextUtils.isEmpty(appConfigType)) {
			if (NcEnvironment.get().isUsingStoreTypeSamsung()) {
				appConfigType = "SAMSUNG";
			} else if (NcEnvironment.get().isUsingStoreTypeOnestore()) {
				appConfigType = "ONESTORE";
			} else {
				appConfigType = "ANDROID";
			}
		}

		return appConfigType;
	}
}
