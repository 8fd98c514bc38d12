/*
 * Persists the SDK's local state in one private SharedPreferences file through a static get, put
 * and remove trio per value. That state covers session credentials, account and device
 * identifiers, push tokens, payment ids, stored logs, a user list and assorted settings. Every
 * public accessor funnels into the private primitives at the bottom, which open the file through
 * the application context held by NcPlatformSdk and write synchronously with commit(). Lists and
 * maps are stored as JSON text under a single key and changed by reading the whole value, editing
 * it in memory and writing it all back. Some keys are format templates completed with a type or
 * order id, so one constant yields a separate entry per argument.
 */
package com.sybenex.android.mop;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.sybenex.android.mop.utils.JsonUtils;
import com.sybenex.android.mop.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and reach storage only through get(), so an application context must
 * already be available from NcPlatformSdk before any accessor runs.
 */
class NcPreference {

    private static final String TAG = NcPreference.class.getSimpleName();

    /**
     * The one preferences file every accessor uses; removeAll() clears everything in it, not just
     * one group of keys.
     */
    private static final String PREFERENCE_NAME = "ncmop.preferences";
    private static final String KEY_APP_VERSION = "ncmop.app_version";
    private static final String KEY_DEVICE_UUID = "ncmop.device_uuid";
    private static final String KEY_SESSION = "ncmop.session";
    private static final String KEY_SESSION_SECRET = "ncmop.session_secret";
    /**
     * Read only by getFcmDeviceToken, which moves any non-empty value found here to
     * KEY_FCM_DEVICE_TOKEN and then deletes this key.
     */
    private static final String KEY_GCM_DEVICE_TOKEN_LEGACY = "ncmop.gcm_device_token";
    private static final String KEY_FCM_DEVICE_TOKEN = "ncmop.fcm_device_token";
    private static final String KEY_MAP_DEVICE_ID = "ncmop.device_id";
    private static final String KEY_SCV_DEVICE_ID = "ncmop.scv_device_id";
    private static final String KEY_USER_ID = "ncmop.user_id";
    private static final String KEY_GAME_ACCOUNT_ID = "ncmop.game_account_id";
    private static final String KEY_LOG_SEQ = "ncmop.log_seq";
    private static final String KEY_GUEST_TOKEN = "ncmop.guest_token";
    private static final String KEY_AUTH_PROVIDER_CODE = "ncmop.auth_provider_code";
    private static final String KEY_LOGIN_TYPE = "ncmop.login_type";
    private static final String KEY_DEVICE_TAG = "ncmop.device_tag";
    private static final String KEY_ANDROID_EMULATOR_NAME = "ncmop.android_emulator_name";


    private static final String KEY_SMS_RECEPTION_AGREEMENT_SENT_TO_SERVER = "ncmop.sms_reception_agreement_sent_to_server";
    /**
     * Stored as the string "1" or "0" rather than a boolean; getGooglePlayEnabled treats anything
     * but "1" as false.
     */
    private static final String KEY_GOOGLE_PLAY_ENABLED = "ncmop.google_play_enabled";
    private static final String KEY_FCM_MESSAGES = "ncmop.fcm_messages";
    private static final String KEY_GOOD_REVIEWS_POSTPONED_REVIEWERS = "ncmop.good_reviews_postponed_reviewers";
    private static final String KEY_CURRENT_SDK_VERSION = "ncmop.current_sdk_version";
    private static final String KEY_SDK_VERSION_HISTORY = "ncmop.sdk_version_history";

