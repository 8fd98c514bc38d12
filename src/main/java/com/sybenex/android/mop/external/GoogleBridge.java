package com.sybenex.android.mop.external;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.sybenex.android.mop.NcPlatformSdk;
import com.sybenex.android.mop.Utils;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Singleton entry point for Google sign-in and Play Games. Most methods start
 * GooglePlayGameFragment or GoogleSignInFragment with EXTRA_KEY_ACTION naming the operation;
 * unlock, step and score call GooglePlayGameManager directly.
 */
public class GoogleBridge extends BaseProviderBridge {
    private static final String TAG = GoogleBridge.class.getName();

    private static final String GOOGLE_DOMAIN     = "google.com";
    private static final String GOOGLE_PACKAGE    = "com.google.android.gms";

    private static final String GOOGLE_PERMISSION_EMAIL = "email";


    public static final String EXTRA_KEY_WEB_CLIENT_ID = "extra_key_web_client_id";
    public static final String EXTRA_KEY_PERMISSIONS = "extra_key_permissions";
    public static final String EXTRA_KEY_ACTION = "extra_key_action";

    /**
     * {@link #LOGIN_TYPE_GOOGLE_SIGN_IN}시 로그인 동작을 지정한다.
     * 값이 4인 경우 game_lite scope을 권한에 추가한다.
     *
     * @see #LOGIN_TYPE_GOOGLE_SIGN_IN
     */
    public static final String EXTRA_KEY_LOGIN_BEHAVIOR = "extra_key_login_behavior";

    /**
     * GooglePlayGameFragment를 통해 로그인을 수행한다.
     */
    public static final int LOGIN_TYPE_GOOGLE_PLAY_GAME_CONNECT = 1;


    /**
     * GoogleSignInFragment를 통해 로그인을 수행한다.
     */
    public static final int LOGIN_TYPE_GOOGLE_SIGN_IN = 2;



    private ArrayList<String> mReadPermissions = new ArrayList<>();

    private static volatile GoogleBridge instance;

    /**
     * Creates the single instance on first use; the lock is taken only while none exists yet.
     */
    public static GoogleBridge get() {
        if (instance == null) {
            synchronized (GoogleBridge.class) {
                if (instance == null) {
                    instance = new GoogleBridge();
                }
            }
        }
        return instance;
    }

    private GoogleBridge(){
        // email is requested by default until setReadPermissions replaces the list.
        mReadPermissions.add(GOOGLE_PERMISSION_EMAIL);
    }


    /**
     * 현재 GoogleApi 버전을 확인한다.
     * @return Google Play Service Version
     */
    public String getSdkVersion(){
        int version = 0;
        String info = "-";
        try {
            // Returns the resource value as text, or "-" if the lookup throws.
            version = ResourceUtils.getInteger(NcPlatformSdk.getApplicationContext(), "google_play_services_version");
            info = String.valueOf(version);
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception : ", e);
        }
        return info;
    }

    /**
     * GoogleSignInFragmet로 로그인을 수행하기 전에 사용자의 정보 수집을 위한 권한을 설정해야 한다.
     *
     * @param permissions
     */
    public void setReadPermissions(String[] permissions) {
        // Replaces rather than appends. A null array leaves the list empty, dropping even the
        // default email permission.
        mReadPermissions.clear();
        if (permissions != null) {
            mReadPermissions.addAll(Arrays.asList(permissions));
        }
    }

    /**
     *
     * 로그인을 수행한다.
     * @param activity
     */
    @Override
    public void login(Activity activity, Bundle extras) {}

