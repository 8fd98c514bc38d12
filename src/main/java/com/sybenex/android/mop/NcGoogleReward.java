/*
 * Single static entry point that shows a YouTube reward: it tags a MetaData, wraps the callback
 * for API logging, requires a non-null activity, refuses to start while the domain is busy, and
 * delegates to GoogleYoutubeRewardManager with a callback wrapped by wrapForReleaseApiStatusBusy.
 */
package com.sybenex.android.mop;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.Validate;

import java.util.Map;

public class NcGoogleReward {
    /**
     * The tag passed into setApiInfo is this fixed string rather than the class name used by the
     * other facades.
     */
    private static final String TAG = "NcGoogleSdk";

    public static void showYoutubeReward(@NonNull Activity activity, @NonNull Map<String, Object> extraData, @Nullable NcCallback callback) {
        showYoutubeReward(activity, extraData, callback, null);
    }

    public static void showYoutubeReward(@NonNull Activity activity, @NonNull Map<String, Object> extraData, @Nullable NcCallback callback, @Nullable MetaData extra) {
        MetaData metaData = MetaData.get(extra).setApiInfo(TAG, "showYoutubeReward", NcDomain.NcGoogleReward_ShowYoutubeReward);
        callback = ApiLogHelper.wrap(callback, metaData);

        // Built with the two-argument Validate constructor, unlike the other facades that pass
        // false; extraData is only logged, not validated.
        final Validate v = new Validate(callback, metaData);
        v.setLog("extraData=%s", extraData);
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

        GoogleYoutubeRewardManager.get().showYoutubeReward(activity, extraData, callback, metaData);
    }

}