    private static final String KEY_LOGIN_NAME = "ncmop.login_name";
    private static final String KEY_USER_NAME = "ncmop.user_name";
    private static final String KEY_TEMP_TRANSFER_ACCOUNT_LOGIN_TYPE = "ncmop.temp_transfer_account_login_type";
    private static final String KEY_TEMP_TRANSFER_ACCOUNT_AUTH_PROVIDER_CODE = "ncmop.temp_transfer_account_auth_provider_code";
    private static final String KEY_MULTINATIONAL_LOGIN_COUNTRY_CODE = "ncmop.multinational_login_country_code";
    private static final String KEY_COUNTRY_CODE = "ncmop.country_code";
    private static final String KEY_LANGUAGE_CODE = "ncmop.language_code";
    /**
     * Holds a JSON array of log objects; getLogs returns the raw text while getLogList parses it
     * into objects.
     */
    private static final String KEY_STORED_LOGS = "ncmop.stored.logs";
    private static final String KEY_USER_LIST = "ncmop.user_list";
    private static final String KEY_MAP_LOG_LIMIT_SIZE = "ncmop.map_log_limit_size";
    private static final String KEY_MAP_LOG_OVERFLOW_POLICY = "ncmop.map_log_overflow_policy";
    private static final String KEY_MAP_LOG_MAX_COUNT = "ncmop.map_log_max_count";
    private static final String KEY_PUSH_AGREEMENTS = "ncmop.push_agreements";
    private static final String KEY_MARKETING_INFO = "ncmop.marketing_info";


    /**
     * Holds a JSON object mapping each campaign id to a string of the form "expOrd;acquireTimeUtc"
     * built by putExceptCampaignData.
     */
    private static final String KEY_EXCEPT_CAMPAIGN_DATA = "ncmop.except_campaign_data";

    // Device Auth
    private static final String KEY_DEVICE_AUTH_INITIALIZATION_VECTOR = "ncmop.device_auth_initialization_vector_%s";
    /**
     * The %s in these templates is filled with the caller's type, so type "a" gives
     * "ncmop.device_auth_device_id_a" and each type keeps its own entry.
     */
    private static final String KEY_DEVICE_AUTH_DEVICE_ID = "ncmop.device_auth_device_id_%s";
    private static final String KEY_DEVICE_AUTH_NONCE = "ncmop.device_auth_nonce_%s";
    private static final String KEY_DEVICE_AUTH_DID = "ncmop.device_auth_device_did";
    private static final String KEY_DEVICE_AUTH_START_REGISTER_INFO = "ncmop.device_auth_start_register_info";
    private static final String KEY_DEVICE_AUTH_START_AUTH_INFO = "ncmop.device_auth_start_auth_info";
    private static final String KEY_DEVICE_AUTH_START_DELETE_INFO = "ncmop.device_auth_start_delete_info";

    /**
     * Holds a JSON string array of payment ids; the add path skips ids already present.
     */
    private static final String KEY_INCOMPLETED_PAYMENT_ID = "ncmop.billing.incompleted_payment_id";
    /**
     * Filled with the order id, e.g. order "123" gives "ncmop.payment_id_123"; a null order id
     * formats as "ncmop.payment_id_null".
     */
    private static final String KEY_PAYMENT_ID = "ncmop.payment_id_%s";
    private static final String KEY_PARENT_PAYMENT_ID = "ncmop.parent_payment_id_%s";

    static void putAppVersion(String appVersion) {
        putString(KEY_APP_VERSION, appVersion);
    }

    static String getAppVersion() {
        return getString(KEY_APP_VERSION, null);
    }

    /**
     * Synchronized on NcPreference.class, so the device-tag and session accessors are serialized
     * against each other but not against the unsynchronized methods.
     */
    synchronized static void putDeviceTag(String deviceTag) {
        putString(KEY_DEVICE_TAG, deviceTag);
    }

    synchronized static String getDeviceTag() {
        return getString(KEY_DEVICE_TAG, null);
    }

    synchronized static void removeDeviceTag() {
        remove(KEY_DEVICE_TAG);
    }

    synchronized static void putSession(String session) {
        putString(KEY_SESSION, session);
    }

    synchronized static String getSession() {
        return getString(KEY_SESSION, null);
    }

    synchronized static void removeSession() {
        remove(KEY_SESSION);
    }

    synchronized static void putSessionSecret(String sessionSecret) {
        putString(KEY_SESSION_SECRET, sessionSecret);
    }

    synchronized static String getSessionSecret() {
        return getString(KEY_SESSION_SECRET, null);
    }

    synchronized static void removeSessionSecret() {
        remove(KEY_SESSION_SECRET);
    }

    /**
     * Only an id type exactly equal to "user_id" selects the stored user id; any other value,
     * including null, returns the game account id.
     */
    static String getIdByIdType() {
        String idType = NcEnvironment.get().getIdType();
        if (TextUtils.equals("user_id", idType)) return getString(KEY_USER_ID, null);
        else return getString(KEY_GAME_ACCOUNT_ID, null);
    }

