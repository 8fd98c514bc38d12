/*
 * Builds analytics log records, stores them, and uploads them in batches to a logs endpoint. Each
 * send method checks the environment flag and wraps its event object in the envelope from
 * getDefaultRequestParams, then hands it to sendLog. sendLog runs a background thread that holds
 * mLock, waits while mNetworkFlag is set, moves logs kept in preferences into LogSaveHandler, and
 * queues the new record. If the record is to go out now, sendLogByFile uploads saved files one by
 * one through sendLogInternal until none are left or one fails, and signalNetwork then clears the
 * flag and wakes waiting threads. The latency log chains a geolocation lookup, a server-list
 * fetch, a ping and a final log record.
 */
package com.sybenex.android.mop;

import android.text.TextUtils;

import com.android.volley.Request;
import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.internal.LatencyInfo;
import com.sybenex.android.mop.internal.LogSaveHandler;
import com.sybenex.android.mop.internal.PingRequest;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcDeviceUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;
import com.sybenex.android.mop.utils.NetworkUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MapManager extends BaseManager {

    private static final String TAG = "MapManager";
    /**
     * Calls get() during class initialisation, so the singleton exists as soon as the class is
     * loaded.
     */
    private static MapManager instance = get();
    /**
     * Guards sendLatencyLog against a second run. The constructor clears it and sendLatencyLog
     * sets it before starting the geolocation chain.
     */
    private static boolean sendLatency;

    /**
     * Receives the final HttpResponse of one upload attempt, whether it succeeded or failed, so
     * sendNetworkLog can branch on hasError().
     */
    private interface OnCompleteListener {
        void onComplete(HttpResponse response);
    }

    /**
     * Written to the "logid" field of each record by getDefaultRequestParams. Each send method
     * passes its own constant.
     */
    private static final int LOG_ID_INSTALL = 1001;
    private static final int LOG_ID_SESSION_START = 1003;
    private static final int LOG_ID_SESSION_END = 1004;
    private static final int LOG_ID_PURCHASE = 1005;
    private static final int LOG_ID_CUSTOM = 1006;
    private static final int LOG_ID_LATENCY = 3000;
    private static final int LOG_ID_AB = 1007;
    private static final int LOG_ID_ACTION = 20001;
    private static final int LOG_ID_SDK_CUSTOM = 20002; // SDK custom log

    private String mUserId;
    private String mReferrer;
    private String mStore;
    private Integer mUserLevel;
    private String mUserGroup1;
    private String mUserGroup2;
    /**
     * Maps an A/B key to the test id that sendAbLog writes as "tid". It is replaced as a whole by
     * setAbInfo.
     */
    private Map<String, String> mAbInfo = new HashMap<>();
    /**
     * Raw advertising id cached after the first successful lookup. Hashing, when enabled, is
     * applied each time it is handed out, so this field always holds the unhashed value.
     */
    private String mAdid;
    private final int MAX_LOG_COUNT = 30;

    // lock
    private Lock mLock = new ReentrantLock();
    /**
     * Threads started by sendLog wait on this condition while an upload is in flight, and
     * signalNetwork wakes all of them.
     */
    private Condition mLockerCondition = mLock.newCondition();
    /**
     * Set to true by sendLogByFile just before an upload starts, and cleared only by
     * signalNetwork. While it is true, new sendLog threads block before touching LogSaveHandler.
     */
    private boolean mNetworkFlag = false;
    /**
     * Stays true until the permitted branch of sendStartLog has attached the advertising id once.
     * It also decides whether getDefaultRequestParams adds the referrer as "ref".
     */
    private boolean first = true;

    /**
     * The constructor runs once per process through get(), so the latency guard starts cleared.
     */
    private MapManager() {
        sendLatency = false;
    }

    /**
     * Double-checked creation under the class lock. Because the static initialiser already calls
     * this method, the null branch is normally taken only during class loading.
     */
    public static MapManager get() {
        if (instance == null) {
            synchronized (MapManager.class) {
                if (instance == null) {
                    instance = new MapManager();
                }
            }
        }

        return instance;
    }

    void setUserId(String userId) {
        mUserId = userId;
    }
    void setReferrer(String referrer) {
        mReferrer = referrer;
    }
    void setStore(String store) {
        mStore = store;
    }
    void setUserLevel(Integer level) {
        mUserLevel = level;
    }
    void setUserGroup(String group1, String group2) {
        mUserGroup1 = group1;
        mUserGroup2 = group2;
    }
    String getUserGroup1() {
        return mUserGroup1;
    }
    String getUserGroup2() {
        return mUserGroup2;
    }

    /**
     * Sends the install record only after asking whether advertising-id access is allowed. If it
     * is allowed, "adid" holds the advertising id, hashed when enabled. Otherwise it holds the map
     * device id. When the permission query itself does not succeed, no record is built and this
     * method never calls the callback. metaData must be non-null, because the disabled path reads
     * its API domain.
     */
    void sendInstallLog(final Map<String, String> userStringParams, final Map<String, Long> userNumberParams, final NcCallback callback, final MetaData metaData) {
        if (!NcEnvironment.get().getEnableMapLog()) {
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.DISABLE_LOG, null, callback);
            return;
        }
        Utils.hasAdidPermission(NcPlatformSdk.getApplicationContext(),
                new NcCallback() {
                    @Override
                    public void onCompleted(NcResult result) {
                        if (result.isSucceed()) {
                            // A missing "has_adid_permission" key reads as false, which routes to
                            // the device-id branch.
                            boolean hasAdidPermission = result.getData().optBoolean("has_adid_permission");
                            if (hasAdidPermission) {
                                getAdvertisingId(new RequestAdvertisingIdListener() {
                                    @Override
                                    public void onComplete(String adid) {
                                        NcJSONObject install = new NcJSONObject();
                                        // An empty or null advertising id is sent as an empty
                                        // string rather than leaving the key out.
                                        install.put("adid", TextUtils.isEmpty(adid) ? "" : adid);

                                        NcJSONObject params = getDefaultRequestParams(LOG_ID_INSTALL, userStringParams, userNumberParams);
                                        params.put("install", install);
                                        sendLog(LOG_ID_INSTALL, params, true, callback, metaData);
                                    }
                                });

                            } else {
                                NcJSONObject install = new NcJSONObject();
                                install.put("adid", getMapDeviceId());

                                NcJSONObject params = getDefaultRequestParams(LOG_ID_INSTALL, userStringParams, userNumberParams);
                                params.put("install", install);
                                sendLog(LOG_ID_INSTALL, params, true, callback, metaData);

                            }
                        }
                    }
                });
    }

    /**
     * Works like sendInstallLog, but in the permitted branch the advertising id is attached only
     * on the first session start of the process. In the other branch the device id is attached on
     * every call.
     */
    void sendStartLog(final Map<String, String> userStringParams, final Map<String, Long> userNumberParams, final NcCallback callback, final MetaData metaData) {
        if (!NcEnvironment.get().getEnableMapLog()) {
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.DISABLE_LOG, null, callback);
            return;
        }

        Utils.hasAdidPermission(NcPlatformSdk.getApplicationContext(),
                new NcCallback() {
                    @Override
                    public void onCompleted(NcResult result) {
                        if (result.isSucceed()) {
                            boolean hasAdidPermission = result.getData().optBoolean("has_adid_permission");
                            if (hasAdidPermission) {
                                getAdvertisingId(new RequestAdvertisingIdListener() {
                                    @Override
                                    public void onComplete(String adid) {
                                        LogUtils.d(TAG, "Have you been here before? %s",
                                                (first ? "No, I am new here" : "Yes, I have been before"));

                                        NcJSONObject start = new NcJSONObject();
                                        // Clearing first here also stops later
                                        // getDefaultRequestParams calls from adding "ref". Records
                                        // built after this point carry no referrer.
                                        if (first) {
                                            start.put("adid", TextUtils.isEmpty(adid) ? "" : adid);
                                            first = false;
                                        }
                                        NcJSONObject params = getDefaultRequestParams(LOG_ID_SESSION_START, userStringParams, userNumberParams);
                                        params.put("start", start);
                                        sendLog(LOG_ID_SESSION_START, params, true, callback, metaData);
                                    }
                                });

                            } else {
                                NcJSONObject start = new NcJSONObject();
                                start.put("adid", getMapDeviceId());

                                NcJSONObject params = getDefaultRequestParams(LOG_ID_SESSION_START, userStringParams, userNumberParams);
                                params.put("start", start);
                                sendLog(LOG_ID_SESSION_START, params, true, callback, metaData);
                            }
                        }
                    }
                });
    }

    /**
     * A session-end record carries only the default envelope plus an empty "end" object, and it is
     * always sent immediately.
     */
    void sendEndLog(final Map<String, String> userStringParams, final Map<String, Long> userNumberParams, final NcCallback callback, final MetaData metaData) {
        if (!NcEnvironment.get().getEnableMapLog()) {
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.DISABLE_LOG, null, callback);
            return;
        }

        NcJSONObject end = new NcJSONObject();

        NcJSONObject params = getDefaultRequestParams(LOG_ID_SESSION_END, userStringParams, userNumberParams);

        params.put("end", end);

        sendLog(LOG_ID_SESSION_END, params, true, callback, metaData);
    }

    /**
     * Only goodsId is normalised to an empty string. The name, currency and category are stored
     * exactly as given, and the "amount" field keeps the double price. The record always goes out
     * immediately.
     */
    void sendPurchaseLog(String goodsName, String goodsId, double priceLocal, String currencyLocal, String category, int count,
                                Map<String, String> userStringParams, Map<String, Long> userNumberParams,
                                final NcCallback callback, final MetaData metaData) {
        if (!NcEnvironment.get().getEnableMapLog()) {
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.DISABLE_LOG, null, callback);
            return;
        }

        NcJSONObject params = getDefaultRequestParams(LOG_ID_PURCHASE, userStringParams, userNumberParams);

        NcJSONObject purchase = new NcJSONObject();
        purchase.put("goodscd", TextUtils.isEmpty(goodsId) ? "" : goodsId);
        purchase.put("goodsnm", goodsName);
        purchase.put("amount", priceLocal);
        purchase.put("currency", currencyLocal);
        purchase.put("campaign", category);
        purchase.put("goodscnt", count);

        params.put("purchase", purchase);

        sendLog(LOG_ID_PURCHASE, params, true, callback, metaData);
    }

    /**
     * Optional fields that are null or empty are left out of the "custom" object. When immediately
     * is false, the record is only queued, and the callback reports success once it has been
     * stored.
     */
    void sendCustomLog(String name, String category, String param1, String param2, Map<String, Long> eventParams,
                              Map<String, String> userStringParams, Map<String, Long> userNumberParams,
                              boolean immediately, final NcCallback callback, final MetaData metaData) {
        LogUtils.d(TAG, " NcEnvironment.get().getEnableMapLog() : %s", NcEnvironment.get().getEnableMapLog());
        if (!NcEnvironment.get().getEnableMapLog()) {
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.DISABLE_LOG, null, callback);
            return;
        }

        NcJSONObject params = getDefaultRequestParams(LOG_ID_CUSTOM, userStringParams, userNumberParams);

        NcJSONObject custom = new NcJSONObject();
        custom.put("nm", TextUtils.isEmpty(name) ? "" : name);
        if (!TextUtils.isEmpty(category)) {
            custom.put("category", category);
        }
        if (!TextUtils.isEmpty(param1)) {
            custom.put("param1", param1);
        }
        if (!TextUtils.isEmpty(param2)) {
            custom.put("param2", param2);
        }
        // Event values are numeric. They are nested under "evt" only when at least one entry
        // exists.
        if (eventParams != null && eventParams.size() > 0) {
            custom.put("evt", Utils.mapToJson(eventParams));
        }

        params.put("custom", custom);

        sendLog(LOG_ID_CUSTOM, params, immediately, callback, metaData);
    }

    /**
     * Does nothing when logging is disabled or pushName is empty, and calls no callback in either
     * case. For example, pushName "promo" becomes the event name "open_promo" in category "__p". A
     * null metaData falls back to MetaData.get().
     */
    void queuePushLog(String pushName, final NcCallback callback, final MetaData metaData) {
        if (!NcEnvironment.get().getEnableMapLog()) {
            return;
        }

        if (!TextUtils.isEmpty(pushName)) {
            String name = "open_" + pushName;

            NcJSONObject params = getDefaultRequestParams(LOG_ID_CUSTOM, null, null);

            NcJSONObject custom = new NcJSONObject();
            custom.put("nm", TextUtils.isEmpty(name) ? "" : name);
            custom.put("category", "__p");
            params.put("custom", custom);
            sendLog(LOG_ID_CUSTOM, params, true, callback, metaData != null ? metaData : MetaData.get());
        }
    }

    /**
     * Logs the id and delegates. The id itself is already inside params.
     */
    private void sendLog(int logid, NcJSONObject params, boolean immediately, final NcCallback callback, final MetaData metaData) {
        LogUtils.d(TAG, "logid=%s", logid);
        sendLog(params, immediately, callback, metaData);
    }

    /**
     * Each call starts its own thread. All of them serialise on mLock, so records are stored in
     * the order the threads acquire the lock, not strictly in call order.
     */
    private void sendLog(final NcJSONObject params, final boolean immediately, final NcCallback callback, final MetaData metaData) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                mLock.lock();
                try {
                    // The loop re-checks the flag after every wake-up. A thread therefore proceeds
                    // only after signalNetwork has cleared it, even if the wake-up is spurious.
                    while (mNetworkFlag) {
                        mLockerCondition.await();
                    }

                    // When checkInstance reports false, the handler obtained from get() is
                    // configured from the limit size, overflow policy and max count that
                    // setConfiguration persisted.
                    if (!LogSaveHandler.checkInstance()) {
                        LogSaveHandler.get().setLogLimitSize(NcPreference.getMapLogLimitSize());
                        LogSaveHandler.get().setLogOverflowPolicy(NcPreference.getMapLogOverflowPolicy());
                        LogSaveHandler.get().setLogMaxCount(NcPreference.getMapLogMaxCount());
                    }


                    // Perference Data -> Input
                    ArrayList<JSONObject> list = NcPreference.getLogList();
                    // Records saved through NcPreference are moved into the file-based store
                    // before the new one. removeAllLogs runs in the finally block, so the stored
                    // list is cleared even if a conversion fails partway, and the remaining
                    // entries are discarded.
                    if (list != null && list.size() > 0) {
                        try {
                            for (JSONObject obj : list) {
                                LogSaveHandler.get().inputLog(NcJSONObject.toNcJsonObject((obj)));
                            }
                        } catch (JSONException e) {
                            LogUtils.e(TAG, "perference map log Json exception");
                        } finally {
                            NcPreference.removeAllLogs();
                        }
                    }


                    // send log
                    if (LogSaveHandler.get().checkPolicy(params.length())) {
                        if (!LogSaveHandler.get().inputLog(params)) {
                            LogUtils.e(TAG, "inputLog error");
                            sendErrorCallback(metaData.getApiDomain(), NcError.Error.UNKNOWN, "inputLog error", callback);
                        }
                    }
                    if (immediately) {
                        // Passing null asks LogSaveHandler for the next saved file, so the upload
                        // covers every stored record, including those queued earlier with
                        // immediately false.
                        sendLogByFile(null, callback, metaData);
                    } else {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildSuccess());
                        }
                    }

                } catch (InterruptedException e) {
                    // An interrupt while waiting lands here. The finally block still releases the
                    // lock.
                    LogUtils.e(TAG, "sendLog InterruptedException : %s", e.getMessage());
                    sendErrorCallback(metaData.getApiDomain(), NcError.Error.UNKNOWN, "sendLog InterruptedException", callback);
                } finally {
                    mLock.unlock();
                }
            }
        });

        t.start();
    }

    /**
     * Uploads one saved file per call and continues through callbacks. A null failName selects the
     * next file. After a special server error, failName is the name returned by the error-count
     * update, so that file is retried. The callback fires once, when the chain ends: with success
     * when no file is left, or with an error when the network is off or an upload fails.
     */
    private void sendLogByFile(String failName, final NcCallback callback, final MetaData metaData) {
        final String fileName = LogSaveHandler.get().getSavedFileName(failName);
        NcJSONObject[] readBuff = LogSaveHandler.get().readLog(fileName);
        // No saved file left is the normal end of the chain, so the network flag must be released
        // here too.
        if (TextUtils.isEmpty(fileName)) {
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildSuccess());
            }
            signalNetwork();
        } else {
            LogUtils.d(TAG, "snedLogByFile fileName : %s", fileName);
            int networkType = NetworkUtils.getConnectivityState(NcPlatformSdk.getApplicationContext());
            LogUtils.d(TAG, "Network state is %s", (networkType == 0 ? "off" : "on"));
            // A state of 0 means no connectivity. The files stay on disk for a later immediate
            // send, and the flag is released so blocked threads can run.
            if (networkType == 0) {
                LogUtils.e(TAG, "network error");
                sendErrorCallback(metaData.getApiDomain(), NcError.Error.NETWORK_NO_CONNECTION, "network status off", callback);
                signalNetwork();
                return;
            }
            // Setting the flag before the asynchronous request keeps other sendLog threads waiting
            // after this thread releases mLock. Only signalNetwork clears it.
            mNetworkFlag = true;
            sendNetworkLog(readBuff, fileName, callback, metaData);
        }
    }

    /**
     * On success, the uploaded file is deleted and sendLogByFile is called again for the next one.
     * On error, the server code decides between retrying the same file and stopping.
     */
    private void sendNetworkLog(final NcJSONObject[] readBuff, final String fileName, final NcCallback callback, final MetaData metaData) {
        try {
            sendLogInternal(new OnCompleteListener() {
                @Override
                public void onComplete(HttpResponse response) {
                    if (!response.hasError()) {
                        LogSaveHandler.get().deleteSavedFile(fileName);
                        sendLogByFile(null, callback, metaData);
                    } else {
                        LogUtils.w(TAG, "sendNetworkLog error : %s", response.getError());

                        // The error's "text" value is parsed as JSON to read "code". If it is
                        // missing or unparsable, the code stays 0 and the response is treated as a
                        // plain network error.
                        int errorCode = 0;
                        try {
                            JSONObject errObj = new JSONObject(response.getError().getString("text"));
                            errorCode = errObj.optInt("code");
                            LogUtils.d(TAG, "map errorCode : %s", errorCode);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "map exception : %s", e.getMessage());

                        }

                        // For listed server codes, the file is either deleted or has its error
                        // count raised. If getSavedFileName then finds no file for the returned
                        // name, the chain stops with an error. Otherwise sendLogByFile retries,
                        // and after a deletion, when the name is null, it moves on to the next
                        // saved file.
                        if (NcError.NP.NCLOGGER_MAP_LOG_ERROR_LIST.contains(errorCode)) {
                            String failName = processDeletePolicySpecialError(fileName);
                            if (TextUtils.isEmpty(LogSaveHandler.get().getSavedFileName(failName))) {
                                String errorMsg = "Map server error:" + errorCode;
                                sendErrorCallback(metaData.getApiDomain(), NcError.Error.NETWORK_ERROR, errorMsg, callback);
                                signalNetwork();
                            } else {
                                sendLogByFile(failName, callback, metaData);
                            }
                        } else {
                            //network error
                            sendErrorCallback(metaData.getApiDomain(), NcError.Error.NETWORK_ERROR, "Map log network error", callback);
                            signalNetwork();
                        }
                    }
                }
            }, metaData, readBuff);

        } catch (Exception e) {
            LogUtils.w(TAG, "sendNetworkLog Exception : %s", e);
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.UNKNOWN, "sendNetworkLog Exception", callback);
            signalNetwork();
        }
    }

    /**
     * A file is deleted only when both the date check and the error-count check call for deletion.
     * Otherwise its error count is raised and the file is kept.
     */
    public void processDeletePolicyNormal(String failName) {
        boolean bDelDate = LogSaveHandler.get().checkDeleteFileByDate(failName);
        boolean bDelErrcount = LogSaveHandler.get().checkDeleteFileByErrorCount(failName);
        if (bDelDate && bDelErrcount) {
            //log expired delete
            LogSaveHandler.get().deleteSavedFile(failName);
        } else {
            //error count increase
            LogSaveHandler.get().increaseFileErrorCount(failName);
        }
    }

    /**
     * Returns null when the error-count check deletes the file. Otherwise it returns the name that
     * increaseFileErrorCount reports, which sendNetworkLog uses for the retry.
     */
    public String processDeletePolicySpecialError(String failName) {
        String renameFile;
        boolean bDelErrcount = LogSaveHandler.get().checkDeleteFileByErrorCount(failName);
        if (bDelErrcount) {
            //error count delete
            LogSaveHandler.get().deleteSavedFile(failName);
            renameFile = null;
        } else {
            //error count increase
            renameFile = LogSaveHandler.get().increaseFileErrorCount(failName);
            LogUtils.d(TAG, "increaseFileErrorCount fileName : %s", renameFile);
        }
        return renameFile;
    }

    /**
     * Every path that ends an upload chain must reach this method. Otherwise mNetworkFlag stays
     * true and every later sendLog thread waits forever. signalAll wakes all waiters, and each one
     * re-checks the flag in turn under mLock.
     */
    private void signalNetwork() {
        mLock.lock();
        try {
            mNetworkFlag = false;
            mLockerCondition.signalAll();
        } finally {
            mLock.unlock();
        }
    }

    /**
     * A null callback makes this a no-op. An empty message selects the error builder that takes no
     * message.
     */
    private void sendErrorCallback(int api_domain, NcError.Error error, String message, final NcCallback callback) {
        if (callback == null) {
            return;
        }

        final NcResult result = TextUtils.isEmpty(message) ? NcResultBuilder.buildError(api_domain, error) : NcResultBuilder.buildError(api_domain, error, message);
        callback.onCompleted(result);
    }

    // For send session key
    private void sendLogInternalWithSession(String session, final OnCompleteListener onCompleteListener, final MetaData metaData, NcJSONObject... params) {
        // Sends a batch with the stored session token. Error responses first go through
        // checkSessionError from the base class, and the listener receives whatever response that
        // hands back.
        NcJSONObject requestParams = buildRequestParams(params);
        String path = String.format("/logs/v1.0/%s/logs", NcPlatformSdk.getAppIdInternal());
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, session);

        // The numeric argument is passed to NcHttpRequest unchanged. The timeout comes from the
        // environment's map-log setting.
        NcHttpRequest request = new NcHttpRequest(Request.Method.POST, path, requestParams, accessToken, 33, NcEnvironment.get().getApiGateMapLogTimeout(),
                new BaseHttpRequest.Listener() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        if (onCompleteListener != null) {
                            onCompleteListener.onComplete(response);
                        }
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        checkSessionError(response, new BaseManager.CheckSessionCallback() {
                            @Override
                            public void onCompleted(HttpResponse response) {
                                if (onCompleteListener != null) {
                                    onCompleteListener.onComplete(response);
                                }
                            }
                        }, metaData);
                    }
                });
        request.executeMapRequest(metaData);
    }

    // For send app key
    private void sendLogInternalWithoutSession(final OnCompleteListener onCompleteListener, final MetaData metaData, NcJSONObject... params) {
        // Without a session, an app access token is requested first. Its "access_token" value then
        // authorises the same POST path, so two round trips are needed. A failure at either step
        // goes straight to the listener with no session check.
        final NcJSONObject requestParams = buildRequestParams(params);
        BaseHttpRequest.Listener listener = new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.APP, response.getData().optString("access_token"));
                String path = String.format("/logs/v1.0/%s/logs", NcPlatformSdk.getAppIdInternal());

                NcHttpRequest request = new NcHttpRequest(Request.Method.POST, path, requestParams, accessToken, 34, NcEnvironment.get().getApiGateMapLogTimeout(),
                        new BaseHttpRequest.Listener() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                if (onCompleteListener != null) {
                                    onCompleteListener.onComplete(response);
                                }
                            }

                            @Override
                            public void onError(HttpResponse response) {
                                if (onCompleteListener != null) {
                                    onCompleteListener.onComplete(response);
                                }
                            }
                        });
                request.executeMapRequest(metaData);
            }

            @Override
            public void onError(HttpResponse response) {
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete(response);
                }
            }
        };

        AuthManager.get().oauthToken(listener, metaData);
    }

    /**
     * A stored session decides which authorisation path is used. Anything the synchronous request
     * setup throws propagates to sendNetworkLog.
     */
    private void sendLogInternal(final OnCompleteListener onCompleteListener, final MetaData metaData, NcJSONObject... params) throws Exception {
        String session = NcPreference.getSession();
        if (TextUtils.isEmpty(session)) {
            sendLogInternalWithoutSession(onCompleteListener, metaData, params);
        } else {
            sendLogInternalWithSession(session, onCompleteListener, metaData, params);
        }
    }

    /**
     * Wraps the records in {"log": [...]}. Each record is copied by re-parsing its string, so the
     * removals never touch the caller's objects. Records after the first lose timezone, game and
     * the device fields in "info", because the first record already carries them. For example,
     * three records give one full entry followed by two trimmed ones. A record whose copy or
     * trimming throws, such as one without "info", is left out of the batch.
     */
    private NcJSONObject buildRequestParams(NcJSONObject... params) {
        final NcJSONObject postData = new NcJSONObject();
        JSONArray jsonLogList = new JSONArray();
        for(int i=0; i<params.length; i++) {
            try {
                JSONObject each = new JSONObject(params[i].toString());
                if (i>0) {
                    each.remove("timezone");
                    each.remove("game");
                    JSONObject info = (JSONObject)each.get("info");
                    info.remove("os");
                    info.remove("osver");
                    info.remove("did");
                    info.remove("md");
                    info.remove("ctver");
                    info.remove("country");
                    info.remove("store");
                    info.remove("emul");
                    info.remove("emulnm");
                }
                jsonLogList.put(each);
            } catch (Exception e) {
                LogUtils.e(TAG, "remove duplicated fields in buildRequestParams", e);
            }
        }
        postData.put("log", jsonLogList);
        return postData;
    }

    /**
     * Builds the common envelope: time, timezone, logid, seq, optional user_s and user_n, and an
     * "info" object describing the device, app and user. Every send method uses it, and
     * buildRequestParams expects the "info" key it creates.
     */
    private NcJSONObject getDefaultRequestParams(int logid, Map<String, String> userStringParams, Map<String, Long> userNumberParams) {
        NcJSONObject params = new NcJSONObject();
        NcJSONObject info;
        String manufacturer = NcDeviceUtils.getManufacturer();
        String model = NcDeviceUtils.getModel();
        String store = "";
        String oauth;

        params.put("time", Utils.getFullDateTime(System.currentTimeMillis()));
        String timeZone = Utils.getTimeZone();
        params.put("timezone", TextUtils.isEmpty(timeZone) ? "" : timeZone);
        params.put("logid", logid);
        // Each record consumes one sequence number when it is built, whether or not it is later
        // stored or sent.
        params.put("seq", getAndIncrementSeq());

        if (userStringParams != null && userStringParams.size() > 0) {
            params.put("user_s", Utils.mapToJson(userStringParams));
        }

        if (userNumberParams != null && userNumberParams.size() > 0) {
            params.put("user_n", Utils.mapToJson(userNumberParams));
        }

        String emulgame = NcPreference.getAndroidEmulatorName();
        info = new NcJSONObject();

        info.put("os", "Android");
        info.put("osver", NcDeviceUtils.getAndroidVersion());
        String deviceId = getMapDeviceId();
        info.put("did", TextUtils.isEmpty(deviceId) ? "" : deviceId);
        // The manufacturer and model are joined by one space; for example, "abc" and "z1" give
        // "abc z1".
        info.put("md", String.format("%s %s", manufacturer, model));
        // "-" is sent when reading the app version throws.
        String sdkversion = "-";
        try {
            sdkversion = NcPlatformSdk.getAppVersionInternal();
        } catch (Exception e) {
            LogUtils.w(TAG, "Exception : ", e);
        }

        info.put("ctver", sdkversion);
        info.put("country", NcPlatformSdk.getCountryCodeInternal());
        // An unset or empty store is sent as an empty string.
        info.put("store", !TextUtils.isEmpty(mStore) ? mStore : store);
        if (!TextUtils.isEmpty(mReferrer) && first) {
            info.put("ref", mReferrer);
        }
        if (!TextUtils.isEmpty(mUserId)) {
            info.put("uid", mUserId);
        }
        // A null login type falls back to the auth provider code. The result may still be null,
        // and it is written as is.
        oauth = NcPreference.getLoginType();
        if (oauth == null) {
            oauth = NcPreference.getAuthProviderCode();
        }
        LogUtils.d(TAG, "oauth is %s", oauth);
        info.put("oauth", oauth);
        if (mUserLevel != null) {
            info.put("ulv", mUserLevel);
        }
        if (!TextUtils.isEmpty(mUserGroup1)) {
            info.put("ug1", mUserGroup1);
        }
        if (!TextUtils.isEmpty(mUserGroup2)) {
            info.put("ug2", mUserGroup2);
        }
        // The emulator flag is sent as the strings "true" or "false", and the emulator name is
        // added only when one is stored.
        if (TextUtils.isEmpty(emulgame)) {
            info.put("emul", "false");
        } else {
            info.put("emul", "true");
            info.put("emulnm", emulgame);
        }
        info.put("account_country", UserManager.getAccountCountry());
        params.put("info", info);
        return params;
    }

    /**
     * Reads the stored counter and writes it back plus one. For example, a stored 41 returns 41
     * and leaves 42. The method is synchronized so that threads building records at the same time
     * get distinct values.
     */
    private synchronized long getAndIncrementSeq() {
        long seq = NcPreference.getLogSeq();
        NcPreference.putLogSeq(seq + 1);
        return seq;
    }

    /**
     * Replaces the whole mapping. A null argument just empties it.
     */
    void setAbInfo(Map<String, String> abInfo) {
        try {
            mAbInfo.clear();
            if (abInfo != null)
                mAbInfo.putAll(abInfo);
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception : ", e);
        }
    }

    /**
     * Needs a test id stored for the key through setAbInfo, or it reports INVALID_PARAMETER.
     * value1 and value2 are left out when null. An exception after the checks is only logged, and
     * the callback is not called.
     */
    void sendAbLog(String key, Double value1, Double value2, final NcCallback callback, final MetaData metaData) {
        if (!NcEnvironment.get().getEnableMapLog()) {
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.DISABLE_LOG, null, callback);
            return;
        }

        try {
            if (mAbInfo == null || mAbInfo.size() == 0 || mAbInfo.get(key) == null) {
                sendErrorCallback(metaData.getApiDomain(), NcError.Error.INVALID_PARAMETER, "Not set ABInfo", callback);
                return;
            }

            NcJSONObject params = getDefaultRequestParams(LOG_ID_AB, null, null);

            NcJSONObject ab = new NcJSONObject();
            ab.put("tid", mAbInfo.get(key));
            ab.put("nm", TextUtils.isEmpty(key) ? "" : key);
            if (value1 != null)
                ab.put("value1", value1);
            if (value2 != null)
                ab.put("value2", value2);
            params.put("ab", ab);

            sendLog(LOG_ID_AB, params, true, callback, metaData);
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception : ", e);
        }
    }

    void sendCampaignViewLog(String campaign, long duration, final NcCallback callback, final MetaData metaData) {
        // Unlike the other senders, a missing application context is also reported as DISABLE_LOG.
        if (!NcEnvironment.get().getEnableMapLog() || NcPlatformSdk.getApplicationContext() == null) {
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.DISABLE_LOG, null, callback);
            return;
        }

        // For example, campaign "spring" with duration 1500 gives nm "view_spring", category "__c"
        // and evt {"duration":1500}.
        String name = "view_" + campaign;
        String category = "__c";
        Map<String, Long> eventParams = new HashMap<>();
        eventParams.put("duration", duration);

        NcJSONObject params = getDefaultRequestParams(LOG_ID_CUSTOM, null, null);

        NcJSONObject custom = new NcJSONObject();
        custom.put("nm", TextUtils.isEmpty(name) ? "" : name);
        if (!TextUtils.isEmpty(category)) {
            custom.put("category", category);
        }
        if (eventParams.size() > 0) {
            custom.put("evt", Utils.mapToJson(eventParams));
        }
        params.put("custom", custom);

        sendLog(LOG_ID_CUSTOM, params, true, callback, metaData);
    }

    /**
     * Same shape as the view log, with the "click_" prefix and no event values.
     */
    void sendCampaignClickLog(String campaign, final NcCallback callback, final MetaData metaData) {
        if (!NcEnvironment.get().getEnableMapLog()) {
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.DISABLE_LOG, null, callback);
            return;
        }

        String name = "click_" + campaign;
        String category = "__c";

        NcJSONObject params = getDefaultRequestParams(LOG_ID_CUSTOM, null, null);

        NcJSONObject custom = new NcJSONObject();
        custom.put("nm", TextUtils.isEmpty(name) ? "" : name);
        if (!TextUtils.isEmpty(category)) {
            custom.put("category", category);
        }
        params.put("custom", custom);

        sendLog(LOG_ID_CUSTOM, params, true, callback, metaData);
    }

    /**
     * Checks in order that logging is enabled, that the device is online, and that no latency run
     * has started yet. The guard is set before the asynchronous chain begins, so a second call
     * made during the first run is refused with DUPLICATED_EXECUTION.
     */
    void sendLatencyLog(final NcCallback callback, final MetaData metaData) {
        if (!NcEnvironment.get().getEnableMapLog()) {
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.DISABLE_LOG, null, callback);
            return;
        }

        if (NetworkUtils.getConnectivityState(NcPlatformSdk.getApplicationContext()) == 0) {
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.NETWORK_NO_CONNECTION, null, callback);
            return;
        }

        if (sendLatency) {
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.DUPLICATED_EXECUTION, null, callback);
            return;
        }

        sendLatency = true;
        getGeoLocation(callback, metaData);
    }

    /**
     * Reports disabled logging through the callback, which queuePushLog alone would not do. An
     * empty pushName still ends with no callback.
     */
    void sendPushLog(String pushName, final NcCallback callback, final MetaData metaData) {
        if (!NcEnvironment.get().getEnableMapLog()) {
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.DISABLE_LOG, null, callback);
            return;
        }

        queuePushLog(pushName, callback, metaData);
    }

    /**
     * Returns false for a null or empty map, or when neither key holds a parsable integer. A
     * log_limit_size of zero or more and an overflow policy of 0 or 1 are persisted and pushed to
     * an existing handler. Any present but out-of-range value makes the result false, while the
     * other valid value is still saved. For example,
     * {"log_limit_size":"-5","log_overflow_policy":1} saves policy 1 and returns false.
     */
    boolean setConfiguration(Map<String, Object> map) {
        boolean maxSizeCheck = true;
        boolean pilicyCheck = true;
        LogUtils.d(TAG, "setConfiguration params size : %s", map == null ? null : map.size());
        if (map == null || map.size() == 0) {
            return false;
        }

        Integer maxSizeValue = getConfigurationValue(map, "log_limit_size");

        if (maxSizeValue != null) {
            if (maxSizeValue.intValue() > -1) {
                // save config value
                NcPreference.putMapLogLimitSize(maxSizeValue);
                // LogSaveHandler setting
                if (LogSaveHandler.checkInstance()) {
                    LogSaveHandler.get().setLogLimitSize(maxSizeValue);
                }
            } else {
                maxSizeCheck = false;
            }
        }

        Integer overflowPolicyValue = getConfigurationValue(map, "log_overflow_policy");
        if (overflowPolicyValue != null) {
            if (overflowPolicyValue.intValue() == 0
                    || overflowPolicyValue.intValue() == 1) {
                // save config value
                NcPreference.putMapLogOverflowPolicy(overflowPolicyValue);
                // LogSaveHandler setting
                if (LogSaveHandler.checkInstance()) {
                    LogSaveHandler.get().setLogOverflowPolicy(overflowPolicyValue);
                }
            } else {
                pilicyCheck = false;
            }
        }

        if (maxSizeValue == null && overflowPolicyValue == null) {
            return false;
        }

        return maxSizeCheck && pilicyCheck;
    }

    /**
     * Accepts any object whose string form is an optional minus followed by digits. For example,
     * 10 and "10" both give 10, while "1.5" or "abc" give null and are treated as absent. A digit
     * string outside the int range makes parseInt throw.
     */
    private Integer getConfigurationValue(Map<String, Object> map, String key) {

        Object maxSizeObject = map.get(key);
        Integer intValue = null;
        if (maxSizeObject != null) {
            String maxSizeValue = String.valueOf(maxSizeObject);
            boolean check = maxSizeValue.matches("^(|-)[0-9]+$");
            if (check) {
                intValue = Integer.parseInt(maxSizeValue);
            }
        }
        return intValue;
    }

    String getMapDeviceId() {
        return NcUtil.getUniqueIdInternal();
    }


    private String getAdvertisingId() {
        return mAdid;
    }

    private interface RequestAdvertisingIdListener {
        void onComplete(String adid);
    }

    /**
     * Serves the cached id when one exists. Otherwise it asks NcUtil and caches the result only on
     * success. After a failed lookup, the listener receives the previous cached value, hashed if
     * hashing is enabled.
     */
    private void getAdvertisingId(final RequestAdvertisingIdListener listener) {
        if (!TextUtils.isEmpty(mAdid)) {
            String adid = mAdid;
            if (NcEnvironment.get().isEnableHashingMapLogAdid() == true) {
                adid = Utils.toSHA256(mAdid);
            }
            listener.onComplete(adid);
            return;
        }

        NcUtil.getAdvertisingId(NcPlatformSdk.getApplicationContext(), new NcCallback() {
            @Override
            public void onCompleted(NcResult result) {
                if (result.isSucceed()) {
                    mAdid = result.getData().optString("adid");
                }
                String adid = mAdid;
                if (NcEnvironment.get().isEnableHashingMapLogAdid() == true) {
                    adid = Utils.toSHA256(mAdid);
                }
                listener.onComplete(adid);
            }
        });
    }

    /**
     * Send SDK-only custom log with pre-defined parameters
     *
     * @param nm This is the event name.
     * @param param1 (optional)
     * @param param2 (optional)
     * @param param3 (optional)
     * @param param4 (optional)
     */
    void sendSdkCustomPaymentLog(String nm, String param1, String param2, boolean param3, String param4, String param5, final MetaData metaData) {
        // Returns silently when SDK custom logs are disabled, because this path has no callback to
        // report to.
        if (!NcEnvironment.get().getEnableSdkMapCustomLog()) {
            return;
        }

        // Fills the free slots in a fixed order: param1 is the game account id, param2 is the pg
        // id as text, then the caller's param1 and param2, param3 as "true" or "false", and param4
        // and param5. The last three slots are null and are therefore left out.
        sendSdkCustomLog(nm, NcPreference.getGameAccountId(), Integer.toString(NcEnvironment.get().getPgId()) , param1, param2, Boolean.toString(param3), param4, param5, null, null, null, metaData);
    }

    /**
     * Send SDK-only custom log with free parameters
     *
     * @param nm This is the event name.
     * @param param1 (optional)
     * @param param2 (optional)
     * @param param3 (optional)
     * @param param4 (optional)
     * @param param5 (optional)
     * @param param6 (optional)
     * @param param7 (optional)
     * @param param8 (optional)
     * @param param9 (optional)
     * @param param10 (optional)
     */
    void sendSdkCustomLog(String nm, String param1, String param2, String param3, String param4, String param5, String param6,
                          String param7, String param8, String param9, String param10, final MetaData metaData) {
        // Controlled by the SDK custom-log flag rather than the map-log flag, and silent when that
        // flag is off.
        if (!NcEnvironment.get().getEnableSdkMapCustomLog()) {
            return;
        }

        NcJSONObject params = getDefaultRequestParams(LOG_ID_SDK_CUSTOM, null, null);

        NcJSONObject custom = new NcJSONObject();
        custom.put("nm", nm);

        // Only null parameters are left out. Empty strings are kept, unlike in sendCustomLog.
        if(param1 != null) custom.put("param1", param1);
        if(param2 != null) custom.put("param2", param2);
        if(param3 != null) custom.put("param3", param3);
        if(param4 != null) custom.put("param4", param4);
        if(param5 != null) custom.put("param5", param5);
        if(param6 != null) custom.put("param6", param6);
        if(param7 != null) custom.put("param7", param7);
        if(param8 != null) custom.put("param8", param8);
        if(param9 != null) custom.put("param9", param9);
        if(param10 != null) custom.put("param10", param10);

        params.put("custom", custom);

        // Always sent immediately and without a callback, so upload failures on this path go
        // unreported.
        sendLog(LOG_ID_SDK_CUSTOM, params, true, null, metaData);
    }

    /**
     * Fetches the latency server list with a plain Volley GET and pings one randomly chosen entry.
     * A missing "target_server_list" or missing server fields throw JSONException, which is
     * reported as INVALID_JSON_DATA.
     */
    private void getLatencyServerList(final LatencyInfo latencyInfo, final NcCallback callback, final MetaData metaData) {
        String url = NcEnvironment.get().getLatencyServerUrl();
        if (TextUtils.isEmpty(url)) {
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.NOT_SET_LATENCY_SERVER_URL, null, callback);
            return;
        }

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray array = response.getJSONArray("target_server_list");
                    if (array != null && array.length() > 0) {
                        int index = getRandom(array.length());
                        sendPing(latencyInfo, array.getJSONObject(index), callback, metaData);
                    } else {
                        LogUtils.e(TAG, "Json No Data");
                        sendErrorCallback(metaData.getApiDomain(), NcError.Error.NO_DATA, null, callback);

                    }

                } catch (JSONException e) {
                    LogUtils.e(TAG, "Json Exception : %s", e.getMessage());
                    sendErrorCallback(metaData.getApiDomain(), NcError.Error.INVALID_JSON_DATA, null, callback);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.e(TAG, "VolleyError : %s", error.getMessage());
                sendErrorCallback(metaData.getApiDomain(), NcError.Error.NETWORK_ERROR, error.getMessage(), callback);
            }
        });

        // A new request queue is created for each call.
        Volley.newRequestQueue(NcPlatformSdk.getApplicationContext()).add(jsObjRequest);
    }

    /**
     * Returns a value from 0 up to one less than the argument. The caller guarantees the argument
     * is positive, because a non-positive bound makes nextInt throw.
     */
    private int getRandom(int index) {
        Random random = new Random();
        return random.nextInt(index);
    }

    /**
     * Re-checks connectivity because the server-list fetch ran in between. A state of 1 is
     * labelled "wifi", and any other non-zero state "mobile".
     */
    private void sendPing(final LatencyInfo latencyInfo, JSONObject server, final NcCallback callback, final MetaData metaData) throws JSONException {
        final int networkStateType = NetworkUtils.getConnectivityState(NcPlatformSdk.getApplicationContext());
        if (networkStateType != 0) {
            final String regionCode = server.getString("region_code");
            final String url = server.getString("url");
            final boolean ping = server.getBoolean("ping");
            final boolean http_ping = server.getBoolean("http_ping");

            // The ping result completes the LatencyInfo, which then becomes a latency record sent
            // through the normal log path.
            PingRequest pingRequest = new PingRequest(url, ping, http_ping, new PingRequest.OnCompleteListener() {
                @Override
                public void onComplete(float simplePingLatency, float httpPingLatency) {
                    LogUtils.d(TAG, "simplePingLatency : %s, httpPingLatency : %s", simplePingLatency, httpPingLatency);
                    latencyInfo.setRegionCode(regionCode);
                    latencyInfo.setSimplePingLatency(simplePingLatency);
                    latencyInfo.setHttpPingLatency(httpPingLatency);
                    latencyInfo.setNetwork(networkStateType == 1 ? "wifi" : "mobile");
                    sendLatencyMapLog(latencyInfo, callback, metaData);
                }
            });
            pingRequest.start();
        } else {
            sendErrorCallback(metaData.getApiDomain(), NcError.Error.NETWORK_NO_CONNECTION, null, callback);
        }

    }

    /**
     * Starts the latency chain. A response without a country ends it with NOT_FOUND_LOCATION, and
     * a missing city is recorded as "unknown". Error responses go through checkSessionError before
     * being reported as NETWORK_ERROR.
     */
    private void getGeoLocation(final NcCallback callback, final MetaData metaData) {
        String session = NcPreference.getSession();
        BaseHttpRequest.Listener listener = new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                if (!response.hasError()) {
                    String country = response.getData().optString("country");
                    String city = response.getData().optString("city");
                    if (!TextUtils.isEmpty(country)) {
                        final LatencyInfo latencyInfo = new LatencyInfo();
                        latencyInfo.setCountry(country);
                        latencyInfo.setCity(TextUtils.isEmpty(city) ? "unknown" : city);
                        getLatencyServerList(latencyInfo, callback, metaData);
                    } else {
                        sendErrorCallback(metaData.getApiDomain(), NcError.Error.NOT_FOUND_LOCATION, null, callback);
                    }

                } else {

                    LogUtils.d(TAG, "getGeolocations has error : %s", response.getError());
                    sendErrorCallback(metaData.getApiDomain(), NcError.Error.NETWORK_ERROR, null, callback);
                }
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new BaseManager.CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        LogUtils.d(TAG, "getGeolocations has error : %s", response.toString());
                        sendErrorCallback(metaData.getApiDomain(), NcError.Error.NETWORK_ERROR, null, callback);
                    }
                }, metaData);
            }
        };

        // The presence of a stored session picks which geolocation call is made. Only the call
        // without a session also receives the callback.
        if (TextUtils.isEmpty(session)) {
            ExtraManager.get().getGeoLocationWithoutSession(NcDomain.NcLogger_SendLatencyLog, listener, callback, metaData);
        } else {
            ExtraManager.get().getGeoLocationWithSession(session, listener, metaData);
        }
    }

    /**
     * Copies the gathered latency values into a "latency" object on the standard envelope. An
     * empty operator name is sent as "none", and the record is uploaded immediately.
     */
    private void sendLatencyMapLog(LatencyInfo latencyInfo, final NcCallback callback, final MetaData metaData) {
        // latency map
        LogUtils.d(TAG, "latencyInfo : %s", latencyInfo.toString());
        NcJSONObject params = getDefaultRequestParams(LOG_ID_LATENCY, null, null);
        NcJSONObject jsonLatency = new NcJSONObject();
        jsonLatency.put("sdkver", NcPlatformSdk.getSdkVersionInternal());
        jsonLatency.put("network", latencyInfo.getNetwork());
        jsonLatency.put("target", latencyInfo.getRegionCode());
        jsonLatency.put("country", latencyInfo.getCountry());
        jsonLatency.put("city", latencyInfo.getCity());
        jsonLatency.put("pingvalue", latencyInfo.getSimplePingLatency());
        jsonLatency.put("httpvalue", latencyInfo.getHttpPingLatency());
        String networkOperator = Utils.getNetworkOperatorName(NcPlatformSdk.getApplicationContext());
        jsonLatency.put("telecom", TextUtils.isEmpty(networkOperator) ? "none" : networkOperator);
        params.put("latency", jsonLatency);
        sendLog(LOG_ID_LATENCY, params, true, callback, metaData);
    }
}
