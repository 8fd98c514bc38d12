/*
 * Connects the SDK's internal callback bus to GoogleBridge for Google sign-in, Play Games connect,
 * logout and token requests, and turns each bridge reply into an NcCallback result. The singleton
 * registers one dispatcher under MODULE_GOOGLE_AUTH. Each request method registers a handler under
 * a fixed CallbackId before it calls the bridge, and the bridge's reply reaches that handler.
 * Logins carry a LoginInfo through chained Operators: googlePlayGameConnectOrSignIn gets a raw
 * token and Base64-encodes it, then either passes it to googleLogin for the platform login through
 * AuthManager or returns it to the caller. The operators are shared fields, and nextOperator is
 * read only when the reply arrives, so the last setNext call before that reply decides the chain.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;

import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.external.GoogleBridge;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.Operator;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;
import com.sybenex.android.mop.utils.ResourceUtils;

/**
 * Google manager
 *
 */
class GoogleAuthManager extends BaseManager {

    /**
     * Log tag for LogUtils.d. Every token log in this class prints "***" in place of the value.
     */
    private static final String TAG = GoogleAuthManager.class.getSimpleName();

    /**
     * volatile lets the double-checked locking in get() publish a fully built instance to other
     * threads.
     */
    private static volatile GoogleAuthManager mInstance;

    /**
     * The first call builds the instance, and the constructor registers the dispatcher, so
     * MODULE_GOOGLE_AUTH requests reach this class only after get() has been called once.
     */
    public static GoogleAuthManager get() {
        if (mInstance == null) {
            synchronized (GoogleAuthManager.class) {
                if (mInstance == null)
                    mInstance = new GoogleAuthManager();
            }
        }
        return mInstance;
    }

    /**
     * Dispatcher for module requests. args[0] is the request id and the other slots are positional
     * per case, so a caller must follow the cast order of its case exactly. An id with no case
     * does nothing.
     */
    private InternalCallback internalCallback = new InternalCallback() {

        @Override
        public Object callback(Object... args) {
            int id = (int)args[0];
            switch(id) {
            // Layout: activity, LoginData, callback, show-login type (used as loginBehavior),
            // metadata. This is the only request that goes on to the platform login.
            case Constants.MODULE_GOOGLE_AUTH_LOGIN:
            {
                Activity activity = (Activity)args[1];
                LoginData data = (LoginData)args[2];
                final NcCallback callback = (NcCallback)args[3];
                int showLoginType = (int)args[4];
                final MetaData metaData = (MetaData)args[5];

                loginViaGoogle(activity, callback, data, showLoginType, metaData);
            }
            break;

            // Layout: activity, callback, metadata. Signs out of Google sign-in.
            case Constants.MODULE_GOOGLE_AUTH_LOGOUT:
            {
                Activity activity = (Activity)args[1];
                final NcCallback callback = (NcCallback) args[2];
                final MetaData metaData = (MetaData)args[3];

                logoutGoogle(activity, callback, metaData);
            }
            break;

            // Same layout as logout. Asks the bridge for an ID token and returns it Base64-encoded
            // as authn_token.
            case Constants.MODULE_GOOGLE_AUTH_GET_GOOGLE_AUTHN_TOKEN:
            {
                Activity activity = (Activity)args[1];
                final NcCallback callback = (NcCallback)args[2];
                final MetaData metaData = (MetaData)args[3];

                getGoogleAuthnToken(activity, callback, metaData);
            }
            break;

            // Like the login case but with no LoginData. The callback gets the raw Google ID token
            // and no platform login runs.
            case Constants.MODULE_GOOGLE_AUTH_LOGIN_GOOGLE:
            {
                Activity activity = (Activity)args[1];
                final NcCallback callback = (NcCallback)args[2];
                int showLoginType = (int)args[3];
                final MetaData metaData = (MetaData)args[4];

                loginGoogle(activity, callback, showLoginType, metaData);
            }
            break;

            // Same layout as logout, dispatched to the Play Games logout.
            case Constants.MODULE_GOOGLE_PLAY_GAME_LOGOUT:
            {
                Activity activity = (Activity)args[1];
                final NcCallback callback = (NcCallback)args[2];
                final MetaData metaData = (MetaData)args[3];

                logoutGooglePlayGame(activity, callback);
            }
            break;
            }

            // The dispatcher returns null for every request id. Results only ever arrive through
            // the NcCallback passed in the args.
            return null;
        }
    };