    static void putUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    static String getUserId() {
        return getString(KEY_USER_ID, null);
    }

    static void removeUserId() {
        remove(KEY_USER_ID);
    }

    static void putGameAccountId(String gameAccountId) {
        putString(KEY_GAME_ACCOUNT_ID, gameAccountId);
    }

    static String getGameAccountId() {
        return getString(KEY_GAME_ACCOUNT_ID, null);
    }

    static void removeGameAccountId() {
        remove(KEY_GAME_ACCOUNT_ID);
    }

    static void putMapDeviceId(String deviceId) {
        putString(KEY_MAP_DEVICE_ID, deviceId);
    }

    static String getMapDeviceId() {
        return getString(KEY_MAP_DEVICE_ID, null);
    }

    static void putScvDeviceId(String deviceId) {
        putString(KEY_SCV_DEVICE_ID, deviceId);
    }

    static String getScvDeviceId() {
        return getString(KEY_SCV_DEVICE_ID, null);
    }

    static void putDeviceId(String deviceId) {
        putString(KEY_DEVICE_UUID, deviceId);
    }

    static String getDeviceId() {
        return getString(KEY_DEVICE_UUID, null);
    }

    static void putLogSeq(long logSeq) {
        putLong(KEY_LOG_SEQ, logSeq);
    }

    static long getLogSeq() {
        // Defaults to 1, so the first sequence number after a fresh install or removeAll() is 1.
        return getLong(KEY_LOG_SEQ, 1);
    }

    static void putGuestToken(String guestToken) {
        putString(KEY_GUEST_TOKEN, guestToken);
    }

    static String getGuestToken() {
        return getString(KEY_GUEST_TOKEN, null);
    }

    /**
     * Returns the commit result, which is true when the write reached disk even if no guest token
     * was stored.
     */
    static boolean removeGuestToken() {
        return remove(KEY_GUEST_TOKEN);
    }

    static void putFcmDeviceToken(String fcmDeviceToken) {
        putString(KEY_FCM_DEVICE_TOKEN, fcmDeviceToken);
    }

    /**
     * Moves a token from the legacy key before reading: the value is copied first and the legacy
     * key removed second, so a failed removal leaves the token in both places rather than in
     * neither. A legacy value overwrites any token already under the new key; an empty legacy
     * string is not migrated and stays where it is.
     */
    static String getFcmDeviceToken() {
        String token = getString(KEY_GCM_DEVICE_TOKEN_LEGACY, null);
        if (!TextUtils.isEmpty(token)) {
            putFcmDeviceToken(token);
            remove(KEY_GCM_DEVICE_TOKEN_LEGACY);
        }
        return getString(KEY_FCM_DEVICE_TOKEN, null);
    }

    static void removeFcmDeviceToken() {
        remove(KEY_FCM_DEVICE_TOKEN);
    }

    static String getAuthProviderCode() {
        return getString(KEY_AUTH_PROVIDER_CODE, null);
    }

    static String getLoginType() {
        return getString(KEY_LOGIN_TYPE, null);
    }

    static void putLoginType(String loginType) {
        putString(KEY_LOGIN_TYPE, loginType);
    }

    static void removeLoginType() {
        remove(KEY_LOGIN_TYPE);
    }

    /**
     * The type is formatted into the key, so each type has an independent vector; the nonce and
     * device id accessors below follow the same pattern.
     */
    static String getDeviceAuthInitializationVector(String type) {
        return getString(String.format(KEY_DEVICE_AUTH_INITIALIZATION_VECTOR, type), null);
    }

    static void putDeviceAuthInitializationVector(String type, String initializationVector) {
        putString(String.format(KEY_DEVICE_AUTH_INITIALIZATION_VECTOR, type), initializationVector);
    }

    static void removeDeviceAuthInitializationVector(String type) {
        remove(String.format(KEY_DEVICE_AUTH_INITIALIZATION_VECTOR, type));
    }

    static String getDeviceAuthDeviceId(String type) {
        return getString(String.format(KEY_DEVICE_AUTH_DEVICE_ID, type), null);
    }

