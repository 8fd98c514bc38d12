package com.sybenex.android.mop;

import android.text.TextUtils;

import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.apigate.requests.AuthRequest;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.utils.JsonUtils;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Managers built on this class share one listener map, one refresh flag and one pending queue, all
 * static. A refresh started by any manager therefore holds the failing requests of every manager.
 */
public abstract class BaseManager {
    private static final String TAG = BaseManager.class.getSimpleName();

    // 계정목록 최대 이용 가능 사용자 수 결정
    private final int USER_LIST_MAX_COUNT = 10;

    // 로그인 상태 알림 리스너
    protected static Map<String, OnLoginStateChangeListener> mLoginListeners = new ConcurrentHashMap<>();

    // Session 갱신 중 구분 처리를 위해서
    private static AtomicBoolean mIsSessionRefreshing = new AtomicBoolean(false);

    // Session 갱신 중 요청받은 Request 들을 임시 저장하는 버퍼
    private static Queue<BaseHttpRequest> mPendingRequests = new ConcurrentLinkedQueue<>();

    /**
     * 로그인 상태 알림을 위한 리스너를 설정한다.
     *
     * @param key      리스너의 고유 키
     * @param callback OnLoginStateChangeListener 객체
     */
    protected void addLoginListener(String key, OnLoginStateChangeListener callback) {
        // The same key replaces the earlier listener. ConcurrentHashMap rejects a null key or
        // listener with NullPointerException.
        mLoginListeners.put(key, callback);
    }

    /**
     * 로그아웃 알림 리스너들에게 알림을 전달한다.
     */
    private void notifyLogout() {
        // Iteration over ConcurrentHashMap values is weakly consistent: a listener added during
        // notification may or may not be called.
        for (OnLoginStateChangeListener listener : mLoginListeners.values()) {
            if (listener != null) {
                listener.onLoggedOut();
            }
        }
    }

    /**
     * 로그인 알림 리스너들에게 알림을 전달한다.
     */
    private void notifyLogin() {
        for (OnLoginStateChangeListener listener : mLoginListeners.values()) {
            if (listener != null) {
                listener.onLoggedIn();
            }
        }
    }

    protected void refreshSession(NcHttpRequest requestTrigger, MetaData metaData) {
        refreshSession(requestTrigger, null, metaData);
    }

