/*
 * Public static entry points for two-factor authentication, each of which reports its result
 * through an NcCallback rather than a return value. Every full overload stamps MetaData with its
 * API name and NcDomain, wraps the callback through ApiLogHelper, runs a Validate check and then
 * hands off to the TwoFactorAuthManager singleton. Each short overload delegates with null
 * metadata. The register, authenticate and device-manager paths also gate on a per-domain busy
 * status and wrap the callback so that status is released later.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.Validate;
import com.sybenex.android.mop.utils.NcResultBuilder;

public class NcTwoFactorAuth {
    private static final String TAG = "NcTwoFactorAuth";

    /**
     * Gets active status.
     *
     * @param callback the callback
     */
    public static void getActiveStatus(@NonNull NcCallback callback) {
        NcTwoFactorAuth.getActiveStatus(callback, null);
    }

    /**
     * Gets active status.
     *
     * @param callback the callback
     * @param metaData the meta data
     */
    public static void getActiveStatus(@NonNull NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData)
                .setApiInfo(TAG, "GetActiveStatus", NcDomain.NcTwoFactorAuth_GetActiveStatus);
        // The callback is reassigned before validation, so validation failures and all later
        // results go through the logging wrapper.
        callback = ApiLogHelper.wrap(callback, metaData);

        Validate validate = new Validate(callback, metaData);
        // A failed validation ends the call here, and the manager is never reached.
        if (!validate.isValid()) {
            return;
        }
        // Unlike the other three entry points, this one takes no busy check, so status queries are
        // not blocked by an in-flight call.
        TwoFactorAuthManager.get().getActiveStatus(callback, metaData);
    }

    /**
     * Show register.
     *
     * @param activity the activity
     * @param callback the callback
     */
    public static void showRegister(@NonNull Activity activity, @NonNull NcCallback callback) {
        NcTwoFactorAuth.showRegister(activity, callback, null);
    }

    /**
     * Show register.
     *
     * @param activity the activity
     * @param callback the callback
     * @param metaData the meta data
     */
    public static void showRegister(@NonNull Activity activity, @NonNull NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData)
                .setApiInfo(TAG, "ShowRegister", NcDomain.NcTwoFactorAuth_ShowRegister);
        callback = ApiLogHelper.wrap(callback, metaData);

        Validate validate = new Validate(callback, metaData);
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid()) {
            return;
        }
        // All three server URLs must be configured before registration starts. TextUtils.isEmpty
        // treats null and "" alike, so a missing value fails with NOT_SET_SERVER_URL.
        if (TextUtils.isEmpty(NcEnvironment.get().getPrivacyTermsUrl())
                || TextUtils.isEmpty(NcEnvironment.get().getPhoneNumberManagementUrl())
                || TextUtils.isEmpty(NcEnvironment.get().getDeviceManagementUrl())) {
            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.NOT_SET_SERVER_URL, "server url is not set"));
            return;
        }
        // Busy state is keyed by the NcDomain that setApiInfo recorded, so a second ShowRegister
        // stops here while the first one is still running.
        NcDomain ncDomain = NcDomain.valueOf(metaData.getApiDomain());
        if(Utils.checkApiStatusBusy(ncDomain, callback))
            return;
        // The release wrapper is added only after the busy check passes. The early error returns
        // above therefore never touch the busy state.
        callback = Utils.wrapForReleaseApiStatusBusy(ncDomain, callback);

        TwoFactorAuthManager.get().registerDevice(activity, callback, metaData);
    }

    /**
     * Authenticate.
     *
     * @param targetAppId the target app id
     * @param callback    the callback
     */
    public static void authenticate(@NonNull String targetAppId, @NonNull NcCallback callback) {
        NcTwoFactorAuth.authenticate(targetAppId, callback, null);
    }


    /**
     * Authenticate.
     *
     * @param targetAppId the target app id
     * @param callback    the callback
     * @param metaData    the meta data
     */
    public static void authenticate(@NonNull String targetAppId, @NonNull NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData)
                .setApiInfo(TAG, "Authenticate", NcDomain.NcTwoFactorAuth_Authenticate);
        callback = ApiLogHelper.wrap(callback, metaData);

        Validate validate = new Validate(callback, metaData);
        // Only targetAppId is checked here. Authentication needs no Activity and no configured
        // server URL, unlike showRegister and showDeviceManager.
        validate.addValidator(new NotNullValidator("targetAppId", targetAppId));
        if (!validate.isValid()) {
            return;
        }

        NcDomain ncDomain = NcDomain.valueOf(metaData.getApiDomain());
        if(Utils.checkApiStatusBusy(ncDomain, callback))
            return;
        // The wrapper sits outside the logging wrapper, so completing the call releases the
        // Authenticate busy status as well as logging it.
        callback = Utils.wrapForReleaseApiStatusBusy(ncDomain, callback);

        TwoFactorAuthManager.get().authenticate(targetAppId, callback, metaData);
    }

    /**
     * Show device manager.
     *
     * @param activity the activity
     * @param callback the callback
     */
    public static void showDeviceManager(@NonNull Activity activity, @NonNull NcCallback callback) {
        NcTwoFactorAuth.showDeviceManager(activity, callback, null);
    }

    /**
     * Show device manager.
     *
     * @param activity the activity
     * @param callback the callback
     * @param metaData the meta data
     */
    public static void showDeviceManager(@NonNull Activity activity, @NonNull NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData)
                .setApiInfo(TAG, "ShowDeviceManager", NcDomain.NcTwoFactorAuth_ShowDeviceManager);
        callback = ApiLogHelper.wrap(callback, metaData);

        Validate validate = new Validate(callback, metaData);
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid()) {
            return;
        }
        // The device manager needs only the phone-number-management URL. The privacy-terms and
        // device-management URLs that showRegister requires are not checked here.
        if (TextUtils.isEmpty(NcEnvironment.get().getPhoneNumberManagementUrl())) {
            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.NOT_SET_SERVER_URL, "server url is not set"));
            return;
        }
        NcDomain ncDomain = NcDomain.valueOf(metaData.getApiDomain());
        if(Utils.checkApiStatusBusy(ncDomain, callback))
            return;
        // The busy status is released through this wrapped callback, so the manager must complete
        // it on every path for the domain to become usable again.
        callback = Utils.wrapForReleaseApiStatusBusy(ncDomain, callback);

        TwoFactorAuthManager.get().showDeviceManager(activity, callback, metaData);
    }
}