    static void putDeviceAuthDeviceId(String type, String deviceId) {
        putString(String.format(KEY_DEVICE_AUTH_DEVICE_ID, type), deviceId);
    }

    static void removeDeviceAuthDeviceId(String type) {
        remove(String.format(KEY_DEVICE_AUTH_DEVICE_ID, type));
    }

    static String getDeviceAuthNonce(String type) {
        return getString(String.format(KEY_DEVICE_AUTH_NONCE, type), null);
    }

    static void putDeviceAuthNonce(String type, String nonce) {
        putString(String.format(KEY_DEVICE_AUTH_NONCE, type), nonce);
    }

    static void removeDeviceAuthNonce(String type) {
        remove(String.format(KEY_DEVICE_AUTH_NONCE, type));
    }

    static String getDeviceAuthDid() {
        return getString(KEY_DEVICE_AUTH_DID, null);
    }

    static void putDeviceAuthDid(String did) {
        putString(KEY_DEVICE_AUTH_DID, did);
    }

    static void removeDeviceAuthUid(String did) {
        remove(String.format(KEY_DEVICE_AUTH_DID));
    }

    static String getDeviceAuthStartRegisterInfo() {
        return getString(KEY_DEVICE_AUTH_START_REGISTER_INFO, null);
    }

    static void putDeviceAuthStartRegisterInfo(String info) {
        putString(KEY_DEVICE_AUTH_START_REGISTER_INFO, info);
    }

    static void removeDeviceAuthStartRegisterInfo() {
        remove(KEY_DEVICE_AUTH_START_REGISTER_INFO);
    }

    static String getDeviceAuthStartAuthInfo() {
        return getString(KEY_DEVICE_AUTH_START_AUTH_INFO, null);
    }

    static void putDeviceAuthStartAuthInfo(String info) {
        putString(KEY_DEVICE_AUTH_START_AUTH_INFO, info);
    }

    static void removeDeviceAuthStartAuthInfo() {
        remove(KEY_DEVICE_AUTH_START_AUTH_INFO);
    }

    static String getDeviceAuthStartDeleteInfo() {
        return getString(KEY_DEVICE_AUTH_START_DELETE_INFO, null);
    }

    static void putDeviceAuthStartDeleteInfo(String info) {
        putString(KEY_DEVICE_AUTH_START_DELETE_INFO, info);
    }

    static void removeDeviceAuthStartDeleteInfo() {
        remove(KEY_DEVICE_AUTH_START_DELETE_INFO);
    }

    /**
     * Null or empty campaign ids are ignored. For expOrd 2 and acquireTimeUtc 1700000000000 the
     * stored value is "2;1700000000000". An existing entry for the same campaign is replaced, and
     * the whole map is rewritten.
     */
    static void putExceptCampaignData(String campaignId, int expOrd, long acquireTimeUtc) {
        if (TextUtils.isEmpty(campaignId)) return;
        Map<String, Object> data = getExceptCampaignData();
        data.put(campaignId, String.valueOf(expOrd + ";" + acquireTimeUtc));
        putAllExceptCampaignData(data);
    }

    static void putAllExceptCampaignData(Map<String, Object> data) {
        putString(KEY_EXCEPT_CAMPAIGN_DATA, JsonUtils.mapToJson(data).toString());
    }

    /**
     * Starts from an empty map and keeps it when the key is absent or empty or the stored JSON
     * fails to parse; the parse error is only logged.
     */
    static Map<String, Object> getExceptCampaignData() {
        Map<String, Object> data = new HashMap<>();

        try {
            String jsonString = getString(KEY_EXCEPT_CAMPAIGN_DATA, "");
            if (!TextUtils.isEmpty(jsonString))
                data = JsonUtils.jsonToMap(new JSONObject(jsonString));
        } catch (JSONException e) {
            LogUtils.e(TAG, "JSONException : ", e);
        }

        return data;
    }

    /**
     * The map is rewritten even when the campaign id was not present; the two debug logs show its
     * contents before and after the removal.
     */
    static void removeExceptCampaignData(String campaignId) {
        Map<String, Object> data = getExceptCampaignData();
        LogUtils.d(TAG, "removeExceptCampaignData-before: " + data.toString());
        data.remove(campaignId);
        putAllExceptCampaignData(data);
        LogUtils.d(TAG, "removeExceptCampaignData-removed: " + data);
    }

