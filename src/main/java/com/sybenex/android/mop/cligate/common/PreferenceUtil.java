/*
 * Stores app state in one private SharedPreferences file: account data, flags, strings, counters,
 * per-key timestamps and a list of push messages. init must run first, because every accessor
 * reaches the file through the saved application context. Public getters and setters map to a
 * fixed key or to a prefix plus a caller-supplied suffix. They go through private helpers that
 * commit each write synchronously. Structured values are kept as JSON text: account and app-config
 * objects as objects, and string lists as a JSON array.
 */
package com.sybenex.android.mop.cligate.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sybenex.android.mop.cligate.model.AccountData;
import com.sybenex.android.mop.cligate.model.AppConfigData;
import com.sybenex.android.mop.cligate.model.CoordinateData;
import com.sybenex.android.mop.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceUtil {

    private static final String TAG = PreferenceUtil.class.getSimpleName();

    private static final String PREFERENCE_NAME = "mplayer.preferences";
    private static final String KEY_ACCOUNT_DATA = "mplayer.account_data";
    private static final String KEY_BADGE_COUNT = "mplayer.badge";
    private static final String KEY_PERMISSION_DIALOG_SHOWN = "mplayer.permission_dialog_shown";
    private static final String KEY_AGREE_DIALOG_SHOWN = "mplayer.agree_dialog_shown";
    private static final String KEY_APIGATE_WEBSOCKET_SESSION = "mplayer.apigate_websocket_session";
    private static final String KEY_PLAY_APP_ID = "mplayer.play_app_id";
    private static final String KEY_DEVICE_ALIAS = "mplayer.device_alias";
    private static final String KEY_APP_CONFIG = "mplayer.app_config";
    private static final String KEY_AD_PUSH_ENABLE = "mplayer.ad_push_enable";
    private static final String KEY_NIGHT_PUSH_ENABLE = "mplayer.night_push_enable";
    private static final String KEY_SEND_INSTALL_LOG = "mplayer.send_install_log";
    private static final String KEY_SEND_LOGIN_LOG = "mplayer.send_login_log";
    /**
     * This key, the timestamp key and the action-button key are prefixes; the caller's key or
     * package name is appended, giving one entry per suffix.
     */
    private static final String KEY_COACHMARK = "mplayer.coachmark_";
    private static final String KEY_LAST_TIMESTAMP = "mplayer.last_timestamp_";
    private static final String KEY_FCM_MESSAGES = "ncmop.fcm_messages";
    private static final String KEY_ACTION_BUTTON_COORDINATE = "mplayer.action_button_coordinate_";
    private static final String KEY_LAST_GAME_INDEX = "mplayer.last_game_index";
    private static final String KEY_LAST_PLAY_APP_ID = "mplayer.last_play_app_id";

    /**
     * Set by init and read by get(), so accessors called before init fail on the null context.
     */
    private static Context mAppContext;

    /**
     * Keeps the application context of the given context.
     */
    public static void init(Context context) {
        LogUtils.d(TAG, "PreferenceUtil init");
        // Keeping the application context means the static field does not keep the passed
        // component, such as an activity, referenced.
        mAppContext = context.getApplicationContext();
    }

    public static void logout() {
        // Clears the account entry, resets the badge to 0 and drops the stored push messages; all
        // other flags and settings stay.
        putAccountData(null);
        putBadgeCount(0);
        removeFcmMessages();
    }

    public static void putAccountData(AccountData accountData) {
        // Null removes the entry instead of storing an empty value, so getAccountData then returns
        // null.
        if (accountData == null) {
            remove(KEY_ACCOUNT_DATA);
            return;
        }
        // Stored as the JSON text from toJson; getAccountData reads back user_id, name, provider,
        // session and external_name.
        putString(KEY_ACCOUNT_DATA, accountData.toJson().toString());
    }

    public static AccountData getAccountData() {
        AccountData accountData = null;
        String json = getString(KEY_ACCOUNT_DATA, null);
        // Returns null when nothing is stored or when the stored text is not valid JSON.
        if (!TextUtils.isEmpty(json)) {
            try {
                final JSONObject obj = new JSONObject(json);
                // optString gives an empty string for a missing field, so a partial object still
                // yields an AccountData.
                final String id = obj.optString("user_id");
                final String providerName = obj.optString("name");
                final String provider = obj.optString("provider");
                final String session = obj.optString("session");
                final String externalName = obj.optString("external_name");

                accountData = new AccountData(id, providerName, provider, session);
                accountData.setExternalName(externalName);
            } catch (JSONException e) {
                LogUtils.d(TAG, "json excepiton");
            }
        }
        return accountData;
    }

    public static void putBadgeCount(int badgeCount) {
        putInt(KEY_BADGE_COUNT, badgeCount);
    }

    public static int getBadgeCount() {
        return getInt(KEY_BADGE_COUNT, 0);
    }

    public static void putPermissionDialogShown(boolean isPermissionDialogShown) {
        putBoolean(KEY_PERMISSION_DIALOG_SHOWN, isPermissionDialogShown);
    }

    /**
     * The default applies only while the flag has never been written.
     */
    public static boolean getPermissionDialogShown(boolean defaultValue) {
        LogUtils.d(TAG, "putPermissionDialogShown defaultValue : " + defaultValue);
        return getBoolean(KEY_PERMISSION_DIALOG_SHOWN, defaultValue);
    }

    public static void putAgreeDialogShown(boolean isAgreeDialogShown) {
        putBoolean(KEY_AGREE_DIALOG_SHOWN, isAgreeDialogShown);
    }

    public static boolean getAgreeDialogShown(boolean defaultValue) {
        LogUtils.d(TAG, "getAgreeDialogShown defaultValue : " + defaultValue);
        return getBoolean(KEY_AGREE_DIALOG_SHOWN, defaultValue);
    }

    public static void putApiGateWebSocketSession(String session) {
        putString(KEY_APIGATE_WEBSOCKET_SESSION, session);
    }

    public static String getApiGateWebSocketSession(String defaultValue) {
        return getString(KEY_APIGATE_WEBSOCKET_SESSION, defaultValue);
    }

    public static void putPlayAppId(String platformAppId) {
        putString(KEY_PLAY_APP_ID, platformAppId);
    }

    public static String getPlayAppId(String defaultValue) {
        return getString(KEY_PLAY_APP_ID, defaultValue);
    }

    public static void putDeviceAlias(String deviceAlias) {
        putString(KEY_DEVICE_ALIAS, deviceAlias);
    }

    public static String getDeviceAlias() {
        // Null when no alias was saved.
        return getString(KEY_DEVICE_ALIAS, null);
    }

    public static void putAppConfigAll(String appConfig) {
        putString(KEY_APP_CONFIG, appConfig);
    }

    public static String getAppConfigAll() {
        return getString(KEY_APP_CONFIG, null);
    }

    public static void putDayPushEnable(boolean dayPushEnable) {
        putBoolean(KEY_AD_PUSH_ENABLE, dayPushEnable);
    }

    public static boolean getDayPushEnable() {
        // Push and log flags read as false until they are set.
        return getBoolean(KEY_AD_PUSH_ENABLE, false);
    }

    public static void putNightPushEnable(boolean nightPushEnable) {
        putBoolean(KEY_NIGHT_PUSH_ENABLE, nightPushEnable);
    }

    public static boolean getNightPushEnable() {
        return getBoolean(KEY_NIGHT_PUSH_ENABLE, false);
    }

    public static void putSendInstallLog(boolean sendInstallLog) {
        putBoolean(KEY_SEND_INSTALL_LOG, sendInstallLog);
    }

    public static boolean getSendInstallLog() {
        return getBoolean(KEY_SEND_INSTALL_LOG, false);
    }

    public static void putSendLoginLog(boolean sendLoginLog) {
        putBoolean(KEY_SEND_LOGIN_LOG, sendLoginLog);
    }

    public static boolean getSendLoginLog() {
        return getBoolean(KEY_SEND_LOGIN_LOG, false);
    }

    public static void putCoachMarkShown(String coachMarkKey, boolean isCoachMarkShown) {
        putBoolean(KEY_COACHMARK + coachMarkKey, isCoachMarkShown);
    }

    public static boolean getCoachMarkShown(String coachMarkKey) {
        return getBoolean(KEY_COACHMARK + coachMarkKey, false);
    }

    public static void putLastTimestamp(String lastTimestampKey) {
        // The argument only names the entry; the stored value is always the current time in
        // milliseconds.
        putLong(KEY_LAST_TIMESTAMP + lastTimestampKey, System.currentTimeMillis());
    }

    public static long getLastTimestamp(String lastTimestampKey) {
        // Returns 0 for a key that was never stamped.
        return getLong(KEY_LAST_TIMESTAMP + lastTimestampKey, 0l);
    }

    public static AppConfigData getAppConfig() {
        AppConfigData appConfigData = new AppConfigData();
        JSONObject jsonObject = null;
        String json = getString(KEY_APP_CONFIG, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                final JSONObject obj = new JSONObject(json);
                // The data field is itself parsed as JSON. If it is missing, optString returns ""
                // and parsing fails, which falls through to the defaults below.
                jsonObject = new JSONObject(obj.optString("data"));
            } catch (JSONException e) {
                LogUtils.d(TAG, "json excepiton");
            }
        }

        // Without a usable config, resolution defaults to 2 and audio to 1; with a config, a
        // missing field reads as 0 through optInt.
        if (jsonObject == null) {
            appConfigData.setResolution(2);
            appConfigData.setEnableAudio(1);
        } else {
            appConfigData.setResolution(jsonObject.optInt("resolution"));
            appConfigData.setEnableAudio(jsonObject.optInt("enable_audio_track"));
        }
        return appConfigData;
    }

    private static SharedPreferences get() {
        // Looks up the same named file on every call rather than caching it in a field.
        return mAppContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private static boolean putString(String key, String value) {
        final SharedPreferences.Editor editor = get().edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    private static String getString(String key, String defaultString) {
        return get().getString(key, defaultString);
    }

    private static boolean remove(String key) {
        final SharedPreferences.Editor editor = get().edit();
        editor.remove(key);
        return editor.commit();
    }

    private static boolean putInt(String key, int value) {
        final SharedPreferences.Editor editor = get().edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    private static int getInt(String key, int defaultInt) {
        LogUtils.d(TAG, "getInt key : " + key + "defaultValue : " + defaultInt);
        return get().getInt(key, defaultInt);
    }

    private static boolean putLong(String key, long value) {
        final SharedPreferences.Editor editor = get().edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    private static long getLong(String key, long defaultLong) {
        LogUtils.d(TAG, "getLong key : " + key + "defaultValue : " + defaultLong);
        return get().getLong(key, defaultLong);
    }

    private static boolean putBoolean(String key, boolean value) {
        final SharedPreferences.Editor editor = get().edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    private static boolean getBoolean(String key, boolean defaultBoolean) {
        return get().getBoolean(key, defaultBoolean);
    }

    private static boolean putStringArrayList(String key, ArrayList<String> values) {
        return putString(key, new JSONArray(values).toString());
    }

    private static ArrayList<String> getStringArrayList(String key) {

        // Never returns null: the list is empty when the key is absent or the stored text is not a
        // JSON array.
        ArrayList<String> list = new ArrayList<>();

        try {
            String temp = getString(key, "");

            JSONArray array = TextUtils.isEmpty(temp) ? new JSONArray() : new JSONArray(temp);

            int length = array.length();
            for (int i = 0; i < length; i++) {
                // optString turns non-string elements into their text form.
                list.add(array.optString(i));
            }

        } catch (JSONException e) {
            LogUtils.e(TAG, "JSONException : ", e);
        }

        return list;
    }

    private static boolean addStringToArrayList(String key, String value) {

        ArrayList<String> arrayList = getStringArrayList(key);
        // Duplicates are skipped, but the list is written back either way.
        if (arrayList != null && !arrayList.contains(value)) {
            arrayList.add(value);
        }

        return putStringArrayList(key, arrayList);
    }

    private static boolean addStringToArrayList(String key, String value, int index) {

        ArrayList<String> arrayList = getStringArrayList(key);
        if (arrayList != null && !arrayList.contains(value)) {
            // Inserts at the given index with no bounds check. Index 0, as putFcmMessage uses it,
            // works for a list of any size, and a value already present keeps its place.
            arrayList.add(index, value);
        }

        return putStringArrayList(key, arrayList);
    }

    public static boolean removeStringFromArrayList(String key, String value) {

        ArrayList<String> arrayList = getStringArrayList(key);
        // Only the first matching entry is removed; a value not in the list leaves it unchanged,
        // and the list is still rewritten.
        if (arrayList != null && arrayList.contains(value)) {
            arrayList.remove(value);
        }

        return putStringArrayList(key, arrayList);
    }

    public static void removeFcmMessages() {
        remove(KEY_FCM_MESSAGES);
    }

    public static void putFcmMessage(String fcmMessage) {
        // Newest messages go first, and a message identical to one already stored is not added
        // again.
        addStringToArrayList(KEY_FCM_MESSAGES, fcmMessage, 0);
    }

    public static ArrayList<String> getFcmMessages() {
        return getStringArrayList(KEY_FCM_MESSAGES);
    }

    public static void putActionButtonCoordinate(String packageName, String value) {
        putString(KEY_ACTION_BUTTON_COORDINATE + packageName, value);
    }

    public static String getActionButtonCoordinate(String packageName) {
        // Falls back to CoordinateData's default JSON when no coordinate was saved for the
        // package.
        return getString(KEY_ACTION_BUTTON_COORDINATE + packageName, CoordinateData.getDefaultJsonString());
    }

    public static void putLastGameIndex(int lastGameIndex) {
        putInt(KEY_LAST_GAME_INDEX, lastGameIndex);
    }

    public static int getLastGameIndex() {
        return getInt(KEY_LAST_GAME_INDEX, 0);
    }

    public static void putLastPlayAppId(String playAppId) {
        putString(KEY_LAST_PLAY_APP_ID, playAppId);
    }

    public static String getLastPlayAppId() {
        // Returns an empty string, not null, when no app id was saved.
        return getString(KEY_LAST_PLAY_APP_ID, "");
    }
}
