/*
 * Runs three achievement actions through GoogleBridge and reports each result back through an
 * NcCallback. Each method first registers a handler under a fixed CallbackId, then calls the
 * bridge, so the handler is in place before any result can be delivered. Every handler reads the
 * same argument layout: index 0 is a success flag, and on failure index 1 is an int error code and
 * index 2 is a message. Failures are turned into an NcResult using the API domain from the
 * supplied MetaData.
 */
package com.sybenex.android.mop;

import android.app.Activity;

import com.sybenex.android.mop.external.GoogleBridge;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.InternalCallbackHelper.CallbackId;
import com.sybenex.android.mop.utils.NcResultBuilder;

class GoogleAchievementManager extends BaseManager {
    private final static String TAG = GoogleAchievementManager.class.getSimpleName();

    private static volatile GoogleAchievementManager mInstance;

    private GoogleAchievementManager() {
    }

    /**
     * Lazy singleton with double-checked locking on the volatile field, so only one manager is
     * created.
     */
    public static GoogleAchievementManager get() {
        if(mInstance == null) {
            synchronized(GoogleAchievementManager.class) {
                if(mInstance == null) {
                    mInstance = new GoogleAchievementManager();
                }
            }
        }

        return mInstance;
    }

    void showAchievements(Activity activity, final NcCallback callback, final MetaData meta) {
        InternalCallbackHelper.registerCallback(CallbackId.GOOGLE_PLAY_GAME_SHOW_ACHIEVEMENTS, new InternalCallback() {
            @Override
            public Object callback(Object... objects) {
                // A null caller callback means the result is dropped silently. No NcResult is
                // built.
                if(callback == null) {
                    return null;
                }

                boolean result = (boolean) objects[0];
                if (result) {
                    callback.onCompleted(NcResultBuilder.buildSuccess());
                } else {
                    // The error slots are cast only on failure, so a success result may carry just
                    // the flag. The numeric code is mapped through NcError.Error.getError.
                    int errorCode = (int) objects[1];
                    String error = (String) objects[2];
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(errorCode), error));
                }
                return null;
            }
        });

        GoogleBridge.get().showAchievements(activity);
    }

    void unlockAchievement(Activity activity, String achievementId, final NcCallback callback, final MetaData meta) {
        InternalCallbackHelper.registerCallback(CallbackId.GOOGLE_PLAY_GAME_UNLOCK_ACHIEVEMENT, new InternalCallback() {
            @Override
            public Object callback(Object... objects) {
                if(callback == null) {
                    return null;
                }

                boolean result = (boolean) objects[0];
                if (result) {
                    callback.onCompleted(NcResultBuilder.buildSuccess());
                } else {
                    int errorCode = (int) objects[1];
                    String error = (String) objects[2];
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(errorCode), error));
                }
                return null;
            }
        });

        GoogleBridge.get().unlockAchievement(activity, achievementId);
    }

    /**
     * Same flow as unlockAchievement, but it also passes the step amount to the bridge under its
     * own CallbackId.
     */
    void increaseStep(Activity activity, String achievementId, int step, final NcCallback callback, final MetaData meta) {
        InternalCallbackHelper.registerCallback(CallbackId.GOOGLE_PLAY_GAME_INCREASE_STEP, new InternalCallback() {
            @Override
            public Object callback(Object... objects) {
                if(callback == null) {
                    return null;
                }

                boolean result = (boolean) objects[0];
                if (result) {
                    callback.onCompleted(NcResultBuilder.buildSuccess());
                } else {
                    int errorCode = (int) objects[1];
                    String error = (String) objects[2];
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(errorCode), error));
                }
                return null;
            }
        });
        
        GoogleBridge.get().increaseStep(activity, achievementId, step);
    }
}