    /**
     * Returns the commit result, so it is true even when the id was already listed and nothing
     * changed.
     */
    static boolean putIncompletedPaymentId(String incompletedPaymentId) {
        return addStringToArrayList(KEY_INCOMPLETED_PAYMENT_ID, incompletedPaymentId);
    }

    static ArrayList<String> getIncompletedPaymentIdList() {
        return getStringArrayList(KEY_INCOMPLETED_PAYMENT_ID);
    }

    static boolean removeIncompletedPaymentId(String paymentId) {
        return removeStringFromArrayList(KEY_INCOMPLETED_PAYMENT_ID, paymentId);
    }

    /**
     * Deletes the whole list; getIncompletedPaymentIdList then returns an empty list.
     */
    static boolean removeAllIncompletedPaymentIds() {
        return remove(KEY_INCOMPLETED_PAYMENT_ID);
    }

    static void putPaymentId(String orderId, String paymentId) {
        putString(String.format(KEY_PAYMENT_ID, orderId), paymentId);
    }

    static String getPaymentId(String orderId) {
        return getString(String.format(KEY_PAYMENT_ID, orderId), null);
    }

    static void removePaymentId(String orderId) {
        remove(String.format(KEY_PAYMENT_ID, orderId));
    }

    static void putParentPaymentId(String orderId, String parentPaymentId) {
        putString(String.format(KEY_PARENT_PAYMENT_ID, orderId), parentPaymentId);
    }

    static String getParentPaymentId(String orderId) {
        return getString(String.format(KEY_PARENT_PAYMENT_ID, orderId), null);
    }

    static void removeParentPaymentId(String orderId) {
        remove(String.format(KEY_PARENT_PAYMENT_ID, orderId));
    }

    /**
     * Written as a real boolean, unlike the Google Play flag, which uses a "1"/"0" string.
     */
    static void putSmsAgreementSentToServer(boolean sent) {
        putBoolean(KEY_SMS_RECEPTION_AGREEMENT_SENT_TO_SERVER, sent);
    }

    static void putLanguageCode(String languageCode) {
        putString(KEY_LANGUAGE_CODE, languageCode);
    }

    static String getLanguageCode() {
        return getString(KEY_LANGUAGE_CODE, null);
    }

    static void putCountryCode(String countryCode) {
        putString(KEY_COUNTRY_CODE, countryCode);
    }

    static String getCountryCode() {
        return getString(KEY_COUNTRY_CODE, null);
    }

    /**
     * Raw JSON text of the stored logs, or "" when none are stored.
     */
    static String getLogs() {
        return getString(KEY_STORED_LOGS, "");
    }

    static ArrayList<JSONObject> getLogList() {
        return getJSONObjectArrayList(KEY_STORED_LOGS);
    }

    static void putLogList(List<JSONObject> list) {
        putJSONObjectArrayList(KEY_STORED_LOGS, list);
    }

    static void removeAllLogs() {
        remove(KEY_STORED_LOGS);
    }

    static void putMapLogLimitSize(int sizeInMB) {
        putInt(KEY_MAP_LOG_LIMIT_SIZE, sizeInMB);
    }

    static int getMapLogLimitSize() {
        // Defaults to 100 when no limit has been stored; getMapLogMaxCount uses the same default.
        return getInt(KEY_MAP_LOG_LIMIT_SIZE, 100);
    }

    static void putMapLogOverflowPolicy(int mapLogOverflowPolicy) {
        putInt(KEY_MAP_LOG_OVERFLOW_POLICY, mapLogOverflowPolicy);
    }

    static int getMapLogOverflowPolicy() {
        // Defaults to 0 when no policy has been stored.
        return getInt(KEY_MAP_LOG_OVERFLOW_POLICY, 0);
    }

    static void putMapLogMaxCount(int mapLogMaxCount) {
        putInt(KEY_MAP_LOG_MAX_COUNT, mapLogMaxCount);
    }

    static int getMapLogMaxCount() {
        return getInt(KEY_MAP_LOG_MAX_COUNT, 100);
    }

    static void putGooglePlayEnabled(boolean googlePlayEnabled) {
        putString(KEY_GOOGLE_PLAY_ENABLED, googlePlayEnabled ? "1" : "0");
    }

