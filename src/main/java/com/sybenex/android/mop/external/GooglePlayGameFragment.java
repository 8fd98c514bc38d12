/*
 * Runs one Google Play Games operation per instance and reports its outcome through
 * InternalCallbackHelper. GoogleBridge picks the operation by putting an action code in the
 * arguments under EXTRA_KEY_ACTION, and onCreate dispatches on it. Each helper builds a
 * GooglePlayGameManager subclass whose onSuccess and onFailure fire the matching callback id with
 * true or with false, error type and description, then finish the fragment. Login instead waits
 * for a GOOGLE_LOGIN_FINISH callback before finishing. Results from screens the manager opens come
 * back through onActivityResult, and if the fragment is destroyed before finishing, onDestroy
 * reports a user cancel for the same action.
 */
package com.sybenex.android.mop.external;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.sybenex.android.mop.BaseNcFragment;
import com.sybenex.android.mop.NcEnvironment;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;

public class GooglePlayGameFragment extends BaseNcFragment {
    private static final    String TAG = "GooglePlayGameFragment";

    /**
     * Action codes written by GoogleBridge into EXTRA_KEY_ACTION. Codes 1 to 5 are also passed
     * unchanged to GooglePlayGameManager.request, but the two leaderboard actions use other
     * request codes, so an action code is not always a request code.
     */
    public static final int ACTION_LOGIN = 1;
    public static final int ACTION_LOGOUT = 2;
    public static final int ACTION_CHECK_LOGIN = 3;
    public static final int ACTION_GET_AUTH_CODE = 4;
    public static final int ACTION_SHOW_ACHIEVEMENTS = 5;
    public static final int ACTION_SHOW_LEADERBOARD = 6;
    public static final int ACTION_SHOW_LEADERBOARDS = 7;


    /**
     * Manager for the running action; onActivityResult forwards to it, so it has to be assigned in
     * onCreate before any activity result can arrive.
     */
    private GooglePlayGameManager mGooglePlayGameManager;

    /**
     * Kept after onCreate so onDestroy can tell which callback id receives the user-canceled
     * result.
     */
    private int mAction;


