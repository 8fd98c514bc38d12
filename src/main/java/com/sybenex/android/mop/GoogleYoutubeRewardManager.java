/*
 * Runs a reward-delivery flow on top of Play Games. showYoutubeReward builds the request
 * parameters and registers two internal callbacks. It then verifies the session, signs in to Play
 * Games and the account, reads the current player and opens the reward screen in NcActivity. When
 * the delivery callback id fires, the reward request is sent and a result dialog is shown. When
 * the result id fires, the screen is relaunched or the flow ends, and the caller hears back
 * through sendSuccessCallback or sendErrorCallback, which also unregister both callbacks.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.apigate.requests.GoogleRequest;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.Map;

public class GoogleYoutubeRewardManager extends BaseManager {
    private static final String TAG = GoogleYoutubeRewardManager.class.getSimpleName();
    /**
     * Single shared instance created lazily by get(); volatile so the double-checked locking there
     * publishes a fully built object to other threads.
     */
    private static volatile GoogleYoutubeRewardManager mInstance = null;
    /**
     * The last result dialog shown after a delivery request; the result callback dismisses it
     * before reopening the reward screen.
     */
    private YoutubeRewardResultDialogFragment mGoogleYoutubeResultDialog;

    /**
     * Keys of the player data object built in getCurrentPlayerId and read back when filling the
     * launch bundle.
     */
    static final String KEY_PLAYER_DISPLAY_NAME = "player_display_name";
    static final String KEY_PLAYER_ID = "player_id";

    private GoogleYoutubeRewardManager() {
    }

    public static GoogleYoutubeRewardManager get() {
        // The first check skips locking once the instance exists; the second, under the class
        // lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (GoogleYoutubeRewardManager.class) {
                if (mInstance == null) {
                    mInstance = new GoogleYoutubeRewardManager();
                }
            }
        }

        return mInstance;
    }

    public void showYoutubeReward(final Activity activity, final Map<String, Object> deliverInfo, final NcCallback callback, final MetaData meta) {
        // Request parameters shared with the delivery callback below, which adds pg_account_key to
        // this same object before each request.
        final NcJSONObject params = new NcJSONObject();
        params.put("pg_id", NcEnvironment.get().getPgId());
        params.put("game_account_id", NcPreference.getGameAccountId());

        // Only game_server_id, char_key and char_name are copied from deliverInfo; any other key
        // is ignored, and a null map adds nothing.
        if (deliverInfo != null) {
            for (String key : deliverInfo.keySet()) {
                switch (key) {
                    case "game_server_id":
                    case "char_key":
                    case "char_name":
                        params.put(key, deliverInfo.get(key));
                        break;
                    default:
                        break;
                }
            }
        }

        // Result callback. When args[0] is false, the current player is fetched again and the
        // reward screen relaunched. When it is true, the flow ends, with args[1] the success flag
        // and args[2] the int error code on failure.
        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_DELIVER_YOUTUBE_REWARD_RESULT, new InternalCallback() {
            @Override
            public Object callback(Object... args) {
                if (!(boolean) args[0]) {
                    getCurrentPlayerId(activity, meta, new NcCallback() {
                        @Override
                        public void onCompleted(NcResult result) {
                            // Closes the earlier result dialog, if one was shown, before the
                            // screen opens again; this also happens when the player lookup fails.
                            if (mGoogleYoutubeResultDialog != null) {
                                mGoogleYoutubeResultDialog.dismiss();
                            }

                            if (result.hasError()) {
                                sendErrorCallback(callback, result);
                            } else {
                                final NcJSONObject data = result.getData();
                                final Bundle bundle = new Bundle();

                                bundle.putString("bundle_player_display_name", data.optString(KEY_PLAYER_DISPLAY_NAME));
                                bundle.putString("bundle_player_id", data.optString(KEY_PLAYER_ID));
                                bundle.putSerializable("bundle_meta_data", meta);
                                Utils.startNcActivity(activity, NcYoutubeRewardFragment.class, bundle);
                            }
                        }
                    });
                } else {
                    boolean isSuccess = (boolean) args[1];

                    if (isSuccess) {
                        sendSuccessCallback(callback);
                    } else {
                        // The raw code is mapped through NcError.Error.getError and wrapped with
                        // the api domain taken from meta.
                        int errorCode = (int) args[2];
                        sendErrorCallback(callback, NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(errorCode)));
                    }
                }

                return null;
            }
        });

        // Delivery callback. args[0] is the success flag. On failure, args[1] is an int error
        // code. On success, args[1] is the account key and args[2] the player display name later
        // shown in the result dialog.
        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_DELIVER_YOUTUBE_REWARD, new InternalCallback() {
            @Override
            public Object callback(Object... args) {
                boolean isSuccess = (boolean) args[0];
                if (!isSuccess) {
                    int errorCode = (int) args[1];
                    sendErrorCallback(callback, NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(errorCode)));
                } else {
                    final String pgAccountKey = (String) args[1];
                    final String playerDisplayName = (String) args[2];
                    params.put("pg_account_key", pgAccountKey);

                    // The request uses the stored session; both response paths only open a result
                    // dialog, and the caller's callback is left for the result callback to fire.
                    GoogleRequest.deliverYoutubeReward(params, NcPreference.getSession(), new BaseHttpRequest.Listener() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            // The dialog type comes from getResultType on the response body, e.g.
                            // 3 of 3 rewards delivered gives type 2.
                            mGoogleYoutubeResultDialog =
                                    YoutubeRewardResultDialogFragment.newInstance(getResultType(response.getData()), playerDisplayName, meta);
                            mGoogleYoutubeResultDialog.show(activity.getFragmentManager(), "nc_dialog_fragment_key");
                        }

                        @Override
                        public void onError(HttpResponse response) {
                            mGoogleYoutubeResultDialog =
                                    YoutubeRewardResultDialogFragment.newInstance(3, null, null);
                            mGoogleYoutubeResultDialog.show(activity.getFragmentManager(), "nc_dialog_fragment_key");
                        }
                    }).execute(meta);
                }

                return null;
            }
        });

        // Both callbacks are registered before the session check, so they are in place by the time
        // the reward screen opens; a session error ends the flow and unregisters them through
        // sendErrorCallback.
        AuthManager.get().verifySession(new NcCallback() {
            @Override
            public void onCompleted(NcResult result) {
                if (result.hasError()) {
                    sendErrorCallback(callback, result);

                    return;
                }

                // Launches the reward screen in NcActivity with the player's display name, id and
                // meta; the bundle keys match those in the relaunch path of the result callback,
                // so a change must be made in both.
                final NcCallback getCurrentPlayerIdCallback = new NcCallback() {
                    @Override
                    public void onCompleted(NcResult result) {
                        if (result.hasError()) {
                            sendErrorCallback(callback, result);
                        } else {
                            final NcJSONObject data = result.getData();
                            final Bundle bundle = new Bundle();
                            bundle.putString("bundle_player_display_name", data.optString(KEY_PLAYER_DISPLAY_NAME));
                            bundle.putString("bundle_player_id", data.optString(KEY_PLAYER_ID));
                            bundle.putSerializable("bundle_meta_data", meta);
                            Utils.startNcActivity(activity, NcYoutubeRewardFragment.class, bundle);
                        }
                    }
                };

                // Order: session check, then Play Games and account login, then player lookup,
                // then the screen; any failure along the way goes to sendErrorCallback.
                loginGooglePlayForPlayerId(activity, new NcCallback() {
                    @Override
                    public void onCompleted(NcResult result) {
                        if (result.isSucceed()) {
                            getCurrentPlayerId(activity, meta, getCurrentPlayerIdCallback);
                        } else {
                            sendErrorCallback(callback, result);
                        }
                    }
                }, meta);
            }
        }, meta);
    }

    /**
     * Chains two logins: the Play Games sign-in first, then the account login only if the first
     * had no error; the callback gets either the first error or the second login's result.
     */
    void loginGooglePlayForPlayerId(final Activity activity, final NcCallback callback, final MetaData meta) {
        GoogleAuthManager.get().loginGooglePlayGame(activity, new NcCallback() {
            @Override
            public void onCompleted(NcResult result) {
                if (result.hasError()) {
                    callback.onCompleted(result);
                } else {
                    GoogleAuthManager.get().loginGoogle(activity, new NcCallback() {
                        @Override
                        public void onCompleted(NcResult result) {
                            callback.onCompleted(result);
                        }
                    }, Constants.LOGIN_BEHAVIOR_IN_PROGRESS, meta);
                }
            }
        }, Constants.LOGIN_BEHAVIOR_IN_PROGRESS, meta);
    }

    /**
     * Maps delivery counts to a dialog type. All requested rewards delivered gives 2 (total 4,
     * success 4). Only some gives 5 (total 4, success 1). A total of 0 gives 1. Anything else,
     * such as total 4 with success 0, keeps 3.
     */
    private int getResultType(NcJSONObject responseData) {
        int requestCount = responseData.optInt("total_count");
        int successCount = responseData.optInt("success_count");

        int resultType = 3;
        if (requestCount > 0 && successCount > 0) {//성공
            if (successCount == requestCount) {
                resultType = 2;
            } else {
                resultType = 5;
            }
        } else if (requestCount == 0) {//이미 지급된 경우
            resultType = 1;
        }
        return resultType;
    }

    /**
     * Both finishing paths unregister the two callbacks registered by showYoutubeReward before
     * notifying the caller; a null callback is allowed and simply skipped.
     */
    void sendSuccessCallback(NcCallback callback) {
        InternalCallbackHelper.unregisterCallback(InternalCallbackHelper.CallbackId.GOOGLE_DELIVER_YOUTUBE_REWARD);
        InternalCallbackHelper.unregisterCallback(InternalCallbackHelper.CallbackId.GOOGLE_DELIVER_YOUTUBE_REWARD_RESULT);
        if (callback != null) {
            callback.onCompleted(NcResultBuilder.buildSuccess());
        }
    }

    /**
     * Same cleanup as sendSuccessCallback, passing the given error result on unchanged.
     */
    void sendErrorCallback(NcCallback callback, NcResult result) {
        InternalCallbackHelper.unregisterCallback(InternalCallbackHelper.CallbackId.GOOGLE_DELIVER_YOUTUBE_REWARD);
        InternalCallbackHelper.unregisterCallback(InternalCallbackHelper.CallbackId.GOOGLE_DELIVER_YOUTUBE_REWARD_RESULT);
        if (callback != null) {
            callback.onCompleted(result);
        }
    }

    /**
     * Checks Play Games authentication first; a failed task and a not-authenticated result both
     * yield a NOT_LOGGED_IN error without querying the player.
     */
    void getCurrentPlayerId(final Activity activity, final MetaData metaData, final NcCallback callback) {
        PlayGames.getGamesSignInClient(activity).isAuthenticated()
                .addOnCompleteListener(new OnCompleteListener<AuthenticationResult>() {
                    @Override
                    public void onComplete(Task<AuthenticationResult> task) {
                        boolean isAuthenticated = (task.isSuccessful() && task.getResult().isAuthenticated());

                        if (isAuthenticated) {
                            // On success the callback gets an object holding display name and
                            // player id under the two KEY_ constants; a failed query yields
                            // GOOGLE_REWARD_PLAYER_INFO_QUERY_FAILED with the exception message.
                            PlayGames.getPlayersClient(activity).getCurrentPlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
                                @Override
                                public void onSuccess(Player player) {
                                    NcJSONObject data = new NcJSONObject();
                                    data.put(KEY_PLAYER_DISPLAY_NAME, player.getDisplayName());
                                    data.put(KEY_PLAYER_ID, player.getPlayerId());
                                    LogUtils.d(TAG, "Player Info : " + data);
                                    callback.onCompleted(NcResultBuilder.buildSuccess(data));
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.GOOGLE_REWARD_PLAYER_INFO_QUERY_FAILED, e.getMessage()));
                                }
                            });
                        } else {
                            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.NOT_LOGGED_IN, NcError.Error.NOT_LOGGED_IN.toString()));
                        }
                    }
                });
    }
}