    /**
     * Returns Boolean.FALSE for an absent key, "0" or any other text, and Boolean.TRUE only for
     * "1", so the boxed result is never null.
     */
    static Boolean getGooglePlayEnabled() {
        String googlePlayIsEnabledString;
        googlePlayIsEnabledString = getString(KEY_GOOGLE_PLAY_ENABLED, null);
        if (googlePlayIsEnabledString == null || !"1".equals(googlePlayIsEnabledString))
            return Boolean.FALSE;

        return Boolean.TRUE;
    }

    /**
     * Appends the timestamp at the end; a timestamp already in the list is not added again.
     */
    static void putGoodReviewsPostponedReviewers(String postponedReviewersTimestamp) {
        addStringToArrayList(KEY_GOOD_REVIEWS_POSTPONED_REVIEWERS, postponedReviewersTimestamp);
    }

    static void removeGoodReviewsPostponedReviewers(String postponedReviewersTimestamp) {
        removeStringFromArrayList(KEY_GOOD_REVIEWS_POSTPONED_REVIEWERS, postponedReviewersTimestamp);
    }

    static List<String> getGoodReviewsPostponedReviewerList() {
        return getStringArrayList(KEY_GOOD_REVIEWS_POSTPONED_REVIEWERS);
    }

    static void removeFcmMessages() {
        remove(KEY_FCM_MESSAGES);
    }

    static void putFcmMessage(String fcmMessage) {
        // Inserting at index 0 keeps the newest message first; a message equal to one already
        // stored is skipped and keeps its old position.
        addStringToArrayList(KEY_FCM_MESSAGES, fcmMessage, 0);
    }

    static ArrayList<String> getFcmMessages() {
        return getStringArrayList(KEY_FCM_MESSAGES);
    }

    static boolean removeAll() {
        // Clears every key in the file, including session, identifiers, payment ids, logs and the
        // user list.
        return clear();
    }

    static String getAndroidEmulatorName() {
        return getString(KEY_ANDROID_EMULATOR_NAME, null);
    }

    static void putAndroidEmulatorName(String deviceName) {
        putString(KEY_ANDROID_EMULATOR_NAME, deviceName);
    }

    static ArrayList<JSONObject> getUserList() {
        return getJSONObjectArrayList(KEY_USER_LIST);
    }

    static void putUserList(List<JSONObject> userList) {
        putJSONObjectArrayList(KEY_USER_LIST, userList);
    }

    /**
     * Scans the list in order and returns the first object whose "user_id" equals the argument, or
     * null when the list is empty or nothing matches. optString yields "" for a missing field, so
     * a null userId never matches.
     */
    static JSONObject getUser(String userId) {
        List<JSONObject> userList = getUserList();
        JSONObject user = null;
        if (userList == null || userList.size() < 1) return user;

        for (JSONObject item : userList) {
            if (TextUtils.equals(userId, item.optString("user_id"))) {
                user = item;
                break;
            }
        }

        return user;
    }

    /**
     * Updates every entry whose "user_id" matches, not just the first, and rewrites the list even
     * when nothing matched. putOpt ignores a null value, so a null memo leaves any existing memo
     * unchanged.
     */
    static void updateUserMemo(String userId, String userMemo) {
        List<JSONObject> userList = getUserList();
        if (userList == null) return;

        for (int i = 0; i < userList.size(); i++) {
            if (TextUtils.equals(userId, userList.get(i).optString("user_id"))) {
                try {
                    userList.get(i).putOpt("memo", userMemo);
                } catch (JSONException e) {
                    LogUtils.e(TAG, "JSON Exception : user memo");
                }
            }
        }
        putUserList(userList);
    }

    /**
     * Returns without writing when userId is null or empty; otherwise only the first matching
     * entry is removed before the list is rewritten.
     */
    static void removeUser(String userId) {
        List<JSONObject> userList = getUserList();
        if (userList == null || TextUtils.isEmpty(userId)) return;

        for (int i = 0; i < userList.size(); i++) {
            if (TextUtils.equals(userId, userList.get(i).optString("user_id"))) {
                userList.remove(i);
                break;
            }
        }
        putUserList(userList);
    }