    /**
     * Only get() calls this constructor, so the dispatcher is registered once per process.
     */
    private GoogleAuthManager() {
        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.MODULE_GOOGLE_AUTH, internalCallback);
    }

    /**
     * google logout
     */
    private void logout() {
        // Called from googleLogin's onError to sign out of Google after the platform rejects the
        // login.
        GoogleBridge.get().logout();
    }

    /**
     * google login, followed by the platform login with the obtained id token
     */
    void loginViaGoogle(Activity activity, final NcCallback callback, LoginData loginData,
                               final int loginBehavior, final MetaData metaData) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.activity = activity;
        loginInfo.callback = callback;
        loginInfo.loginBehavior = loginBehavior;
        loginInfo.meta = metaData;
        // Sign-in asks the bridge for an ID token, which is sent as "id_token=<token>" in Base64.
        // The googleLogin step then uses that value for the platform login.
        loginInfo.type = GoogleBridge.LOGIN_TYPE_GOOGLE_SIGN_IN;
        loginInfo.loginData = loginData;

        // Setting googleLogin as the next step before perform means a successful sign-in continues
        // to AuthManager.login instead of returning the token to the caller.
        googlePlayGameConnectOrSignIn.setNext(googleLogin);
        googlePlayGameConnectOrSignIn.perform(loginInfo);
    }

    /**
     * Starts a Play Games connect. The callback receives the raw auth code under google_auth_code
     * and no platform login follows.
     */
    void loginGooglePlayGame(Activity activity, final NcCallback callback,
                             final int loginBehavior, final MetaData metaData) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.activity = activity;
        loginInfo.callback = callback;
        loginInfo.loginBehavior = loginBehavior;
        loginInfo.meta = metaData;
        loginInfo.type = GoogleBridge.LOGIN_TYPE_GOOGLE_PLAY_GAME_CONNECT;

        // With no next step, the sign-in result (the auth code of a Play Games connect) is
        // returned to the caller as is.
        googlePlayGameConnectOrSignIn.setNext(null);
        googlePlayGameConnectOrSignIn.perform(loginInfo);
    }

    /**
     * Starts a Google sign-in with no platform login. On success the callback receives the raw
     * token under google_id_token.
     */
    void loginGoogle(final Activity activity, final NcCallback callback,
                            final int loginBehavior, final MetaData metaData) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.activity = activity;
        loginInfo.callback = callback;
        loginInfo.loginBehavior = loginBehavior;
        loginInfo.meta = metaData;
        loginInfo.type = GoogleBridge.LOGIN_TYPE_GOOGLE_SIGN_IN;

        // This clears a googleLogin link left by loginViaGoogle. Without it, this sign-in would
        // also run the platform login.
        googlePlayGameConnectOrSignIn.setNext(null);
        googlePlayGameConnectOrSignIn.perform(loginInfo);
    }

    /**
     * Registers under GOOGLE_LOGOUT, the same id that logoutGoogle uses. The handler ignores its
     * args and always reports success to a non-null callback.
     */
    void logoutGooglePlayGame(final Activity activity, final NcCallback callback) {
        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGOUT,
                                                new InternalCallback() {
            @Override
            public Object callback(Object... args) {
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess());
                }
                return null;
            }
        });
        // The bridge is called only after the handler is registered, so an immediate reply still
        // finds it.
        GoogleBridge.get().logoutGooglePlayGame(activity);
    }

    /**
     * Reply layout: args[0] is the success flag. On success args[1] is a boolean, and on failure
     * args[1] is an error code and args[2] a message. The failure path reads
     * metaData.getApiDomain(), so metaData must be non-null there.
     */
    void getGooglePlayGameLoginState(Activity activity, final NcCallback callback, final MetaData metaData) {
        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_LOGIN_CHECK,
                                                new InternalCallback() {
            @Override
            public Object callback(Object... args) {
                if (callback != null) {
                    if ((boolean)args[0]) {
                        // A logged-in state of true is reported as result 1 and false as 0, for
                        // example {"result":1}.
                        int result = (boolean) args[1] ? 1 : 0;
                        NcJSONObject json = new NcJSONObject();

                        LogUtils.d(TAG, "result=%d", result);
                        json.put("result", result);
                        callback.onCompleted(NcResultBuilder.buildSuccess(json));
                    } else {
                        int error = (int)args[1];
                        String message = (String)args[2];
                        callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.getError(error), message));
                    }
                }

                return null;
            }
        });
        GoogleBridge.get().getGooglePlayGameLoginState(activity);
    }

    /**
     * Requests a Play Games auth code and reports it as "code=<code>" in Base64. For code "xy" the
     * result is "code=xy", which encodes to "Y29kZT14eQ==".
     */
    void getGooglePlayGameAuthnToken(Activity activity, final NcCallback callback, final MetaData metaData) {
        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_GET_TOKEN,
                new InternalCallback() {
                    @Override
                    public Object callback(Object... args) {
                        if (callback != null) {
                        if ((boolean)args[0]) {
                            String token = "code=" + ((String)args[1]);
                            // NO_WRAP keeps the encoded value on a single line with no trailing
                            // newline, so it can go into JSON as is.
                            String authn_token = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
                            LogUtils.d(TAG, "authn_token=%s", "***");

                            NcJSONObject json = new NcJSONObject();
                            json.put("authn_token", authn_token);
                            callback.onCompleted(NcResultBuilder.buildSuccess(json));
                        } else {
                            int error = (int)args[1];
                            String message = (String)args[2];
                            // The error code from args[1] is mapped through NcError.Error.getError
                            // and tagged with the API domain from metaData.
                            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.getError(error), message));
                        }
                    }

                    return null;
                    }
                });
        // The web client id is read from the string resource named ncmop_google_web_client_id and
        // passed to the bridge under extra_key_web_client_id. Every bridge request in this class
        // does the same.
        Bundle extra = new Bundle();
        extra.putString("extra_key_web_client_id",
                        NcPlatformSdk.getApplicationContext().getString(ResourceUtils.getStringResId(NcPlatformSdk.getApplicationContext(), "ncmop_google_web_client_id")));

        GoogleBridge.get().getGooglePlayGameAuthCode(activity, extra);
    }

    /**
     * The handler shares the GOOGLE_LOGOUT id with logoutGooglePlayGame and reports success
     * whatever the bridge sends back.
     */
    void logoutGoogle(final Activity activity, final NcCallback callback, final MetaData metaData) {
        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGOUT,
                new InternalCallback() {
                    @Override
                    public Object callback(Object... args) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildSuccess());
                        }
                        return null;
                    }
                });
        GoogleBridge.get().logoutGoogle(activity);
    }

    /**
     * Requests a Google ID token and reports it as "id_token=<token>" in Base64 under authn_token.
     * For token "xy" the result is "aWRfdG9rZW49eHk=".
     */
    void getGoogleAuthnToken(Activity activity, final NcCallback callback, final MetaData metaData) {
        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_GET_TOKEN,
                new InternalCallback() {
                    @Override
                    public Object callback(Object... args) {
                        if (callback != null) {
                            // GOOGLE_GET_TOKEN_FINISH fires before the result is built, but only
                            // when a callback was given. A null callback skips this finish signal
                            // too.
                            InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_GET_TOKEN_FINISH);

                            if ((boolean)args[0]) {
                                String token = "id_token=" + ((String)args[1]);
                                String authn_token = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
                                LogUtils.d(TAG, "authn_token=%s", "***");

                                NcJSONObject json = new NcJSONObject();
                                json.put("authn_token", authn_token);
                                callback.onCompleted(NcResultBuilder.buildSuccess(json));
                            } else {
                                int error = (int)args[1];
                                String message = (String)args[2];
                                callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.getError(error), message));
                            }
                        }
                        return null;
                    }
                });
        Bundle extra = new Bundle();
        extra.putString("extra_key_web_client_id",
                NcPlatformSdk.getApplicationContext().getString(ResourceUtils.getStringResId(NcPlatformSdk.getApplicationContext(), "ncmop_google_web_client_id")));

        GoogleBridge.get().getGoogleIdToken(activity, extra);
    }

    /**
     * This holds the state of one login attempt as it passes between operators. A Play Games
     * connect type means an auth code and a sign-in type an ID token. token is the Base64 form;
     * authorizationCode is the raw value.
     */
    class LoginInfo {
        public Activity activity;
        public BaseHttpRequest.Listener listener;
        public String userId;
        /**
         * Handed to AuthManager.login as the login credential by googleLogin.
         */
        public String token;
        public LoginData loginData;
        public NcCallback callback;
        public MetaData meta;
        /**
         * One of the LOGIN_BEHAVIOR constants. It decides how a failed sign-in or a failed
         * platform login is reported.
         */
        public int loginBehavior;
        /**
         * Kept raw so googleLogin can pass it to clearToken once the server has answered.
         */
        public String authorizationCode;
        /**
         * GoogleBridge login type. It is sent to the bridge and also picks the token prefix and
         * the result key.
         */
        public int type;
    }

    /**
     * Registers the GOOGLE_LOGIN handler, then starts the bridge login with the web client id and
     * the login behavior. The bridge reply drives everything after that.
     */
    private final Operator googlePlayGameConnectOrSignIn = new Operator() {
        @Override
        public void perform(Object... args) {
            final LoginInfo loginInfo = (LoginInfo)args[0];

            InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGIN, new InternalCallback() {
                @Override
                public Object callback(Object... args) {
                    // Reply layout: args[0] is the success flag. On failure args[1] is an error
                    // code, and on success args[1] is the raw token or auth code.
                    boolean isSuccess = (boolean)args[0];
                    if (!isSuccess) {
                        // GOOGLE_LOGIN_FINISH fires before the failure is reported, so whatever
                        // waits on it ends first.
                        InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGIN_FINISH);

                        // CLIENT reports through AuthManager's error callback. IN_PROGRESS
                        // calls loginInfo.callback directly with no null check, so it must be
                        // non-null. LOGIN_SELECT_VIEW reopens the login UI. Any other value
                        // produces no callback.
                        switch (loginInfo.loginBehavior) {
                            case Constants.LOGIN_BEHAVIOR_CLIENT: {
                                int error = (int)args[1];
                                AuthManager.get().sendErrorCallback(loginInfo.meta.getApiDomain(), NcResultBuilder.buildError(loginInfo.meta.getApiDomain(), NcError.Error.getError(error)), loginInfo.callback);
                            }
                            break;
                            case Constants.LOGIN_BEHAVIOR_IN_PROGRESS: {
                                int error =(int)args[1];
                                loginInfo.callback.onCompleted(NcResultBuilder.buildError(NcJSONObject.buildError(loginInfo.meta.getApiDomain(), NcError.Error.getError(error))));
                            }
                            break;
                            case Constants.LOGIN_BEHAVIOR_LOGIN_SELECT_VIEW:
                                // The full reply args are passed on, so the login screen receives
                                // the bridge's error details as they came.
                                AuthManager.get().errorShowLoginByThirdPartyLogin(NcLoginType.Google, loginInfo.activity, loginInfo.callback, loginInfo.meta, args);
                                break;
                        }
                        return null;
                    }

                    String authToken = (String) args[1];
                    LogUtils.d(TAG, "googlePlayGameConnectOrSignIn[type=%d, token=%s]", loginInfo.type, "***");
                    String token = null;
                    // For authToken "abc", a Play Games connect gives "code=abc", which is
                    // "Y29kZT1hYmM=". A sign-in gives "id_token=abc", which is "aWRfdG9rZW49YWJj".
                    // NO_WRAP keeps the output on one line. For any other type the token stays null.
                    if (loginInfo.type == GoogleBridge.LOGIN_TYPE_GOOGLE_PLAY_GAME_CONNECT) {
                        token = "code=" + authToken;
                        token = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
                    } else if (loginInfo.type == GoogleBridge.LOGIN_TYPE_GOOGLE_SIGN_IN) {
                        token = "id_token=" + authToken;
                        token = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
                    }

                    // Both forms are stored before the next step runs, because googleLogin reads
                    // token for the login and authorizationCode for the cleanup.
                    loginInfo.authorizationCode = authToken;
                    loginInfo.token = token;

                    // nextOperator is read here, when the reply arrives. A setNext call made
                    // between perform and the reply changes where this login goes.
                    if (nextOperator != null) {
                        nextOperator.perform(loginInfo);
                    } else {
                        // Without a next step, the flow ends here. GOOGLE_LOGIN_FINISH fires even
                        // when there is no callback to notify.
                        InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGIN_FINISH);
                        if (loginInfo.callback != null) {
                            NcJSONObject json = new NcJSONObject();
                            // The result key follows the login type. Any other type yields an
                            // empty JSON object in a success result.
                            if (loginInfo.type == GoogleBridge.LOGIN_TYPE_GOOGLE_PLAY_GAME_CONNECT) {
                                json.put("google_auth_code", authToken);
                            } else if (loginInfo.type == GoogleBridge.LOGIN_TYPE_GOOGLE_SIGN_IN) {
                                json.put("google_id_token", authToken);
                            }
                            loginInfo.callback.onCompleted(NcResultBuilder.buildSuccess(json));
                        }
                    }
                    return null;
                }
            });

            Bundle extra = new Bundle();
            extra.putString("extra_key_web_client_id",
                            NcPlatformSdk.getApplicationContext().getString(ResourceUtils.getStringResId(NcPlatformSdk.getApplicationContext(), "ncmop_google_web_client_id")));
            // Only this operator sends the login behavior to the bridge. The Back variant below
            // leaves it out.
            extra.putInt("extra_key_login_behavior", loginInfo.loginBehavior);

            GoogleBridge.get().loginGooglePlayGameOrSignIn(loginInfo.activity, extra, loginInfo.type);
        }
    };

    /**
     * Logs into the platform with the Base64 token as a Google login. LoginSessionListener gets
     * the caller's callback, LoginData and metadata, and only the cleanup and error routing are
     * overridden here.
     */
    private final Operator googleLogin = new Operator() {
        @Override
        public void perform(Object... args) {
            LoginInfo loginInfo = (LoginInfo)args[0];
            AuthManager.get().login(loginInfo.activity,
                                   loginInfo.token,
                                   NcLoginType.Google,
                                   new AuthManager.LoginSessionListener(loginInfo.callback, loginInfo.loginData, loginInfo.meta) {
                @Override
                public void onPreResponse(HttpResponse response) {
                    // Every server answer fires GOOGLE_LOGIN_FINISH and clears the stored raw code
                    // through the bridge.
                    InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGIN_FINISH);
                    clearAuthorizationCode(loginInfo.authorizationCode);

                    // LOGIN_SELECT_VIEW came from the login dialog, so its running flag is reset
                    // once the server answers.
                    if (loginInfo.loginBehavior == Constants.LOGIN_BEHAVIOR_LOGIN_SELECT_VIEW &&
                        NcLoginDialogFragment.ShowLoginStatus.getInstance().isRunning()) {
                        NcLoginDialogFragment.ShowLoginStatus.getInstance().setRunning(false);
                    }
                }

                @Override
                void onError(NcJSONObject error) {
                    InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGIN_FINISH);
                    clearAuthorizationCode(loginInfo.authorizationCode);
                    // After the platform refuses the login, the user is also signed out of Google
                    // through the bridge.
                    logout();

                    // Only CLIENT and LOGIN_SELECT_VIEW get an error callback here. Any other behavior ends
                    // silently after the cleanup above.
                    switch(loginInfo.loginBehavior) {
                        case Constants.LOGIN_BEHAVIOR_CLIENT:
                            if (loginInfo.callback != null) {
                                AuthManager.get().sendErrorCallback(loginInfo.meta.getApiDomain(), NcResultBuilder.buildError(error), loginInfo.callback);
                            }
                            break;
                        case Constants.LOGIN_BEHAVIOR_LOGIN_SELECT_VIEW:
                            // The login-select flow hands the server error to AuthManager, which
                            // reopens the NP login screen with the activity, callback and API
                            // domain.
                            AuthManager.get().errorShowLoginByNp(loginInfo.activity, loginInfo.callback, loginInfo.meta.getApiDomain(), error);
                            break;
                    }
                }
            }, new AuthManager.PolicyOpenListener() {
                        // When the policy screen opens, GOOGLE_LOGIN_FINISH fires so the Google
                        // login step counts as finished.
                        @Override
                        public void onOpen() {
                            InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGIN_FINISH);
                        }
                    });
            }
    };

    /**
     * Same sign-in and token handling as googlePlayGameConnectOrSignIn, with two differences. The
     * bridge extras carry only the web client id, and every failure goes to setErrorCallback with
     * the callback, metadata and full reply args, whatever the login behavior.
     */
    private final Operator googlePlayGameConnectOrSignInBack = new Operator() {
        @Override
        public void perform(Object... args) {
            final LoginInfo loginInfo = (LoginInfo)args[0];

            InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGIN, new InternalCallback() {
                @Override
                public Object callback(Object... args) {
                    boolean isSuccess = (boolean)args[0];
                    if (!isSuccess) {
                        InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGIN_FINISH);
                        int error = (int)args[1];
                        // The whole args array is passed on, so setErrorCallback receives the
                        // error code in args[1] along with any message.
                        setErrorCallback(loginInfo.callback, loginInfo.meta, args);
                        return null;
                    }

                    String authToken = (String) args[1];
                    LogUtils.d(TAG, "googlePlayGameConnectOrSignIn[type=%d, token=%s]", loginInfo.type, "***");
                    String token = null;
                    if (loginInfo.type == GoogleBridge.LOGIN_TYPE_GOOGLE_PLAY_GAME_CONNECT) {
                        token = "code=" + authToken;
                        token = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
                    } else if (loginInfo.type == GoogleBridge.LOGIN_TYPE_GOOGLE_SIGN_IN) {
                        token = "id_token=" + authToken;
                        token = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
                    }

                    loginInfo.authorizationCode = authToken;
                    loginInfo.token = token;

                    if (nextOperator != null) {
                        nextOperator.perform(loginInfo);
                    } else {
                        InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGIN_FINISH);
                        if (loginInfo.callback != null) {
                            NcJSONObject json = new NcJSONObject();
                            if (loginInfo.type == GoogleBridge.LOGIN_TYPE_GOOGLE_PLAY_GAME_CONNECT) {
                                json.put("google_auth_code", authToken);
                            } else if (loginInfo.type == GoogleBridge.LOGIN_TYPE_GOOGLE_SIGN_IN) {
                                json.put("google_id_token", authToken);
                            }
                            loginInfo.callback.onCompleted(NcResultBuilder.buildSuccess(json));
                        }
                    }
                    return null;
                }
            });

            Bundle extra = new Bundle();
            extra.putString("extra_key_web_client_id",
                    NcPlatformSdk.getApplicationContext().getString(ResourceUtils.getStringResId(NcPlatformSdk.getApplicationContext(), "ncmop_google_web_client_id")));
            GoogleBridge.get().loginGooglePlayGameOrSignIn(loginInfo.activity, extra, loginInfo.type);

        }
    };

    /**
     * Clears the given authorization code through the Google bridge.
     * @param authorizationCode
     */
    private void clearAuthorizationCode(String authorizationCode) {
        // Passes the application context and the raw code to the bridge's clearToken.
        GoogleBridge.get().clearToken(NcPlatformSdk.getApplicationContext(), authorizationCode);
    }
}
