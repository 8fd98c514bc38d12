/*
 * Static entry points for game achievements: each call tags a MetaData with its API name and
 * domain, wraps the callback for API logging, validates the arguments and then delegates to
 * GoogleAchievementManager. Validation failures stop the call before the manager is reached, with
 * the wrapped callback given to the validator. Only showAchievements also checks a per-domain busy
 * flag before delegating.
 */
package com.sybenex.android.mop;

import android.app.Activity;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.RangeValidator;
import com.sybenex.android.mop.internal.validate.Validate;

public class NcGoogleAchievement {
    private static final String TAG = NcGoogleAchievement.class.getSimpleName();

    public static void showAchievements(@NonNull Activity activity, @Nullable NcCallback callback) {
        showAchievements(activity, callback, null);
    }

    /**
     * Wrapping happens before validation, so even a rejected call reaches the validator through
     * the logging wrapper.
     */
    public static void showAchievements(@NonNull Activity activity, @Nullable NcCallback callback, @Nullable MetaData extra) {
        MetaData metaData = MetaData.get(extra).setApiInfo(TAG, "showAchievements", NcDomain.NcGoogleAchievement_ShowAchievements);
        callback = ApiLogHelper.wrap(callback, metaData);

        final Validate v = new Validate(callback, metaData, false);
        v.addValidator(new NotNullValidator("activity", activity));
        if (!v.isValid()) {
            return;
        }

        // The domain is read back from the metadata set above. When Utils.checkApiStatusBusy
        // reports that this domain is busy, the call returns without reaching the manager.
        final NcDomain domain = NcDomain.valueOf(metaData.getApiDomain());

        final boolean apiStatusBusy = Utils.checkApiStatusBusy(domain, callback);
        if (apiStatusBusy) {
            return;
        }

        // The manager receives the wrapper returned by wrapForReleaseApiStatusBusy, layered over
        // the logging wrapper.
        callback = Utils.wrapForReleaseApiStatusBusy(domain, callback);

        GoogleAchievementManager.get().showAchievements(activity, callback, metaData);
    }

    public static void unlockAchievement(@NonNull Activity activity, @NonNull String achievementId, @Nullable NcCallback callback) {
        unlockAchievement(activity, achievementId, callback, null);
    }

    /**
     * Unlike showAchievements, there is no busy-status check here; the call goes straight to the
     * manager once the activity and id pass validation.
     */
    public static void unlockAchievement(@NonNull Activity activity, @NonNull String achievementId, @Nullable NcCallback callback, @Nullable MetaData extra) {
        MetaData metaData = MetaData.get(extra).setApiInfo(TAG, "unlockAchievement", NcDomain.NcGoogleAchievement_UnlockAchievement);
        callback = ApiLogHelper.wrap(callback, metaData);

        final Validate v = new Validate(callback, metaData, false);
        v.addValidator(new NotNullValidator("activity", activity));
        v.addValidator(new NotEmptyValidator("achievementId", achievementId));
        if (!v.isValid()) {
            return;
        }

        GoogleAchievementManager.get().unlockAchievement(activity, achievementId, callback, metaData);
    }

    public static void increaseStep(@NonNull Activity activity
            , @NonNull String achievementId
            , @IntRange(from = 1) int step
            , @Nullable NcCallback callback) {
        increaseStep(activity, achievementId, step, callback, null);
    }

    public static void increaseStep(@NonNull Activity activity
            , @NonNull String achievementId
            , @IntRange(from = 1) int step
            , @Nullable NcCallback callback
            , @Nullable MetaData extra) {
        MetaData metaData = MetaData.get(extra).setApiInfo(TAG, "increaseStep", NcDomain.NcGoogleAchievement_IncreaseStep);
        callback = ApiLogHelper.wrap(callback, metaData);

        final Validate v = new Validate(callback, metaData, false);
        v.addValidator(new NotNullValidator("activity", activity));
        v.addValidator(new NotEmptyValidator("achievementId", achievementId));
        // Enforces the step annotation at run time: a step below 1 fails validation under the name
        // "steps", so the manager never sees 0 or a negative step.
        v.addValidator(new RangeValidator("steps", step).setMin(1));
        if (!v.isValid()) {
            return;
        }

        GoogleAchievementManager.get().increaseStep(activity, achievementId, step, callback, metaData);
    }
}
