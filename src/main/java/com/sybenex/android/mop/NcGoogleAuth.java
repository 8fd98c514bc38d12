/*
 * Static entry points for Google Play Games sign-in: login, the deprecated logout, login-state
 * query and authentication-token query. Each builds tagged MetaData, wraps the callback for API
 * logging, requires a non-null activity and then delegates to GoogleAuthManager. None of these
 * methods checks a busy status, so overlapping calls all reach the manager.
 */
package com.sybenex.android.mop;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.Validate;

public class NcGoogleAuth {
    private static final String TAG = NcGoogleAuth.class.getSimpleName();

    public static void loginGooglePlayGame(@NonNull Activity activity, @Nullable final NcCallback callback) {
        loginGooglePlayGame(activity, callback, null);
    }

    /**
     * The wrapped callback goes into a new local because the parameter is declared final; the
     * manager is told this login comes from the client through Constants.LOGIN_BEHAVIOR_CLIENT.
     */
    public static void loginGooglePlayGame(@NonNull Activity activity, @Nullable final NcCallback callback, @Nullable MetaData extra) {
        MetaData metaData = MetaData.get(extra).setApiInfo(TAG, "loginGooglePlayGame", NcDomain.NcGoogleAuth_LoginGooglePlayGame);
        NcCallback _callback = ApiLogHelper.wrap(callback, metaData);

        final Validate v = new Validate(_callback, metaData, false);
        v.addValidator(new NotNullValidator("activity", activity));
        if (!v.isValid()) {
            return;
        }

        GoogleAuthManager.get().loginGooglePlayGame(activity, _callback, Constants.LOGIN_BEHAVIOR_CLIENT, metaData);
    }

    @Deprecated
    public static void logoutGooglePlayGame(@NonNull Activity activity, @Nullable NcCallback callback) {
        logoutGooglePlayGame(activity, callback, null);
    }

    /**
     * Unlike the other methods, the manager call here receives no metadata, only the activity and
     * the wrapped callback.
     */
    @Deprecated
    public static void logoutGooglePlayGame(@NonNull Activity activity, @Nullable NcCallback callback, @Nullable MetaData extra) {
        MetaData metaData = MetaData.get(extra).setApiInfo(TAG, "logoutGooglePlayGame", NcDomain.NcGoogleAuth_LogoutGooglePlayGame);
        callback = ApiLogHelper.wrap(callback, metaData);

        final Validate v = new Validate(callback, metaData, false);
        v.addValidator(new NotNullValidator("activity", activity));
        if (!v.isValid()) {
            return;
        }

        GoogleAuthManager.get().logoutGooglePlayGame(activity, callback);
    }

    public static void getGooglePlayGameLoginState(@NonNull Activity activity, @Nullable NcCallback callback) {
        getGooglePlayGameLoginState(activity, callback, null);
    }

    /**
     * Same sequence as login, but the manager is given only the activity, callback and metadata,
     * with no login-behaviour flag.
     */
    public static void getGooglePlayGameLoginState(@NonNull Activity activity, @Nullable NcCallback callback, @Nullable MetaData extra) {
        MetaData metaData = MetaData.get(extra).setApiInfo(TAG, "getGooglePlayGameLoginState", NcDomain.NcGoogleAuth_GetGooglePlayGameLoginState);
        callback = ApiLogHelper.wrap(callback, metaData);

        final Validate v = new Validate(callback, metaData, false);
        v.addValidator(new NotNullValidator("activity", activity));
        if (!v.isValid()) {
            return;
        }

        GoogleAuthManager.get().getGooglePlayGameLoginState(activity, callback, metaData);
    }

    public static void getGooglePlayGameAuthnToken(@NonNull Activity activity, @Nullable NcCallback callback) {
        getGooglePlayGameAuthnToken(activity, callback, null);
    }

    /**
     * Follows the same wrap, validate, delegate order; the token result comes back through the
     * wrapped callback from GoogleAuthManager.
     */
    public static void getGooglePlayGameAuthnToken(@NonNull Activity activity, @Nullable NcCallback callback, @Nullable MetaData extra) {
        MetaData metaData = MetaData.get(extra).setApiInfo(TAG, "getGooglePlayGameAuthnToken", NcDomain.NcGoogleAuth_GetGooglePlayGameAuthnToken);
        callback = ApiLogHelper.wrap(callback, metaData);

        final Validate v = new Validate(callback, metaData, false);
        v.addValidator(new NotNullValidator("activity", activity));
        if (!v.isValid()) {
            return;
        }

        GoogleAuthManager.get().getGooglePlayGameAuthnToken(activity, callback, metaData);
    }
}
