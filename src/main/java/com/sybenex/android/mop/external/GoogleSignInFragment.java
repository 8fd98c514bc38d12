/*
 * Runs one Google Sign-In action, chosen by the "extra_key_action" argument, inside a fragment and
 * reports its outcome through InternalCallbackHelper callback ids. onCreate builds
 * GoogleSignInOptions from the arguments and dispatches at once: login and token requests open the
 * sign-in screen and finish in onActivityResult, check-login signs in silently, and logout signs
 * out. Sign-in results pass through handleSignInResult into response, which registers a FINISH
 * callback that closes the fragment before firing the request callback. If the fragment is
 * destroyed while isFinished is false, onDestroy reports the action as canceled.
 */
package com.sybenex.android.mop.external;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sybenex.android.mop.BaseNcFragment;
import com.sybenex.android.mop.NcError;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 구글 로그인 동작을 수행하는 class
 */
public class GoogleSignInFragment extends BaseNcFragment {

    private static final String TAG = GoogleSignInFragment.class.getSimpleName();

    /**
     * Keys looked up in the "extra_key_permissions" list; each key present adds one scope.
     */
    public static final String KEY_PERMISSION_EMAIL = "email";
    public static final String KEY_PERMISSION_GAMES_LITE = "game_lite";

    public static final int ACTION_LOGIN = 1;
    public static final int ACTION_LOGOUT = 2;
    public static final int ACTION_CHECK_LOGIN = 3;
    public static final int ACTION_GET_ID_TOKEN = 4;

    private int mAction;
    private GoogleSignInClient mSignInClient;

    private List<String> mPermissions;
    private String mWebClientId;

    /**
     * Request code for the sign-in screen; onActivityResult handles only this code.
     */
    private static final int REQUEST_SIGN_IN = 4001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments must be non-null, since the action, web client id and permissions all come
        // from it.
        Bundle b = getArguments();
        mAction = b.getInt("extra_key_action");
        mWebClientId = b.getString("extra_key_web_client_id");
        mPermissions = b.getStringArrayList("extra_key_permissions");


        // Email is requested even when the list lacks KEY_PERMISSION_EMAIL; the list only adds
        // scopes.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail();

        // A null list adds no scopes, and unknown keys are ignored.
        if (mPermissions != null) {
            List<Scope> permissionScopes = new ArrayList<>();

            if (mPermissions.contains(KEY_PERMISSION_EMAIL)) {
                permissionScopes.add(new Scope(Scopes.EMAIL));
            }

            if (mPermissions.contains(KEY_PERMISSION_GAMES_LITE)) {
                permissionScopes.add(Games.SCOPE_GAMES_LITE);
            }

            // requestScopes takes a first Scope plus varargs, so the list is split. With both
            // keys, EMAIL goes first and Games.SCOPE_GAMES_LITE goes into the array.
            if (permissionScopes.size() == 1) {
                builder.requestScopes(permissionScopes.get(0));
            } else if (permissionScopes.size() > 1) {
                builder.requestScopes(permissionScopes.get(0), permissionScopes.subList(1, permissionScopes.size()).toArray(new Scope[0]));
            }
        }

        // An ID token is requested only when a web client id is given; without one, the ID token
        // in a success result is null.
        if (!TextUtils.isEmpty(mWebClientId))
        {
            builder.requestIdToken(mWebClientId);
        }

        GoogleSignInOptions gso = builder.build();

        mSignInClient = GoogleSignIn.getClient(getActivity(), gso);

