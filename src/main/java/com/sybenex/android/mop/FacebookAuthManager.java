/*
 * Drives Facebook sign-in, account linking and association by running chains of Operator steps,
 * each doing one asynchronous job and then passing a shared info object to the next step. Entry
 * methods such as loginViaFacebook or linkFacebook build a LoginInfo, wire the chain with setNext
 * and start it. The Facebook SDK result arrives later through the FACEBOOK_LOGIN internal
 * callback, and server calls answer through HTTP listeners. Results reach the caller through
 * NcCallback, often together with a FACEBOOK_LOGIN_FINISH signal, and many failure paths log the
 * Facebook session out. Other modules reach the entry points through numbered commands on the
 * MODULE_FACEBOOK_AUTH callback.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.text.TextUtils;

import com.sybenex.android.mop.api.BaseHttpRequest;
import com.sybenex.android.mop.api.HttpResponse;
import com.sybenex.android.mop.api.NcJSONObject;
import com.sybenex.android.mop.external.FacebookBridge;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.Operator;
import com.sybenex.android.mop.utils.DialogUtils;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton whose Operator fields are shared by every call, so every entry method that starts a
 * chain rewires it with setNext right before calling perform.
 */
class FacebookAuthManager extends BaseManager {
    private static final String TAG = "FacebookAuthManager";
    /**
     * volatile so that the unsynchronized first read in get() sees a fully constructed instance
     * once another thread has published it.
     */
    private static volatile FacebookAuthManager mInstance;

    /**
     * Mutable state carried along a login chain: the caller's activity, listener, callback and
     * error domain go in at the start, and the read- or publish-permission step fills token and
     * userId from the Facebook result. loginBehavior picks how failures surface: 1 reports them
     * through callback, 3 shows a failure dialog, and other values report nothing from the
     * permission steps.
     */
    class LoginInfo {
        public Activity activity;
        public BaseHttpRequest.Listener listener;
        public NcCallback callback;
        public NcError.Domain errorDomain;
        public String token;
        public String userId;
        public int loginBehavior;
    }

    /**
     * State for the associated-account checks: authProvider selects which account info UserManager
     * fetches, userId and accessToken are filled by the Facebook login or token step, and callback
     * receives the final result or an error under errorDomain.
     */
    public static class CheckAssociatedAccountInfo {
        public Activity activity;
        public NcAuthProvider authProvider;
        public NcCallback callback;
        public NcError.Domain errorDomain;
        public String userId;
        public String accessToken;
    }