    /**
     * Session을 갱신한다.
     *
     * @param requestTrigger      Session 갱신을 트리거한 Request 객체 성공적으로 세션이 갱신되면 이 Request 를 수행하도록 한다.
     * @param checkSessionCallback Session 갱신이 실패했을 경우 동작을 위한 콜백을 넘겨받는다.
     * @param metaData
     */
    protected synchronized void refreshSession(final NcHttpRequest requestTrigger, final CheckSessionCallback checkSessionCallback, final MetaData metaData) {
        // Session 을 갱신하기 위해서 API 를 요청한다.
        // Session 갱신이 완료된 후에 재시도할 API 정보를 기록

        final String session;
        final String sessionSecret;

        synchronized (BaseManager.class) {
            if (mIsSessionRefreshing.get()) {
                // Session 갱신이 진행되는 중에는 들어오는 모든 Reqeust 들은 pending 큐에 쌓아둔다.
                if (requestTrigger != null) {
                    mPendingRequests.add(requestTrigger);
                }
                return;
            }

            session = NcPreference.getSession();
            sessionSecret = NcPreference.getSessionSecret();

            // If the request carried a session other than the stored one, a refresh already finished
            // after it was sent. The request is replayed with the stored session and no refresh is
            // started. With a null trigger this check is skipped and a refresh always runs.
            if (requestTrigger != null && !TextUtils.equals(session, requestTrigger.getSession())) {
                // Session 이 빈 값이거나 현재 Session 값과 Request의 Session 정보가 다르다면 이미 Session 이 갱신된 상태이다.
                requestTrigger.setRefreshed(session);
                requestTrigger.execute(metaData);
                return;
            }

            // 이제부터 Session 이 만료되었다는 전재인 상태에서 Session 을 갱신해야 한다.
            // Session 을 갱신하고 있다는 값을 설정한다.
            mIsSessionRefreshing.set(true);
        }

        // The flag is set before the refresh request is sent. Requests that fail meanwhile then
        // queue instead of starting a second refresh. Only executePendingRequest clears it, so
        // both the success path and the error path must reach it.
        AuthRequest.refreshSession(session, sessionSecret, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                // Missing fields come back from optString as empty strings and are stored as they
                // are.
                NcJSONObject data = response.getData();

                String userId = data.optString("user_id");
                String gameId = data.optString("game_account_id");
                String newSession = data.optString("session");
                String newSessionSecret = data.optString("session_secret");

                NcPreference.putUserId(userId);
                NcPreference.putGameAccountId(gameId);

                // Session 갱신 및 업데이트 사용 데이터 갱신
                updateSession(newSession, newSessionSecret);
                // The saved account entry is updated too, so switching back to this account later
                // uses the new session.
                updateSessionForUserList(userId, newSession, newSessionSecret);

                // The trigger is replayed before the queued requests, using newSession from this
                // response.
                if (requestTrigger != null) {
                    // Session 갱신이 성공적으로 되었다면 원래 시도하려했던 API 요청을 수행한다.
                    requestTrigger.setRefreshed(newSession);
                    requestTrigger.execute(metaData);
                }

                // Pending 된 API 들 실행
                executePendingRequest(response, metaData);
            }

            @Override
            public void onError(HttpResponse response) {
                // On error the caller's callback sees the response, or without a callback the
                // trigger receives the error. Queued requests receive the error too.
                if (checkSessionCallback != null) {
                    checkSessionCallback.onCompleted(response);
                } else if (requestTrigger != null) {
                    requestTrigger.onResponse(null, response.getError());
                }
                // Pending 된 API 들 실행
                executePendingRequest(response, metaData);
            }
        }).execute(metaData);
    }

    /**
     * Session 이 갱신된 이후에 Pending 된 Request 들 재시작 시키기
     *
     * @param metaData     API 호출 Http Metadata
     */
    private synchronized void executePendingRequest(HttpResponse response, MetaData metaData) {
        // The flag is cleared inside this synchronized method before queued requests are replayed.
        // Any of them that fails again takes the normal path and may start a fresh refresh.
        BaseHttpRequest[] pendingRequests;
        synchronized (BaseManager.class) {
            mIsSessionRefreshing.set(false);

            // The queue is snapshotted and emptied before replaying. Requests re-queued while this
            // loop runs wait for the next refresh and are not replayed twice here.
            pendingRequests = mPendingRequests.toArray(new BaseHttpRequest[0]);
            mPendingRequests.clear();
        }

        String newSession = NcPreference.getSession();
        for (BaseHttpRequest req : pendingRequests) {
            // Both callers add NcHttpRequest objects, so the cast holds for everything queued
            // here.
            NcHttpRequest request = (NcHttpRequest) req;
            // One refresh result decides every queued request. On failure each gets the refresh
            // error through onResponse with null data. On success each is re-sent with the session
            // read back from NcPreference.
            if (response.hasError()) {
                request.onResponse(null, response.getError());
            } else {
                request.setRefreshed(newSession);
                request.execute(metaData);
            }
        }
    }


    /**
     * Session 갱신이 필요한 Error 가 발생하였는지 체크하여 처리한다.
     *
     * @param response          API 호출 응답 Http Response 정보
     * @param checkSessionCallback Session 갱신이 완료되었을 때 콜백
     * @param metaData          API 호출 Http Metadata
     */
    protected void checkSessionError(HttpResponse response, final CheckSessionCallback checkSessionCallback, final MetaData metaData) {
        // optInt yields 0 when "error" is absent, which falls through to the final branch and
        // reaches the callback unchanged.
        int errCode = response.getError().optInt("error");

        // Session 이 만료되었을 경우 Session 을 갱신후 API 를 호출한다.
        if (errCode == 3325 || errCode == 3102) {
            // Only these two codes use the pending-queue and already-refreshed shortcuts below.
            NcHttpRequest request = (NcHttpRequest) response.getRequest();

            synchronized (BaseManager.class) {
                if (mIsSessionRefreshing.get()) {
                    // Session 갱신이 진행되는 중에는 들어오는 모든 Request 들은 pending 큐에 쌓아둔다.
                    mPendingRequests.add(request);
                    // Session 갱신이 완료된 후 재시작할 것이기 때문에 여기서는 마무리해준다.
                    return;
                }
            }

            String currentSession = NcPreference.getSession();

            // Unlike refreshSession, an empty stored session does not count as already refreshed
            // here. The request goes on to the code checks below.
            if (!TextUtils.isEmpty(currentSession) && !TextUtils.equals(request.getSession(), currentSession)) {
                // 이미 먼저 Session 이 갱신되었다면.. Session 을 다시 갱신하려 기다려주기 않고 바로 그 Session 으로 API 를 호출해준다.
                request.setRefreshed(currentSession);
                request.execute(metaData);
                return;
            }
        }

        // A request is refreshed at most once. One that already ran with a refreshed session and
        // fails again logs out instead of refreshing in a loop.
        if (errCode == 3325) {
            if (!response.getRequest().isRefreshed()) {
                refreshSession((NcHttpRequest) response.getRequest(), checkSessionCallback, metaData);
            } else {
                logoutError(errCode, response, checkSessionCallback);
            }
        } else if (NcError.isInvalidSession(errCode)) {
            logoutError(errCode, response, checkSessionCallback);
        } else {
            if (checkSessionCallback != null) {
                checkSessionCallback.onCompleted(response);
            }
        }
    }

    /**
     * Session 갱신 콜백
     */
    public interface CheckSessionCallback {
        /**
         * Session 갱신이 완료되었을 때 호출되는 API.
         *
         * @param response Session 갱신 요청에 대한 응답 객체
         */
        void onCompleted(HttpResponse response);
    }

    /**
     * Session 오류인 경우 처리, 최종적으로 로그아웃 콜백 호출
     *
     * @param errCode 발생한 session 오류 코드
     * @param response 콜백에 전달할 응답 객체
     * @param checkSessionCallback 로그아웃처리가 종료된 이후 호출할 callback
     */
    private void logoutError(int errCode, HttpResponse response, CheckSessionCallback checkSessionCallback) {
        LogUtils.e(TAG, "Session error : " + errCode);
        // Stored state is cleared before the callback runs, so the callback already sees the
        // logged-out state.
        logoutInternal();
        if (checkSessionCallback != null) {
            checkSessionCallback.onCompleted(response);
        }
    }

    /**
     * 로그아웃 처리
     * 저장되어 있는 사용자 정보 삭제
     */
    protected void logoutInternal() {
        // Removes every value tied to the current login. The saved user list is not touched here,
        // so the account stays selectable.
        NcPreference.removeSession();
        NcPreference.removeSessionSecret();
        NcPreference.removeUserId();
        NcPreference.removeGameAccountId();
        NcPreference.removeAllIncompletedPaymentIds();
        NcPreference.removeFcmDeviceToken();
        NcPreference.removeFcmMessages();

        Utils.removeAllCookies();
        UserManager.setAccountCountry("");

        // Listeners are told last, after all stored state is gone.
        notifyLogout();
    }

    /**
     * 로그아웃 처리 이후 콜백 내 에러 callback 처리
     *
     * @param callback 처리된 결과를 호출할 callback
     */
    protected void logoutInternalWithCallback(int domain, NcCallback callback) {
        LogUtils.d(TAG, "logoutInternalWithCallback[domain=%s]", domain);

        logoutInternal();

        if (callback != null) {
            callback.onCompleted(NcResultBuilder.buildError(domain, NcError.Error.INVALID_SESSION));
        }
    }

    /**
     * 메소드 호출 실패시 callback 호출
     * @param page    호출한 sdk 타입
     * @param error   에러 코드
     * @param callback 메소드 호출한 sdk 의 콜백
     */
    protected void sendInitializeError(int page, NcError.Error error, NcCallback callback) {
        if (callback != null) {
            callback.onCompleted(NcResultBuilder.buildError(page, error));
        }
    }

    /**
     * 로그인 처리
     *
     * @param loginType loginType을 넘긴다.
     * @param options   OAuth2 인증 말고 SNS 인증, Nongame 인증 에 대한 정보가 필요한 경우 사용
     */
    protected void loginInternal(String loginType, NcJSONObject options) {
        // Without options nothing is stored, not even the login type, and listeners are not
        // notified.
        if (options == null) {
            return;
        }

        NcPreference.putLoginType(loginType);

        // getOAuth2Authenticate 결과 값 / session 정보
        String userId = options.optString("user_id");       // 유저 ID
        String gameAccountId = options.optString("game_account_id");
        String loginName = options.optString("login_name"); // OAuth 인증 결과로 리턴된 login_name
        String userName = options.optString("user_name");   // nickname(계정)

        NcPreference.putUserId(userId);
        NcPreference.putGameAccountId(gameAccountId);
        NcPreference.putLoginName(loginName);
        NcPreference.putUserName(userName);

        // login_name 은 OAuth2 인증 결과를 그대로 저장하고 또한 user_name(nickname)은 JSON 결과로 리턴 된 결과로 사용한다.

        String session = options.optString("session");
        String sessionSecret = options.optString("session_secret");
        updateSession(session, sessionSecret);

        // Listeners are notified only after the session is stored, so they can use it at once.
        notifyLogin();
    }

    /**
     * Session 갱신
     *
     * @param session       API 사용을 위한 session
     * @param sessionSecret API 사용을 위한 sessionSecret
     */
    private void updateSession(String session, String sessionSecret) {
        NcPreference.putSession(session);
        NcPreference.putSessionSecret(sessionSecret);
    }

    /**
     * 게임 ID 갱신
     *
     * @param gameAccountId API 사용을 위한 gameAccountId
     */
    protected void updateGameAccountId(String gameAccountId) {
        NcPreference.putGameAccountId(gameAccountId);
    }

    /**
     * SNS 로그인 관련하여 사용하고자 하는 Sign SDK 가 프로젝트에 Setup 되었는지 확인
     *
     * @param provider provider 명 String 값으로 넘겨준다.
     * @return true = setup O , false = setup X
     */
    protected boolean checkSdkInitialize(String provider) {
        InternalCallback callback = null;
        InternalCallbackHelper.CallbackId callbackId = null;
        // provider must not be null, since a switch on a null String throws NullPointerException.
        switch (provider) {
            case "gamania":
                callbackId = InternalCallbackHelper.CallbackId.MODULE_BEANFUN_AUTH;
                break;
            case "google":
                callbackId = InternalCallbackHelper.CallbackId.MODULE_GOOGLE_AUTH;
                break;
            // This provider shares the google auth callback but also needs the Play Games class on
            // the classpath. Without that class the method returns false.
            case "google_play_game":
                try {
                    Class.forName("com.google.android.gms.games.Games");
                    callbackId = InternalCallbackHelper.CallbackId.MODULE_GOOGLE_AUTH;
                } catch (ClassNotFoundException e) {
                    LogUtils.e(TAG, "ClassNotFoundException : ", e);
                }
                break;
            // Unknown providers leave callbackId null, so the result is false.
            default:
                break;
        }

        if (callbackId != null) {
            callback = InternalCallbackHelper.getCallback(callbackId);
        }
        return callback != null;
    }

    /**
     * AuthManager internal callback 의 fail 처리 / Unity 에 Json 형태로 전달 필요
     *
     * @param page      호출한 sdk 명
     * @param result    NcResult 값(error 정보 포함되어 있다.)
     * @param callback  callback
     */
    protected void setCallbackBuildError(int page, NcResult result, NcCallback callback) {
        if (callback != null) {
            // Missing fields become 0, an empty string or null. The rebuilt result uses page as
            // its domain.
            int error = result.getError().optInt("error");
            int httpStatus = result.getError().optInt("http_status");
            String message = result.getError().optString("message");
            JSONObject extras = result.getError().optJSONObject("extras");

            callback.onCompleted(NcResultBuilder.buildError(page, error, message, extras, httpStatus));
        }
    }

    /**
     * 파라미터로 넘겨받은 에러코드와 함께 도메인별로 결과값을 콜백을 통해 응답한다.
     *
     * @param callback
     * @param metaData
     * @param errorParams -0 : int status, -1 : int errorCode, -2 : String 에러메시지(optional)
     */
    protected void setErrorCallback(NcCallback callback, MetaData metaData, Object... errorParams) {
        if (callback != null) {
            // Index 1 must be an Integer, because the cast unboxes and throws on null or another
            // type. Index 2 is an optional String and index 0 is not read. metaData must be
            // non-null whenever callback is.
            String errorMsg = errorParams.length >= 3 ? (String) errorParams[2] : null;
            int error = (int) errorParams[1];

            // An empty or absent message falls back to the default message of the NcError.Error.
            if (TextUtils.isEmpty(errorMsg)) {
                callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.getError(error)));
            } else {
                callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.getError(error), errorMsg));
            }
        }
    }

    /**
     * 사용자 목록의 개수 조회.
     *
     * @return UserList 사이즈
     */
    protected int getUserListSize() {
        ArrayList<JSONObject> userList = NcPreference.getUserList();
        // A null list counts as zero.
        return (userList != null ? userList.size() : 0);
    }

    /**
     * 계정 정보 목록에서 session session_secret 값을 갱신한다.
     *
     * @param userId 계정 정보 조회를 위한 userId
     * @param session API 사용을 위한 session
     * @param sessionSecret API 사용을 위한 sessionSecret
     */
    protected void updateSessionForUserList(String userId, String session, String sessionSecret) {
        // Only an account already in the list is updated. An unknown id leaves the list unchanged.
        JSONObject userNode = NcPreference.getUser(userId);

        if (userNode != null) {
            try {
                NcJSONObject revisedJsonObj = new NcJSONObject(userNode);
                revisedJsonObj.put("session", session);
                revisedJsonObj.put("session_secret", sessionSecret);
                // Refreshing last_logon_date keeps this account from being picked as the oldest by
                // getLastUserId.
                revisedJsonObj.put("last_logon_date", System.currentTimeMillis());

                ArrayList<JSONObject> userList = NcPreference.getUserList();
                // The entry is replaced at the same index so list order is kept. Only the first
                // matching entry changes.
                for (int i = 0; i < userList.size(); i++) {
                    if (TextUtils.equals(userId, userList.get(i).optString("user_id"))) {
                        userList.remove(i);
                        userList.add(i, revisedJsonObj);
                        break;
                    }
                }
                NcPreference.putUserList(userList);
            } catch (Exception ex) {
                LogUtils.e(TAG, "updateSession JSON Exception");
            }
        }
    }

    /**
     * 사용자 목록 갱신.
     *
     * @param jsonObject 로그인 후 서버 응답 정보
     * @param skipCustomParams LoginManager 에서 유저 계정 저장 요청시 custom parameter 값을 다른 createLast 호출시 초기화하지 않는다.
     * @param customParams login custom params
     */
    protected void saveUser(NcJSONObject jsonObject, Boolean skipCustomParams, HashMap<String, String> customParams) {
        if (jsonObject == null) {
            return;
        }

        NcJSONObject userNode = null;

        try {
            // The node is created before any put. After a failure part-way through it is still
            // saved with the fields set so far.
            userNode = new NcJSONObject();

            userNode.put("user_id", jsonObject.optString("user_id"));
            userNode.put("game_account_id", jsonObject.optString("game_account_id"));
            userNode.put("login_name", jsonObject.optString("login_name"));
            userNode.put("session", jsonObject.optString("session"));
            userNode.put("session_secret", jsonObject.optString("session_secret"));

            JSONObject externalAccount = jsonObject.optJSONObject("external_account");
            String loginType = getLoginType(externalAccount, jsonObject.optString("user_credential_code", ""));
            userNode.put("login_type", loginType);

            String userName = jsonObject.optString("user_name");
            // Phone logins show display_name instead of user_name.
            if (jsonObject.optString("user_credential_code").equals(NcLoginType.NpPhone.getCode())) {
                userName = jsonObject.optString("display_name", "");
            } else {
                userName = getUserName(userName, externalAccount);
            }
            userNode.put("user_name", userName);

            if (customParams != null && !customParams.isEmpty()) {
                userNode.put("login_custom_params", JsonUtils.mapToJson(customParams));
            }

        } catch (Exception ex) {
            LogUtils.e(TAG, "saveUser JSON Exception");
        }

        if (userNode == null) {
            return;
        }

        // The loop below assumes getUserList returns a list and not null.
        ArrayList<JSONObject> userList = NcPreference.getUserList();

        long currentTime = System.currentTimeMillis();
        // Both dates start at now. For an existing account registered_date is replaced below by
        // the stored value.
        userNode.put("last_logon_date", currentTime);
        userNode.put("registered_date", currentTime);

        // The default of 0 puts a new account at the front. An existing account is reinserted at
        // its old index.
        int foundIdx = 0;
        for (int i = 0; i < userList.size(); i++) {
            JSONObject oldUserNode = userList.get(i);
            String userId = oldUserNode.optString("user_id");

            if (userId != null && TextUtils.equals(userNode.optString("user_id"), userId)) {
                foundIdx = i;
                JSONObject externalAccount = jsonObject.optJSONObject("external_account");
                String userCredential = jsonObject.optString("user_credential_code");

                // The earlier user_name is kept when the stored entry was a phone login or
                // isDisconnectedAccount holds.
                if (oldUserNode.optString("login_type").equals(NcLoginType.NpPhone.getCode())
                || oldUserNode.optString("auth_provider_code").equals(NcLoginType.NpPhone.getCode())
                || isDisconnectedAccount(oldUserNode, externalAccount, userCredential)
                ) {
                    // Maintain the user nickname of the game if the user credentials and account credentials do not match.
                    userNode.put("user_name", oldUserNode.optString("user_name"));
                }

                String registeredDate = oldUserNode.optString("registered_date");
                String memo = oldUserNode.optString("memo");
                JSONObject customParamsObj = oldUserNode.optJSONObject("login_custom_params");
                userList.remove(i);

                userNode.put("registered_date", registeredDate);
                userNode.put("memo", memo);
                // skipCustomParams is unboxed, so null throws. Stored custom params survive only
                // when it is true and they are non-empty. Otherwise only new customParams, if any,
                // remain.
                if (skipCustomParams && customParamsObj != null && customParamsObj.length() > 0) {
                    userNode.put("login_custom_params", customParamsObj);
                }

                break;
            }
        }

        userList.add(foundIdx, userNode);

        // guest 계성이 여럿 저장되어 있는 상황(순수 게스트로 로그인했다가 로그아웃하고 다른 사용자로 로그인한 경우에 여러개 저장됨)이라면
        // 사용자 목록에서 오래된것을 제거한다.
        int guestCount = 0;
        // At most one guest is removed per call, namely the second one found. With guests at
        // indexes 0 and 3, the one at 3 goes.
        for (int i = 0; i < userList.size(); i++) {
            JSONObject oldUserNode = userList.get(i);
            String loginTypeValue = oldUserNode.optString("login_type");

            if (TextUtils.equals(loginTypeValue, "guest")) {
                guestCount++;
                if (guestCount > 1) {
                    userList.remove(i);
                    break;
                }
            }
        }

        // The list is saved before trimming. Above 10 entries one entry is removed per call, so 12
        // entries become 11.
        NcPreference.putUserList(userList);

        if (getUserListSize() > USER_LIST_MAX_COUNT) {
            String lastUserId = getLastUserId();
            NcPreference.removeUser(lastUserId);
        }
    }

    /**
     * 마지막 로그인 사용자의 user_id 값 조회.
     *
     * @return 마지막 로그인한 사용자의 user_id
     */
    private String getLastUserId() {
        ArrayList<JSONObject> userList = NcPreference.getUserList();
        String lastUserId = null;

        if (userList != null && userList.size() > 0) {
            // The sort is ascending, so index 0 holds the smallest last_logon_date. Entries
            // without a date count as 0 and come first.
            Collections.sort(userList, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    Long _o1 = o1.optLong("last_logon_date");
                    Long _o2 = o2.optLong("last_logon_date");

                    return _o1 < _o2 ? -1 : _o1 > _o2 ? 1 : 0;
                }
            });

            LogUtils.d(TAG, "getLastUserId : %s", userList.get(0));

            lastUserId = ((JSONObject) userList.get(0)).optString("user_id");
        }

        return lastUserId;
    }

    /**
     * Login type 조회.
     *
     * @param externalAccount external_account 정보(account_metas)
     * @param userCredentialCode 사용자 인증 코드 값
     * @return loginType
     */
    private String getLoginType(JSONObject externalAccount, String userCredentialCode) {
        String loginType = null;
        String authProviderCode = null;

        // userCredentialCode must not be null; saveUser passes optString with a default of "".
        if (userCredentialCode.equals(NcLoginType.NpPhone.getCode())) {
            return NcLoginType.NpPhone.getCode();
        }

        // Order of precedence: the phone code, then external login_type, then external
        // auth_provider_code, then userCredentialCode.
        if (externalAccount != null) {
            loginType = externalAccount.optString("login_type");
            if (TextUtils.isEmpty(loginType)) {
                authProviderCode = externalAccount.optString("auth_provider_code");
                loginType = authProviderCode;
            }
        }

        if (!TextUtils.isEmpty(loginType)) {
            return loginType;
        }

        return userCredentialCode;
    }

    /**
     * User name 조회.
     *
     * @param userName 로그인 후 서버 응답 정보의 user_name
     * @param externalAccount external_account 정보(account_metas)
     * @return userName
     */
    private String getUserName(String userName, JSONObject externalAccount) {
        if (externalAccount != null) {
            String loginType = externalAccount.optString("login_type");
            if (TextUtils.isEmpty(loginType)) {
                loginType = externalAccount.optString("auth_provider_code");
            }
            // Plaync and guest accounts keep the server user_name. Other external accounts use
            // external_account_name, which may be empty.
            if (TextUtils.equals(loginType, NcLoginType.Plaync.getCode())
                    || TextUtils.equals(loginType, NcLoginType.Guest.getCode())) {
                return userName;
            } else {
                userName = externalAccount.optString("external_account_name");
            }
        }
        return userName;
    }

    /**
     * 연결 해제된 SNS 계정을 확인합니다.
     *
     * @param oldUserNode 로그인 후 서버 응답 정보
     * @param externalAccount external_account 정보(account_metas)
     * @param loginType 로그인 타입
     * @return true = 연결 해제된 계정, false = 연결해제가 아닌 사용자 계정
     */
    private boolean isDisconnectedAccount(JSONObject oldUserNode, JSONObject externalAccount, String loginType) {
        // Both strings are used as regular expressions with matches(), so "a|b" matches either
        // code exactly.
        String phoneEmailLoginType = NcLoginType.NpPhone.getCode() + "|" + NcLoginType.NpEmail.getCode();
        // The part after "|" is the stored auth_provider_code.
        String compareLoginType = oldUserNode.optString("login_type") + "|" +  oldUserNode.optString("auth_provider_code");

        // && binds tighter than ||, so this reads as (both non-null) or (externalAccount is null).
        if (oldUserNode != null && loginType != null || externalAccount == null) {
            return !loginType.matches(phoneEmailLoginType) && loginType.matches(compareLoginType);
        }
        return false;
    }

    /**
     * Error 값에 의해 SESSION UPDATE 가 필요한지 유무 확인
     * 필요한 경우 true return
     *
     * @param error 서버 응답 에러 코드
     * @return true/ false
     */
    protected boolean isSessionError(int error) {
        // checkSessionError does not use this list; it relies on its own codes and
        // NcError.isInvalidSession.
        return (error == 3018 ||
                error == 3325 ||
                error == 3100 ||
                error == 3101 ||
                error == 3102);
    }

    /**
     * 로그인 할 때마다 해당되는 리스너의 onLoggedIn(), onLoggedOut() 이벤트 전달되는 이너 인터페이스.
     * 로그인, 로그아웃할 때 로그인 이벤트를 전달 받으려는 클래스들은 이 인터페이스를 구현하여 매니저의
     * addLoginListener() 호출시 넘겨주면 된다.
     */
    protected interface OnLoginStateChangeListener {
        /**
         * 로그인 되었을 때 이벤트 전달
         */
        void onLoggedIn();

        /**
         * 로그아웃 되었을 때 이벤트 전달
         */
        void onLoggedOut();
    }
}
