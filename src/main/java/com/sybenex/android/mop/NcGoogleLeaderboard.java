/*
 * Static entry points for leaderboards: show one board, show all boards, and submit a score. Every
 * call tags a MetaData, wraps the callback for API logging and validates before delegating to
 * GoogleLeaderboardManager. The two show calls also refuse to start while their domain is marked
 * busy, and hand the manager a callback wrapped by wrapForReleaseApiStatusBusy.
 */
package com.sybenex.android.mop;

import android.app.Activity;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.Validate;

public class NcGoogleLeaderboard {
    private static final String TAG = NcGoogleLeaderboard.class.getSimpleName();

    public static void showLeaderboard(@NonNull Activity activity, @NonNull String leaderboardId, @Nullable NcCallback callback) {
        showLeaderboard(activity, leaderboardId, callback, null);
    }

    /**
     * Both the activity and a non-empty leaderboardId are required before the busy check runs.
     */
    public static void showLeaderboard(@NonNull Activity activity, @NonNull String leaderboardId, @Nullable NcCallback callback, @Nullable MetaData extra) {
        MetaData metaData = MetaData.get(extra).setApiInfo(TAG, "showLeaderboard", NcDomain.NcGoogleLeaderboard_ShowLeaderboard);
        callback = ApiLogHelper.wrap(callback, metaData);

        final Validate v = new Validate(callback, metaData, false);
        v.addValidator(new NotNullValidator("activity", activity));
        v.addValidator(new NotEmptyValidator("leaderboardId", leaderboardId));
        if (!v.isValid()) {
            return;
        }

        final NcDomain domain = NcDomain.valueOf(metaData.getApiDomain());

        // A busy domain ends the call here; the busy check is given the wrapped callback.
        final boolean apiStatusBusy = Utils.checkApiStatusBusy(domain, callback);
        if (apiStatusBusy) {
            return;
        }

        callback = Utils.wrapForReleaseApiStatusBusy(domain, callback);

        GoogleLeaderboardManager.get().showLeaderboard(activity, leaderboardId, callback, metaData);
    }

    public static void showLeaderboards(@NonNull Activity activity, @Nullable NcCallback callback) {
        showLeaderboards(activity, callback, null);
    }

    /**
     * Same flow as showLeaderboard without an id, using its own domain for the busy check.
     */
    public static void showLeaderboards(@NonNull Activity activity, @Nullable NcCallback callback, @Nullable MetaData extra) {
        MetaData metaData = MetaData.get(extra).setApiInfo(TAG, "showLeaderboards", NcDomain.NcGoogleLeaderboard_ShowLeaderboards);
        callback = ApiLogHelper.wrap(callback, metaData);

        final Validate v = new Validate(callback, metaData, false);
        v.addValidator(new NotNullValidator("activity", activity));
        if (!v.isValid()) {
            return;
        }

        final NcDomain domain = NcDomain.valueOf(metaData.getApiDomain());
        final boolean apiStatusBusy = Utils.checkApiStatusBusy(domain, callback);
        if (apiStatusBusy) {
            return;
        }

        callback = Utils.wrapForReleaseApiStatusBusy(domain, callback);

        GoogleLeaderboardManager.get().showLeaderboards(activity, callback, metaData);
    }

    public static void submitScore(@NonNull Activity activity, @NonNull String leaderboardId, @IntRange(from = 0) long score, @Nullable NcCallback callback) {
        submitScore(activity, leaderboardId, score, callback, null);
    }

    /**
     * Submitting a score has no busy-status check.
     */
    public static void submitScore(@NonNull Activity activity, @NonNull String leaderboardId, @IntRange(from = 0) long score, @Nullable NcCallback callback, @Nullable MetaData extra) {
        MetaData metaData = MetaData.get(extra).setApiInfo(TAG, "submitScore", NcDomain.NcGoogleLeaderboard_SubmitScore);
        callback = ApiLogHelper.wrap(callback, metaData);

        final Validate v = new Validate(callback, metaData, false);
        // The score is attached to the validator's log text; the validators only check the
        // activity and leaderboardId, not the score.
        v.setLog("score=%d", score);
        v.addValidator(new NotNullValidator("activity", activity));
        v.addValidator(new NotEmptyValidator("leaderboardId", leaderboardId));
        if (!v.isValid()) {
            return;
        }

        GoogleLeaderboardManager.get().submitScore(activity, leaderboardId, score, callback, metaData);
    }
}