    /**
     * Registering here makes the module's command callback active the first time get() is called.
     */
    private FacebookAuthManager() {
        InternalCallbackHelper.get().registerCallback(InternalCallbackHelper.CallbackId.MODULE_FACEBOOK_AUTH, internalCallback);
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two racing threads from each creating one.
     */
    public static FacebookAuthManager get() {
        if (mInstance == null) {
            synchronized (FacebookAuthManager.class) {
                if (mInstance == null) {
                    mInstance = new FacebookAuthManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Reads the token cached by the Facebook bridge without any login UI, stores it in the
     * CheckAssociatedAccountInfo and passes it on; nextOperator is called without a null check, so
     * a chain must be set before perform.
     */
    public final Operator getFacebookAccessToken = new Operator() {
        @Override
        public void perform(Object... o) {
            CheckAssociatedAccountInfo checkAssociatedAccountInfo = (CheckAssociatedAccountInfo) o[0];
            String access_token = FacebookBridge.get().getAccessToken();
            LogUtils.d(TAG, "Operator(checkAccessToken) : " + access_token);

            checkAssociatedAccountInfo.accessToken = access_token;
            nextOperator.perform(checkAssociatedAccountInfo);
        }
    };

    /**
     * Registers the FACEBOOK_LOGIN handler before starting the read-permission login, so the
     * handler is already in place when the SDK answers.
     */
    public final Operator facebookAppLoginToCheckAssociatedAccount = new Operator() {
        @Override
        public void perform(Object... o) {
            LogUtils.d(TAG, "Operator(facebookNpLogin)");
            final CheckAssociatedAccountInfo checkAssociatedAccountInfo = (CheckAssociatedAccountInfo) o[0];

            InternalCallbackHelper.get().registerCallback(InternalCallbackHelper.CallbackId.FACEBOOK_LOGIN, new InternalCallback() {
                @Override
                public Object callback(Object... o) {
                    // FACEBOOK_LOGIN_FINISH fires first, on both success and failure, before the
                    // result is handled.
                    InternalCallbackHelper.get().executeCallback(InternalCallbackHelper.CallbackId.FACEBOOK_LOGIN_FINISH);
                    // Result layout: o[0] is the success flag; on failure o[1] is an integer error
                    // code and o[2], when present, a status message; on success o[1] is the access
                    // token and o[2] the Facebook user id.
                    if (!((Boolean) o[0])) {
                        int errorCode = (Integer) o[1];

                        if (checkAssociatedAccountInfo.callback != null) {
                            // A two-element result such as {false, code} has no message, so the
                            // plain error without a status message is built.
                            String status_msg = o.length >= 3 ? (String) o[2] : null;

                            if (TextUtils.isEmpty(status_msg)) {
                                checkAssociatedAccountInfo.callback.onCompleted(NcResultBuilder.buildError(checkAssociatedAccountInfo.errorDomain, NcError.Error.getError(errorCode)));
                            } else {
                                checkAssociatedAccountInfo.callback.onCompleted(NcResultBuilder.buildError(checkAssociatedAccountInfo.errorDomain, NcError.Error.getError(errorCode), status_msg));
                            }
                        }

                        // Clears this operator's chain after a failure so the following steps are
                        // dropped; a later caller has to set the chain again before performing.
                        nextOperator = null;
                        return null;
                    }

                    String token = (String) o[1];
                    String userId = (String) o[2];
                    checkAssociatedAccountInfo.accessToken = token;
                    checkAssociatedAccountInfo.userId = userId;
                    // The next step receives the filled info; it is called without a null check,
                    // so a chain must have been set.
                    nextOperator.perform(checkAssociatedAccountInfo);

                    return null;
                }
            });

            // Starts the SDK login; the outcome comes back through the handler registered above,
            // not through this call.
            FacebookBridge.get().logInWithReadPermissions(checkAssociatedAccountInfo.activity);
        }
    };

    /**
     * Fetches the account info for authProvider and continues only when the first external
     * account's first app carries an external_user_app_key equal to the Facebook userId found
     * earlier.
     */
    public final Operator checkAssociatedAccount = new Operator() {
        @Override
        public void perform(Object... o) {
            LogUtils.d(TAG, "Operator(checkAssociatedAccount)");
            final CheckAssociatedAccountInfo checkAssociatedAccountInfo = (CheckAssociatedAccountInfo) o[0];

            UserManager.get().getMyAccountInfo(checkAssociatedAccountInfo.authProvider, new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {
                    NcJSONObject jsonObj = response.getData();
                    JSONArray external_accounts = jsonObj.optJSONArray("external_accounts");

                    // Each rejection below logs out of Facebook and reports
                    // ACCOUNT_NOT_ASSOCIATED, except a differing key, which reports
                    // ACCOUNT_MISMATCHED.
                    if (external_accounts == null || external_accounts.length() == 0) {
                        errorResponse(checkAssociatedAccountInfo.errorDomain, NcError.Error.ACCOUNT_NOT_ASSOCIATED, checkAssociatedAccountInfo.callback);
                        return;
                    }

                    // Only index 0 of the accounts and of their apps is inspected; any further
                    // accounts or apps are ignored.
                    JSONArray external_account_apps = external_accounts.optJSONObject(0).optJSONArray("external_account_apps");
                    if (external_account_apps == null || external_account_apps.length() == 0) {
                        errorResponse(checkAssociatedAccountInfo.errorDomain, NcError.Error.ACCOUNT_NOT_ASSOCIATED, checkAssociatedAccountInfo.callback);
                        return;
                    }

                    String associatedUserId = external_account_apps.optJSONObject(0).optString("external_user_app_key");
                    if (TextUtils.isEmpty(associatedUserId)) {
                        errorResponse(checkAssociatedAccountInfo.errorDomain, NcError.Error.ACCOUNT_NOT_ASSOCIATED, checkAssociatedAccountInfo.callback);
                        return;
                    }

                    // Example: userId "123" with stored key "123" continues the chain, while
                    // stored key "456" ends with ACCOUNT_MISMATCHED; an empty key was already
                    // rejected above.
                    if (!TextUtils.equals(checkAssociatedAccountInfo.userId, associatedUserId)) {
                        errorResponse(checkAssociatedAccountInfo.errorDomain, NcError.Error.ACCOUNT_MISMATCHED, checkAssociatedAccountInfo.callback);
                        return;
                    }

                    nextOperator.perform(checkAssociatedAccountInfo);
                }

                @Override
                public void onError(HttpResponse response) {
                    // A server failure also drops the Facebook session, and the error is built
                    // from the HTTP response rather than from a fixed code.
                    FacebookBridge.get().logout();
                    if (checkAssociatedAccountInfo.callback != null)
                        checkAssociatedAccountInfo.callback.onCompleted(NcResultBuilder.buildError(checkAssociatedAccountInfo.errorDomain, response));
                }

                private void errorResponse(NcError.Domain errorDomain, NcError.Error error, NcCallback callback) {
                    FacebookBridge.get().logout();
                    if (callback != null) callback.onCompleted(NcResultBuilder.buildError(errorDomain, error));
                }
            });
        }
    };

    /**
     * Picks the remaining steps of a link flow from the user's external accounts: a guest account
     * leads to associateFacebook, a Facebook account with the same user id to updateAccessToken
     * then responseFacebookLoginInfo, and another provider to linkFacebook then
     * responseFacebookLoginInfo. Server errors are reported under LINK_FACEBOOK whatever
     * loginInfo.errorDomain holds.
     */
    public final Operator checkAccountInfoForLinkFacebook = new Operator() {
        @Override
        public void perform(Object... obj) {
            final LoginInfo loginInfo = (LoginInfo) obj[0];

            UserManager.get().getMyAccountInfo(NcAuthProvider._All, new BaseHttpRequest.Listener() {
                @Override
                public void onError(HttpResponse response) {
                    if (loginInfo.callback != null) {
                        loginInfo.callback.onCompleted(NcResultBuilder.buildError(NcError.Domain.LINK_FACEBOOK, response));
                    }
                }

                @Override
                public void onResponse(HttpResponse response) {
                    NcJSONObject jsonObj = response.getData();
                    JSONArray external_accounts = jsonObj.optJSONArray("external_accounts");
                    // Starts from an empty chain so only the choices made below run; if none is
                    // made, nothing further runs and the callback is never called.
                    nextOperator = null;

                    if (external_accounts != null) {
                        // Every account with at least one app is visited and each one sets the
                        // chain again, so the last qualifying account decides. Example: [Guest
                        // with apps, Facebook with key "A"] and userId "A" first sets
                        // associateFacebook, then replaces it with updateAccessToken followed by
                        // responseFacebookLoginInfo.
                        for (int i = 0; i < external_accounts.length(); i++) {
                            JSONObject external_accounts_obj = external_accounts.optJSONObject(i);
                            if (external_accounts_obj != null) {
                                JSONArray external_account_apps = external_accounts_obj.optJSONArray("external_account_apps");

                                if (external_account_apps != null && external_account_apps.length() > 0) {
                                    if (TextUtils.equals(external_accounts_obj.optString("auth_provider_code"), NcAuthProvider.Guest.getCode())) {
                                        setNext(associateFacebook);
                                    } else if (TextUtils.equals(external_accounts_obj.optString("auth_provider_code"), NcAuthProvider.Facebook.getCode())) {
                                        String associatedUserId = external_account_apps.optJSONObject(0).optString("external_user_app_key");
                                        // A Facebook account tied to a different Facebook user
                                        // stops the whole loop with ACCOUNT_MISMATCHED, even if an
                                        // earlier account had already chosen a step.
                                        if (!TextUtils.equals(loginInfo.userId, associatedUserId)) {
                                            errorResponse(loginInfo.errorDomain, NcError.Error.ACCOUNT_MISMATCHED, loginInfo.callback);
                                            return;
                                        }
                                        setNext(updateAccessToken).setNext(responseFacebookLoginInfo);
                                    } else {
                                        setNextOperatorLinkFacebook();
                                    }
                                }
                            }
                        }
                    } else {
                        // Without an external_accounts array, linking proceeds only when
                        // is_login_name_validated is the string "1".
                        if (TextUtils.equals(jsonObj.optString("is_login_name_validated"), "1")) {
                            setNextOperatorLinkFacebook();
                        }
                    }

                    if (nextOperator != null)
                        nextOperator.perform(loginInfo);
                }

                private void setNextOperatorLinkFacebook() {
                    // setNext is called again on what setNext(linkFacebook) returns, which is how
                    // the two-step tail is attached.
                    setNext(linkFacebook).setNext(responseFacebookLoginInfo);
                }

                // Unlike the helper in checkAssociatedAccount, this one also fires
                // FACEBOOK_LOGIN_FINISH after reporting the error.
                private void errorResponse(NcError.Domain errorDomain, NcError.Error error, NcCallback callback) {
                    FacebookBridge.get().logout();
                    if (callback != null) callback.onCompleted(NcResultBuilder.buildError(errorDomain, error));
                    InternalCallbackHelper.get().executeCallback(InternalCallbackHelper.CallbackId.FACEBOOK_LOGIN_FINISH);
                }
            });
        }
    };

    /**
     * Sends the new Facebook token to the server for the Facebook provider; the chain continues
     * whether the update succeeds or fails, so the caller still receives the login info.
     */
    public final Operator updateAccessToken = new Operator() {
        @Override
        public void perform(Object... o) {
            LogUtils.d(TAG, "Operator(updateAccessToken)");
            final LoginInfo loginInfo = (LoginInfo) o[0];

            AuthManager.get().putAccessTokenByProvider(loginInfo.token, NcAuthProvider.Facebook, new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {
                    if (nextOperator != null) {
                        nextOperator.perform(loginInfo);
                    }
                }

                @Override
                public void onError(HttpResponse response) {
                    // A failed update is not reported; the next step runs as on success, here
                    // without a null check.
                    nextOperator.perform(loginInfo);
                }
            });
        }
    };

    /**
     * Read-permission login for LoginInfo flows, with the handler registered before the SDK login
     * starts. With no next step set, as in loginFacebook, the token itself becomes the result.
     */
    private final Operator facebookAppLoginWithReadPermissions = new Operator() {
        @Override
        public void perform(Object... o) {
            final LoginInfo loginInfo = (LoginInfo) o[0];
            InternalCallbackHelper.get().registerCallback(InternalCallbackHelper.CallbackId.FACEBOOK_LOGIN, new InternalCallback() {
                @Override
                public Object callback(Object... o) {
                    if (!((Boolean) o[0])) {
                        InternalCallbackHelper.get().executeCallback(InternalCallbackHelper.CallbackId.FACEBOOK_LOGIN_FINISH);
                        int errorCode = (Integer) o[1];
                        // loginBehavior 1 hands the error to the callback; 3 shows the failure
                        // dialog unless the user cancelled and clears the login dialog's running
                        // flag; any other value leaves the failure unreported apart from the
                        // FINISH signal.
                        switch (loginInfo.loginBehavior) {
                            case 1:
                                setErrorCallback(loginInfo, o);
                                break;
                            case 3:
                                if (errorCode != NcError.Error.USER_CANCELED.getErrorCode()) DialogUtils.showLoginFailView(loginInfo.activity, errorCode);
                                if (NcLoginDialog.ShowLoginStatus.getInstance().isRunning()) NcLoginDialog.ShowLoginStatus.getInstance().setRunning(false);
                                break;
                        }
                        return null;
                    }

                    loginInfo.token = (String) o[1];
                    loginInfo.userId = (String) o[2];

                    // A chained step takes over reporting and the FINISH signal; otherwise the
                    // token is returned directly, and FINISH fires only if a callback was given.
                    if (nextOperator != null) {
                        nextOperator.perform(loginInfo);
                    } else {
                        if (loginInfo.callback != null) {
                            NcJSONObject jsonObject = new NcJSONObject();
                            jsonObject.put("facebook_access_token", loginInfo.token);
                            loginInfo.callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
                            InternalCallbackHelper.get().executeCallback(InternalCallbackHelper.CallbackId.FACEBOOK_LOGIN_FINISH);
                        }
                    }
                    return null;
                }
            });

            FacebookBridge.get().logInWithReadPermissions(loginInfo.activity);
        }
    };

    /**
     * Publish-permission counterpart of the read-permission step, used by
     * addfacebookPublishPermissions. Its behavior-3 path shows the dialog but leaves the login
     * dialog's running flag alone, and with no next step a success reports nothing.
     */
    private final Operator facebookAppLoginWithPublishPermissions = new Operator() {
        @Override
        public void perform(Object... o) {
            final LoginInfo loginInfo = (LoginInfo) o[0];
            InternalCallbackHelper.get().registerCallback(InternalCallbackHelper.CallbackId.FACEBOOK_LOGIN, new InternalCallback() {
                @Override
                public Object callback(Object... o) {
                    if (!((Boolean) o[0])) {
                        InternalCallbackHelper.get().executeCallback(InternalCallbackHelper.CallbackId.FACEBOOK_LOGIN_FINISH);
                        int errorCode = (Integer) o[1];
                        switch (loginInfo.loginBehavior) {
                            case 1:
                                setErrorCallback(loginInfo, o);
                                break;
                            case 3:
                                if (errorCode != NcError.Error.USER_CANCELED.getErrorCode()) DialogUtils.showLoginFailView(loginInfo.activity, errorCode);
                                break;
                        }
                        return null;
                    }

                    loginInfo.token = (String) o[1];
                    loginInfo.userId = (String) o[2];

                    if (nextOperator != null) {
                        nextOperator.perform(loginInfo);
                    }
                    return null;
                }
            });

            FacebookBridge.get().logInWithPublishPermissions(loginInfo.activity);
        }
    };

    /**
     * Exchanges the Facebook token for an SDK session through AuthManager.sessionToken, with a
     * SessionTokenListener built from the caller's callback and error domain; this override of
     * onPreResponse only signals FINISH and, for behavior 3, clears the login dialog's running
     * flag.
     */
    private final Operator facebookNpLogin = new Operator() {
        @Override
        public void perform(Object... o) {
            final LoginInfo loginInfo = (LoginInfo) o[0];

            AuthManager.get().sessionToken(loginInfo.token, NcAuthProvider.Facebook, new AuthManager.SessionTokenListener(loginInfo.callback, loginInfo.errorDomain) {
                @Override
                public void onPreResponse(HttpResponse response) {
                    InternalCallbackHelper.get().executeCallback(InternalCallbackHelper.CallbackId.FACEBOOK_LOGIN_FINISH);
                    if (loginInfo.loginBehavior == 3) {
                        if (NcLoginDialog.ShowLoginStatus.getInstance().isRunning())
                            NcLoginDialog.ShowLoginStatus.getInstance().setRunning(false);
                    }
                }

                @Override
                public void onError(HttpResponse response) {
                    // The Facebook session is dropped and FINISH fired before the error is
                    // reported, whichever behavior applies.
                    FacebookAuthManager.this.logout();
                    InternalCallbackHelper.get().executeCallback(InternalCallbackHelper.CallbackId.FACEBOOK_LOGIN_FINISH);
                    switch (loginInfo.loginBehavior) {
                        case 1:
                            if (loginInfo.callback != null) loginInfo.callback.onCompleted(NcResultBuilder.buildError(loginInfo.errorDomain, response));
                            break;
                        case 3:
                            // The dialog gets the integer "error" field of the response's error
                            // object; optInt yields 0 when that field is missing.
                            int errorCode = response.getError().optInt("error");
                            DialogUtils.showLoginFailView(loginInfo.activity, errorCode);
                            if (NcLoginDialog.ShowLoginStatus.getInstance().isRunning()) NcLoginDialog.ShowLoginStatus.getInstance().setRunning(false);
                            break;
                    }
                }
            });
        }
    };

    /**
     * Associates the Facebook token with the current account and ends the chain; both the listener
     * and the callback are notified, on success with the Facebook user id and token.
     */
    private final Operator associateFacebook = new Operator() {
        @Override
        public void perform(Object... o) {
            final LoginInfo loginInfo = (LoginInfo) o[0];

            AuthManager.get().associateAccount(NcAuthProvider.Facebook, loginInfo.token, new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {
                    // FINISH fires before the listener and the callback run.
                    InternalCallbackHelper.get().executeCallback(InternalCallbackHelper.CallbackId.FACEBOOK_LOGIN_FINISH);
                    if (loginInfo.listener != null) loginInfo.listener.onResponse(response);
                    if (loginInfo.callback != null) {
                        NcJSONObject jsonObject = new NcJSONObject();
                        jsonObject.put("facebook_user_id", loginInfo.userId);
                        jsonObject.put("facebook_access_token", loginInfo.token);
                        loginInfo.callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
                    }
                }

                @Override
                public void onError(HttpResponse response) {
                    FacebookBridge.get().logout();
                    InternalCallbackHelper.get().executeCallback(InternalCallbackHelper.CallbackId.FACEBOOK_LOGIN_FINISH);

                    if (loginInfo.listener != null) loginInfo.listener.onError(response);
                    if (loginInfo.callback != null) loginInfo.callback.onCompleted(NcResultBuilder.buildError(loginInfo.errorDomain, response));
                }
            });
        }
    };

    /**
     * Links the Facebook account through AuthManager; success continues to the next step without a
     * null check, and failure logs out, signals FINISH and reports under loginInfo.errorDomain.
     */
    private final Operator linkFacebook = new Operator() {
        @Override
        public void perform(Object... o) {
            final LoginInfo loginInfo = (LoginInfo) o[0];

            AuthManager.get().linkExternalAccount(NcAuthProvider.Facebook, loginInfo.token, new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {
                    nextOperator.perform(loginInfo);
                }

                @Override
                public void onError(HttpResponse response) {
                    FacebookBridge.get().logout();
                    InternalCallbackHelper.get().executeCallback(InternalCallbackHelper.CallbackId.FACEBOOK_LOGIN_FINISH);
                    if (loginInfo.callback != null) {
                        loginInfo.callback.onCompleted(NcResultBuilder.buildError(loginInfo.errorDomain, response));
                    }
                }
            });
        }
    };

    /**
     * Terminal step: signals FINISH and returns the Facebook user id and token collected by the
     * login step.
     */
    private final Operator responseFacebookLoginInfo = new Operator() {
        @Override
        public void perform(Object... o) {
            LogUtils.d(TAG, "Operator(responseFacebookAccessInfo)");
            InternalCallbackHelper.get().executeCallback(InternalCallbackHelper.CallbackId.FACEBOOK_LOGIN_FINISH);
            LoginInfo loginInfo = (LoginInfo) o[0];
            if (loginInfo.callback != null) {
                NcJSONObject jsonObject = new NcJSONObject();
                jsonObject.put("facebook_user_id", loginInfo.userId);
                jsonObject.put("facebook_access_token", loginInfo.token);
                loginInfo.callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
            }
        }
    };

    /**
     * Terminal step for the token check: a null or empty token is reported as "" inside a success
     * rather than as an error.
     */
    private final Operator responseFacebookAccessToken = new Operator() {
        @Override
        public void perform(Object... o) {
            LogUtils.d(TAG, "Operator(getFacebookAccessToken)");
            CheckAssociatedAccountInfo checkAssociatedAccountInfo = (CheckAssociatedAccountInfo) o[0];
            if (checkAssociatedAccountInfo.callback != null) {
                NcJSONObject facebookAccessTokenJSON = new NcJSONObject();
                facebookAccessTokenJSON.put("facebook_access_token", TextUtils.isEmpty(checkAssociatedAccountInfo.accessToken) ? "" : checkAssociatedAccountInfo.accessToken);
                checkAssociatedAccountInfo.callback.onCompleted(NcResultBuilder.buildSuccess(facebookAccessTokenJSON));
            }
        }
    };

    /**
     * Dispatches commands from other modules by the integer in o[0]; the remaining elements are
     * the arguments, cast in the order shown, and an unknown code is ignored. Code 10003 passes a
     * null callback, so association then reports only through the listener.
     */
    private InternalCallback internalCallback = new InternalCallback() {
        @Override
        public Object callback(Object... o) {
            switch ((int) o[0]) {
                case 10001:
                    Activity activity = (Activity) o[1];
                    NcCallback callback = (NcCallback) o[2];
                    int loginBehavior = (int) o[3];
                    loginViaFacebook(activity, callback, loginBehavior);
                    break;
                // Variables declared in case 10001 stay in scope for the later cases, which only
                // assign them.
                case 10002:
                    callback = (NcCallback) o[1];
                    logoutFacebook(callback);
                    break;
                case 10003:
                    activity = (Activity) o[1];
                    BaseHttpRequest.Listener listener = (BaseHttpRequest.Listener) o[2];
                    loginBehavior = (int) o[3];
                    associateFacebook(activity, listener, null, loginBehavior);
                    break;
                case 10004:
                    activity = (Activity) o[1];
                    callback = (NcCallback) o[2];
                    loginBehavior = (int) o[3];
                    loginFacebook(activity, callback, loginBehavior);
                    break;
                case 10005:
                    activity = (Activity) o[1];
                    callback = (NcCallback) o[2];
                    getFacebookAuthnToken(activity, callback);
                    break;
            }
            return null;
        }
    };

    /**
     * Reports local login state without a network call: result 1 when the bridge holds a non-empty
     * token and 0 otherwise, always as a success.
     */
    void getFacebookLoginState(NcCallback callback) {
        String accessToken = FacebookBridge.get().getAccessToken();
        NcJSONObject jsonObject = new NcJSONObject();
        jsonObject.put("result", TextUtils.isEmpty(accessToken) ? 0 : 1);
        if (callback != null) callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
    }

    /**
     * Same token check as getFacebookAuthnToken but returned under the key facebook_access_token
     * and domain GET_FACEBOOK_ACCESS_TOKEN; an empty token yields NOT_LOGGED_IN.
     */
    void getFacebookAccessToken(Activity activity, NcCallback callback) {
        String accessToken = FacebookBridge.get().getAccessToken();

        if (TextUtils.isEmpty(accessToken)) {
            if (callback != null) callback.onCompleted(NcResultBuilder.buildError(NcError.Domain.GET_FACEBOOK_ACCESS_TOKEN, NcError.Error.NOT_LOGGED_IN));
            return;
        }

        NcJSONObject jsonObject = new NcJSONObject();
        jsonObject.put("facebook_access_token", accessToken);
        if (callback != null) callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
    }

    /**
     * Returns the same Facebook access token, here under the key authn_token.
     */
    void getFacebookAuthnToken(Activity activity, NcCallback callback) {
        String accessToken = FacebookBridge.get().getAccessToken();

        if (TextUtils.isEmpty(accessToken)) {
            if (callback != null) callback.onCompleted(NcResultBuilder.buildError(NcError.Domain.GET_FACEBOOK_AUTHN_TOKEN, NcError.Error.NOT_LOGGED_IN));
            return;
        }

        NcJSONObject jsonObject = new NcJSONObject();
        jsonObject.put("authn_token", accessToken);
        if (callback != null) callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
    }

    /**
     * Publish-permission login with behavior 1 so failures go to the callback; on success
     * responseFacebookLoginInfo returns the user id and the new token.
     */
    void addfacebookPublishPermissions(Activity activity, NcCallback callback) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.activity = activity;
        loginInfo.callback = callback;
        loginInfo.loginBehavior = 1;
        loginInfo.errorDomain = NcError.Domain.ADD_FACEBOOK_PUBLISH_PERMISSIONS;
        facebookAppLoginWithPublishPermissions.setNext(responseFacebookLoginInfo);
        facebookAppLoginWithPublishPermissions.perform(loginInfo);
    }

