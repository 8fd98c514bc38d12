/*
 * Static entry points for extra services: a review prompt, an abuse report, a reporting-state
 * query, a geolocation lookup and a device-factor send. Each full overload records its tag, method
 * name and domain in the MetaData, wraps the callback for API logging, runs argument validators
 * and then hands off to the ExtraManager singleton. A failed validation returns before the manager
 * is reached. Only showGoodReviews adds a per-domain busy guard against overlapping calls.
 */
package com.sybenex.android.mop;

import android.app.Activity;

import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.RangeValidator;
import com.sybenex.android.mop.internal.validate.Validate;

import java.util.Map;

public class NcExtra {
    private static final String TAG = "NcExtra";

    /**
     * Short overloads like this one pass a null MetaData, which the full overload hands to
     * MetaData.get.
     */
    public static void showGoodReviews(Activity activity, NcCallback callback) {
        showGoodReviews(activity, callback, null);
    }

    public static void showGoodReviews(Activity activity, NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "showGoodReviews", NcDomain.NcExtra_ShowGoodReviews);
        // The callback is wrapped before validation, so every later path, including the busy
        // rejection and the manager's result, goes through the logging wrapper.
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(metaData);
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid()) {
            return;
        }

        // The domain is read back from the metaData just set rather than taken from the constant,
        // so it follows whatever setApiInfo stored.
        NcDomain domain = NcDomain.valueOf(metaData.getApiDomain());
        // When this domain is already busy the check returns true and this call ends here, with
        // the check handed the logging-wrapped callback.
        if (Utils.checkApiStatusBusy(domain, callback)) {
            return;
        }
        // The busy-release wrapper is added only after the check has passed, so a rejected call
        // never wraps it and never releases another call's busy state.
        callback = Utils.wrapForReleaseApiStatusBusy(domain, callback);

        ExtraManager.get().showGoodReviews(activity, callback, metaData);
    }

    public static void report(int categoryType, int targetResourceType, int reportCode
            , Map<String, Object> userResource, Map<String, Object> targetResource, Map<String, Object> extendedData
            , NcCallback callback) {
        report(categoryType, targetResourceType, reportCode, userResource, targetResource, extendedData, callback, null);
    }

    public static void report(int categoryType, int targetResourceType, int reportCode
            , Map<String, Object> userResource, Map<String, Object> targetResource, Map<String, Object> extendedData
            , NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "report", NcDomain.NcExtra_Report);
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(metaData);
        // The three integer ids must be at least 1. The validator labels "actorType" and
        // "channelId" stand for targetResourceType and reportCode, so reportCode 0 fails under the
        // name "channelId".
        validate.addValidator(new RangeValidator("categoryType", categoryType).setMin(1));
        validate.addValidator(new RangeValidator("actorType", targetResourceType).setMin(1));
        validate.addValidator(new RangeValidator("channelId", reportCode).setMin(1));
        // report needs all three maps non-empty, extendedData included.
        validate.addValidator(new NotEmptyValidator("reporterInfo", userResource));
        validate.addValidator(new NotEmptyValidator("abuserInfo", targetResource));
        validate.addValidator(new NotEmptyValidator("extraData", extendedData));
        if (!validate.isValid()) {
            return;
        }

        // Unlike showGoodReviews there is no busy check, so overlapping report calls all reach the
        // manager.
        ExtraManager.get().report(categoryType, targetResourceType, reportCode, userResource, targetResource, extendedData
                , callback, metaData);
    }

    public static void getReportingState(int categoryType, int targetResourceType, int reportCode
            , Map<String, Object> userResource, Map<String, Object> targetResource, Map<String, Object> extendedData
            , NcCallback callback) {
        getReportingState(categoryType, targetResourceType, reportCode, userResource, targetResource, extendedData, callback, null);
    }

    public static void getReportingState(int categoryType, int targetResourceType, int reportCode
            , Map<String, Object> userResource, Map<String, Object> targetResource, Map<String, Object> extendedData
            , NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getReportingState", NcDomain.NcExtra_GetReportingState);
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(metaData);
        validate.addValidator(new RangeValidator("categoryType", categoryType).setMin(1));
        validate.addValidator(new RangeValidator("actorType", targetResourceType).setMin(1));
        validate.addValidator(new RangeValidator("channelId", reportCode).setMin(1));
        validate.addValidator(new NotEmptyValidator("reporterInfo", userResource));
        // Only two maps are checked here; extendedData is not validated and is forwarded as given,
        // even if empty.
        validate.addValidator(new NotEmptyValidator("abuserInfo", targetResource));
        if (!validate.isValid()) {
            return;
        }

        ExtraManager.get().getReportingState(categoryType, targetResourceType, reportCode, userResource, targetResource, extendedData
                , callback, metaData);
    }

    public static void getGeoLocation(NcCallback callback) {
        getGeoLocation(callback, null);
    }

    public static void getGeoLocation(NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getGeoLocation", NcDomain.NcExtra_GetGeoLocation);
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(metaData);
        // No validators are added, so whether this returns early rests only on what Validate holds
        // from its MetaData.
        if (!validate.isValid()) {
            return;
        }

        ExtraManager.get().getGeoLocation(callback, metaData);
    }

    public static void sendDeviceFactor(NcCallback callback) {
        sendDeviceFactor(callback, null);
    }

    public static void sendDeviceFactor(NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "sendDeviceFactor", NcDomain.NcExtra_SendDeviceFactor);
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(metaData);
        // As in getGeoLocation, the Validate step has no validators attached.
        if (!validate.isValid()) {
            return;
        }

        ExtraManager.get().sendDeviceFactor(callback, metaData);
    }
}