    /**
     * An entry counts as a guest when either its "login_type" or its "auth_provider_code" equals
     * "guest"; only the first such entry is removed.
     */
    static void removeGuestUser() {
        List<JSONObject> userList = getUserList();
        if (userList == null) return;

        for (int i = 0; i < userList.size(); i++) {
            if (TextUtils.equals("guest", userList.get(i).optString("login_type")) ||
                    TextUtils.equals("guest", userList.get(i).optString("auth_provider_code"))) {
                userList.remove(i);
                break;
            }
        }
        putUserList(userList);
    }

    static void putLoginName(String loginName) {
        putString(KEY_LOGIN_NAME, loginName);
    }

    static String getLoginName() {
        return getString(KEY_LOGIN_NAME, null);
    }

    static void removeLoginName() {
        remove(KEY_LOGIN_NAME);
    }

    static void putUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    static String getUserName() {
        return getString(KEY_USER_NAME, null);
    }

    static void removeUserName() {
        remove(KEY_USER_NAME);
    }

    static void putTempTransferAccountLoginType(String loginType) {
        putString(KEY_TEMP_TRANSFER_ACCOUNT_LOGIN_TYPE, loginType);
    }

    static String getTempTransferAccountLoginType() {
        return getString(KEY_TEMP_TRANSFER_ACCOUNT_LOGIN_TYPE, null);
    }

    static void putMultinationalLoginCountryCode(String countryCode) {
        putString(KEY_MULTINATIONAL_LOGIN_COUNTRY_CODE, countryCode);
    }

    static String getMultinationalLoginCountryCode() {
        return getString(KEY_MULTINATIONAL_LOGIN_COUNTRY_CODE, null);
    }

    static void removeGlobalLoginCountryCode() {
        remove(KEY_MULTINATIONAL_LOGIN_COUNTRY_CODE);
    }

    static void putPushAgreements(String pushAgreement) {
        putString(KEY_PUSH_AGREEMENTS, pushAgreement);
    }

    static String getPushAgreements() {
        return getString(KEY_PUSH_AGREEMENTS, null);
    }

    static void putCurrentSdkVersion(String versionName) {
        putString(KEY_CURRENT_SDK_VERSION, versionName);
    }

    static String getCurrentSdkVersion() {
        return getString(KEY_CURRENT_SDK_VERSION, null);
    }

    static void putSdkVersionHistory(LongSparseArray<String> versionHistory) {
        // Read back by getSdkVersionHistory, which expects a JSON object whose keys parse as longs
        // and whose values are strings.
        putString(KEY_SDK_VERSION_HISTORY, JsonUtils.longSparseArrayToJson(versionHistory).toString());
    }

