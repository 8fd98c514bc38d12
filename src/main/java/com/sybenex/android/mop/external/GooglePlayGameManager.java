/*
 * Wraps Google Play Games Services sign-in, server auth codes, achievements and leaderboards
 * behind one request(int) call, and reports each outcome through the abstract onSuccess and
 * onFailure methods. A caller first sets any ids, steps, score or web client id with the chained
 * setters, then calls request. request checks Play services, records the type and dispatches
 * through doRequest to the matching RequestProcessor method. Apart from logout, each operation
 * starts by asking the GamesSignInClient whether the player is authenticated: login then signs in
 * if needed, checkLogin reports the answer, and the others fail with NOT_LOGGED_IN. The
 * achievement and leaderboard screens are launched for a result, and their success is reported
 * only when the host Activity forwards that request code to onActivityResult.
 */
package com.sybenex.android.mop.external;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.sybenex.android.mop.NcError;
import com.sybenex.android.mop.utils.LogUtils;

/**
 * Subclasses supply the two callbacks. The request type, ids and values are plain fields read when
 * the asynchronous checks complete, so one instance carries the state of one request at a time.
 */
public abstract class GooglePlayGameManager {

    /**
     * These are the request types passed to request(). Values 5, 8 and 9 also serve as the
     * startActivityForResult request codes of the screens they open, which is how onActivityResult
     * recognizes them.
     */
    public static final int REQUEST_TYPE_LOGIN = 1;
    public static final int REQUEST_TYPE_LOGOUT = 2;
    public static final int REQUEST_TYPE_CHECK_LOGIN = 3;
    public static final int REQUEST_TYPE_GET_TOKEN = 4;
    public static final int REQUEST_TYPE_SHOW_ACHIEVEMENTS = 5;
    public static final int REQUEST_TYPE_UNLOCK_ACHIEVEMENT = 6;
    public static final int REQUEST_TYPE_INCREASE_STEP = 7;
    public static final int REQUEST_TYPE_SHOW_LEADERBOARD = 8;
    public static final int REQUEST_TYPE_SHOW_LEADERBOARDS = 9;
    public static final int REQUEST_TYPE_SUBMIT_SCORE = 10;

    /**
     * RequestType 에 따른 업적/리더보드 관리 아이디
     */
    private String mAchievementId;
    /**
     * Read by showLeaderboard and submitScore. Like the values below it, it is read only when the
     * asynchronous authentication check completes, so it must stay unchanged until that request
     * has reported back.
     */
    private String mLeaderboardId;
    /**
     * Steps passed to increment for REQUEST_TYPE_INCREASE_STEP; e.g. setStep(3) followed by
     * request(7) adds 3 steps to the achievement set with setAchievementId.
     */
    private int mSteps;
    /**
     * Score that REQUEST_TYPE_SUBMIT_SCORE submits to the leaderboard in mLeaderboardId.
     */
    private long mScore;

    /**
     * 구글 플레이 게임 로그인 시 서버인증을 위한 web client Id (GCP 에서 생성한 클라이언트 )
     */
    private String mWebClientId;

    private static final String TAG = GooglePlayGameManager.class.getSimpleName();
    private static final int PLAYER_INFO_UI_ANIMATION_PLAY_TIME = 2000;
    private static final String SCOPE_EMAIL_READ = "https://www.googleapis.com/auth/userinfo.email";

    /**
     * Used to build the Play Games clients and to launch the achievement and leaderboard screens;
     * those screens return their results to this Activity, not to this class.
     */
    private Activity mActivity;
    /**
     * Holds no state of its own; its methods read the outer fields.
     */
    private RequestProcessor mRequestProcessor;

    /**
     * Last type given to request(), which doRequest switches on. It starts at 0, which matches no
     * case.
     */
    private int mRequestType;

    /**
     * Private, so subclasses must go through the Activity constructor, which sets up the SDK.
     */
    private GooglePlayGameManager() {
    }

    public GooglePlayGameManager(Activity activity) {
        mActivity = activity;
        mRequestProcessor = new RequestProcessor();
        // init runs doRequest while mRequestType is still 0, so construction itself performs no
        // request.
        init();
    }

    /**
     * web client id 를 설정한다.
     */
    public GooglePlayGameManager setWebClientId(final String clientId) {
        // Passed as the server client id to requestServerSideAccess, so it must be set before a
        // login or token request.
        mWebClientId = clientId;
        return this;
    }

