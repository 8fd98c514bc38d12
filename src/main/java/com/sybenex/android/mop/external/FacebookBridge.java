/*
 * Wraps the Facebook SDK behind a lazily created singleton that holds the read and publish
 * permission lists. It reads the current access token and user id, logs app events and purchases,
 * revokes permissions and resets the session. Login, game requests and share links are not
 * performed here. Instead, those methods put an extra_action code and its arguments in a Bundle
 * and start FacebookFragment through Utils.startNcActivity. Several entry points first call
 * sdkValidated and return early or return null when SDK initialization throws. Event and purchase
 * logging report their outcome through an optional NcCallback.
 */
package com.sybenex.android.mop.external;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.ShareDialog;
import com.sybenex.android.mop.NcCallback;
import com.sybenex.android.mop.NcEnvironment;
import com.sybenex.android.mop.NcError;
import com.sybenex.android.mop.NcMobileSdk;
import com.sybenex.android.mop.Utils;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;

public class FacebookBridge extends BaseProviderBridge {
    private static final String TAG = FacebookBridge.class.getName();

    private static final String FACEBOOK_PACKAGE = "com.facebook";
    private static final String FACEBOOK_DOMAIN = "facebook.com";

    private static final String FACEBOOK_PERMISSION_EMAIL = "email";
    private static final String FACEBOOK_PERMISSION_PUBLIC_PROFILE = "public_profile";

    /**
     * Read permissions start as email and public_profile. Publish permissions start empty and grow
     * only through addPublishPermissions.
     */
    private ArrayList<String> mReadPermissions;
    private ArrayList<String> mPublishPermissions;

    /**
     * volatile makes the instance written inside the lock visible to threads that check it outside
     * the lock in get().
     */
    private static volatile FacebookBridge instance;

    private FacebookBridge() {
        mReadPermissions = new ArrayList<>();
        mPublishPermissions = new ArrayList<>();

        mReadPermissions.add(FACEBOOK_PERMISSION_EMAIL);
        mReadPermissions.add(FACEBOOK_PERMISSION_PUBLIC_PROFILE);
    }

    public static FacebookBridge get() {
        if (instance == null) {
            synchronized(FacebookBridge.class) {
                if (instance == null) {
                    instance = new FacebookBridge();
                    // Debug mode is set only when the instance is first created, so a later change
                    // to the log flag has no effect through this path.
                    if (NcEnvironment.get().getCurrentEnableLog()) {
                        FacebookSdk.setIsDebugEnabled(true);
                    }
                }
            }
        }

        return instance;
    }

    /**
     * Initializes the SDK on every call. Any exception is logged and reported as false, and
     * callers then do nothing or return null.
     */
    private boolean sdkValidated() {
        try {
            FacebookSdk.sdkInitialize(NcMobileSdk.getApplicationContext());
            return true;
        } catch (Exception e) {
            LogUtils.w(TAG, "Exception : ", e);
            return false;
        }
    }

    /**
     * SDK exceptions are logged and swallowed, so a failed activation never reaches the caller.
     */
    public void activateApp(Activity activity) {
        try {
            AppEventsLogger.activateApp(activity, FacebookSdk.getApplicationId());
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception : ", e);
        }
    }

    public void addPublishPermissions(String... permissions) {
        // Names are appended without a duplicate check, so passing the same name twice lists it
        // twice.
        if (mPublishPermissions != null) {
            mPublishPermissions.addAll(Arrays.asList(permissions));
        }
    }

    public void deactivateApp(Activity activity) {
        try {
            AppEventsLogger.deactivateApp(activity, FacebookSdk.getApplicationId());
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception : ", e);
        }
    }

    public void gameRequests(Activity activity, String permissions) {
        if (!sdkValidated()) {
            return;
        }

        Bundle bundle = new Bundle();
        // Each action method in this class passes a different extra_action code (10000, 10001,
        // 10002, 20000) to the same FacebookFragment. Here request_filter carries the permissions
        // argument.
        bundle.putInt("extra_action", 10001);
        bundle.putString("request_filter", permissions);
        Utils.startNcActivity(activity, FacebookFragment.class, bundle);
    }

    public String getAccessToken() {
        if (!sdkValidated()) {
            return null;
        }

        // Returns null when initialization fails, when no token is stored, or when j() is true.
        // Only otherwise is the token string returned.
        AccessToken currentToken = AccessToken.getCurrentAccessToken();

        if (currentToken == null) {
            return null;
        }

        if (currentToken.j()) {
            return null;
        } else {
            return currentToken.getToken();
        }
    }

    public ArrayList<String> getPublishPermissions() {
        return mPublishPermissions;
    }

    public ArrayList<String> getReadPermissions() {
        return mReadPermissions;
    }

    public String getSdkVersion() {
        return FacebookSdk.getSdkVersion();
    }

    public String getUserId() {
        if (!sdkValidated()) {
            return null;
        }

        FacebookSdk.sdkInitialize(NcMobileSdk.getApplicationContext());

        // The stored token's user id is returned without the j() check that getAccessToken
        // applies.
        AccessToken currentToken = AccessToken.getCurrentAccessToken();

        if (currentToken == null) {
            return null;
        }

        return currentToken.getUserId();
    }