    /**
     * Works in two stages: parse the JSON into a map, then convert each key with Long.parseLong
     * and cast each value to String.
     */
    static LongSparseArray<String> getSdkVersionHistory() {
        Map<String, Object> data = new HashMap<>();

        try {
            String jsonString = getString(KEY_SDK_VERSION_HISTORY, "");
            if (!TextUtils.isEmpty(jsonString))
                data = JsonUtils.jsonToMap(new JSONObject(jsonString));
        } catch (JSONException e) {
            LogUtils.e(TAG, "JSONException : ", e);
        }

        LongSparseArray<String> sparseArray = new LongSparseArray<>();
        // A key that is not a decimal long, or a value that is not a string, stops the loop;
        // entries converted before it stay in the result and the rest are dropped.
        try {
            for (String key : data.keySet()) {
                sparseArray.put(Long.parseLong(key), (String) data.get(key));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception : ", e);
        }

        return sparseArray;
    }

    /**
     * The map is written as a JSON object; getMarketingInfo returns that raw text, or "" when none
     * is stored.
     */
    static void putMarketingInfo(Map<String, String> data) {
        putString(KEY_MARKETING_INFO, JsonUtils.mapToJson(data).toString());
    }

    static void removeMarketingInfo() {
        remove(KEY_MARKETING_INFO);
    }

    static String getMarketingInfo() {
        return getString(KEY_MARKETING_INFO, "");
    }

    /**
     * Looked up on every access; Android caches the SharedPreferences instance per name within a
     * process, and MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences get() {
        return NcPlatformSdk.getApplicationContext()
                .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit() writes to disk synchronously and returns whether it succeeded, so every put blocks
     * the calling thread on I/O. Passing a null value removes the key, so putSession(null) behaves
     * like removeSession().
     */
    private static boolean putString(String key, String value) {
        SharedPreferences.Editor editor = get().edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type, so
     * each key must always be read with the type it was written with.
     */
    private static String getString(String key, String defValue) {
        return get().getString(key, defValue);
    }

    private static boolean remove(String key) {
        SharedPreferences.Editor editor = get().edit();
        editor.remove(key);
        return editor.commit();
    }

    private static boolean clear() {
        SharedPreferences.Editor editor = get().edit();
        editor.clear();
        return editor.commit();
    }

    private static boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = get().edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return get().getBoolean(key, defValue);
    }

    private static boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = get().edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    private static long getLong(String key, long defValue) {
        return get().getLong(key, defValue);
    }

    private static boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = get().edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    private static int getInt(String key, int defValue) {
        return get().getInt(key, defValue);
    }

    private static boolean putStringArrayList(String key, ArrayList<String> list) {
        // The list is stored as JSON text so that order and duplicates survive; a plain
        // preferences string set would keep neither.
        return putString(key, new JSONArray(list).toString());
    }

    /**
     * Returns an empty list when the key is absent or empty. The JSON parse happens before any
     * element is added, so a parse failure also yields an empty list, after logging.
     */
    private static ArrayList<String> getStringArrayList(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            String jsonArray = getString(key, "");
            JSONArray array = TextUtils.isEmpty(jsonArray) ? new JSONArray() : new JSONArray(jsonArray);
            for (int i = 0, length = array.length(); i < length; i++) {
                list.add(array.optString(i));
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "JSONException : ", e);
        }
        return list;
    }

    /**
     * Duplicates are detected with String.equals. The list is written back even when unchanged,
     * and the read and the write are separate steps, so another write between them would be lost.
     */
    private static boolean addStringToArrayList(String key, String value) {
        ArrayList<String> list = getStringArrayList(key);
        if (list != null && !list.contains(value)) {
            list.add(value);
        }
        return putStringArrayList(key, list);
    }

    /**
     * The index must lie between 0 and the current size or ArrayList.add throws; index 0 is always
     * valid.
     */
    private static boolean addStringToArrayList(String key, String value, int index) {
        ArrayList<String> list = getStringArrayList(key);
        if (list != null && !list.contains(value)) {
            list.add(index, value);
        }
        return putStringArrayList(key, list);
    }

    private static boolean putJSONObjectArrayList(String key, List<JSONObject> list) {
        return putString(key, new JSONArray(list).toString());
    }

    /**
     * optJSONObject returns null for elements that are not objects, so the resulting list can
     * contain null entries.
     */
    private static ArrayList<JSONObject> getJSONObjectArrayList(String key) {
        ArrayList<JSONObject> list = new ArrayList<>();
        try {
            String jsonArray = getString(key, "");
            JSONArray array = TextUtils.isEmpty(jsonArray) ? new JSONArray() : new JSONArray(jsonArray);
            for (int i = 0, length = array.length(); i < length; i++) {
                list.add(array.optJSONObject(i));
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "JSONException : ", e);
        }
        return list;
    }

    private static boolean addJSONObjectToArrayList(String key, JSONObject item) {
        ArrayList<JSONObject> list = getJSONObjectArrayList(key);
        if (list != null && !list.contains(item)) {
            list.add(item);
        }
        return putJSONObjectArrayList(key, list);
    }

    /**
     * Removes the first equal occurrence only; the list is rewritten whether or not the value was
     * found.
     */
    private static boolean removeStringFromArrayList(String key, String value) {
        ArrayList<String> list = getStringArrayList(key);
        if (list != null && list.contains(value)) {
            list.remove(value);
        }
        return putStringArrayList(key, list);
    }

    /**
     * An index at or beyond the end leaves the list unchanged, but it is still written back.
     */
    private static boolean removeFromArrayList(String key, int index) {
        ArrayList<String> list = getStringArrayList(key);
        if (list != null && list.size() > index) {
            list.remove(index);
        }
        return putStringArrayList(key, list);
    }

}
