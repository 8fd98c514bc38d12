/*
 * Manages this device's push registration with the platform's mobile-push HTTP API, using a
 * Firebase Cloud Messaging token: it registers, reads, updates and deletes the device record,
 * sends push messages, and keeps per-account push agreement flags. Several operations first get
 * the current FCM token asynchronously and then check that a session is stored in NcPreference.
 * They then send an NcHttpRequest whose errors go through checkSessionError before the caller's
 * NcCallback is completed. Topic assignment chains Operator steps: read the server's current
 * topics, sort requested changes into subscribe and unsubscribe queues, then drain each queue one
 * request at a time on a HandlerThread. Agreement values are held in memory fields and in a JSON
 * string in NcPreference keyed by account id.
 */
package com.sybenex.android.mop;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Request;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.apigate.requests.PushRequest;
import com.sybenex.android.mop.internal.Operator;
import com.sybenex.android.mop.internal.PushAgreementDialog;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One process-wide instance is reached through get(), so the mutable fields below (assignHandler
 * and the two in-memory agreement values) are shared by every caller of that instance.
 */
public class PushManager extends BaseManager {

    private static final String TAG = PushManager.class.getSimpleName();

    /**
     * Topic name prefixes, one per assignable topic type. A bare value is prefixed before it is
     * sent to the server, and the prefix is stripped again when the server's topic list is parsed;
     * for example, value "kr" of the account country type becomes "map_account_country_kr".
     */
    private static final String TOPIC_NAME_PREFIX_MAP_UG1 = "map_ug1_";
    private static final String TOPIC_NAME_PREFIX_MAP_UG2 = "map_ug2_";
    private static final String TOPIC_NAME_PREFIX_MAP_ACCOUNT_COUNTRY = "map_account_country_";

    /**
     * Names given to the HandlerThreads that drain the subscribe and unsubscribe queues in
     * assignDeviceTopics.
     */
    private static final String HANDLER_TASK_NAME_SUBSCRIBE = "subscribeTask";
    private static final String HANDLER_TASK_NAME_UNSUBSCRIBE = "unsubscribeTask";

    /**
     * Field names used in request bodies, in the device lookup query string and in the parsed
     * responses; note that USER_ID is sent under the key "user_key".
     */
    private static final String APP_ID = "app_id";
    private static final String USER_ID = "user_key";
    private static final String GAME_ACCOUNT_ID = "game_account_id";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String PUSH_PROVIDER_CODE = "push_provider_code";
    private static final String KEY_ACCOUNT_COUNTRY = "country";
    private static final String KEY_USER_GROUP_1 = "user_group_1";
    private static final String KEY_USER_GROUP_2 = "user_group_2";
    private static final String KEY_DEVICES = "devices";
    private static final String KEY_TOPICS = "topics";
    private static final String KEY_TOPIC_TYPE = "topic_type";
    private static final String KEY_TOPIC_NAME = "topic_name";
    private static final String KEY_TOPIC_ORIGIN_NAME = "topic_origin_name";

    /**
     * Option keys that hold the ad and night push agreement flags. They are stored locally per
     * account, and their presence in update options also triggers a local update.
     */
    private static final String AD_PUSH_ENABLE = "ad_push_enable";
    private static final String NIGHT_PUSH_ENABLE = "night_push_enable";

    /**
     * Marked volatile so the double-checked locking in get() never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile PushManager instance;
    /**
     * Handler for the queue currently being drained. It is replaced each time a subscribe or
     * unsubscribe queue starts, and the response callbacks post the next queued topic to whichever
     * handler it holds at that moment.
     */
    private Handler assignHandler;