    /**
     * 지정한 로그인 타입으로 로그인을 수행한다.
     *
     * @param activity 호출한 클라이언트의 Activity
     * @param extras 로그인에 전달할 extras.
     * The following extras are currently supported:
     *<p/>
     *   <ul>
     *       <li>{@link #EXTRA_KEY_WEB_CLIENT_ID} - <em>Optional.</em>
     *       Google OAuth 에서 등록한 web application client id 를 설정한다.</li>
     *
     *       <li>{@link #EXTRA_KEY_LOGIN_BEHAVIOR} - <em>Optional.</em> {@link #LOGIN_TYPE_GOOGLE_SIGN_IN}시
     *       로그인 동작을 지정한다.</li>
     *   </ul>
     * @param loginType {@link #LOGIN_TYPE_GOOGLE_PLAY_GAME_CONNECT} 또는 {@link #LOGIN_TYPE_GOOGLE_SIGN_IN}
     */
    public void loginGooglePlayGameOrSignIn(Activity activity, Bundle extras, int loginType) {
        // Copy the caller's extras so the caller's bundle is not modified. Permissions and action
        // are put afterwards, so they override the same keys if the caller supplied them.
        Bundle args = new Bundle();
        args.putAll(extras);
        args.putStringArrayList(EXTRA_KEY_PERMISSIONS, mReadPermissions);

        // Any other loginType starts nothing and no callback is fired.
        if (loginType == LOGIN_TYPE_GOOGLE_PLAY_GAME_CONNECT) {
            args.putInt(EXTRA_KEY_ACTION, GooglePlayGameFragment.ACTION_LOGIN);
            Utils.startNcActivity(activity, GooglePlayGameFragment.class, args);
        } else if (loginType == LOGIN_TYPE_GOOGLE_SIGN_IN) {

            //game_lite scope 자동추가
            if (4 == args.getInt(EXTRA_KEY_LOGIN_BEHAVIOR)) {
                // Copy before adding game_lite so the shared mReadPermissions stays unchanged.
                // Adding to it directly would keep game_lite for later logins and append one more
                // entry on every behavior-4 call. getInt returns 0 when the key is absent, so no
                // behavior extra means no game_lite.
                ArrayList<String> permissions = new ArrayList<>(mReadPermissions);
                permissions.add("game_lite");
                args.putStringArrayList(EXTRA_KEY_PERMISSIONS, permissions);
            }
            // These action codes belong to GoogleSignInFragment, not GooglePlayGameFragment's
            // constants: this class uses 1 for login, 2 for logout and 4 for the ID token.
            args.putInt(EXTRA_KEY_ACTION, 1);
            Utils.startNcActivity(activity, GoogleSignInFragment.class, args);
        }
    }


    /**
     * 게임 플레이 로그아웃을 수행한다.
     *
     * @param activity
     */
    public void logoutGooglePlayGame(Activity activity) {

        Bundle extras = new Bundle();
        extras.putInt(EXTRA_KEY_ACTION, GooglePlayGameFragment.ACTION_LOGOUT);

        Utils.startNcActivity(activity, GooglePlayGameFragment.class, extras);
    }

    /**
     * GoogleSignInAccount 로그아웃을 수행한다.
     * @param activity
     */
    public void logoutGoogle(Activity activity) {
        Bundle extras = new Bundle();
        extras.putStringArrayList(EXTRA_KEY_PERMISSIONS, mReadPermissions);
        extras.putInt(EXTRA_KEY_ACTION, 2);

        Utils.startNcActivity(activity, GoogleSignInFragment.class, extras);
    }


    /**
     * 구글 게임 플레이 로그인 상태를 확인한다.
     * @param activity
     */
    public void getGooglePlayGameLoginState(Activity activity) {
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_KEY_ACTION, GooglePlayGameFragment.ACTION_CHECK_LOGIN);

