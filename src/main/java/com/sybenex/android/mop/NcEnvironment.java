/*
 * Holds the SDK's runtime configuration in one lazily created instance reached through get():
 * server URLs, timeouts, logging switches, id type, store and payment choices. A caller can load
 * many values at once with setEnvironment. It takes a string map, checks every key against
 * getKeys() and every value against a per-key rule, and applies nothing unless all entries pass;
 * accepted strings are then converted into the typed fields. getEnvironment goes the other way,
 * turning the current fields back into a string map under the same keys. Individual setters change
 * one field at a time and apply their own rules, such as dropping a trailing slash from URLs or
 * ignoring timeouts below the minimum.
 */
package com.sybenex.android.mop;

import android.text.TextUtils;

import com.sybenex.android.mop.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NcEnvironment {
    private static final String TAG = NcEnvironment.class.getSimpleName();
    /**
     * Volatile so that a thread reading it outside the synchronized block in get() sees a fully
     * constructed object rather than a partly published reference.
     */
    private static volatile NcEnvironment mInstance;

    public static final int DEFAULT_API_GATE_TIMEOUT = 30000;
    public static final int DEFAULT_API_GATE_MAP_LOG_TIMEOUT = 5 * 1000;
    public static final boolean DEFAULT_ENABLE_LOG = false;
    public static final boolean DEFAULT_ENABLE_SDK_MAP_CUSTOM_LOG = true;
    public static final boolean DEFAULT_ENABLE_MAP_LOG = true;
    public static final boolean DEFAULT_ENABLE_ACTION_LOG = true;
    public static final boolean DEFAULT_IS_PERSISTENT = true;
    public static final int DEFAULT_MAP_LOG_MAX_COUNT = 100;
    /**
     * Lower bound shared by the setEnvironment check and by setApiGateTimeout and
     * setApiGateMapLogTimeout, which all refuse values below it: 999 is refused and 1000 is
     * accepted.
     */
    public static final int DEFAULT_MIN_TIMEOUT = 1000;
    public static final boolean DEFAULT_IMMERSIVE_MODE = true;
    public static final boolean DEFAULT_NOTCH_SCREEN = false;
    public static final boolean DEFAULT_ENABLE_DEVICE_FACTOR = true;
    public static final boolean DEFAULT_ENABLE_GLOBAL_SERVICE = true;
    public static final boolean DEFAULT_MIGRATION_SECONDARY_AUTH_ADID = false;

    /**
     * Map keys read by setEnvironment and written by getEnvironment. The constants are
     * compile-time String literals, which is what lets them serve as case labels in the validation
     * switch; getKeys decides which of them setEnvironment actually accepts.
     */
    public class Key {
        public static final String CONFIGURATION_SERVER_URL = "configuration_server_url";
        public static final String LOGIN_WEB_URL = "login_web_url";
        public static final String LOGIN_API_URL = "login_api_url";
        public static final String API_URL = "api_url";
        public static final String ID_TYPE = "id_type";
        public static final String PLAYNC_APP_ID = "plaync_app_id";
        public static final String API_GATE_TIMEOUT = "api_gate_timeout";
        public static final String API_GATE_MAP_LOG_TIMEOUT = "api_gate_map_log_timeout";
        public static final String REFUND_CONTACT_URL = "refund_contact_url";
        public static final String REFUND_CONTACT_URL_SSO_ENABLED = "refund_contact_url_sso_enabled";
        public static final String PG_ID = "pg_id";
        public static final String SAMSUNG_TEST_PAYMENT = "samsung_test_payment";
        public static final String STORE_APP_URL = "store_app_url";
        public static final String STORE_WEB_URL = "store_web_url";
        public static final String THIRDPARTY_AUTH_WEB_URL = "thirdparty_auth_web_url";
        public static final String ENABLE_LOG = "enable_log";
        public static final String ENABLE_SDK_MAP_CUSTOM_LOG = "enable_sdk_map_custom_log";
        public static final String ENABLE_MAP_LOG = "enable_map_log";
        public static final String IS_PERSISTENT = "is_persistent";
        public static final String STORE_TYPE = "store_type";
        public static final String ONE_STORE_LICENSE_KEY = "one_store_license_key";
        public static final String MAP_LOG_MAX_COUNT = "map_log_max_count";
        public static final String LATENCY_SERVER_URL = "latency_server_url";
        public static final String IMMERSIVE_MODE_ENABLED = "immersive_mode_enabled";
        public static final String NOTCH_SCREEN = "notch_screen";
        public static final String SIGN_UP_POLICY_URL = "sign_up_policy_url";
        public static final String ENABLE_GLOBAL_SERVICE = "enable_global_service";
        public static final String DEVICE_MANAGEMENT_URL = "device_management_url";
        public static final String PHONE_NUMBER_MANAGEMENT_URL = "phone_number_management_url";
        public static final String PRIVACY_TERMS_URL = "privacy_terms_url";
        public static final String ENABLE_DEVICE_FACTOR = "enable_device_factor";
        public static final String MIGRATION_SECONDARY_AUTH_ADID = "migration_secondary_auth_adid";
        public static final String GLOBAL_LOGIN_TYPE = "global_login_type";

    }

    /**
     * Accepted values for the id_type key. DEFAULT aliases GAME_ACCOUNT_ID, so mIdType starts as
     * "game_account_id" and isBasedOnUserId() returns false until user_id is chosen.
     */
    public class IdType {
        public static final String GAME_ACCOUNT_ID = "game_account_id";
        public static final String USER_ID = "user_id";
        public static final String DEFAULT = GAME_ACCOUNT_ID;
    }

    /**
     * Accepted values for store_type. isUsingStoreTypeOnestore and isUsingStoreTypeSamsung compare
     * against these exact lower-case strings, so playstore is simply the case where neither of
     * them matches.
     */
    public class StoreType {
        public static final String PLAYSTORE = "playstore";
        public static final String ONESTORE = "onestore";
        public static final String SAMSUNG = "samsung";
    }

    /**
     * Keys built on the "--dev--" prefix. PLAYSTATION_NETWORK_ENVIRONMENT resolves to
     * "--dev--psn_env" and is listed in getKeys, so setEnvironment accepts it and validates it
     * through the default branch as a non-empty string.
     */
    public class DevKey {
        private static final String PREFIX = "--dev--";
        public static final String PLAYSTATION_NETWORK_ENVIRONMENT = PREFIX + "psn_env";
    }

    private static final String PLAYNC_APP_ID = "YOUR_PLAYNC_APP_ID";

    private String mApiUrl;
    private String mConfigurationServerUrl;
    private String mLoginWebUrl;
    private String mThirdpartyAuthWebUrl;
    private String mLoginApiUrl;
    /**
     * Starts as the class constant and changes only through setPlayncAppId or a plaync_app_id
     * entry passed to setEnvironment.
     */
    private String mPlayncAppId = PLAYNC_APP_ID;
    private boolean mEnableLog = DEFAULT_ENABLE_LOG;
    /**
     * Second log switch, kept apart from mEnableLog. getCurrentEnableLog reports logging as on
     * when either switch is true, and setEnvironment never changes this one.
     */
    private boolean mInternalEnableLog = false;
    /**
     * No map key feeds this flag, so only setEnableActionLog changes it, and getEnvironment does
     * not export it.
     */
    private boolean mEnableActionLog = DEFAULT_ENABLE_ACTION_LOG;
    private boolean mEnableSdkMapCustomLog = DEFAULT_ENABLE_SDK_MAP_CUSTOM_LOG;
    private boolean mEnableMapLog = DEFAULT_ENABLE_MAP_LOG;
    /**
     * Replaced by setEnvironment only after its value passes both the digits check and the
     * DEFAULT_MIN_TIMEOUT check, so after initialisation it is never below 1000.
     */
    private int mApiGateTimeout = DEFAULT_API_GATE_TIMEOUT;
    private int mApiGateMapLogTimeout = DEFAULT_API_GATE_MAP_LOG_TIMEOUT;
    private String mConfigurationBucketName;
    private String mRefundContactUrl;
    private boolean mRefundContactUrlSsoEnabled = true;
    /**
     * After setEnvironment it holds "game_account_id" or "user_id" in lower case; setIdType stores
     * whatever string it receives.
     */
    private String mIdType = IdType.DEFAULT;
    private boolean mIsPersistent = DEFAULT_IS_PERSISTENT;
    /**
     * setEnvironment stores this lower-cased, which is the form the two isUsingStoreType checks
     * need.
     */
    private String mStoreType = StoreType.PLAYSTORE;
    private boolean mImmersiveModeEnabled = DEFAULT_IMMERSIVE_MODE;
    private boolean mNotchScreen = DEFAULT_NOTCH_SCREEN;
    private boolean mEnableGlobalService = DEFAULT_ENABLE_GLOBAL_SERVICE;
    private boolean mEnableDeviceFactor = DEFAULT_ENABLE_DEVICE_FACTOR;
    private boolean mMigrationSecondaryAuthAdid = DEFAULT_MIGRATION_SECONDARY_AUTH_ADID;
    /**
     * setEnvironment accepts only 1, 3, 4, 5, 6 or 13 here, while setPgId assigns any int.
     */
    private int mPgId = 1;
    private boolean mSamsungTestPayment = false;
    private String mStoreAppUrl;
    private String mStoreWebUrl;
    private String mOneStoreLicenseKey;
    /**
     * setEnvironment requires only digits for this value, so 0 is a possible count.
     */
    private int mMapLogMaxCount = DEFAULT_MAP_LOG_MAX_COUNT;
    private String mLatencyServerUrl;
    /**
     * Has no map key: only setEnableHashingMapLogAdid changes it, and getEnvironment leaves it
     * out.
     */
    private boolean mEnableHashingMapLogAdid = false;
    private String mSignUpPolicyUrl;
    private String mDeviceManagementUrl;
    private String mPhoneNumberManagementUrl;
    private String mPrivacyTermsUrl;
    private String mPlaystationNetworkEnvironment;
    private String mGlobalLoginType;

    /**
     * Double-checked locking. The first null test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static NcEnvironment get() {
        if (mInstance == null) {
            synchronized (NcEnvironment.class) {
                if (mInstance == null) {
                    mInstance = new NcEnvironment();
                }
            }
        }
        return mInstance;
    }

    /**
     * Private, so get() is the only way to obtain the object.
     */
    private NcEnvironment() {
    }

    /**
     * Builds a new mutable list on each call, so a caller may change the result without affecting
     * later calls. setEnvironment rejects any map key missing from this list, so a new setting
     * needs its constant added here as well as a case in the apply section.
     */
    public List<String> getKeys() {
        return new ArrayList<>(Arrays.asList(Key.CONFIGURATION_SERVER_URL, Key.LOGIN_WEB_URL,
                Key.LOGIN_API_URL, Key.API_URL, Key.ID_TYPE, Key.PLAYNC_APP_ID, Key.API_GATE_TIMEOUT,
                Key.API_GATE_MAP_LOG_TIMEOUT, Key.REFUND_CONTACT_URL, Key.REFUND_CONTACT_URL_SSO_ENABLED,
                Key.PG_ID, Key.SAMSUNG_TEST_PAYMENT, Key.STORE_APP_URL, Key.STORE_WEB_URL,
                Key.THIRDPARTY_AUTH_WEB_URL, Key.ENABLE_LOG, Key.ENABLE_SDK_MAP_CUSTOM_LOG,
                Key.ENABLE_MAP_LOG, Key.IS_PERSISTENT, Key.STORE_TYPE, Key.ONE_STORE_LICENSE_KEY,
                Key.MAP_LOG_MAX_COUNT, Key.LATENCY_SERVER_URL, Key.IMMERSIVE_MODE_ENABLED,
                Key.NOTCH_SCREEN, Key.SIGN_UP_POLICY_URL, Key.ENABLE_GLOBAL_SERVICE,
                Key.DEVICE_MANAGEMENT_URL, Key.PHONE_NUMBER_MANAGEMENT_URL, Key.PRIVACY_TERMS_URL,
                Key.ENABLE_DEVICE_FACTOR, Key.GLOBAL_LOGIN_TYPE,
                DevKey.PLAYSTATION_NETWORK_ENVIRONMENT));
    }

    /**
     * Formats one rejection from the key, the trimmed value and a hint of what is allowed, e.g.
     * key pg_id with value 2 logs "setEnvironment invalid value for pg_id : 2 (pg_id can be
     * integer 1 or 3 ...)".
     */
    private static void logInvalidValue(String message, String key, String value) {
        LogUtils.force(TAG, "setEnvironment invalid value for %s : %s (%s %s)", key, value, key, message);
    }

    /**
     * Returns true when env is null or when every entry was valid and got applied. Returns false
     * when any key is unknown or any value fails its rule, and in that case no field changes. Keys
     * absent from env keep their current values, so repeated calls merge rather than reset.
     */
    boolean setEnvironment(Map<String, String> env) {
        boolean invalid = false;
        // A null map counts as success, with nothing applied.
        if (env == null) {
            return true;
        }
        LogUtils.d(TAG, "setEnvironment : %s", env.toString());
        // Fetched once before the loop, because each getKeys call allocates a new list.
        List<String> keys = getKeys();
        // validate every entry first; nothing is applied if any key or value is invalid
        for (String key : env.keySet()) {
            if (keys.contains(key)) {
                String value = env.get(key);
                // A null value is checked as "", which fails the non-empty rule and every typed
                // rule below.
                if (value == null) {
                    value = "";
                } else {
                    value = value.trim();
                }
                // In every case, break means the value is valid; continue marks the entry invalid
                // and skips to the next key. The loop does not stop at the first failure, so one
                // call logs every bad entry.
                switch (key) {
                    case Key.STORE_TYPE:
                        // Case-insensitive here: "OneStore" passes. The apply pass stores it
                        // trimmed and lower-cased, since isUsingStoreTypeOnestore() and
                        // isUsingStoreTypeSamsung() compare it exactly.
                        if (TextUtils.equals(value.toLowerCase(), StoreType.PLAYSTORE)
                                || TextUtils.equals(value.toLowerCase(), StoreType.ONESTORE)
                                || TextUtils.equals(value.toLowerCase(), StoreType.SAMSUNG)) {
                            break;
                        }
                        logInvalidValue("can be 'playstore', 'onestore' or 'samsung'", key, value);
                        invalid = true;
                        continue;
                    // Matched case-insensitively like store_type. The apply pass lower-cases the
                    // value, so "USER_ID" is stored as "user_id" and isBasedOnUserId sees it.
                    case Key.ID_TYPE:
                        if (TextUtils.equals(value.toLowerCase(), IdType.GAME_ACCOUNT_ID)
                                || TextUtils.equals(value.toLowerCase(), IdType.USER_ID)) {
                            break;
                        }
                        logInvalidValue("can be 'game_account_id' or 'user_id'", key, value);
                        invalid = true;
                        continue;
                    // Any capitalisation of true or false passes here. The apply pass uses
                    // Boolean.parseBoolean or Boolean.valueOf, both of which ignore case, so
                    // "TRUE" becomes true.
                    case Key.SAMSUNG_TEST_PAYMENT:
                    case Key.IS_PERSISTENT:
                    case Key.ENABLE_LOG:
                    case Key.ENABLE_SDK_MAP_CUSTOM_LOG:
                    case Key.ENABLE_MAP_LOG:
                    case Key.REFUND_CONTACT_URL_SSO_ENABLED:
                    case Key.IMMERSIVE_MODE_ENABLED:
                    case Key.NOTCH_SCREEN:
                    case Key.ENABLE_GLOBAL_SERVICE:
                    case Key.ENABLE_DEVICE_FACTOR:
                        if (TextUtils.equals(value.toLowerCase(), "true")
                                || TextUtils.equals(value.toLowerCase(), "false")) {
                            break;
                        }
                        logInvalidValue("can be 'true' or 'false'", key, value);
                        invalid = true;
                        continue;
                    case Key.API_GATE_TIMEOUT:
                    case Key.API_GATE_MAP_LOG_TIMEOUT:
                        // The "\\d+" pattern must match the whole string, so signs, decimals and
                        // inner spaces fail before parseInt runs. For example "1500" passes both
                        // checks, "-5" fails the pattern, and "500" fails the minimum.
                        if (!value.matches("\\d+")) {
                            logInvalidValue("can be 1000 or more integer number", key, value);
                            invalid = true;
                            continue;
                        }
                        if (Integer.parseInt(value) < DEFAULT_MIN_TIMEOUT) {
                            logInvalidValue("can be 1000 or more integer number", key, value);
                            invalid = true;
                            continue;
                        }
                        break;
                    // Only digits are required and there is no lower bound, so "0" is accepted.
                    case Key.MAP_LOG_MAX_COUNT:
                        if (!value.matches("\\d+")) {
                            logInvalidValue("can be integer number", key, value);
                            invalid = true;
                            continue;
                        }
                        break;
                    case Key.PG_ID:
                        // matches needs the whole string to match, so "13" passes while "31" or "1
                        // 3" fail; surrounding spaces were already removed by the trim above.
                        if (!value.matches("(1|3|4|5|6|13)")) {
                            logInvalidValue("can be integer 1 or 3 or 4 or 5 or 6 or 13 ", key, value);
                            invalid = true;
                            continue;
                        }
                        break;
                    // Every other listed key, including the URLs, the app id, the one-store
                    // license key, global_login_type and the dev key, only needs a non-empty value
                    // after trimming.
                    default:
                        if (TextUtils.isEmpty(value)) {
                            logInvalidValue("can not be null or empty", key, value);
                            invalid = true;
                        }
                        break;
                }
            } else {
                // A single unknown key makes the whole call fail, even when every other entry is
                // valid.
                LogUtils.force(TAG, "setEnvironment invalid key : %s", key);
                invalid = true;
            }
        }

        // Reached only after all entries are checked; this return is what guarantees nothing below
        // runs for a partly invalid map.
        if (invalid) {
            return false;
        }
        // Plain string values are stored exactly as given. They skip the trim used during
        // validation and the trailing-slash removal done by setters such as setApiUrl.
        if (env.containsKey(Key.CONFIGURATION_SERVER_URL)) {
            mConfigurationServerUrl = env.get(Key.CONFIGURATION_SERVER_URL);
        }
        if (env.containsKey(Key.API_URL)) {
            mApiUrl = env.get(Key.API_URL);
        }
        if (env.containsKey(Key.LOGIN_WEB_URL)) {
            mLoginWebUrl = env.get(Key.LOGIN_WEB_URL);
        }
        if (env.containsKey(Key.LOGIN_API_URL)) {
            mLoginApiUrl = env.get(Key.LOGIN_API_URL);
        }
        if (env.containsKey(Key.PLAYNC_APP_ID)) {
            mPlayncAppId = env.get(Key.PLAYNC_APP_ID);
        }
        if (env.containsKey(Key.API_GATE_TIMEOUT)) {
            // Trimmed again because the map still holds the untrimmed text. Validation has already
            // guaranteed digits only, so parseInt receives a plain number such as "1500".
            mApiGateTimeout = Integer.parseInt(env.get(Key.API_GATE_TIMEOUT).trim());
        }
        if (env.containsKey(Key.API_GATE_MAP_LOG_TIMEOUT)) {
            mApiGateMapLogTimeout = Integer.parseInt(env.get(Key.API_GATE_MAP_LOG_TIMEOUT).trim());
        }
        if (env.containsKey(Key.REFUND_CONTACT_URL)) {
            mRefundContactUrl = env.get(Key.REFUND_CONTACT_URL);
        }
        if (env.containsKey(Key.REFUND_CONTACT_URL_SSO_ENABLED)) {
            mRefundContactUrlSsoEnabled = Boolean.valueOf(env.get(Key.REFUND_CONTACT_URL_SSO_ENABLED).trim());
        }
        if (env.containsKey(Key.PG_ID)) {
            mPgId = Integer.parseInt(env.get(Key.PG_ID).trim());
        }
        if (env.containsKey(Key.SAMSUNG_TEST_PAYMENT)) {
            mSamsungTestPayment = Boolean.parseBoolean(env.get(Key.SAMSUNG_TEST_PAYMENT).trim());
        }
        if (env.containsKey(Key.STORE_APP_URL)) {
            mStoreAppUrl = env.get(Key.STORE_APP_URL);
        }
        if (env.containsKey(Key.STORE_WEB_URL)) {
            mStoreWebUrl = env.get(Key.STORE_WEB_URL);
        }
        if (env.containsKey(Key.THIRDPARTY_AUTH_WEB_URL)) {
            mThirdpartyAuthWebUrl = env.get(Key.THIRDPARTY_AUTH_WEB_URL);
        }
        if (env.containsKey(Key.ENABLE_LOG)) {
            mEnableLog = Boolean.parseBoolean(env.get(Key.ENABLE_LOG).trim());
        }
        if (env.containsKey(Key.ENABLE_MAP_LOG)) {
            mEnableMapLog = Boolean.parseBoolean(env.get(Key.ENABLE_MAP_LOG).trim());
        }
        if (env.containsKey(Key.ENABLE_SDK_MAP_CUSTOM_LOG)) {
            mEnableSdkMapCustomLog = Boolean.parseBoolean(env.get(Key.ENABLE_SDK_MAP_CUSTOM_LOG).trim());
        }
        if (env.containsKey(Key.ID_TYPE)) {
            // Trimmed and lower-cased so the stored value equals an IdType constant exactly;
            // isBasedOnUserId compares case-sensitively.
            mIdType = env.get(Key.ID_TYPE).trim().toLowerCase();
        }
        if (env.containsKey(Key.STORE_TYPE)) {
            // Same normalisation as id_type, e.g. " OneStore " is stored as "onestore".
            mStoreType = env.get(Key.STORE_TYPE).trim().toLowerCase();
        }
        if (env.containsKey(Key.ONE_STORE_LICENSE_KEY)) {
            mOneStoreLicenseKey = env.get(Key.ONE_STORE_LICENSE_KEY);
        }
        if (env.containsKey(Key.IS_PERSISTENT)) {
            mIsPersistent = Boolean.parseBoolean(env.get(Key.IS_PERSISTENT).trim());
        }
        if (env.containsKey(Key.MAP_LOG_MAX_COUNT)) {
            mMapLogMaxCount = Integer.parseInt(env.get(Key.MAP_LOG_MAX_COUNT).trim());
        }
        if (env.containsKey(Key.LATENCY_SERVER_URL)) {
            mLatencyServerUrl = env.get(Key.LATENCY_SERVER_URL);
        }
        if (env.containsKey(Key.IMMERSIVE_MODE_ENABLED)) {
            mImmersiveModeEnabled = Boolean.valueOf(env.get(Key.IMMERSIVE_MODE_ENABLED).trim());
        }
        if (env.containsKey(Key.NOTCH_SCREEN)) {
            mNotchScreen = Boolean.valueOf(env.get(Key.NOTCH_SCREEN).trim());
        }
        if (env.containsKey(Key.SIGN_UP_POLICY_URL)) {
            mSignUpPolicyUrl = env.get(Key.SIGN_UP_POLICY_URL);
        }
        if (env.containsKey(Key.ENABLE_GLOBAL_SERVICE)) {
            mEnableGlobalService = Boolean.parseBoolean(env.get(Key.ENABLE_GLOBAL_SERVICE).trim());
        }
        if (env.containsKey(Key.DEVICE_MANAGEMENT_URL)) {
            mDeviceManagementUrl = env.get(Key.DEVICE_MANAGEMENT_URL);
        }
        if (env.containsKey(Key.PHONE_NUMBER_MANAGEMENT_URL)) {
            mPhoneNumberManagementUrl = env.get(Key.PHONE_NUMBER_MANAGEMENT_URL);
        }
        if (env.containsKey(Key.PRIVACY_TERMS_URL)) {
            mPrivacyTermsUrl = env.get(Key.PRIVACY_TERMS_URL);
        }
        if (env.containsKey(Key.ENABLE_DEVICE_FACTOR)) {
            mEnableDeviceFactor = Boolean.valueOf(env.get(Key.ENABLE_DEVICE_FACTOR).trim());
        }
        if (env.containsKey(DevKey.PLAYSTATION_NETWORK_ENVIRONMENT)) {
            mPlaystationNetworkEnvironment = env.get(DevKey.PLAYSTATION_NETWORK_ENVIRONMENT);
        }
        if (env.containsKey(Key.GLOBAL_LOGIN_TYPE)) {
            mGlobalLoginType = env.get(Key.GLOBAL_LOGIN_TYPE);
        }

        LogUtils.d(TAG, "getEnvironment : %s", env.toString());

        return true;
    }

    /**
     * Returns a new HashMap with one entry per key in getKeys. Numbers and booleans are turned
     * into text with String.valueOf (mPgId 3 becomes "3", mEnableLog false becomes "false"), while
     * the other string fields go in as they are, so unset ones appear as null values.
     */
    Map<String, String> getEnvironment() {
        Map<String, String> env = new HashMap<>();
        env.put(Key.CONFIGURATION_SERVER_URL, mConfigurationServerUrl);
        env.put(Key.API_URL, mApiUrl);
        env.put(Key.LOGIN_WEB_URL, mLoginWebUrl);
        env.put(Key.LOGIN_API_URL, mLoginApiUrl);
        env.put(Key.PLAYNC_APP_ID, mPlayncAppId);
        env.put(Key.API_GATE_TIMEOUT, String.valueOf(mApiGateTimeout));
        env.put(Key.API_GATE_MAP_LOG_TIMEOUT, String.valueOf(mApiGateMapLogTimeout));
        env.put(Key.REFUND_CONTACT_URL, getRefundContactUrl());
        env.put(Key.REFUND_CONTACT_URL_SSO_ENABLED, String.valueOf(mRefundContactUrlSsoEnabled));
        env.put(Key.PG_ID, String.valueOf(mPgId));
        env.put(Key.SAMSUNG_TEST_PAYMENT, String.valueOf(mSamsungTestPayment));
        env.put(Key.STORE_APP_URL, mStoreAppUrl);
        env.put(Key.STORE_WEB_URL, mStoreWebUrl);
        env.put(Key.THIRDPARTY_AUTH_WEB_URL, mThirdpartyAuthWebUrl);
        env.put(Key.ENABLE_LOG, String.valueOf(mEnableLog));
        env.put(Key.ENABLE_SDK_MAP_CUSTOM_LOG, String.valueOf(mEnableSdkMapCustomLog));
        env.put(Key.ENABLE_MAP_LOG, String.valueOf(mEnableMapLog));
        env.put(Key.ID_TYPE, mIdType);
        env.put(Key.IS_PERSISTENT, String.valueOf(mIsPersistent));
        env.put(Key.STORE_TYPE, mStoreType);
        env.put(Key.ONE_STORE_LICENSE_KEY, mOneStoreLicenseKey);
        env.put(Key.MAP_LOG_MAX_COUNT, String.valueOf(mMapLogMaxCount));
        env.put(Key.LATENCY_SERVER_URL, mLatencyServerUrl);
        env.put(Key.IMMERSIVE_MODE_ENABLED, String.valueOf(mImmersiveModeEnabled));
        env.put(Key.NOTCH_SCREEN, String.valueOf(mNotchScreen));
        env.put(Key.SIGN_UP_POLICY_URL, mSignUpPolicyUrl);
        env.put(Key.ENABLE_GLOBAL_SERVICE, String.valueOf(mEnableGlobalService));
        env.put(Key.DEVICE_MANAGEMENT_URL, mDeviceManagementUrl);
        env.put(Key.PHONE_NUMBER_MANAGEMENT_URL, mPhoneNumberManagementUrl);
        env.put(Key.PRIVACY_TERMS_URL, mPrivacyTermsUrl);
        env.put(Key.ENABLE_DEVICE_FACTOR, String.valueOf(mEnableDeviceFactor));
        env.put(DevKey.PLAYSTATION_NETWORK_ENVIRONMENT, mPlaystationNetworkEnvironment);
        env.put(Key.GLOBAL_LOGIN_TYPE, String.valueOf(mGlobalLoginType));
        return env;
    }

    public String getLoginWebUrl() {
        return mLoginWebUrl;
    }

    public void setLoginWebUrl(String loginWebUrl) {
        LogUtils.d(TAG, "setLoginWebUrl[loginWebUrl=%s]", loginWebUrl);

        if (TextUtils.isEmpty(loginWebUrl)) {
            return;
        }

        try {
            boolean isEndSlash = loginWebUrl.endsWith("/");
            mLoginWebUrl = loginWebUrl.substring(0, loginWebUrl.length() - (isEndSlash ? 1 : 0));
        } catch (Exception e) {
            LogUtils.e(TAG, "setLoginWebUrl Exception: ", e);
        }
    }

    public String getLoginApiUrl() {
        return mLoginApiUrl;
    }

    /**
     * Same rule as setLoginWebUrl: empty input is ignored and one trailing slash is removed.
     */
    public void setLoginApiUrl(String loginApiUrl) {
        LogUtils.d(TAG, "setLoginApiUrl[loginApiUrl=%s]", loginApiUrl);

        if (TextUtils.isEmpty(loginApiUrl)) {
            return;
        }

        try {
            boolean isEndSlash = loginApiUrl.endsWith("/");
            mLoginApiUrl = loginApiUrl.substring(0, loginApiUrl.length() - (isEndSlash ? 1 : 0));
        } catch (Exception e) {
            LogUtils.e(TAG, "setLoginApiUrl Exception: ", e);
        }
    }

    public String getApiUrl() {
        return mApiUrl;
    }

    /**
     * Same trailing-slash and empty-input handling as the other URL setters.
     */
    public void setApiUrl(String apiUrl) {
        LogUtils.d(TAG, "setApiUrl[apiUrl=%s]", apiUrl);

        if (TextUtils.isEmpty(apiUrl)) {
            return;
        }

        try {
            boolean isEndSlash = apiUrl.endsWith("/");
            mApiUrl = apiUrl.substring(0, apiUrl.length() - (isEndSlash ? 1 : 0));
        } catch (Exception e) {
            LogUtils.e(TAG, "setApiUrl Exception : ", e);
        }
    }

    public String getThirdpartyAuthWebUrl() {
        return mThirdpartyAuthWebUrl;
    }

    /**
     * Same trailing-slash and empty-input handling as the other URL setters.
     */
    public void setThirdpartyAuthWebUrl(String thirdpartyAuthWebUrl) {
        LogUtils.d(TAG, "setThirdpartyAuthWebUrl[thirdpartyAuthWebUrl=%s]", thirdpartyAuthWebUrl);

        if (TextUtils.isEmpty(thirdpartyAuthWebUrl)) {
            return;
        }

        try {
            boolean isEndSlash = thirdpartyAuthWebUrl.endsWith("/");
            mThirdpartyAuthWebUrl = thirdpartyAuthWebUrl.substring(0, thirdpartyAuthWebUrl.length() - (isEndSlash ? 1 : 0));
        } catch (Exception e) {
            LogUtils.e(TAG, "setThirdpartyAuthWebUrl Exception: ", e);
        }
    }

    public String getConfigurationServerUrl() {
        return mConfigurationServerUrl;
    }

    /**
     * Unlike the other URL setters it has no empty check. An empty string is stored as empty, and
     * null makes endsWith throw; the exception is logged and the field keeps its old value.
     */
    public void setConfigurationServerUrl(String configurationServerUrl) {
        LogUtils.d(TAG, "setConfigurationServerUrl[configurationServerUrl=%s]", configurationServerUrl);

        try {
            boolean isEndSlash = configurationServerUrl.endsWith("/");
            mConfigurationServerUrl = configurationServerUrl.substring(0, configurationServerUrl.length() - (isEndSlash ? 1 : 0));
        } catch (Exception e) {
            LogUtils.e(TAG, "setConfigurationServerUrl Exception : ", e);
        }
    }

    public String getConfigurationBucketName() {
        return mConfigurationBucketName;
    }

    public String getPlayncAppId() {
        return mPlayncAppId;
    }

    /**
     * Null or empty input is ignored, so the previous app id stays in place.
     */
    public void setPlayncAppId(String playncAppId) {
        LogUtils.d(TAG, "setPlayncAppId[playncAppId=%s]", playncAppId);

        if (TextUtils.isEmpty(playncAppId)) {
            return;
        }

        mPlayncAppId = playncAppId;
    }

    public boolean getEnableLog() {
        return mEnableLog;
    }

    public void setEnableLog(boolean enableLog) {
        LogUtils.d(TAG, "setEnableLog[enableLog=%b]", enableLog);
        mEnableLog = enableLog;
    }

    /**
     * True if either switch is on, e.g. mEnableLog false with mInternalEnableLog true gives true.
     */
    public boolean getCurrentEnableLog() {
        return mEnableLog || mInternalEnableLog;
    }

    public boolean getInternalEnableLog() {
        return mInternalEnableLog;
    }

    public void setInternalEnableLog(boolean enableLog) {
        LogUtils.d(TAG, "setInternalEnableLog[internalEnableLog=%b]", enableLog);
        mInternalEnableLog = enableLog;
    }

    /**
     * The map log acts as a master switch: the custom log reads as on only when both flags are
     * true. setEnableMapLog(false) therefore turns both off, while mEnableSdkMapCustomLog keeps
     * its own stored value.
     */
    public boolean getEnableSdkMapCustomLog() {
        return mEnableSdkMapCustomLog && mEnableMapLog;
    }

    public boolean getEnableMapLog() {
        return mEnableMapLog;
    }

    public void setEnableSdkMapCustomLog(boolean enable) {
        LogUtils.d(TAG, "setEnableSdkMapCustomLog[enableSdkMapCustomLog=%b]", enable);
        mEnableSdkMapCustomLog = enable;
    }

    public void setEnableMapLog(boolean enable) {
        LogUtils.d(TAG, "setEnableMapLog[enableMapLog=%b]", enable);
        mEnableMapLog = enable;
    }

    public boolean getEnableActionLog() {
        return mEnableActionLog;
    }

    public void setEnableActionLog(boolean enableActionLog) {
        LogUtils.d(TAG, "setEnableActionLog[enableActionLog=%b]", enableActionLog);
        mEnableActionLog = enableActionLog;
    }

    public int getApiGateTimeout() {
        return mApiGateTimeout;
    }

    /**
     * Values below DEFAULT_MIN_TIMEOUT are dropped silently, with no error, e.g. 500 leaves the
     * previous timeout in place.
     */
    public void setApiGateTimeout(int apiGateTimeout) {
        LogUtils.d(TAG, "setApiGateTimeout[apiGateTimeout=%d]", apiGateTimeout);
        if (apiGateTimeout < DEFAULT_MIN_TIMEOUT) {
            return;
        }

        mApiGateTimeout = apiGateTimeout;
    }

    public int getApiGateMapLogTimeout() {
        return mApiGateMapLogTimeout;
    }

    /**
     * Same lower bound as setApiGateTimeout, applied to the map-log timeout.
     */
    public void setApiGateMapLogTimeout(int apiGateTimeout) {
        LogUtils.d(TAG, "setApiGateMapLogTimeout[apiGateMapLogTimeout=%d]", apiGateTimeout);
        if (apiGateTimeout < DEFAULT_MIN_TIMEOUT) {
            return;
        }

        mApiGateMapLogTimeout = apiGateTimeout;
    }

    public String getRefundContactUrl() {
        return mRefundContactUrl;
    }

    public void setRefundContactUrl(String refundContactUrl) {
        mRefundContactUrl = refundContactUrl;
    }

    public void setRefundContactUrlSsoEnabled(boolean enabled) {
        mRefundContactUrlSsoEnabled = enabled;
    }

    public boolean isRefundContactUrlSsoEnabled() {
        return mRefundContactUrlSsoEnabled;
    }

    public int getPgId() {
        return mPgId;
    }

    /**
     * Assigns without the 1/3/4/5/6/13 check that setEnvironment applies.
     */
    public void setPgId(int pgId) {
        mPgId = pgId;
    }

    public String getStoreAppUrl() {
        return mStoreAppUrl;
    }

    public void setStoreAppUrl(String storeAppUrl) {
        mStoreAppUrl = storeAppUrl;
    }

    public String getStoreWebUrl() {
        return mStoreWebUrl;
    }

    public void setStoreWebUrl(String storeWebUrl) {
        mStoreWebUrl = storeWebUrl;
    }


    public boolean isSamsungTestPayment() {
        return mSamsungTestPayment;
    }

    public void setSamsungTestPayment(boolean samsungTestPayment) {
        mSamsungTestPayment = samsungTestPayment;
    }

    String getIdType() {
        return mIdType;
    }

    /**
     * Stored as given. Because isBasedOnUserId compares exactly, "USER_ID" passed here reads as
     * false, whereas setEnvironment would have lower-cased it.
     */
    void setIdType(String idType) {
        mIdType = idType;
    }

    /**
     * TextUtils.equals treats null safely, so a null id type simply yields false.
     */
    boolean isBasedOnUserId() {
        return TextUtils.equals(mIdType, IdType.USER_ID);
    }

    public boolean isPersistent() {
        return mIsPersistent;
    }

    String getStoreType() {
        return mStoreType;
    }

    /**
     * Stored as given; the isUsingStoreType checks compare exact lower-case strings, so callers
     * must pass the StoreType constants.
     */
    void setStoreType(String storeType) {
        mStoreType = storeType;
    }

    /**
     * An exact match on "onestore"; any other value, including "playstore" or null, yields false.
     */
    boolean isUsingStoreTypeOnestore() {
        return TextUtils.equals(mStoreType, StoreType.ONESTORE);
    }

    boolean isUsingStoreTypeSamsung() {
        return TextUtils.equals(mStoreType, StoreType.SAMSUNG);
    }

    void setOneStoreLicenseKey(String license) {
        mOneStoreLicenseKey = license;
    }

    String getOneStoreLicenseKey() {
        return mOneStoreLicenseKey;
    }

    public int getMapLogMaxCount() {
        return mMapLogMaxCount;
    }

    /**
     * No range check here; setEnvironment's rule only requires digits.
     */
    public void setMapLogMaxCount(int maxCount) {
        mMapLogMaxCount = maxCount;
    }

    public String getLatencyServerUrl() {
        return mLatencyServerUrl;
    }

    public void setLatencyServerUrl(String latencyServerUrl) {
        this.mLatencyServerUrl = latencyServerUrl;
    }

    /**
     * Changed only through this setter, since no map key refers to this flag.
     */
    public void setEnableHashingMapLogAdid(boolean enable) {
        this.mEnableHashingMapLogAdid = enable;
    }

    public boolean isEnableHashingMapLogAdid() {
        return this.mEnableHashingMapLogAdid;
    }

    public void setImmersiveModeEnabled(boolean enabled) {
        LogUtils.d(TAG, "setImmersiveModeEnabled[immersiveModeEnabled=%b]", enabled);
        mImmersiveModeEnabled = enabled;
    }

    public boolean isImmersiveModeEnabled() {
        return mImmersiveModeEnabled;
    }

    public void setNotchScreen(boolean enabled) {
        LogUtils.d(TAG, "setNotchScreen[notchScreen=%b", enabled);

        mNotchScreen = enabled;
    }

    public boolean isNotchScreen() {
        return mNotchScreen;
    }

    public String getSignUpPolicyUrl() {
        return mSignUpPolicyUrl;
    }

    public void setSignUpPolicyUrl(String signUpPolicyUrl) {
        mSignUpPolicyUrl = signUpPolicyUrl;
    }

    public boolean isEnableGlobalService() {
        return mEnableGlobalService;
    }

    public void setEnableGlobalService(boolean enableGlobalService) {
        mEnableGlobalService = enableGlobalService;
    }

    public String getDeviceManagementUrl() {
        return mDeviceManagementUrl;
    }

    public void setDeviceManagementUrl(String deviceManagementUrl) {
        this.mDeviceManagementUrl = deviceManagementUrl;
    }

    public String getPhoneNumberManagementUrl() {
        return mPhoneNumberManagementUrl;
    }

    public void setPhoneNumberManagementUrl(String phoneNumberManagementUrl) {
        this.mPhoneNumberManagementUrl = phoneNumberManagementUrl;
    }

    public String getPrivacyTermsUrl() {
        return mPrivacyTermsUrl;
    }

    public void setPrivacyTermsUrl(String privacyTermsUrl) {
        this.mPrivacyTermsUrl = privacyTermsUrl;
    }

    public void setEnableDeviceFactor(boolean enableDeviceFactor) {
        mEnableDeviceFactor = enableDeviceFactor;
    }

    public boolean getEnableDeviceFactor() {
        return mEnableDeviceFactor;
    }

    /**
     * Only this setter changes the flag, and getEnvironment does not export it.
     */
    public void setMigrationSecondaryAuthAdid(boolean enabled) {
        this.mMigrationSecondaryAuthAdid = enabled;
    }

    public boolean getMigrationSecondaryAuthAdid() {
        return mMigrationSecondaryAuthAdid;
    }

    /**
     * setEnvironment fills the same field from the "--dev--psn_env" key after checking that it is
     * non-empty; this setter stores any value, including null.
     */
    public void setPlaystationNetworkEnvironment(String mPlaystationNetworkEnvironment) {
        this.mPlaystationNetworkEnvironment = mPlaystationNetworkEnvironment;
    }

    public String getPlaystationNetworkEnvironment() {
        return mPlaystationNetworkEnvironment;
    }

    /**
     * A free-form string: besides this setter, only setEnvironment's non-empty check applies to
     * it.
     */
    public void setGlobalLoginType(String mGlobalLoginType) {
        this.mGlobalLoginType = mGlobalLoginType;
    }

    public String getGlobalLoginType() {
        return mGlobalLoginType;
    }
}
