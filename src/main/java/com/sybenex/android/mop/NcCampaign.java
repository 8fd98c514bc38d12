/*
 * Public static entry points for campaign features. Each call tags a MetaData with this class's
 * TAG, the method name and an NcDomain, checks its arguments through Validate, and on success
 * hands the work to CampaignManager or EventReceiverHandler. Callback-based calls wrap the
 * caller's callback with ApiLogHelper first, and that wrapped callback is what Validate and the
 * manager receive. showCampaigns also stops while its domain is busy and passes on a busy-wrapped
 * callback, and closeCampaign releases the ApiStatus lock of that same ShowCampaigns domain. Each
 * shorter overload passes null for MetaData to the full form.
 */
package com.sybenex.android.mop;

import android.app.Activity;

import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.internal.ApiStatus;
import com.sybenex.android.mop.internal.EventReceiverHandler;
import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.Validate;

import java.util.List;

public class NcCampaign {

    private static final String TAG = "NcCampaign";

    /**
     * Shows the campaigns for a specific placement.
     *
     * @param activity  the {@link Activity}.
     * @param placement Unique string name for describing a spot on your game to place a campaign.
     * @param callback  callback returns the result of this API.
     */
    public static void showCampaigns(final Activity activity, final String placement, final NcCallback callback) {
        showCampaigns(activity, placement, callback, null);
    }

    public static void showCampaigns(final Activity activity, final String placement, final NcCallback callback, MetaData metaData) {
        MetaData md = MetaData.get(metaData)
                .setApiInfo(TAG, "showCampaigns", NcDomain.NcCampaign_ShowCampaigns);
        // Wrapping happens before validation, so Validate and CampaignManager both receive the
        // same wrapped callback rather than the caller's original.
        NcCallback ncCallback = ApiLogHelper.wrap(callback, md);
        Validate validate = new Validate(ncCallback, md);
        validate.addValidator(new NotNullValidator("activity", activity));
        validate.addValidator(new NotEmptyValidator("placement", placement));
        if (!validate.isValid()) {
            return;
        }

        // The domain is read back from md, where setApiInfo stored NcCampaign_ShowCampaigns; a
        // busy domain ends the call here, after the argument checks have passed.
        NcDomain ncDomain = NcDomain.valueOf(md.getApiDomain());
        if (Utils.checkApiStatusBusy(ncDomain, ncCallback)) {
            return;
        }

        NcCallback wrappedCallback = Utils.wrapForReleaseApiStatusBusy(ncDomain, ncCallback);
        // The manager gets the busy-wrapped callback, not ncCallback, so completion passes through
        // the wrapper bound to this domain.
        CampaignManager.get().showCampaigns(activity, placement, wrappedCallback, md);
    }

    /**
     * Set a callback function for campaign events.
     *
     * @param onCampaignEventListener callback function for campaign events.
     */
    public static void setOnCampaignEventListener(final OnCampaignEventListener onCampaignEventListener) {
        setOnCampaignEventListener(onCampaignEventListener, null);
    }

    public static void setOnCampaignEventListener(final OnCampaignEventListener onCampaignEventListener, MetaData metaData) {
        MetaData md = MetaData.get(metaData)
                .setApiInfo(TAG, "setOnCampaignEventListener", NcDomain.NcCampaign_SetOnCampaignEventListener);
        // There is no callback here, so Validate gets only md, and on success the log entry is
        // ended directly once the listener is stored.
        Validate validate = new Validate(md);
        validate.addValidator(new NotNullValidator("onCampaignEventListener", onCampaignEventListener));
        if (!validate.isValid()) {
            return;
        }

        EventReceiverHandler.setCampaignEventListener(onCampaignEventListener);
        ApiLogManager.get().end(md);
    }

    /**
     * Pre-loads campaigns for the placements.
     *
     * @param placements the placements whose campaigns are pre-loaded.
     * @param callback   callback returns the result of this API.
     */
    public static void prefetchCampaigns(List<String> placements, NcCallback callback) {
        prefetchCampaigns(placements, callback, null);
    }

    public static void prefetchCampaigns(List<String> placements, NcCallback callback, MetaData metaData) {
        MetaData md = MetaData.get(metaData)
                .setApiInfo(TAG, "prefetchCampaigns", NcDomain.NcCampaign_PrefetchCampaigns);
        NcCallback ncCallback = ApiLogHelper.wrap(callback, md);
        Validate validate = new Validate(ncCallback, md);
        // placements is only logged, with no validator, so a null or empty list goes on to
        // CampaignManager as given.
        validate.setLog("placements=%s", placements);
        if (!validate.isValid()) {
            return;
        }

        CampaignManager.get().prefetchCampaigns(placements, ncCallback, md);
    }

    public interface NcCampaignCallback {

        void showNativeCampaign(NcJSONObject campaign);

        void onComplete(NcJSONObject result);
    }

    @Deprecated
    public static void closeCampaign() {
        closeCampaign(null);
    }

    @Deprecated
    public static void closeCampaign(MetaData metaData) {
        MetaData md = MetaData.get(metaData).setApiInfo(TAG, "closeCampaign", NcDomain.NcCampaign_CloseCampaign);
        // This API takes no callback, so null is wrapped just to give Validate a callback to hold.
        NcCallback ncCallback = ApiLogHelper.wrap(null, md);
        Validate validate = new Validate(ncCallback, md);
        if (!validate.isValid()) {
            return;
        }

        // The lock released belongs to the ShowCampaigns domain, not to closeCampaign's own, and
        // only when ApiStatus reports it locked; the manager then closes the campaign.
        NcDomain ncDomain = NcDomain.NcCampaign_ShowCampaigns;
        if (ApiStatus.isLocked(ncDomain)) {
            ApiStatus.releaseLock(ncDomain);
        }

        CampaignManager.get().closeCampaign();
    }
}