        Utils.startNcActivity(activity, GooglePlayGameFragment.class, extras);
    }

    /**
     * 구글 인증토큰을 전달한다.
     *
     * @param extras
     * The following extras are currently supported:
     *<p/>
     *   <ul>
     *       <li>{@link #EXTRA_KEY_WEB_CLIENT_ID} - <em>Optional.</em>
     *       Google OAuth 에서 등록한 web application client id 를 설정한다.</li>
     *   </ul>
     */
    public void getGooglePlayGameAuthCode(Activity activity, Bundle extras) {
        Bundle args = new Bundle();
        args.putAll(extras);
        args.putInt(EXTRA_KEY_ACTION, GooglePlayGameFragment.ACTION_GET_AUTH_CODE);

        Utils.startNcActivity(activity, GooglePlayGameFragment.class, args);
    }


    /**
     * 구글 ID 토큰을 전달한다.
     *
     * @param extras GoogleSignInFragment에 전달할 extras
     */
    public void getGoogleIdToken(Activity activity, Bundle extras) {

        Bundle args = new Bundle();
        args.putAll(extras);

        // The same shared permission list used for sign-in goes with the token request.
        args.putStringArrayList(EXTRA_KEY_PERMISSIONS, mReadPermissions);

        args.putInt(EXTRA_KEY_ACTION, 4);

        Utils.startNcActivity(activity, GoogleSignInFragment.class, args);
    }

    /**
     * GoogleAuthUtil.clearToken must not be called on the main thread, so it runs on the AsyncTask
     * thread pool. Failures are only logged and the caller is never notified.
     */
    public void clearToken(final Context context, final String token) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    GoogleAuthUtil.clearToken(context, token);
                } catch (Exception e) {
                    LogUtils.w(TAG, "Exception : ", e);
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void logout() {
        // Only clears cookies for google.com. Play Games and GoogleSignIn logouts are started
        // separately by logoutGooglePlayGame and logoutGoogle.
        clearCookies(GOOGLE_DOMAIN);
    }

    ///Play Game Services

    /**
     * 구글 게임 플레이 성취도 UI를 호출한다.
     * @param activity
     */
    public void showAchievements(Activity activity) {
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_KEY_ACTION, GooglePlayGameFragment.ACTION_SHOW_ACHIEVEMENTS);

        Utils.startNcActivity(activity, GooglePlayGameFragment.class, extras);
    }

    public static final String EXTRA_KEY_ACHIEVEMENT_ID = "extra_achievement_id";

    /**
     * Unlocks the given achievement.
     *
     * @param achievementId The ID of the achievement to be unlocked.
     */
    public void unlockAchievement(Activity activity, String achievementId) {

        // The number passed to request() is the manager's operation code. It equals the fragment's
        // ACTION_* value only for 1 to 5; here 6 is used for unlocking, not for
        // ACTION_SHOW_LEADERBOARD. No fragment is started, so the result reaches the caller only
        // through the callback.
        new GooglePlayGameManager(activity) {

            @Override
            public void onSuccess(Response response) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_UNLOCK_ACHIEVEMENT, true);
            }

            @Override
            public void onFailure(int errorType, String errorDescription) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_UNLOCK_ACHIEVEMENT, false, errorType, errorDescription);
            }

        }.setAchievementId(achievementId)
                .request(6);
    }

    public static final String EXTRA_KEY_ACHIEVEMENT_STEP = "extra_leaderboard_step";

    /**
     * Increases an incremental achievement by the given amount.
     *
     * @param achievementId The ID of the achievement to be incremented.
     * @param step          The amount by which the achievement's current steps number will be incremented.
     */

    public void increaseStep(Activity activity, String achievementId, int step) {

        // Operation 7 increments the achievement by step.
        new GooglePlayGameManager(activity) {

            @Override
            public void onSuccess(Response response) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_INCREASE_STEP, true);
            }

            @Override
            public void onFailure(int errorType, String errorDescription) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_INCREASE_STEP, false, errorType, errorDescription);
            }

        }.setAchievementId(achievementId)
                .setStep(step)
                .request(7);
    }

    public static final String EXTRA_KEY_LEADERBOARD_ID = "extra_leaderboard_id";

    /**
     * Show leaderboard of the given ID.
     *
     * @param leaderboardId The ID of the leaderboard
     */

    public void showLeaderboard(Activity activity, String leaderboardId) {

        Bundle extras = new Bundle();
        extras.putInt(EXTRA_KEY_ACTION, GooglePlayGameFragment.ACTION_SHOW_LEADERBOARD);
        extras.putString(EXTRA_KEY_LEADERBOARD_ID, leaderboardId);
        Utils.startNcActivity(activity, GooglePlayGameFragment.class, extras);

    }

    /**
     * Shows the UI with all leaderboards.
     */

    public void showLeaderboards(Activity activity) {

        Bundle extras = new Bundle();
        extras.putInt(EXTRA_KEY_ACTION, GooglePlayGameFragment.ACTION_SHOW_LEADERBOARDS);

        Utils.startNcActivity(activity, GooglePlayGameFragment.class, extras);
    }

    public static final String EXTRA_KEY_LEADERBOARD_SCORE = "extra_leaderboard_score";

    /**
     * Submit the given score to the given leaderboard.
     *
     * @param leaderboardId The leaderboard ID.
     * @param score         The score to submit.
     */

    public void submitScore(Activity activity, String leaderboardId, long score) {
        // Operation 10 submits the score. As with unlock, no fragment is started and only the
        // callback reports the outcome.
        new GooglePlayGameManager(activity) {

            @Override
            public void onSuccess(Response response) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_SUBMIT_SCORE, true);
            }

            @Override
            public void onFailure(int errorType, String errorDescription) {
                InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_SUBMIT_SCORE, false, errorType, errorDescription);
            }

        }.setLeaderboardId(leaderboardId)
                .setScore(score)
                .request(10);

    }
}