    /**
     * Setters return this so calls chain, e.g. setAchievementId(id).setStep(2) before
     * request(REQUEST_TYPE_INCREASE_STEP).
     */
    public GooglePlayGameManager setAchievementId(final String achievementId) {
        mAchievementId = achievementId;
        return this;
    }

    public GooglePlayGameManager setLeaderboardId(final String leaderboardId) {
        mLeaderboardId = leaderboardId;
        return this;
    }

    public GooglePlayGameManager setStep(final int step) {
        mSteps = step;
        return this;
    }

    public GooglePlayGameManager setScore(final long score) {
        mScore = score;
        return this;
    }


    /**
     * Created in init; each RequestProcessor method except logout uses it without a null check.
     */
    private GamesSignInClient mGamesSignInClient;

    private void init() {
        LogUtils.d(TAG, "init()");
        // The SDK is initialized before any PlayGames client is requested from it.
        PlayGamesSdk.initialize(mActivity);
        mGamesSignInClient = PlayGames.getGamesSignInClient(mActivity);
        doRequest();
    }

    /**
     * 구글 플레이 게임 서비스 리퀘스트 처리
     *
     * @param requestType 리퀘스트 유형
     *                    {@link #REQUEST_TYPE_LOGIN} 로그인, 로그인 필요 시 구글 플레이 게임 계정 로그인 창 노출
     *                    {@link #REQUEST_TYPE_LOGOUT} 로그아웃, 실질적 처리 없음
     *                    {@link #REQUEST_TYPE_CHECK_LOGIN} 로그인 여부 확인
     *                    {@link #REQUEST_TYPE_GET_TOKEN} 토큰 획득, 로그인 되지 않은 경우 실패
     *                    {@link #REQUEST_TYPE_SHOW_ACHIEVEMENTS} 업적 페이지 전시
     *                    {@link #REQUEST_TYPE_SHOW_LEADERBOARD} 리더보드 페이지 전시
     */
    public void request(int requestType) {
        LogUtils.d(TAG, "request() : requestType=" + requestType);

        // Stored before the availability check, so a failed check still leaves this type recorded.
        mRequestType = requestType;

        // Any status other than ConnectionResult.SUCCESS ends the request here with onFailure, and
        // nothing is dispatched.
        if (isGooglePlayServicesAvailable() == false) {
            // 구글 플레이 서비스 없는 상태
            onFailure(NcError.Error.GOOGLE_PLAY_SERVICES_NOT_AVAILABLE.getErrorCode(), NcError.Error.GOOGLE_PLAY_SERVICES_NOT_AVAILABLE.toString());
            return;
        }

        // init normally sets the client, so this branch dispatches; the else path only creates a
        // client and does not call doRequest.
        if (mGamesSignInClient != null) {
            doRequest();
        } else {
            mGamesSignInClient = PlayGames.getGamesSignInClient(mActivity);
        }
    }

    private void doRequest() {
        // Types outside 1 to 10 match no case, and no callback fires for them.
        switch (mRequestType) {
            case REQUEST_TYPE_LOGIN:
                mRequestProcessor.login();
                break;
            case REQUEST_TYPE_LOGOUT:
                // Logout needs no sign-in client. A fresh processor behaves the same as
                // mRequestProcessor because processors share only the outer fields.
                new RequestProcessor().logout();
                break;
            case REQUEST_TYPE_CHECK_LOGIN:
                mRequestProcessor.checkLogin();
                break;
            case REQUEST_TYPE_GET_TOKEN:
                mRequestProcessor.getToken();
                break;
            case REQUEST_TYPE_SHOW_ACHIEVEMENTS:
                mRequestProcessor.showAchievements();
                break;
            case REQUEST_TYPE_UNLOCK_ACHIEVEMENT:
                mRequestProcessor.unlockAchievement();
                break;
            case REQUEST_TYPE_INCREASE_STEP:
                mRequestProcessor.increaseStep();
                break;
            case REQUEST_TYPE_SHOW_LEADERBOARD:
                mRequestProcessor.showLeaderboard();
                break;
            case REQUEST_TYPE_SHOW_LEADERBOARDS:
                mRequestProcessor.showLeaderboards();
                break;
            case REQUEST_TYPE_SUBMIT_SCORE:
                mRequestProcessor.submitScore();
                break;
        }
    }