    public void logEvent(Activity activity, String eventName, Double valueToSum,
                         Bundle parameters, NcCallback callback) {
        // APP_EVENTS logging is added only while this call runs and is removed in finally, whether
        // logging succeeds or throws.
        if (NcEnvironment.get().getCurrentEnableLog()) {
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }

        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);

            // A null valueToSum selects the overload without a value.
            if (valueToSum == null) {
                logger.logEvent(eventName, parameters);
            } else {
                logger.logEvent(eventName, valueToSum, parameters);
            }

            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildSuccess());
            }
        } catch (Exception e) {
            // Any SDK exception becomes a FACEBOOK_LOG_EVENT error carrying the exception text.
            // With a null callback, the failure is only logged.
            LogUtils.e(TAG, "Exception : ", e);

            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(
                        NcError.Domain.FACEBOOK_LOG_EVENT,
                        NcError.Error.UNKNOWN, e.toString()));
            }
        } finally {
            if (NcEnvironment.get().getCurrentEnableLog()) {
                FacebookSdk.removeLoggingBehavior(LoggingBehavior.APP_EVENTS);
            }
        }
    }

    public void logInWithPublishPermissions(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_action", 20000);
        // Publish and read logins differ only in the extra_action code handed to login.
        login(activity, bundle);
    }

    public void logInWithReadPermissions(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_action", 10000);
        login(activity, bundle);
    }

    public void logPurchase(Activity activity, Double purchaseAmount,
                            String currencyCode, Bundle parameters,
                            NcCallback callback) {
        if (NcEnvironment.get().getCurrentEnableLog()) {
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }

        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            // A null purchaseAmount throws when unboxed, and an unknown currencyCode makes
            // Currency.getInstance throw. Both reach the catch and are reported to the callback as
            // FACEBOOK_LOG_PURCHASE errors.
            logger.logPurchase(BigDecimal.valueOf(purchaseAmount),
                    Currency.getInstance(currencyCode), parameters);

            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildSuccess());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception : ", e);

            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(
                        NcError.Domain.FACEBOOK_LOG_PURCHASE,
                        NcError.Error.UNKNOWN, e.toString()));
            }
        } finally {
            if (NcEnvironment.get().getCurrentEnableLog()) {
                FacebookSdk.removeLoggingBehavior(LoggingBehavior.APP_EVENTS);
            }
        }
    }

    @Override
    protected void login(Activity activity, Bundle parameters) {
        if (!sdkValidated()) {
            return;
        }

        Utils.startNcActivity(activity, FacebookFragment.class, parameters);
    }

    @Override
    public void logout() {
        // Cookies are cleared before the SDK check, so they are cleared even when initialization
        // fails. The stored token is reset only when initialization succeeds.
        clearCookies(FACEBOOK_DOMAIN);

        if (!sdkValidated()) {
            return;
        }

        AccessToken.setCurrentAccessToken(null);
    }

    public void revokeFacebookAllPermissions(final NcCallback callback) {
        // The SDK is initialized directly rather than through sdkValidated, so an exception from
        // sdkInitialize propagates to the caller.
        FacebookSdk.sdkInitialize(NcMobileSdk.getApplicationContext());

        // The current token, which may be null, authorizes a delete on /me/permissions. The
        // callback below runs when the response arrives.
        GraphRequest request = GraphRequest.newDeleteObjectRequest(AccessToken.getCurrentAccessToken(),
                "/me/permissions", new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (callback != null) {
                    // A non-null getError() counts as failure, and its d() text goes into the
                    // error. With a null callback the request is still executed.
                    if (response.getError() != null) {
                        callback.onCompleted(NcResultBuilder.buildError(
                                NcError.Domain.REVOKE_FACEBOOK_ALL_PERMISSIONS,
                                NcError.Error.FACEBOOK_GRAPH_REQUEST_FAIL,
                                response.getError().d()));
                    } else {
                        callback.onCompleted(NcResultBuilder.buildSuccess());
                    }
                }
            }
        });

        request.j();
    }

    public void setReadPermissions(String... permissions) {
        // Clearing removes email, so afterwards the list holds public_profile plus only the names
        // passed. For example, setReadPermissions("user_friends") gives [public_profile,
        // user_friends], and passing public_profile again lists it twice.
        mReadPermissions.clear();
        mReadPermissions.add(FACEBOOK_PERMISSION_PUBLIC_PROFILE);

        if (permissions != null) {
            mReadPermissions.addAll(Arrays.asList(permissions));
        }
    }

    public void showShareLink(Activity activity, String url,
                              ShareDialog.Mode shareDialogNode) {
        // No sdkValidated check is made here, so the fragment is started even if initialization
        // would fail.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_action", 10002);
        bundle.putString("content_url", url);
        // The dialog mode is stored as a Serializable, and a null mode is passed on as is.
        bundle.putSerializable("share_dialog_node", shareDialogNode);
        Utils.startNcActivity(activity, FacebookFragment.class, bundle);
    }
}