        // The action starts as soon as the fragment is created.
        doRequest();
    }

    @Override
    protected int getLayoutResId() {
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once isFinished is set, no cancel is reported.
        if (isFinished) {
            return;
        }

        switch (mAction) {
            case ACTION_LOGIN:
                InternalCallbackHelper.executeUserCanceled(InternalCallbackHelper.CallbackId.GOOGLE_LOGIN);
                break;
            case ACTION_LOGOUT:
                InternalCallbackHelper.executeUserCanceled(InternalCallbackHelper.CallbackId.GOOGLE_LOGOUT);
                break;
            // Check-login shares the GOOGLE_LOGIN id, matching the ids response() uses.
            case ACTION_CHECK_LOGIN:
                InternalCallbackHelper.executeUserCanceled(InternalCallbackHelper.CallbackId.GOOGLE_LOGIN);
                break;
            case ACTION_GET_ID_TOKEN:
                InternalCallbackHelper.executeUserCanceled(InternalCallbackHelper.CallbackId.GOOGLE_GET_TOKEN);
                break;

        }
    }

    /**
     * 로그인 동작을 수행한다.
     */
    private void login() {
        LogUtils.d(TAG, "login()");

        // login and getToken do the same thing; they differ only in the callback ids that response
        // picks from mAction.
        if (mSignInClient != null) {
            Intent signInIntent = mSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, REQUEST_SIGN_IN);
        }
    }

    /**
     * 로그아웃 동작을 수행한다.
     */
    private void logout() {
        LogUtils.d(TAG, "logout()");

        if (mSignInClient != null) {
            // Logout is reported as successful whether or not signOut succeeded.
            mSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGOUT, true);
                    finish();
                }
            });
        } else {
            // 로그인 상태가 아니였던 경우..
            InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGOUT, true);
            finish();
        }
    }

    private void getToken() {
        LogUtils.d(TAG, "getToken()");

        if (mSignInClient != null) {
            Intent signInIntent = mSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, REQUEST_SIGN_IN);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        LogUtils.d(TAG, "handleSignInResult()");

        if (completedTask != null) {
            try {
                // getResult(ApiException.class) rethrows the task's ApiException so its status
                // code can be checked.
                GoogleSignInAccount account = completedTask.getResult(ApiException.class);
                showProgress(false, false);
                // The success payload is (true, idToken); failures below send (false, error code,
                // message).
                response(true, account.getIdToken());
            } catch (ApiException e) {
                String message = "GoogleSignInResult=" + e;
                LogUtils.d(TAG, message);

                // Only SIGN_IN_CANCELLED maps to USER_CANCELED; every other status becomes
                // GOOGLE_SIGN_IN_FAIL.
                if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    response(false, NcError.Error.USER_CANCELED.getErrorCode(), message);
                } else {
                    response(false, NcError.Error.GOOGLE_SIGN_IN_FAIL.getErrorCode(), message);
                }
            }
        } else {
            LogUtils.d(TAG, "GoogleSignInResult = null");
            response(false, NcError.Error.GOOGLE_SIGN_IN_FAIL.getErrorCode(), "GoogleSignInResult = null");
        }
    }

    private void response(Object... results) {
        InternalCallbackHelper.CallbackId requestCallbackId;
        InternalCallbackHelper.CallbackId responseCallbackId;
        // Every action except ACTION_GET_ID_TOKEN, including check-login, reports through the
        // GOOGLE_LOGIN pair.
        if (mAction != ACTION_GET_ID_TOKEN) {
            requestCallbackId = InternalCallbackHelper.CallbackId.GOOGLE_LOGIN;
            responseCallbackId = InternalCallbackHelper.CallbackId.GOOGLE_LOGIN_FINISH;
        } else {
            requestCallbackId = InternalCallbackHelper.CallbackId.GOOGLE_GET_TOKEN;
            responseCallbackId = InternalCallbackHelper.CallbackId.GOOGLE_GET_TOKEN_FINISH;
        }

        // Registered before the request callback runs, so the finish handler is already in place
        // if the receiver fires it straight away; it hides progress and finishes the fragment.
        InternalCallbackHelper.registerCallback(responseCallbackId, new InternalCallback() {
            @Override
            public Object callback(Object... params) {
                dismissProgress();
                finish();
                return null;
            }
        });
        InternalCallbackHelper.executeCallback(requestCallbackId, results);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SIGN_IN) {
            // Turns the returned Intent into an account task; a failure surfaces as an
            // ApiException in handleSignInResult.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void doRequest() {
        switch (mAction) {
            case ACTION_LOGIN:
                login();
                break;
            case ACTION_LOGOUT:
                logout();
                break;
            case ACTION_CHECK_LOGIN:
                // silentSignIn shows no UI; its result goes through the same handler as an
                // interactive sign-in.
                mSignInClient.silentSignIn().addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        handleSignInResult(task);
                    }
                });
                break;
            case ACTION_GET_ID_TOKEN:
                getToken();
                break;
        }
    }
}