    /**
     * The host Activity must forward its request codes here. resultCode is not passed in, so
     * returning from a screen counts as success whatever the user did; e.g. code 5 gives
     * onSuccess(null), while code 1 is ignored.
     */
    public void onActivityResult(final int requestCode) {
        LogUtils.d(TAG, "onActivityResult() : requestCode=" + requestCode);

        switch (requestCode) {
            case REQUEST_TYPE_SHOW_ACHIEVEMENTS:
            case REQUEST_TYPE_SHOW_LEADERBOARD:
            case REQUEST_TYPE_SHOW_LEADERBOARDS:
                onSuccess(null);
                break;
        }
    }

    /**
     * Receives a token Response for login and token requests and a loggedIn Response for
     * checkLogin. It receives null for logout, unlock, increment, score submission and screen
     * returns.
     */
    public abstract void onSuccess(Response response);

    /**
     * Receives an NcError code together with that error's toString text.
     */
    public abstract void onFailure(int errorCode, String message);

    /**
     * Each instance carries one meaning: the token constructor leaves loggedIn false, and the
     * boolean constructor leaves token null.
     */
    class Response {
        private String token;
        private boolean loggedIn;

        public Response(String token) {
            this.token = token;
        }

        public Response(boolean loggedIn) {
            this.loggedIn = loggedIn;
        }

        public String getToken() {
            return token;
        }

        public boolean isLoggedIn() {
            return loggedIn;
        }
    }

