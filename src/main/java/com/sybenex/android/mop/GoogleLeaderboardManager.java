/*
 * Shows Google Play Games leaderboards and submits scores by handing each request to GoogleBridge
 * and turning the bridge's reply into an NcResult for the caller's NcCallback. Each method first
 * registers a handler under a fixed callback id for its kind of request and only then calls the
 * bridge, so the reply can be routed back. A reply with arguments[0] true is a success; otherwise
 * an error code and a message follow, mapped through NcError under the API domain taken from meta.
 */
package com.sybenex.android.mop;

import android.app.Activity;

import com.sybenex.android.mop.external.GoogleBridge;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.utils.NcResultBuilder;

class GoogleLeaderboardManager extends BaseManager {
    private static final String TAG = GoogleLeaderboardManager.class.getSimpleName();
    private static volatile GoogleLeaderboardManager mInstance = null;

    private GoogleLeaderboardManager() {
    }

    /**
     * Double-checked locking on the volatile field creates one shared instance.
     */
    public static GoogleLeaderboardManager get() {
        if (mInstance == null) {
            synchronized (GoogleLeaderboardManager.class) {
                if(mInstance == null) {
                    mInstance = new GoogleLeaderboardManager();
                }
            }
        }
        return mInstance;
    }

    void showLeaderboard(Activity activity, String leaderboardId, NcCallback callback, final MetaData meta) {
        // Registration comes before the bridge call so that the handler is already in place when
        // the bridge replies.
        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_SHOW_LEADERBOARD, new InternalCallback() {
            @Override
            public Object callback(Object... arguments) {
                // With no callback the reply is dropped, but the bridge call is still made.
                if(callback == null) return null;

                boolean isSuccess = (boolean)arguments[0];
                if(isSuccess) {
                    callback.onCompleted(NcResultBuilder.buildSuccess());
                } else {
                    // arguments[1] and arguments[2] are read only on failure: an int error code,
                    // mapped through NcError.Error.getError, and a message string.
                    int ncErrorCode = (int) arguments[1];
                    String errorMessage = (String) arguments[2];
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(ncErrorCode), errorMessage));
                }
                return null;
            }
        });
        GoogleBridge.get().showLeaderboard(activity, leaderboardId);
    }

    void showLeaderboards(Activity activity, NcCallback callback, final MetaData meta) {
        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_SHOW_LEADERBOARDS, new InternalCallback() {
            @Override
            public Object callback(Object... arguments) {
                if(callback == null) return null;

                boolean isSuccess = (boolean)arguments[0];
                if(isSuccess) {
                    callback.onCompleted(NcResultBuilder.buildSuccess());
                } else {
                    int ncErrorCode = (int) arguments[1];
                    String errorMessage = (String) arguments[2];
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(ncErrorCode), errorMessage));
                }
                return null;
            }
        });
        GoogleBridge.get().showLeaderboards(activity);
    }

    void submitScore(Activity activity, String leaderboardId, long result, NcCallback callback, final MetaData meta) {
        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_PLAY_GAME_SUBMIT_SCORE, new InternalCallback() {
            @Override
            public Object callback(Object... arguments) {
                if(callback == null) return null;

                boolean isSuccess = (boolean)arguments[0];
                if(isSuccess) {
                    callback.onCompleted(NcResultBuilder.buildSuccess());
                } else {
                    int ncErrorCode = (int) arguments[1];
                    String errorMessage = (String) arguments[2];
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(ncErrorCode), errorMessage));
                }
                return null;
            }
        });
        // result is the raw long score sent to the leaderboard identified by leaderboardId.
        GoogleBridge.get().submitScore(activity, leaderboardId, result);
    }
}