    /**
     * Read login followed by associateFacebook; the caller's loginBehavior decides how a failed
     * Facebook login surfaces.
     */
    @Deprecated
    void associateFacebook(Activity activity, BaseHttpRequest.Listener listener, NcCallback callback, int loginBehavior) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.activity = activity;
        loginInfo.callback = callback;
        loginInfo.listener = listener;
        loginInfo.loginBehavior = loginBehavior;
        loginInfo.errorDomain = NcError.Domain.ASSOCIATE_FACEBOOK;
        facebookAppLoginWithReadPermissions.setNext(associateFacebook);
        facebookAppLoginWithReadPermissions.perform(loginInfo);
    }

    /**
     * Read login with the chain cleared, so the result is only the Facebook access token and no
     * server call is made.
     */
    void loginFacebook(Activity activity, NcCallback callback, int loginBehavior) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.activity = activity;
        loginInfo.callback = callback;
        loginInfo.loginBehavior = loginBehavior;
        loginInfo.errorDomain = NcError.Domain.LOGIN_FACEBOOK;
        facebookAppLoginWithReadPermissions.setNext(null);
        facebookAppLoginWithReadPermissions.perform(loginInfo);
    }

    /**
     * Read login followed by facebookNpLogin, which signs into the SDK with the Facebook token.
     */
    void loginViaFacebook(Activity activity, NcCallback callback, int loginBehavior) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.activity = activity;
        loginInfo.callback = callback;
        loginInfo.loginBehavior = loginBehavior;
        loginInfo.errorDomain = NcError.Domain.LOGIN_VIA_FACEBOOK;
        facebookAppLoginWithReadPermissions.setNext(facebookNpLogin);
        facebookAppLoginWithReadPermissions.perform(loginInfo);
    }

    /**
     * Read login, then link the account, then return the Facebook user id and token; behavior is
     * fixed at 1 so failures reach the callback.
     */
    void linkFacebook(Activity activity, NcCallback callback) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.activity = activity;
        loginInfo.callback = callback;
        loginInfo.loginBehavior = 1;
        loginInfo.errorDomain = NcError.Domain.LINK_FACEBOOK;
        facebookAppLoginWithReadPermissions.setNext(linkFacebook).setNext(responseFacebookLoginInfo);
        facebookAppLoginWithReadPermissions.perform(loginInfo);
    }

    /**
     * Drops only the Facebook SDK session and reports nothing; the session-exchange error path
     * calls it.
     */
    void logout() {
        FacebookBridge.get().logout();
    }

    /**
     * Logs out and always reports success, even when no Facebook session existed.
     */
    void logoutFacebook(NcCallback callback) {
        FacebookBridge.get().logout();

        if (callback != null) {
            callback.onCompleted(NcResultBuilder.buildSuccess());
        }
    }

    /**
     * Without a cached token it fails at once with NOT_LOGGED_IN; otherwise the bridge performs
     * the revocation and answers through cb itself.
     */
    void revokeFacebookAllPermissions(NcCallback cb) {
        String accessToken = FacebookBridge.get().getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            if (cb != null)
                cb.onCompleted(NcResultBuilder.buildError(NcError.Domain.REVOKE_FACEBOOK_ALL_PERMISSIONS, NcError.Error.NOT_LOGGED_IN));
            return;
        }
        FacebookBridge.get().revokeFacebookAllPermissions(cb);
    }

    /**
     * Reports a Facebook login failure to the callback, mapping the integer code with
     * NcError.Error.getError and adding the status message only when a third, non-empty element
     * exists.
     */
    private void setErrorCallback(LoginInfo loginInfo, Object... o) {
        if (loginInfo.callback != null) {
            String status_msg = o.length >= 3 ? (String) o[2] : null;
            int errorCode = (Integer) o[1];

            if (TextUtils.isEmpty(status_msg)) {
                loginInfo.callback.onCompleted(NcResultBuilder.buildError(loginInfo.errorDomain, NcError.Error.getError(errorCode)));
            } else {
                loginInfo.callback.onCompleted(NcResultBuilder.buildError(loginInfo.errorDomain, NcError.Error.getError(errorCode), status_msg));
            }
        }
    }
}