    /**
     * 구글 플레이 게임 서비스 가용 여부 체크
     *
     * @return 가용 여부 리턴
     */
    private boolean isGooglePlayServicesAvailable() {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mActivity);
        // Any status other than SUCCESS counts as unavailable; the status code is only logged.
        if (result != ConnectionResult.SUCCESS) {
            LogUtils.d(TAG, "Google Play Services not available (" + result + ")");
            return false;
        }
        return true;
    }

    /**
     * Shared by login and getToken once the player is known to be authenticated.
     */
    private void getTokenInternal() {
        LogUtils.d(TAG, "getTokenInternal()");

        // forceRefreshToken is false. The returned string is passed to onSuccess as the Response
        // token.
        mGamesSignInClient.requestServerSideAccess(mWebClientId, /*forceRefreshToken=*/false)
                // Add what to do when the authentication code for servers is returned asynchronously.
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // A failed task is reported as GOOGLE_LOGIN_FAIL without its exception
                        // being logged.
                        if (task.isSuccessful()) {
                            final String serverAuthCode = task.getResult();
                            LogUtils.d(TAG, "serverAuthToken : " + serverAuthCode);
                            onSuccess(new Response(serverAuthCode));
                        } else {
                            // 토큰 발급 실패
                            onFailure(NcError.Error.GOOGLE_LOGIN_FAIL.getErrorCode(), NcError.Error.GOOGLE_LOGIN_FAIL.toString());
                        }
                    }
                });
    }

    class RequestProcessor {
        private void logout() {
            LogUtils.d(TAG, "logout()");
            onSuccess(null);
        }

        /**
         * Opens the sign-in flow only when the player is not already authenticated; both paths end
         * in getTokenInternal or onFailure.
         */
        private void login() {
            mGamesSignInClient.isAuthenticated().addOnCompleteListener(new OnCompleteListener<AuthenticationResult>() {
                @Override
                public void onComplete(Task<AuthenticationResult> task) {

                    // The short circuit keeps getResult from being called on a failed task, where
                    // it would throw, so a failed check counts as not authenticated.
                    boolean isAuthenticated =
                            (task.isSuccessful() && task.getResult().isAuthenticated());
                    LogUtils.d(TAG, "login() : isAuthenticated =" + isAuthenticated);

                    if (isAuthenticated) {
                        // 인증이 완료된 상태면 토큰을 가져옵니다.
                        getTokenInternal();
                    } else {
                        // 인증 동작 시작!
                        mGamesSignInClient.signIn()
                                .addOnSuccessListener(new OnSuccessListener<AuthenticationResult>() {
                                    // The AuthenticationResult is not inspected: any successful
                                    // signIn task moves straight on to the token request.
                                    @Override
                                    public void onSuccess(AuthenticationResult result) {
                                        // 구글 플레이 서비스 사용자 인증 성공, 토큰 가져오기
                                        getTokenInternal();
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        LogUtils.e(TAG, e.getMessage());
                                        // Qualified because inside OnFailureListener the bare name
                                        // onFailure resolves to the listener's own method. A
                                        // sign-in failure is reported as
                                        // GOOGLE_PLAY_SERVICES_NOT_AVAILABLE.
                                        GooglePlayGameManager.this.onFailure(NcError.Error.GOOGLE_PLAY_SERVICES_NOT_AVAILABLE.getErrorCode(), NcError.Error.GOOGLE_PLAY_SERVICES_NOT_AVAILABLE.toString());
                                    }
                                });
                    }
                }
            });
        }

        /**
         * Never calls onFailure: a failed check is reported as Response(false).
         */
        private void checkLogin() {
            LogUtils.d(TAG, "checkLogin()");

            mGamesSignInClient.isAuthenticated().addOnCompleteListener(new OnCompleteListener<AuthenticationResult>() {
                @Override
                public void onComplete(Task<AuthenticationResult> task) {

                    boolean isAuthenticated =
                            (task.isSuccessful() && task.getResult().isAuthenticated());

                    if (isAuthenticated) {
                        // 인증이 완료된 상태
                        onSuccess(new Response(true));
                    } else {
                        onSuccess(new Response(false));
                    }
                }
            });
        }

        /**
         * Unlike login, it never shows the sign-in UI, so a player who is not signed in gets
         * NOT_LOGGED_IN.
         */
        private void getToken() {
            LogUtils.d(TAG, "getToken()");

            mGamesSignInClient.isAuthenticated().addOnCompleteListener(new OnCompleteListener<AuthenticationResult>() {
                @Override
                public void onComplete(Task<AuthenticationResult> task) {
                    boolean isAuthenticated =
                            (task.isSuccessful() && task.getResult().isAuthenticated());

                    if (isAuthenticated) {
                        getTokenInternal();
                    } else {
                        // 로그인 되지 않은 상태
                        onFailure(NcError.Error.NOT_LOGGED_IN.getErrorCode(), NcError.Error.NOT_LOGGED_IN.toString());
                    }
                }
            });
        }

        private void showAchievements() {
            LogUtils.d(TAG, "showAchievements()");

            mGamesSignInClient.isAuthenticated().addOnCompleteListener(new OnCompleteListener<AuthenticationResult>() {
                @Override
                public void onComplete(Task<AuthenticationResult> task) {
                    boolean isAuthenticated =
                            (task.isSuccessful() && task.getResult().isAuthenticated());

                    if (isAuthenticated) {
                        PlayGames.getAchievementsClient(mActivity)
                                .getAchievementsIntent()
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        // Request code 5 routes the screen's return to
                                        // onActivityResult, which then calls onSuccess(null);
                                        // nothing is reported when the screen merely opens.
                                        mActivity.startActivityForResult(intent, REQUEST_TYPE_SHOW_ACHIEVEMENTS);
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        // Qualified for the same reason as in login; failing to
                                        // obtain the screen Intent is reported as UNKNOWN.
                                        GooglePlayGameManager.this.onFailure(NcError.Error.UNKNOWN.getErrorCode(), NcError.Error.UNKNOWN.toString());
                                    }
                                });

                    } else {
                        // 로그인 되지 않은 상태
                        onFailure(NcError.Error.NOT_LOGGED_IN.getErrorCode(), NcError.Error.NOT_LOGGED_IN.toString());
                    }
                }
            });
        }

        private void unlockAchievement() {
            LogUtils.d(TAG, "unlockAchievement()");

            mGamesSignInClient.isAuthenticated().addOnCompleteListener(new OnCompleteListener<AuthenticationResult>() {
                @Override
                public void onComplete(Task<AuthenticationResult> task) {
                    boolean isAuthenticated =
                            (task.isSuccessful() && task.getResult().isAuthenticated());

                    if (isAuthenticated) {
                        try {
                            // The call's outcome is not awaited, so onSuccess follows immediately;
                            // the catch only sees exceptions thrown while the call is being made.
                            PlayGames.getAchievementsClient(mActivity)
                                    .unlock(mAchievementId);
                            GooglePlayGameManager.this.onSuccess(null);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "Exception : ", e);
                            GooglePlayGameManager.this.onFailure(NcError.Error.UNKNOWN.getErrorCode(), NcError.Error.UNKNOWN.toString());
                        }
                    } else {
                        // 로그인 되지 않은 상태
                        onFailure(NcError.Error.NOT_LOGGED_IN.getErrorCode(), NcError.Error.NOT_LOGGED_IN.toString());
                    }
                }
            });
        }

        private void increaseStep() {
            LogUtils.d(TAG, "increaseStep()");

            mGamesSignInClient.isAuthenticated().addOnCompleteListener(new OnCompleteListener<AuthenticationResult>() {
                @Override
                public void onComplete(Task<AuthenticationResult> task) {
                    boolean isAuthenticated =
                            (task.isSuccessful() && task.getResult().isAuthenticated());

                    if (isAuthenticated) {
                        try {
                            // Adds mSteps to mAchievementId without awaiting the outcome;
                            // onSuccess follows the call at once.
                            PlayGames.getAchievementsClient(mActivity)
                                    .increment(mAchievementId, mSteps);
                            GooglePlayGameManager.this.onSuccess(null);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "Exception : ", e);
                            GooglePlayGameManager.this.onFailure(NcError.Error.UNKNOWN.getErrorCode(), NcError.Error.UNKNOWN.toString());
                        }
                    } else {
                        // 로그인 되지 않은 상태
                        onFailure(NcError.Error.NOT_LOGGED_IN.getErrorCode(), NcError.Error.NOT_LOGGED_IN.toString());
                    }
                }
            });
        }

        private void showLeaderboard() {
            LogUtils.d(TAG, "showLeaderboard()");

            mGamesSignInClient.isAuthenticated().addOnCompleteListener(new OnCompleteListener<AuthenticationResult>() {
                @Override
                public void onComplete(Task<AuthenticationResult> task) {
                    boolean isAuthenticated =
                            (task.isSuccessful() && task.getResult().isAuthenticated());

                    if (isAuthenticated) {
                        // Opens the one leaderboard named by mLeaderboardId; request code 8 routes
                        // its return to onActivityResult.
                        PlayGames.getLeaderboardsClient(mActivity)
                                .getLeaderboardIntent(mLeaderboardId)
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        mActivity.startActivityForResult(intent, REQUEST_TYPE_SHOW_LEADERBOARD);
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        GooglePlayGameManager.this.onFailure(NcError.Error.UNKNOWN.getErrorCode(), NcError.Error.UNKNOWN.toString());
                                    }
                                });
                    } else {
                        // 로그인 되지 않은 상태
                        onFailure(NcError.Error.NOT_LOGGED_IN.getErrorCode(), NcError.Error.NOT_LOGGED_IN.toString());
                    }
                }
            });
        }

        private void showLeaderboards() {
            LogUtils.d(TAG, "showLeaderboards()");

            mGamesSignInClient.isAuthenticated().addOnCompleteListener(new OnCompleteListener<AuthenticationResult>() {
                @Override
                public void onComplete(Task<AuthenticationResult> task) {
                    boolean isAuthenticated =
                            (task.isSuccessful() && task.getResult().isAuthenticated());

                    if (isAuthenticated) {
                        // Opens the list of all leaderboards, so no id is needed; request code 9
                        // routes its return.
                        PlayGames.getLeaderboardsClient(mActivity)
                                .getAllLeaderboardsIntent()
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        mActivity.startActivityForResult(intent, REQUEST_TYPE_SHOW_LEADERBOARDS);
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        GooglePlayGameManager.this.onFailure(NcError.Error.UNKNOWN.getErrorCode(), NcError.Error.UNKNOWN.toString());
                                    }
                                });
                    } else {
                        // 로그인 되지 않은 상태
                        onFailure(NcError.Error.NOT_LOGGED_IN.getErrorCode(), NcError.Error.NOT_LOGGED_IN.toString());
                    }
                }
            });
        }

        private void submitScore() {
            LogUtils.d(TAG, "submitScore()");

            mGamesSignInClient.isAuthenticated().addOnCompleteListener(new OnCompleteListener<AuthenticationResult>() {
                @Override
                public void onComplete(Task<AuthenticationResult> task) {
                    boolean isAuthenticated =
                            (task.isSuccessful() && task.getResult().isAuthenticated());

                    if (isAuthenticated) {
                        try {
                            // Submits mScore to mLeaderboardId without awaiting the outcome, so
                            // onSuccess follows the call at once.
                            PlayGames.getLeaderboardsClient(mActivity)
                                    .submitScore(mLeaderboardId, mScore);
                            GooglePlayGameManager.this.onSuccess(null);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "Exception : ", e);
                            GooglePlayGameManager.this.onFailure(NcError.Error.UNKNOWN.getErrorCode(), NcError.Error.UNKNOWN.toString());
                        }
                    } else {
                        // 로그인 되지 않은 상태
                        onFailure(NcError.Error.NOT_LOGGED_IN.getErrorCode(), NcError.Error.NOT_LOGGED_IN.toString());
                    }
                }
            });
        }
    }
}