    @Override
    protected int getLayoutResId() {
        return -1;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getArguments();
        // Bundle.getInt returns 0 when the key is absent; 0 matches no case, so no request is made
        // and onDestroy reports nothing either.
        mAction = extras.getInt(GoogleBridge.EXTRA_KEY_ACTION);
        switch (mAction) {
            case ACTION_LOGIN:
                login(extras.getString(GoogleBridge.EXTRA_KEY_WEB_CLIENT_ID));
                break;
            case ACTION_LOGOUT:
                logout();
                break;
            case ACTION_CHECK_LOGIN: {
                //몰입 모드에서는 창이 포커스를 가져가지 않도록 한다.
                Activity activity = getActivity();
                Window window = activity != null ? activity.getWindow() : null;
                if (NcEnvironment.get().isImmersiveModeEnabled() && window != null) {
                    // The mask argument limits which bits setFlags changes, so of the two flags
                    // passed only FLAG_NOT_FOCUSABLE is actually set here.
                    window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                checkLogin();
                break;
            }
            case ACTION_GET_AUTH_CODE:
                getAuthCode(extras.getString(GoogleBridge.EXTRA_KEY_WEB_CLIENT_ID));
                break;
            case ACTION_SHOW_ACHIEVEMENTS:
                showAchievements();
                break;
            case ACTION_SHOW_LEADERBOARD:
                showLeaderboard(extras.getString(GoogleBridge.EXTRA_KEY_LEADERBOARD_ID));
                break;
            case ACTION_SHOW_LEADERBOARDS:
                showLeaderboards();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unlike the other actions, neither outcome finishes the fragment directly: progress stays
     * shown until whoever handles GOOGLE_LOGIN fires GOOGLE_LOGIN_FINISH. On success the payload
     * is (true, token); on failure it is (false, errorType, errorDescription).
     */
    private void login(String webClientId) {
        mGooglePlayGameManager = new GooglePlayGameManager(getActivity()) {

            @Override
            public void onSuccess(Response response) {
                response(true, response.getToken());
            }

            @Override
            public void onFailure(int errorType, String errorDescription) {
                response(false, errorType, errorDescription);
            }

            // Registration comes before GOOGLE_LOGIN is fired so that the finish callback is
            // already in place whenever the login handler triggers it.
            private void response(Object... args) {
                GooglePlayGameFragment.this.showProgress(false, false);
                InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGIN_FINISH,
                        new InternalCallback() {
                            @Override
                            public Object callback(Object... args) {
                                // Dismisses progress before finishing so no progress view outlives
                                // the fragment.
                                GooglePlayGameFragment.this.dismissProgress();
                                GooglePlayGameFragment.this.finish();
                                return null;
                            }
                        });
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGIN, args);
            }
        }.setWebClientId(webClientId);
        mGooglePlayGameManager.request(ACTION_LOGIN);

    }

    /**
     * Reports GOOGLE_LOGOUT as true, or as false with the error type and description, then calls
     * finish either way.
     */
    private void logout() {
        mGooglePlayGameManager = new GooglePlayGameManager(getActivity()) {
            @Override
            public void onSuccess(Response response) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGOUT, true);
                GooglePlayGameFragment.this.finish();
            }

            @Override
            public void onFailure(int errorType, String errorDescription) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_LOGOUT, false, errorType, errorDescription);
                GooglePlayGameFragment.this.finish();
            }
        };
                mGooglePlayGameManager.request(ACTION_LOGOUT);

    }

    /**
     * The success payload is (true, isLoggedIn). A successful check can still carry false, meaning
     * the check ran and no one is signed in, while onFailure means the check itself failed.
     */
    private void checkLogin() {
        mGooglePlayGameManager = new GooglePlayGameManager(getActivity()) {
            @Override
            public void onSuccess(Response response) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_LOGIN_CHECK, true, response.isLoggedIn());
                GooglePlayGameFragment.this.finish();
            }

            @Override
            public void onFailure(int errorType, String errorDescription) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_LOGIN_CHECK, false, errorType, errorDescription);
                GooglePlayGameFragment.this.finish();
            }
        };
                mGooglePlayGameManager.request(ACTION_CHECK_LOGIN);

    }

    /**
     * The web client id is null when the extra is absent, since Bundle.getString returns null for
     * a missing key, and it is handed to the manager unchanged. On success the token is sent as
     * the second callback argument.
     */
    private void getAuthCode(String webClientId) {
        mGooglePlayGameManager = new GooglePlayGameManager(getActivity()) {
            @Override
            public void onSuccess(Response response) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_GET_TOKEN, true, response.getToken());
                GooglePlayGameFragment.this.finish();
            }

            @Override
            public void onFailure(int errorType, String errorDescription) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_GET_TOKEN, false, errorType, errorDescription);
                GooglePlayGameFragment.this.finish();
            }

        }.setWebClientId(webClientId);
                mGooglePlayGameManager.request(ACTION_GET_AUTH_CODE);

    }


    /**
     * Reports GOOGLE_PLAY_GAME_SHOW_ACHIEVEMENTS without a payload beyond the success flag.
     */
    private void showAchievements() {
        mGooglePlayGameManager = new GooglePlayGameManager(getActivity()) {
            @Override
            public void onSuccess(Response response) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_SHOW_ACHIEVEMENTS, true);
                GooglePlayGameFragment.this.finish();
            }

            @Override
            public void onFailure(int errorType, String errorDescription) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_SHOW_ACHIEVEMENTS, false, errorType, errorDescription);
                GooglePlayGameFragment.this.finish();
            }
        };
        mGooglePlayGameManager.request(ACTION_SHOW_ACHIEVEMENTS);

    }

    /**
     * The leaderboard id comes from EXTRA_KEY_LEADERBOARD_ID and is null if GoogleBridge did not
     * set it.
     */
    private void showLeaderboard(String leaderboardId) {
        mGooglePlayGameManager = new GooglePlayGameManager(getActivity()) {
            @Override
            public void onSuccess(Response response) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_SHOW_LEADERBOARD, true);
                GooglePlayGameFragment.this.finish();
            }

            @Override
            public void onFailure(int errorType, String errorDescription) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_SHOW_LEADERBOARD, false, errorType, errorDescription);
                GooglePlayGameFragment.this.finish();
            }

        }.setLeaderboardId(leaderboardId);
                // Uses request code 8 rather than ACTION_SHOW_LEADERBOARD (6), because
                // GoogleBridge uses codes 6 and 7 with the manager for unlocking and incrementing
                // achievements.
                mGooglePlayGameManager.request(8);

    }

    private void showLeaderboards() {
        mGooglePlayGameManager = new GooglePlayGameManager(getActivity()) {
            @Override
            public void onSuccess(Response response) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_SHOW_LEADERBOARDS, true);
                GooglePlayGameFragment.this.finish();
            }

            @Override
            public void onFailure(int errorType, String errorDescription) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_SHOW_LEADERBOARDS, false, errorType, errorDescription);
                GooglePlayGameFragment.this.finish();
            }
        };
                // Request code 9, not ACTION_SHOW_LEADERBOARDS (7), which GoogleBridge uses with
                // the manager for incrementing an achievement.
                mGooglePlayGameManager.request(9);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code reaches the manager; resultCode and data are not passed on.
        mGooglePlayGameManager.onActivityResult(requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A finished fragment has already reported its result, so no cancel is sent. Otherwise the
        // fragment went away before the manager answered, and that is reported as a user cancel.
        if (isFinished) {
            return;
        }

        // Each action maps to the same callback id its success and failure paths use, so the
        // caller always gets exactly one kind of answer per id. An unknown action reports nothing.
        switch (mAction) {
            case ACTION_LOGIN:
                InternalCallbackHelper.executeUserCanceled(InternalCallbackHelper.CallbackId.GOOGLE_LOGIN);
                break;
            case ACTION_LOGOUT:
                InternalCallbackHelper.executeUserCanceled(InternalCallbackHelper.CallbackId.GOOGLE_LOGOUT);
                break;
            case ACTION_CHECK_LOGIN:
                InternalCallbackHelper.executeUserCanceled(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_LOGIN_CHECK);
                break;
            case ACTION_GET_AUTH_CODE:
                InternalCallbackHelper.executeUserCanceled(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_GET_TOKEN);
                break;
            case ACTION_SHOW_ACHIEVEMENTS:
                InternalCallbackHelper.executeUserCanceled(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_SHOW_ACHIEVEMENTS);
                break;
            case ACTION_SHOW_LEADERBOARD:
                InternalCallbackHelper.executeUserCanceled(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_SHOW_LEADERBOARD);
                break;
            case ACTION_SHOW_LEADERBOARDS:
                InternalCallbackHelper.executeUserCanceled(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_SHOW_LEADERBOARDS);
                break;
        }
    }



}