    private PushManager() {
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the class
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static PushManager get() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers this device with the push server. It fails fast with EMPTY_SENDER_ID when the app
     * resources hold no FCM sender id; otherwise it fetches the FCM token and passes it on. If the
     * token fetch fails, the exception text is reported as EMPTY_DEVICE_TOKEN, and only when a
     * callback was given.
     */
    void registerDeviceToken(final Map<String, Object> options, final NcCallback callback, MetaData meta) {
        String fcmSenderId = ResourceUtils.getFcmSenderId(NcPlatformSdk.getApplicationContext());
        // This check comes before any token request, so a missing sender id never reaches Firebase
        // or the network.
        if (TextUtils.isEmpty(fcmSenderId)) {
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.EMPTY_SENDER_ID));
            }
            return;
        }

        getFcmToken(new OnCompleteListener<String>() {
            @Override
            public void onComplete(String result, Exception exception) {
                if (exception == null) {
                    requestRegisterDeviceTokenInternal(result, options, callback, meta);
                } else if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.EMPTY_DEVICE_TOKEN, exception.toString()));
                }
            }
        });
    }

    /**
     * Two-step registration. A GET lookup of the device record comes first, and the POST that
     * creates the record is sent only from that lookup's error path. Token and session are checked
     * before any request is sent, and the session string becomes the request's access token.
     */
    private void requestRegisterDeviceTokenInternal(final String deviceToken, final Map<String, Object> options, final NcCallback callback, final MetaData meta) {

        if (TextUtils.isEmpty(deviceToken)) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.EMPTY_DEVICE_TOKEN));
            return;
        }

        if (TextUtils.isEmpty(NcPreference.getSession())) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_SESSION));
            return;
        }

        final NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, NcPreference.getSession());

        // The lookup URL carries app id, user or game account id and the token, so it finds the
        // record for this exact device and account.
        String uri = makeGetDeviceTokenInfoUri(deviceToken);
        NcHttpRequest request = new NcHttpRequest(Request.Method.GET, uri, null, accessToken, new BaseHttpRequest.Listener() {
            // Any successful lookup counts as an existing record, so the caller gets
            // ALREADY_REGISTERED_DEVICE_TOKEN and no POST is sent.
            @Override
            public void onResponse(HttpResponse response) {
                // 이미 등록된 Device Token 정보가 존재함.
                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.ALREADY_REGISTERED_DEVICE_TOKEN));
            }

            @Override
            public void onError(HttpResponse response) {

                checkSessionError(response, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        // Stays 0 when the error body has no integer "error" field, which sends
                        // the flow to the else branch and reports the lookup error as is.
                        int errorCode = 0;
                        try {
                            errorCode = response.getError().getInt("error");
                        } catch (JSONException e) {
                            LogUtils.w(TAG, "Json Exception");
                        }

                        // Only this server error code from the lookup leads to the POST that
                        // creates the record; every other code is passed to the caller as an
                        // error.
                        if (errorCode == 4412) {
                            NcJSONObject deviceTokenInfo = new NcJSONObject();
                            deviceTokenInfo.put(APP_ID, NcPlatformSdk.getAppIdInternal());
                            deviceTokenInfo.put(DEVICE_TOKEN, deviceToken);
                            deviceTokenInfo.put(PUSH_PROVIDER_CODE, "GCM");

                            // The environment decides whether the record is keyed by user id or by
                            // game account id; the same choice is made in every request built in
                            // this class.
                            if (NcEnvironment.get().isBasedOnUserId()) {
                                deviceTokenInfo.put(USER_ID, UserManager.getUserId());
                            } else {
                                deviceTokenInfo.put(GAME_ACCOUNT_ID, UserManager.getGameAccountId());
                            }

                            // Options are copied after the standard fields, so an option key equal
                            // to one of them, such as "device_token", replaces the value set
                            // above.
                            if (options != null) {
                                final Set<String> keys = options.keySet();
                                Iterator<String> iterator = keys.iterator();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    deviceTokenInfo.put(key, options.get(key));
                                }
                            }

                            NcHttpRequest request = new NcHttpRequest(Request.Method.POST, "/mobile_push/v1.0/devices",
                                    deviceTokenInfo, accessToken, new BaseHttpRequest.Listener() {
                                @Override
                                public void onResponse(HttpResponse response) {
                                    LogUtils.d(TAG, "registerDeviceToken : " + response.getData());
                                    // The token is saved only after the POST succeeds.
                                    // getDeviceToken and requestUnregisterDeviceToken later read
                                    // this saved value, not a freshly fetched token.
                                    NcPreference.putFcmDeviceToken(deviceToken);
                                    callback.onCompleted(NcResultBuilder.buildSuccess());
                                }

                                @Override
                                public void onError(HttpResponse response) {
                                    checkSessionError(response, new CheckSessionCallback() {
                                        @Override
                                        public void onCompleted(HttpResponse response) {
                                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                                        }
                                    }, meta);
                                }

                            });
                            request.execute(meta);
                        } else {
                            // Errors that passed checkSessionError but were not the
                            // record-creating code reach the caller as an error built from the
                            // lookup response.
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }
        });
        request.execute(meta);
    }

    /**
     * Unregisters in two independent parts. The FCM token is deleted locally on the AsyncTask
     * thread pool, and this method does not wait for it, while the server record is deleted using
     * the token saved at registration.
     */
    void unregisterDeviceToken(final NcCallback callback, MetaData meta) {
        new DeleteFcmInstanceIdTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        requestUnregisterDeviceToken(callback, meta);
    }

    /**
     * Deletes the server record that matches the saved token and the current user or game account.
     * A missing session is reported as INVALID_SESSION before any request is built.
     */
    void requestUnregisterDeviceToken(final NcCallback callback, MetaData meta) {

        if (TextUtils.isEmpty(NcPreference.getSession())) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_SESSION));
            return;
        }

        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, NcPreference.getSession());

        NcJSONObject deviceTokenInfo = new NcJSONObject();
        deviceTokenInfo.put(APP_ID, NcPlatformSdk.getAppIdInternal());
        // Uses the token saved by a successful registration; if none was saved, the request
        // carries whatever NcPreference returns for an absent value.
        deviceTokenInfo.put(DEVICE_TOKEN, NcPreference.getFcmDeviceToken());
        deviceTokenInfo.put(PUSH_PROVIDER_CODE, "GCM");

        if (NcEnvironment.get().isBasedOnUserId()) {
            deviceTokenInfo.put(USER_ID, UserManager.getUserId());
        } else {
            deviceTokenInfo.put(GAME_ACCOUNT_ID, UserManager.getGameAccountId());
        }

        NcHttpRequest request = new NcHttpRequest(Request.Method.DELETE, "/mobile_push/v1.0/device",
                deviceTokenInfo, accessToken, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                LogUtils.d(TAG, "unregisterDeviceToken : " + response.getData());
                callback.onCompleted(NcResultBuilder.buildSuccess());
            }

            @Override
            public void onError(HttpResponse response) {
                // Once checkSessionError has run, a failed delete is still reported to the caller
                // as success, so this method ends in success whenever a session existed.
                checkSessionError(response, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        callback.onCompleted(NcResultBuilder.buildSuccess());
                    }
                }, meta);
            }
        });
        request.execute(meta);

        // This runs right after the request is queued, not in its listener, so the saved token is
        // removed whatever the server later answers.
        NcPreference.removeFcmDeviceToken();
    }

    /**
     * Returns the token saved by the last successful registration, not the live FCM token.
     */
    String getDeviceToken() {
        return NcPreference.getFcmDeviceToken();
    }

    /**
     * Fetches the live FCM token and then asks the server for the record tied to it. The token
     * fetch failure path calls the callback without a null check.
     */
    void getDeviceTokenInfo(final NcCallback callback, MetaData meta) {
        getFcmToken(new OnCompleteListener<String>() {
            @Override
            public void onComplete(String result, Exception exception) {
                if (exception == null) {
                    requestGetDeviceTokenInfo(result, callback, meta);
                } else {
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.EMPTY_DEVICE_TOKEN, exception.toString()));
                }
            }
        });
    }

    /**
     * Reads the device record and reshapes it. Provider code and token move to the top level, and
     * every other field of the first device goes under "options".
     */
    void requestGetDeviceTokenInfo(String deviceToken, final NcCallback callback, final MetaData meta) {
        if (TextUtils.isEmpty(deviceToken)) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.EMPTY_DEVICE_TOKEN));
            return;
        }

        if (TextUtils.isEmpty(NcPreference.getSession())) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_SESSION));
            return;
        }

        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, NcPreference.getSession());

        String uri = makeGetDeviceTokenInfoUri(deviceToken);
        NcHttpRequest request = new NcHttpRequest(Request.Method.GET, uri, null, accessToken, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                // Example: a first device of
                // {"push_provider_code":"GCM","device_token":"T","ad_push_enable":"Y"} yields
                // {"push_provider_code":"GCM","device_token":"T","options":{"ad_push_enable":"Y"}}.
                // Devices after the first are ignored.
                NcJSONObject result = response.getData();
                LogUtils.d(TAG, "getDeviceTokenInfo : %s", result);
                final JSONObject resultData;
                try {
                    resultData = new JSONObject();
                    final JSONArray devices = result.optJSONArray(KEY_DEVICES);
                    if (devices != null && devices.length() > 0) {
                        // The element is re-parsed into a new JSONObject, so the remove calls
                        // below change only this copy and never the response data.
                        final JSONObject deviceObject = new JSONObject(devices.get(0).toString());
                        resultData.put(PUSH_PROVIDER_CODE, deviceObject.remove(PUSH_PROVIDER_CODE));
                        resultData.put(DEVICE_TOKEN, deviceObject.remove(DEVICE_TOKEN));
                        resultData.put("options", deviceObject);
                        LogUtils.d(TAG, "getDeviceTokenInfo return value: %s", resultData);
                        callback.onCompleted(NcResultBuilder.buildSuccess(resultData));
                        return;
                    }
                    // A missing or empty devices array is reported as INVALID_RESPONSE_DATA, just
                    // like a parsing exception in the catch below.
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA));
                } catch (Exception e) {
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                    }
                }, meta);
            }
        });
        request.execute(meta);
    }

    /**
     * Fetches the live FCM token, then sends a PUT that replaces the options on the device record.
     * Any ad or night flags among the options may also be written to local agreement storage.
     */
    void updateDeviceTokenOptions(final Map<String, Object> options, final NcCallback callback, MetaData meta) {
        getFcmToken(new OnCompleteListener<String>() {
            @Override
            public void onComplete(String result, Exception exception) {
                if (exception == null) {
                    requestUpdateDeviceTokenOptionsInternal(result, options, callback, meta);

                    // update locally stored push agreement data
                    if (hasPushAgreements() && options != null && (options.containsKey(AD_PUSH_ENABLE) || options.containsKey(NIGHT_PUSH_ENABLE))) {
                        // This runs right after the PUT is started, not in its reply, and only
                        // when agreements are already stored and an ad or night flag is present.
                        // So local flags change even when validation or the server request then
                        // fails.
                        setAccountIdPushData(new NcJSONObject(options));
                    }
                } else {
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.EMPTY_DEVICE_TOKEN, exception.toString()));
                }
            }
        });
    }

    /**
     * Checks run in order: token, then a non-empty options map, then session. Each failure ends
     * the call with its own error before any request is built.
     */
    private void requestUpdateDeviceTokenOptionsInternal(final String deviceToken, final Map<String, Object> options, final NcCallback callback, MetaData meta) {
        if (TextUtils.isEmpty(deviceToken)) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.EMPTY_DEVICE_TOKEN));
            return;
        }

        if (options == null || options.size() < 1) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.EMPTY_OPTIONS));
            return;
        }

        if (TextUtils.isEmpty(NcPreference.getSession())) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_SESSION));
            return;
        }

        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, NcPreference.getSession());

        NcJSONObject deviceTokenInfo = new NcJSONObject();
        deviceTokenInfo.put(APP_ID, NcPlatformSdk.getAppIdInternal());
        deviceTokenInfo.put(DEVICE_TOKEN, deviceToken);
        deviceTokenInfo.put(PUSH_PROVIDER_CODE, "GCM");
        if (NcEnvironment.get().isBasedOnUserId()) {
            deviceTokenInfo.put(USER_ID, UserManager.getUserId());
        } else {
            deviceTokenInfo.put(GAME_ACCOUNT_ID, UserManager.getGameAccountId());
        }

        // As in registration, option entries go in after the standard fields and overwrite any of
        // them with the same key.
        final Set<String> keys = options.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            deviceTokenInfo.put(key, options.get(key));
        }

        NcHttpRequest request = new NcHttpRequest(Request.Method.PUT, "/mobile_push/v1.0/device",
                deviceTokenInfo, accessToken, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                LogUtils.d(TAG, "updateDeviceTokenOptions : %s", response.getData());
                callback.onCompleted(NcResultBuilder.buildSuccess());
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                    }
                }, meta);
            }

        });
        request.execute(meta);
    }

    /**
     * Fire-and-forget send of a push message; no callback exists, so the result is only logged.
     * Without a stored session the method returns silently and sends nothing.
     */
    void sendPushMessage(String targetId, String payload, boolean isAdPush, MetaData meta) {
        if (TextUtils.isEmpty(NcPreference.getSession())) {
            return;
        }

        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, NcPreference.getSession());

        NcJSONObject senderInfo = new NcJSONObject();
        // The app id is upper-cased here using the default locale, while the other requests in
        // this class send it as stored.
        senderInfo.put(APP_ID, NcPlatformSdk.getAppIdInternal().toUpperCase());
        senderInfo.put(PUSH_PROVIDER_CODE, "GCM");
        if (NcEnvironment.get().isBasedOnUserId()) {
            // An empty targetId addresses the message to the signed-in user or game account
            // itself.
            senderInfo.put(USER_ID, TextUtils.isEmpty(targetId) ? UserManager.getUserId() : targetId);
        } else {
            senderInfo.put(GAME_ACCOUNT_ID, TextUtils.isEmpty(targetId) ? UserManager.getGameAccountId() : targetId);
        }
        senderInfo.put("message_type", "userDefined");
        senderInfo.put("payload", payload);
        // The isAdPush flag chooses the push_type value: "ad" when true, "info" when false.
        senderInfo.put("push_type", isAdPush ? "ad" : "info");

        NcHttpRequest request = new NcHttpRequest(Request.Method.POST, "/users/v1.0/user/device/message",
                senderInfo, accessToken, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                LogUtils.i(TAG, "sendPushMessage : " + response.getData());
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        LogUtils.e(TAG, "sendPushMessage : " + response.getData());
                    }
                }, meta);
            }
        });
        request.execute(meta);
    }

    /**
     * Adapts Firebase's getToken Task to the private two-argument listener. Exactly one of the
     * arguments carries meaning: the token with a null exception on success, or "" with the
     * exception on failure. Callers check the exception, not the string.
     */
    private static void getFcmToken(final OnCompleteListener<String> onCompleteListener) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            LogUtils.d(TAG, "getFcmToken Failure : " + task.getException());
                            // The task's exception is passed through unchanged, and the callers
                            // turn its text into an EMPTY_DEVICE_TOKEN error.
                            onCompleteListener.onComplete("", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        final String token = task.getResult();
                        LogUtils.d(TAG, "getFcmToken InstanceId : " + token);
                        onCompleteListener.onComplete(token, null);
                    }
                });
    }

    /**
     * Result-or-error callback used only by getFcmToken, so callers avoid Firebase's Task type.
     */
    private interface OnCompleteListener<TResult> {
        void onComplete(TResult result, Exception error);
    }

    /**
     * Calls FirebaseMessaging.deleteToken off the calling thread. The returned Task is not
     * awaited, so the delete finishes whenever Firebase completes it, independently of the server
     * unregistration.
     */
    private static class DeleteFcmInstanceIdTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            FirebaseMessaging.getInstance().deleteToken();
            return null;
        }
    }

    /**
     * Builds the device lookup path with String.format. For example, app "A", user "U" and token
     * "T" give
     * "/mobile_push/v1.0/devices?push_provider_code=GCM&app_id=A&user_key=U&device_token=T"; in
     * game account mode the key is game_account_id. Values are inserted exactly as given.
     */
    private String makeGetDeviceTokenInfoUri(String deviceToken) {
        String url = "/mobile_push/v1.0/devices";
        url += "?";
        url += "push_provider_code=" + "GCM" + "&";
        url += "app_id=" + "%s" + "&";

        if (NcEnvironment.get().isBasedOnUserId()) {
            url += "user_key=" + "%s" + "&";
            url += "device_token=" + "%s";
            return String.format(url, NcPlatformSdk.getAppIdInternal(), UserManager.getUserId(), deviceToken);
        } else {
            url += "game_account_id=" + "%s" + "&";
            url += "device_token=" + "%s";
            return String.format(url, NcPlatformSdk.getAppIdInternal(), UserManager.getGameAccountId(), deviceToken);
        }
    }

    /*
        ## Push agreement
    */
    private String mAdPushValue;
    /**
     * In-memory agreement values set through the public setters. When non-null they take priority
     * over the stored per-account values in showPushAgreement, and they are cleared once that
     * method saves them.
     */
    private String mNightPushValue;

    /**
     * Verifies the session first. Then it returns the known agreement flags at once, or shows the
     * agreement dialog when either flag is still unknown.
     */
    void showPushAgreement(Context context, final NcCallback callback, final MetaData meta) {
        AuthManager.get().verifySession(new NcCallback() {
            @Override
            public void onCompleted(NcResult ncResult) {
                // Error Check
                if (ncResult.hasError()) {
                    // The session error's integer code, 0 when absent, is mapped back to an
                    // NcError.Error before being reported.
                    int errorCode = ncResult.getError().optInt("error");
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(errorCode)));
                } else {
                    // A value set in memory wins; otherwise the value stored for the current
                    // account is used, which is "" when nothing is stored.
                    final String adPushValue = mAdPushValue != null ? mAdPushValue : getAccountIdAdPushValue();
                    final String nightPushValue = mNightPushValue != null ? mNightPushValue : getAccountIdNightPushValue();

                    // Either flag being empty is enough to show the dialog. Both must be known to
                    // skip it.
                    if (TextUtils.isEmpty(adPushValue) || TextUtils.isEmpty(nightPushValue)) {
                        // Registered before the dialog is shown, so other code can complete this
                        // callback through CallbackHelper under the ShowPushAgreement id.
                        CallbackHelper.get().registerCallback(CallbackHelper.CallbackId.ShowPushAgreement, callback);

                        final PushAgreementDialog mPushAgreementDialog = PushAgreementDialog.build(context);
                        mPushAgreementDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Only a dismissal flagged as user-cancelled reports USER_CANCELED
                                // and unregisters the callback. Any other dismissal reports
                                // nothing here and leaves the callback registered.
                                if (mPushAgreementDialog != null && mPushAgreementDialog.isUserCancelled() && callback != null) {
                                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(),NcError.Error.USER_CANCELED));
                                    CallbackHelper.get().unregisterCallback(CallbackHelper.CallbackId.ShowPushAgreement);
                                }
                            }
                        });
                        mPushAgreementDialog.show();
                    } else {
                        // Both flags are known: the in-memory copies are cleared, the values are
                        // saved for the current account, and the same object is returned to the
                        // caller.
                        final NcJSONObject agreementData = new NcJSONObject();
                        agreementData.put(AD_PUSH_ENABLE, adPushValue);
                        agreementData.put(NIGHT_PUSH_ENABLE, nightPushValue);
                        removeAdPushValue();
                        removeNightPushValue();
                        setAccountIdPushData(agreementData);

                        callback.onCompleted(NcResultBuilder.buildSuccess(agreementData));
                    }
                }
            }
        }, meta);
    }

    public String getAdPushValue() {
        return mAdPushValue;
    }

    /**
     * A value set here makes showPushAgreement use it instead of the stored one, until the next
     * successful save clears it.
     */
    public void setAdPushValue(String adPushValue) {
        this.mAdPushValue = adPushValue;
    }

    /**
     * Clearing makes showPushAgreement fall back to the value stored for the current account.
     */
    public void removeAdPushValue() {
        this.mAdPushValue = null;
    }

    public String getNightPushValue() {
        return mNightPushValue;
    }

    public void setNightPushValue(String nightPushValue) {
        this.mNightPushValue = nightPushValue;
    }

    public void removeNightPushValue() {
        this.mNightPushValue = null;
    }

    /**
     * Merges flags into the stored agreements for the current account. A flag missing from
     * agreementData keeps that account's stored value, or becomes "" when none exists. For
     * example, saving {"ad_push_enable":"N"} over a stored night value "Y" writes both "N" and
     * "Y".
     */
    public void setAccountIdPushData(NcJSONObject agreementData) {
        try {
            JSONObject pushAgreements = hasPushAgreements() ? new JSONObject(NcPreference.getPushAgreements()) : new JSONObject();
            final Map<String, String> accountPushData = new HashMap<>();
            accountPushData.put(AD_PUSH_ENABLE, agreementData.optString(AD_PUSH_ENABLE, getAccountIdAdPushValue()));
            accountPushData.put(NIGHT_PUSH_ENABLE, agreementData.optString(NIGHT_PUSH_ENABLE, getAccountIdNightPushValue()));
            final JSONObject jsonObj = new JSONObject(accountPushData);
            // Only the current account's entry is replaced; entries for other account ids in the
            // same JSON are kept.
            pushAgreements.put(getAccountId(), jsonObj);
            NcPreference.putPushAgreements(pushAgreements.toString());

        } catch (JSONException e) {
            LogUtils.e(TAG, "org.json.JSONException : ", e);
        }
    }

    /**
     * Returns "" when nothing is stored, when the current account has no entry (getJSONObject
     * throws and is caught) or when the stored string is not valid JSON.
     */
    private String getAccountIdAdPushValue() {
        if (hasPushAgreements()) {
            try {
                final JSONObject pushAgreements = new JSONObject(NcPreference.getPushAgreements());
                return pushAgreements.getJSONObject(getAccountId()).optString(AD_PUSH_ENABLE);
            } catch (JSONException e) {
                LogUtils.e(TAG, "org.json.JSONException : ", e);
            }
        }
        return "";
    }

    private String getAccountIdNightPushValue() {
        if (hasPushAgreements()) {
            try {
                final JSONObject pushAgreements = new JSONObject(NcPreference.getPushAgreements());
                return pushAgreements.getJSONObject(getAccountId()).optString(NIGHT_PUSH_ENABLE);
            } catch (JSONException e) {
                LogUtils.e(TAG, "org.json.JSONException : ", e);
            }
        }
        return "";
    }

    /**
     * True whenever any agreement string is stored, even one with no entry for the current
     * account.
     */
    private boolean hasPushAgreements() {
        return NcPreference.getPushAgreements() != null;
    }

    /**
     * The account key for agreement storage is chosen from the environment's id type string, with
     * values read from NcPreference rather than UserManager.
     */
    private String getAccountId() {
        return "user_id".equals(NcEnvironment.get().getIdType()) ? NcPreference.getUserId() : NcPreference.getGameAccountId();
    }

    /*
        ## Topic API
    */
    void assignDeviceTopics(final Map<String, String> assignTopics, final NcCallback callback, final MetaData meta) {

        // Per-call state shared by the operator closures: the two queues of pending topic changes,
        // the currently assigned bare topic value per type, and the normalized input plus the
        // device token found in the first step.
        final Queue<TopicMessage> subscribeQueue = new LinkedList<>();
        final Queue<TopicMessage> unsubscribeQueue = new LinkedList<>();
        final Map<String, String> assignedTopic = new HashMap<>();
        final Map<String, String> options = new HashMap<>();

        // The country value is trimmed and lower-cased with Locale.ROOT, while group values are
        // only trimmed. When assignTopics is null nothing is put, so every input later reads as
        // null, and the country step fails unless the server already has a country topic.
        if (assignTopics != null) {
            if (assignTopics.get(KEY_ACCOUNT_COUNTRY) != null) {
                options.put(KEY_ACCOUNT_COUNTRY, assignTopics.get(KEY_ACCOUNT_COUNTRY).trim().toLowerCase(Locale.ROOT));
            } else {
                options.put(KEY_ACCOUNT_COUNTRY, null);
            }
            if (assignTopics.get(KEY_USER_GROUP_1) != null) {
                options.put(KEY_USER_GROUP_1, assignTopics.get(KEY_USER_GROUP_1).trim());
            } else {
                options.put(KEY_USER_GROUP_1, null);
            }
            if (assignTopics.get(KEY_USER_GROUP_2) != null) {
                options.put(KEY_USER_GROUP_2, assignTopics.get(KEY_USER_GROUP_2).trim());
            } else {
                options.put(KEY_USER_GROUP_2, null);
            }
        }

        // Step one: reads the server's device record for the live FCM token. Any failure,
        // including an empty token in the reply, is reported as EMPTY_DEVICE_TOKEN and stops the
        // chain.
        Operator getDeviceTokenOperator = new Operator() {
            @Override
            public void perform(Object... params) {
                getDeviceTokenInfo(new NcCallback() {
                    @Override
                    public void onCompleted(NcResult result) {
                        if (result.hasError()) {
                            if (callback != null) {
                                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.EMPTY_DEVICE_TOKEN));
                            }
                            return;
                        }
                        String deviceToken = result.getData().optString("device_token");
                        if (TextUtils.isEmpty(deviceToken)) {
                            if (callback != null) {
                                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.EMPTY_DEVICE_TOKEN));
                            }
                            return;
                        }

                        // The token the server returned is kept in options, and every later
                        // request in this chain reads it from there.
                        options.put("device_token", deviceToken);
                        if (nextOperator != null) {
                            nextOperator.perform();
                        }
                    }

                }, meta);
            }
        };
        // Step two: loads the device's subscribed topics and rebuilds assignedTopic from them. A
        // topic is assigned to its type by prefix, and values of the same type are joined with
        // commas.
        Operator getTopicsOperator = new Operator() {
            @Override
            public void perform(Object... params) {
                String deviceToken = options.get("device_token");
                requestGetDeviceTopics(deviceToken, new NcCallback() {
                    @Override
                    public void onCompleted(NcResult result) {
                        if (result.hasError()) {
                            if (callback != null) {
                                callback.onCompleted(NcResultBuilder.buildError(result.getError()));
                            }
                            return;
                        }
                        final JSONObject resultData = result.getData();
                        try {
                            final JSONArray devices = resultData.optJSONArray(KEY_DEVICES);
                            if (devices != null && devices.length() > 0) {
                                final JSONObject deviceObject = new JSONObject(devices.get(0).toString());
                                final JSONArray topics = deviceObject.getJSONArray(KEY_TOPICS);
                                // The raw List cast assumes every element of the topics array is a
                                // String; a non-string element fails in the loop and ends in the
                                // INVALID_RESPONSE_DATA catch.
                                List<String> topicList = (List<String>) (List) Utils.transformJsonArrayToList(topics);
                                String tempStr = null;
                                // Example: topics
                                // ["map_ug1_a","map_ug1_b","map_account_country_kr"] give
                                // user_group_1 "a,b" and country "kr". A topic equal to a bare
                                // prefix has nothing after it and is skipped by the length checks.
                                for (String topicItem : topicList) {
                                    if (topicItem.startsWith(TOPIC_NAME_PREFIX_MAP_ACCOUNT_COUNTRY) && topicItem.length() > TOPIC_NAME_PREFIX_MAP_ACCOUNT_COUNTRY.length()) {
                                        tempStr = assignedTopic.get(KEY_ACCOUNT_COUNTRY);
                                        if (TextUtils.isEmpty(tempStr)) {
                                            assignedTopic.put(KEY_ACCOUNT_COUNTRY, topicItem.substring(TOPIC_NAME_PREFIX_MAP_ACCOUNT_COUNTRY.length()));
                                        } else {
                                            assignedTopic.put(KEY_ACCOUNT_COUNTRY, tempStr.concat(",").concat(topicItem.substring(TOPIC_NAME_PREFIX_MAP_ACCOUNT_COUNTRY.length())));
                                        }
                                    } else if (topicItem.startsWith(TOPIC_NAME_PREFIX_MAP_UG1) && topicItem.length() > TOPIC_NAME_PREFIX_MAP_UG1.length()) {
                                        tempStr = assignedTopic.get(KEY_USER_GROUP_1);
                                        if (TextUtils.isEmpty(tempStr)) {
                                            assignedTopic.put(KEY_USER_GROUP_1, topicItem.substring(TOPIC_NAME_PREFIX_MAP_UG1.length()));
                                        } else {
                                            assignedTopic.put(KEY_USER_GROUP_1, tempStr.concat(",").concat(topicItem.substring(TOPIC_NAME_PREFIX_MAP_UG1.length())));
                                        }
                                    } else if (topicItem.startsWith(TOPIC_NAME_PREFIX_MAP_UG2) && topicItem.length() > TOPIC_NAME_PREFIX_MAP_UG2.length()) {
                                        tempStr = assignedTopic.get(KEY_USER_GROUP_2);
                                        if (TextUtils.isEmpty(tempStr)) {
                                            assignedTopic.put(KEY_USER_GROUP_2, topicItem.substring(TOPIC_NAME_PREFIX_MAP_UG2.length()));
                                        } else {
                                            assignedTopic.put(KEY_USER_GROUP_2, tempStr.concat(",").concat(topicItem.substring(TOPIC_NAME_PREFIX_MAP_UG2.length())));
                                        }
                                    }
                                }

                                LogUtils.d(TAG, "getDeviceTopics resultData: %s", deviceObject);
                                if (nextOperator != null) {
                                    nextOperator.perform();
                                }
                                return;
                            }
                            // No device in the reply ends the chain with INVALID_RESPONSE_DATA,
                            // and so does any parse error.
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA));
                        } catch (Exception e) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA));
                        }
                    }
                }, meta);
            }
        };
        // Steps three to five run classifyTopicsForSubscription once per type, each with its own
        // prefix. Any error other than NOT_ERROR is reported and stops the chain before a single
        // topic request is sent.
        Operator subscribeAccountCountry = new Operator() {
            @Override
            public void perform(Object... params) {
                NcError.Error errorCode = classifyTopicsForSubscription(KEY_ACCOUNT_COUNTRY, TOPIC_NAME_PREFIX_MAP_ACCOUNT_COUNTRY, options, assignedTopic, subscribeQueue, unsubscribeQueue);
                if (errorCode == NcError.Error.NOT_ERROR) {
                    if (nextOperator != null) {
                        nextOperator.perform();
                    }
                    return;
                }
                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), errorCode));
            }
        };
        Operator subscribeUserGroup1 = new Operator() {
            @Override
            public void perform(Object... params) {
                NcError.Error errorCode = classifyTopicsForSubscription(KEY_USER_GROUP_1, TOPIC_NAME_PREFIX_MAP_UG1, options, assignedTopic, subscribeQueue, unsubscribeQueue);
                if (errorCode == NcError.Error.NOT_ERROR) {
                    if (nextOperator != null) {
                        nextOperator.perform();
                    }
                    return;
                }
                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), errorCode));
            }
        };
        Operator subscribeUserGroup2 = new Operator() {
            @Override
            public void perform(Object... params) {
                NcError.Error errorCode = classifyTopicsForSubscription(KEY_USER_GROUP_2, TOPIC_NAME_PREFIX_MAP_UG2, options, assignedTopic, subscribeQueue, unsubscribeQueue);
                if (errorCode == NcError.Error.NOT_ERROR) {
                    if (nextOperator != null) {
                        nextOperator.perform();
                    }
                    return;
                }
                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), errorCode));
            }
        };

        // Step six drains subscribeQueue. The first item is polled here, and each success polls
        // the next one, so at most one subscribe request is in flight. An empty queue skips
        // straight to the next step.
        Operator processSubscribeQueue = new Operator() {
            @Override
            public void perform(Object... params) {
                // get current subscribe message
                TopicMessage currentTopic = subscribeQueue.poll();
                if (currentTopic == null) {
                    if (nextOperator != null) {
                        nextOperator.perform();
                    }
                    return;
                }
                // A new HandlerThread is started for each drain and quit when the queue empties or
                // a request fails. Its handler is stored in assignHandler so the response callback
                // can post the next topic to it.
                final HandlerThread handlerThread = new HandlerThread(HANDLER_TASK_NAME_SUBSCRIBE);
                handlerThread.start();
                assignHandler = new Handler(handlerThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // do subscribe task
                        TopicMessage currentTopic = (TopicMessage)msg.obj;
                        // The response callback may run on another thread; it posts the next topic
                        // back to the handler instead of sending the request itself.
                        requestPostDeviceTopic(options.get("device_token"), currentTopic, new NcCallback() {
                            @Override
                            public void onCompleted(NcResult result) {
                                if (result.hasError()) {
                                    // On failure the thread is quit and the error goes to the
                                    // caller. Topics still queued, and the whole unsubscribe step,
                                    // are abandoned.
                                    handlerThread.quitSafely();
                                    if (callback != null) {
                                        callback.onCompleted(NcResultBuilder.buildError(result.getError()));
                                    }
                                    return;
                                }

                                String topicType = result.getData().optString("topic_type");
                                String topicName = result.getData().optString("topic_name");
                                // After a successful subscribe, the bare topic value becomes the
                                // assigned value for its type, which is what the final result
                                // reports.
                                assignedTopic.put(topicType, result.getData().optString("topic_origin_name"));
                                LogUtils.i(TAG, "'topicName: " + topicName + "' was subscribed successfully.");
                                TopicMessage topicMessage = subscribeQueue.poll();
                                if (topicMessage != null) {
                                    LogUtils.d(TAG, "post currentTopic: " + topicMessage.topicName);
                                    assignHandler.sendMessage(Message.obtain(assignHandler, 0, topicMessage));
                                    return;
                                }
                                handlerThread.quitSafely();
                                if (nextOperator != null) {
                                    nextOperator.perform();
                                }
                            }
                        }, meta);
                    }
                };
                LogUtils.d(TAG, "post topic: " + currentTopic.topicName);
                assignHandler.sendMessage(Message.obtain(assignHandler, 0, currentTopic));

            }
        };
        // Step seven drains unsubscribeQueue in the same sequential way, one delete at a time on
        // its own HandlerThread. A successful unsubscribe leaves assignedTopic unchanged.
        Operator processUnsubscribeQueue = new Operator() {
            @Override
            public void perform(Object... params) {
                // get current unsubscribe message
                TopicMessage currentTopic = unsubscribeQueue.poll();
                if (currentTopic == null) {
                    if (nextOperator != null) {
                        nextOperator.perform();
                    }
                    return;
                }
                final HandlerThread handlerThread = new HandlerThread(HANDLER_TASK_NAME_UNSUBSCRIBE);
                handlerThread.start();
                assignHandler = new Handler(handlerThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // do unsubscribe task
                        TopicMessage currentTopic = (TopicMessage)msg.obj;
                        requestDeleteDeviceTopic(options.get("device_token"), currentTopic, new NcCallback() {
                            @Override
                            public void onCompleted(NcResult result) {
                                if (result.hasError()) {
                                    handlerThread.quitSafely();
                                    if (callback != null) {
                                        callback.onCompleted(NcResultBuilder.buildError(result.getError()));
                                    }
                                    return;
                                }
                                String topicName = result.getData().optString("topic_name");
                                LogUtils.i(TAG, "'topicName: " + topicName + "' was unsubscribed successfully.");
                                TopicMessage topicMessage = unsubscribeQueue.poll();
                                if (topicMessage != null) {
                                    LogUtils.d(TAG, "delete currentTopic: " + topicMessage.topicName);
                                    assignHandler.sendMessage(Message.obtain(assignHandler, 0, topicMessage));
                                    return;
                                }
                                handlerThread.quitSafely();
                                if (nextOperator != null) {
                                    nextOperator.perform();
                                }
                            }
                        }, meta);
                    }
                };
                LogUtils.d(TAG, "delete topic: " + currentTopic.topicName);
                assignHandler.sendMessage(Message.obtain(assignHandler, 0, currentTopic));
            }
        };

        // Final step: reports the assigned value of each of the three types, and "" for a type
        // with none. This runs only if every earlier step passed its nextOperator on.
        Operator returnSubscriptionProc = new Operator() {
            @Override
            public void perform(Object... params) {
                // return result
                NcJSONObject accountTopics = new NcJSONObject();
                String topicTmp = assignedTopic.get(KEY_ACCOUNT_COUNTRY);
                accountTopics.put(KEY_ACCOUNT_COUNTRY, topicTmp != null ? topicTmp : "");
                topicTmp = assignedTopic.get(KEY_USER_GROUP_1);
                accountTopics.put(KEY_USER_GROUP_1, topicTmp != null ? topicTmp : "");
                topicTmp = assignedTopic.get(KEY_USER_GROUP_2);
                accountTopics.put(KEY_USER_GROUP_2, topicTmp != null ? topicTmp : "");

                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(accountTopics));
                }
            }
        };

        // Links the steps in the order shown. Each step starts the next one only from its success
        // path, often inside an asynchronous callback, so a failure anywhere ends the chain after
        // one error report.
        getDeviceTokenOperator.setNext(getTopicsOperator)
                .setNext(subscribeAccountCountry)
                .setNext(subscribeUserGroup1)
                .setNext(subscribeUserGroup2)
                .setNext(processSubscribeQueue)
                .setNext(processUnsubscribeQueue)
                .setNext(returnSubscriptionProc);

        // Starting the first step starts the whole asynchronous chain, and this method returns
        // before any request completes.
        getDeviceTokenOperator.perform();
    }

    /**
     * Accepts only non-empty strings made entirely of ASCII letters, digits and the punctuation
     * listed in the character class; an empty string fails.
     */
    private boolean isValidTopicString(String topicName) {
        return Pattern.compile("[A-Za-z0-9-_.]+").matcher(topicName).matches();
    }

    /**
     * Compares the requested value of one type with what the server has assigned. It queues the
     * needed subscribe and unsubscribe messages and may rewrite assignedTopic, returning NOT_ERROR
     * or the validation error.
     */
    private NcError.Error classifyTopicsForSubscription(String topicType, String topicNamePrefix, Map<String, String> options, Map<String, String> assignedTopic, Queue<TopicMessage> subscribeQueue, Queue<TopicMessage> unsubscribeQueue) {
        String inTopicName = options.get(topicType);
        String curTopicName = assignedTopic.get(topicType);
        // An empty request keeps the current state. Country alone must then already have a value,
        // and when several values are assigned only the first is kept as the reported value,
        // without unsubscribing the rest.
        if (TextUtils.isEmpty(inTopicName)) {
            // If inTopicName is empty, keep only the first assigned value
            if (KEY_ACCOUNT_COUNTRY.equals(topicType) && TextUtils.isEmpty(curTopicName)) {
                return NcError.Error.EMPTY_ACCOUNT_COUNTRY_TOPIC;
            }
            // Example: with user_group_1 assigned "a,b" and an empty input, the reported value
            // becomes "a" while "b" stays subscribed on the server.
            if (curTopicName != null && curTopicName.contains(",")) {
                assignedTopic.put(topicType, curTopicName.split(",")[0]);
            }
        } else if (!isValidTopicString(inTopicName)) {
            return NcError.Error.INVALID_PARAMETER;
        } else {
            // With several values assigned, each one other than the request is unsubscribed, and
            // the request is subscribed unless it was already among them. Example: "kr,jp" with
            // input "kr" queues only an unsubscribe of map_account_country_jp.
            if (curTopicName != null && curTopicName.contains(",")) {
                boolean isExistTopic = false;
                for (String item : curTopicName.split(",")) {
                    if (TextUtils.equals(inTopicName, item)) {
                        isExistTopic = true;
                        continue;
                    }
                    unsubscribeQueue.offer(new TopicMessage(topicNamePrefix + item, topicType, item));
                }
                if (!isExistTopic) {
                    subscribeQueue.offer(new TopicMessage(topicNamePrefix + inTopicName, topicType, inTopicName));
                }
                // The assigned value is set to the request right away; a later successful
                // subscribe writes the same value again.
                assignedTopic.put(topicType, inTopicName);
            } else if (!TextUtils.equals(inTopicName, curTopicName)) {
                // new topic 'subscribe'
                subscribeQueue.offer(new TopicMessage(topicNamePrefix + inTopicName, topicType, inTopicName));
                // With a single different value, for example "kr" replaced by "us",
                // map_account_country_us is queued for subscribe and map_account_country_kr for
                // unsubscribe. assignedTopic keeps "kr" until the subscribe succeeds. An equal
                // value queues nothing.
                if (!TextUtils.isEmpty(curTopicName)) {
                    // 'unsubscribe' for existed topic
                    unsubscribeQueue.offer(new TopicMessage(topicNamePrefix + curTopicName, topicType, curTopicName));
                }
            }
        }
        return NcError.Error.NOT_ERROR;
    }

    /**
     * Subscribes the device token to one full topic name. On success it echoes the message's type,
     * full name and bare name as result data instead of parsing the response body.
     */
    private void requestPostDeviceTopic(String deviceToken, final TopicMessage topicMsg, final NcCallback callback, MetaData meta) {
        if (TextUtils.isEmpty(deviceToken)) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.EMPTY_DEVICE_TOKEN));
            return;
        }

        // The session is read once for the request and checked for emptiness before the request is
        // built; an empty token or session fails before any request is sent.
        String session = NcPreference.getSession();
        if (TextUtils.isEmpty(NcPreference.getSession())) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_SESSION));
            return;
        }

        NcHttpRequest request = PushRequest.postDeviceTopics(session, deviceToken, topicMsg.topicName, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                NcJSONObject topicInfo = new NcJSONObject();
                topicInfo.put(KEY_TOPIC_TYPE, topicMsg.type);
                topicInfo.put(KEY_TOPIC_NAME, topicMsg.topicName);
                topicInfo.put(KEY_TOPIC_ORIGIN_NAME, topicMsg.originName);
                callback.onCompleted(NcResultBuilder.buildSuccess(topicInfo));
            }

            @Override
            public void onError(HttpResponse response) {
                // Errors go through checkSessionError first, and then reach the callback as an
                // error built from the response it passes on.
                checkSessionError(response, (res) -> callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), res)), meta);
            }
        });
        request.execute(meta);
    }

    /**
     * Mirror of requestPostDeviceTopic that removes the subscription, with the same checks and the
     * same echoed result data.
     */
    private void requestDeleteDeviceTopic(String deviceToken, final TopicMessage topicMsg, final NcCallback callback, MetaData meta) {
        if (TextUtils.isEmpty(deviceToken)) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.EMPTY_DEVICE_TOKEN));
            return;
        }

        String session = NcPreference.getSession();
        if (TextUtils.isEmpty(NcPreference.getSession())) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_SESSION));
            return;
        }

        NcHttpRequest request = PushRequest.deleteDeviceTopics(session, deviceToken, topicMsg.topicName, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                NcJSONObject topicInfo = new NcJSONObject();
                topicInfo.put(KEY_TOPIC_TYPE, topicMsg.type);
                topicInfo.put(KEY_TOPIC_NAME, topicMsg.topicName);
                topicInfo.put(KEY_TOPIC_ORIGIN_NAME, topicMsg.originName);
                callback.onCompleted(NcResultBuilder.buildSuccess(topicInfo));
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, (res) -> callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), res)), meta);
            }
        });
        request.execute(meta);
    }

    /**
     * Fetches the device's topic list and passes the raw response data to the callback;
     * getTopicsOperator does the parsing.
     */
    private void requestGetDeviceTopics(String deviceToken, final NcCallback callback, MetaData meta) {
        if (TextUtils.isEmpty(deviceToken)) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.EMPTY_DEVICE_TOKEN));
            return;
        }

        String session = NcPreference.getSession();
        if (TextUtils.isEmpty(NcPreference.getSession())) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_SESSION));
            return;
        }
        NcHttpRequest request = PushRequest.getDeviceTopics(session, deviceToken, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                NcJSONObject result = response.getData();
                LogUtils.d(TAG, "getDeviceTopics : %s", result);
                callback.onCompleted(NcResultBuilder.buildSuccess(result));
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, (res) -> callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), res)), meta);
            }
        });
        request.execute(meta);
    }

    /**
     * Data structure for topic message
     */
    private static class TopicMessage {
        /**
         * Full topic name including its prefix, as sent to the server.
         */
        private final String topicName;
        /**
         * The topic type key, which the subscribe step uses as the key into assignedTopic.
         */
        private final String type;
        /**
         * The bare value without its prefix, which is what gets reported back to the caller.
         */
        private final String originName;

        public TopicMessage(String topicName, String type, String originName) {
            this.topicName = topicName;
            this.type = type;
            this.originName = originName;
        }
    }
}
