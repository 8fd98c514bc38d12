/*
 * Static entry point for authentication requests. Each public method first tags a MetaData with
 * its own API name and domain. Methods that take a callback then wrap it for API logging and run
 * parameter validators, stopping when validation fails. Calls that pass validation go to the
 * AuthManager singleton, which does the actual work and completes the callback. The two
 * login-screen methods also guard their domain with a busy check and pre-check the requested login
 * types through checkBeforeShowLogin. Synchronous getters return their value directly and close
 * their log entry with ApiLogManager.end.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.text.TextUtils;

import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.Validate;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.List;

import org.json.JSONObject;

/**
 * This class offers methods related to auth.
 */
public class NcAuth {

    /**
     * Used both as the class label in every setApiInfo call and as the log tag.
     */
    private static final String TAG = "NcAuth";
    /**
     * Upper bound on the loginTypes list size, enforced in checkBeforeShowLogin: a list of 14
     * entries passes and a list of 15 is rejected with INVALID_PARAMETER.
     */
    private static final int MAX_OF_LOGIN_TYPE_SIZE = 14;

    /**
     * Data key under which checkBeforeShowLogin reports whether an Nct or Ncj type was requested;
     * the show-login methods read it back with optBoolean, defaulting to false.
     */
    private static final String KEY_MULTINATIONAL = "multinational";

    /**
     * Private constructor, because the class is only used through its static methods.
     */
    private NcAuth() {
    }

    @Deprecated
    public static void showLogin(Activity activity, List<String> loginTypes, boolean showSignUpAvailable, NcCallback callback) {
        // Forwards with showWalleyPopup set to false.
        showLogin(activity, loginTypes, showSignUpAvailable, false, callback);
    }

    public static void showLogin(Activity activity, List<String> loginTypes, boolean showSignUpAvailable, boolean showWalleyPopup, NcCallback callback) {
        // Forwards with no MetaData; MetaData.get(null) in the full overload supplies a fresh one.
        showLogin(activity, loginTypes, showSignUpAvailable, showWalleyPopup, callback, null);
    }

    /**
     * Order matters here: validate the activity, claim the busy state for this domain, then check
     * the login types, and only then open the login UI through AuthManager.
     */
    public static void showLogin(Activity activity,
                                 List<String> loginTypes,
                                 boolean showSignUpAvailable,
                                 boolean showWalleyPopup,
                                 NcCallback callback,
                                 MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "showLogin", NcDomain.NcAuth_ShowLogin);
        // Wrapping before any check means every later completion of this call, including the early
        // error results, passes through the logging wrapper.
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        // The log labels differ from the parameter names: showSignUpAvailable is logged as
        // cancelable and showWalleyPopup as handleable.
        validate.setLog("loginTypes=%s, cancelable=%s, handleable=%s", loginTypes, showSignUpAvailable, showWalleyPopup);
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid()) {
            return;
        }

        /* check busy */
        final NcDomain currentDomain = NcDomain.valueOf(metaData.getApiDomain());
        // Returns early when checkApiStatusBusy reports that a call in this domain is already in
        // progress, so two login screens are not started at once.
        if (Utils.checkApiStatusBusy(currentDomain, callback)) {
            return;
        }
        // The callback is wrapped again after the busy check has passed, so the loginType error
        // reported below goes through this busy-release wrapper as well.
        callback = Utils.wrapForReleaseApiStatusBusy(currentDomain, callback);

        /* check loginType and set isMultiNational */
        NcResult result = checkBeforeShowLogin(loginTypes, metaData.getApiDomain());
        // An invalid, too long or uninitialised login type list is reported through the callback,
        // and no UI is shown.
        if (result.hasError()) {
            callback.onCompleted(result);
            return;
        }

        /* set parameters */
        final boolean isMultinational = result.getData().optBoolean(KEY_MULTINATIONAL, false);

        /* run */
        AuthManager.get().showLogin(activity, loginTypes, showSignUpAvailable, showWalleyPopup, isMultinational, callback, metaData);
    }

    /**
     * Create new AuthnToken.
     */
    public static void getAuthnToken(String targetAppId, NcCallback callback) {
        // Forwards with no MetaData.
        getAuthnToken(targetAppId, callback, null);
    }

    /**
     * Asks AuthManager for an authentication token aimed at another app; targetAppId must be
     * neither null nor empty.
     */
    public static void getAuthnToken(String targetAppId, NcCallback callback, MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getAuthnToken", NcDomain.NcAuth_GetAuthnToken);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        validate.addValidator(new NotEmptyValidator("targetAppId", targetAppId));
        if (!validate.isValid()) {
            return;
        }

        /* run */
        AuthManager.get().authnToken(targetAppId, callback, metaData);
    }

    /**
     * Forwards with no MetaData.
     */
    public static void verifySession(NcCallback callback) {
        verifySession(callback, null);
    }

    /**
     * Has no parameters to validate, but the isValid gate still runs, so any condition Validate
     * checks on its own can still stop the call.
     */
    public static void verifySession(NcCallback callback, MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "verifySession", NcDomain.NcAuth_VerifySession);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        if (!validate.isValid()) {
            return;
        }

        /* run */
        AuthManager.get().verifySession(callback, metaData);
    }

    /**
     * Forwards with no MetaData.
     */
    public static void logout(NcCallback callback) {
        logout(callback, null);
    }

    /**
     * Same pipeline as verifySession, delegating to AuthManager.logout.
     */
    public static void logout(NcCallback callback, MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "logout", NcDomain.NcAuth_Logout);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        if (!validate.isValid()) {
            return;
        }

        /* run */
        AuthManager.get().logout(callback, metaData);
    }

    /**
     * Forwards with no MetaData.
     */
    public static String getLastLoggedInLoginType() {
        return getLastLoggedInLoginType(null);
    }

    /**
     * Synchronous, so it has no callback wrapper. It returns null when validation fails, and
     * otherwise returns the stored login type or, if none is stored, the stored auth provider
     * code, which can itself be null.
     */
    public static String getLastLoggedInLoginType(MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getLastLoggedInLoginType", NcDomain.NcAuth_GetLastLoggedInLoginType);

        /* parameter validation */
        final Validate validate = new Validate(metaData);
        if (!validate.isValid()) {
            return null;
        }

        /* run */
        String loginType = NcPreference.getLoginType();

        // fall back to the stored auth provider code when no loginType is stored
        if (loginType == null) {
            loginType = NcPreference.getAuthProviderCode();
        }

        LogUtils.d(TAG, "getLastLoggedInLoginType{loginType=%s}", loginType);
        // With no wrapped callback to close the log, the API log entry is ended here, carrying the
        // returned value.
        ApiLogManager.get().end(loginType, metaData);
        return loginType;
    }

    /**
     * get current state of GameAccountId
     */
    public static void getGameAccountIdMovableState(NcCallback callback) {
        // Forwards with no MetaData.
        getGameAccountIdMovableState(callback, null);
    }

    /**
     * Has no parameters to validate and passes straight through to AuthManager once the Validate
     * gate allows it.
     */
    public static void getGameAccountIdMovableState(NcCallback callback, MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getGameAccountIdMovableState", NcDomain.NcAuth_GetGameAccountIdMovableState);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        if (!validate.isValid()) {
            return;
        }

        /* run */
        AuthManager.get().getGameAccountIdMovableState(callback, metaData);
    }

    /**
     * create new code for account transfer
     */
    public static void createTransferCode(NcCallback callback) {
        // Forwards with no MetaData.
        createTransferCode(callback, null);
    }

    /**
     * Same validation-free pipeline, delegating creation of the transfer code to AuthManager.
     */
    public static void createTransferCode(NcCallback callback, MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "createTransferCode", NcDomain.NcAuth_CreateTransferCode);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        if (!validate.isValid()) {
            return;
        }

        /* run */
        AuthManager.get().createTransferCode(callback, metaData);
    }

    /**
     * move current GameAccountId using transfer code
     */
    public static void moveGameAccountIdByTransferCode(String code, NcCallback callback) {
        // Forwards with no MetaData.
        moveGameAccountIdByTransferCode(code, callback, null);
    }

    /**
     * Rejects a null or empty code before AuthManager moves the account; the validator reports the
     * field under the name transferCode.
     */
    public static void moveGameAccountIdByTransferCode(String code, NcCallback callback, MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "moveGameAccountIdByTransferCode", NcDomain.NcAuth_MoveGameAccountIdByTransferCode);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        validate.addValidator(new NotEmptyValidator("transferCode", code));
        if (!validate.isValid()) {
            return;
        }

        /* run */
        AuthManager.get().moveGameAccountIdByTransferCode(code, callback, metaData);
    }

    public static void getGameAccountInfoByTransferCode(String code, NcCallback callback) {
        // Forwards with no MetaData.
        getGameAccountInfoByTransferCode(code, callback, null);
    }

    /**
     * Validates the code in the same way as moveGameAccountIdByTransferCode, but only asks
     * AuthManager for the account info tied to it.
     */
    public static void getGameAccountInfoByTransferCode(String code, NcCallback callback, MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getGameAccountInfoByTransferCode", NcDomain.NcAuth_GetGameAccountInfoByTransferCode);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        validate.addValidator(new NotEmptyValidator("transferCode", code));
        if (!validate.isValid()) {
            return;
        }

        /* run */
        AuthManager.get().getGameAccountInfoByTransferCode(code, callback, metaData);
    }

    public static JSONObject getCurrentSession() {
        // Forwards with no MetaData.
        return getCurrentSession(null);
    }

    /**
     * Returns null both when validation fails and when AuthManager holds no session, so callers
     * cannot tell these two cases apart from the return value alone.
     */
    public static JSONObject getCurrentSession(MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getCurrentSession", NcDomain.NcAuth_GetCurrentSession);

        /* parameter validation */
        final Validate validate = new Validate(metaData);
        if (!validate.isValid()) {
            return null;
        }

        /* run */
        JSONObject jsonSessionObject = AuthManager.get().getCurrentSession();

        //logging current session
        final String session = (jsonSessionObject == null) ? "null" : jsonSessionObject.toString();
        // A null session is logged as the literal text null rather than failing on toString.
        LogUtils.d(TAG, "getCurrentSession{currentSession=%s}", session);

        // Ends the API log with the session object, which may be null.
        ApiLogManager.get().end(jsonSessionObject, metaData);
        return jsonSessionObject;
    }

    /**
     * @return Description
     * <ul>
     * <li>true : success</li>
     * <li>false : fail</li>
     * </ul>
     */
    public static boolean removeGuestToken() {
        // Forwards with no MetaData.
        return removeGuestToken(null);
    }

    /**
     * Returns false both when validation fails and when AuthManager reports failure; the same
     * boolean is logged and recorded in the API log.
     */
    public static boolean removeGuestToken(MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "removeGuestToken", NcDomain.NcAuth_RemoveGuestToken);

        /* parameter validation */
        final Validate validate = new Validate(metaData);
        if (!validate.isValid()) {
            return false;
        }

        /* run */
        boolean isSuccess = AuthManager.get().removeGuestToken();
        LogUtils.d(TAG, "removeGuestToken{isSuccess=%s}", isSuccess);

        ApiLogManager.get().end(isSuccess, metaData);
        return isSuccess;
    }

    public static void loginForTransferAccount(Activity activity, String targetLoginType, NcCallback callback) {
        // Forwards with no MetaData.
        loginForTransferAccount(activity, targetLoginType, callback, null);
    }

    /**
     * Checks run in this order: a non-null activity and non-empty type, then that the string maps
     * to an NcLoginType, then that the SDK or URL that type needs is ready. AuthManager receives
     * the original string, not the resolved enum.
     */
    public static void loginForTransferAccount(Activity activity, String targetLoginType, NcCallback callback, MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "loginForTransferAccount", NcDomain.NcAuth_LoginForTransferAccount);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        validate.addValidator(new NotNullValidator("activity", activity));
        validate.addValidator(new NotEmptyValidator("targetLoginType", targetLoginType));
        if (!validate.isValid()) {
            return;
        }

        /* check loginType and setup */
        final NcLoginType loginType = NcLoginType.get(targetLoginType);
        // A non-empty string that matches no NcLoginType still fails, here with INVALID_PARAMETER.
        if (loginType == null) {
            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.INVALID_PARAMETER));
            return;
        }

        /* initialize sdk */
        NcResult checkTargetLoginTypeInitializeSdkResult = checkTargetLoginTypeInitializeSdk(metaData.getApiDomain(), loginType);
        // A missing Google or Beanfun module, or a missing third-party web URL, ends the call
        // before any login UI starts.
        if (checkTargetLoginTypeInitializeSdkResult.hasError()) {
            callback.onCompleted(checkTargetLoginTypeInitializeSdkResult);
            return;
        }

        /* run */
        AuthManager.get().loginForTransferAccount(activity, targetLoginType, callback, metaData);
    }

    public static void transferAccount(String targetGameAccountId, NcCallback callback) {
        // Forwards with no MetaData.
        transferAccount(targetGameAccountId, callback, null);
    }

    /**
     * Delegates to AuthManager.moveGameAccountId after checking that the target id is neither null
     * nor empty.
     */
    public static void transferAccount(String targetGameAccountId, NcCallback callback, MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "transferAccount", NcDomain.NcAuth_TransferAccount);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        validate.addValidator(new NotEmptyValidator("targetGameAccountId", targetGameAccountId));
        if (!validate.isValid()) {
            return;
        }

        /* run */
        AuthManager.get().moveGameAccountId(targetGameAccountId, callback, metaData);
    }

    public static void login(Activity activity, String loginType, NcCallback callback) {
        // Forwards with no MetaData.
        login(activity, loginType, callback, null);
    }

    /**
     * Unlike the other methods, the login type is resolved before the validators run, so an
     * unknown, Ncj or Nct type is rejected with INVALID_PARAMETER through the callback, and
     * Validate never sees it.
     */
    public static void login(Activity activity, String loginType, NcCallback callback, MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "login", NcDomain.NcAuth_Login);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        /* parameter check */
        NcLoginType _loginType = NcLoginType.get(loginType);
        // Ncj and Nct are allowed in showLogin lists but cannot be used as a direct login type
        // here.
        if (_loginType == null || _loginType == NcLoginType.Ncj || _loginType == NcLoginType.Nct) {
            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.INVALID_PARAMETER));
            return;
        }

        // Guest login is the one case that works without an Activity; every other type requires
        // one.
        if (_loginType != NcLoginType.Guest) {
            validate.addValidator(new NotNullValidator("activity", activity));
        }
        // This check runs after the enum lookup has already succeeded.
        validate.addValidator(new NotEmptyValidator("loginType", loginType));
        if (!validate.isValid()) {
            return;
        }

        /* initialize sdk */
        NcResult checkTargetLoginTypeInitializeSdkResult = checkTargetLoginTypeInitializeSdk(metaData.getApiDomain(), _loginType);
        // Fails early when the SDK or third-party URL that the chosen type needs is missing; see
        // checkTargetLoginTypeInitializeSdk.
        if (checkTargetLoginTypeInitializeSdkResult.hasError()) {
            callback.onCompleted(checkTargetLoginTypeInitializeSdkResult);
            return;
        }

        /* run */
        AuthManager.get().loginViaLoginType(activity, _loginType, null, callback, metaData);
    }

    public static void logoutAll(Activity activity, NcCallback callback) {
        // Forwards with no MetaData.
        logoutAll(activity, callback, null);
    }

    /**
     * Requires a non-null activity and then delegates to AuthManager.logoutAll.
     */
    public static void logoutAll(Activity activity, NcCallback callback, MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "logoutAll", NcDomain.NcAuth_LogoutAll);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid()) {
            return;
        }

        /* run */
        AuthManager.get().logoutAll(activity, callback, metaData);
    }

    public static void showSimpleLogin(Activity activity,
                                       List<String> loginTypes,
                                       boolean showSignUpAvailable,
                                       boolean showWalleyPopup,
                                       NcCallback callback) {
        // Forwards with no MetaData.
        showSimpleLogin(activity, loginTypes, showSignUpAvailable, showWalleyPopup, callback, null);
    }

    /**
     * Follows the showLogin pipeline step for step (validation, busy claim with release wrapper,
     * loginType check), but ends in AuthManager.showSimpleLoginWithVerifySession.
     */
    public static void showSimpleLogin(Activity activity,
                                       List<String> loginTypes,
                                       boolean showSignUpAvailable,
                                       boolean showWalleyPopup,
                                       NcCallback callback,
                                       MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "showSimpleLogin", NcDomain.NcAuth_ShowSimpleLogin);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        validate.setLog("loginTypes=%s, cancelable=%s, handleable=%s", loginTypes, showSignUpAvailable, showWalleyPopup);
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid()) {
            return;
        }

        /* check busy */
        final NcDomain currentDomain = NcDomain.valueOf(metaData.getApiDomain());
        if (Utils.checkApiStatusBusy(currentDomain, callback)) {
            return;
        }
        // As in showLogin, this wrapping must come before the loginType check, so that its error
        // result also goes through the release wrapper.
        callback = Utils.wrapForReleaseApiStatusBusy(currentDomain, callback);

        /* check loginType */
        NcResult result = checkBeforeShowLogin(loginTypes, metaData.getApiDomain());
        if (result.hasError()) {
            callback.onCompleted(result);
            return;
        }

        /* set parameters */
        final boolean isMultinational = result.getData().optBoolean(KEY_MULTINATIONAL, false);

        /* run */
        AuthManager.get().showSimpleLoginWithVerifySession(activity, loginTypes, showSignUpAvailable, showWalleyPopup, isMultinational, callback, metaData);
    }

    public static void ping(NcCallback callback) {
        // Forwards with no MetaData.
        ping(callback, null);
    }

    /**
     * Has no parameters to validate and delegates to AuthManager.ping once the Validate gate
     * allows it.
     */
    public static void ping(NcCallback callback, MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "ping", NcDomain.NcAuth_Ping);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        Validate validate = new Validate(callback, metaData);
        if (!validate.isValid()) {
            return;
        }

        /* run */
        AuthManager.get().ping(callback, metaData);
    }

    public static void loginByAuthnToken(Activity activity, String authnToken, NcCallback callback) {
        // Forwards with no MetaData.
        loginByAuthnToken(activity, authnToken, callback, null);
    }

    /**
     * Needs a non-null activity and a non-empty token before AuthManager logs in with it.
     */
    public static void loginByAuthnToken(Activity activity, String authnToken, NcCallback callback, MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "loginByAuthnToken", NcDomain.NcAuth_LoginByAuthnToken);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        validate.addValidator(new NotNullValidator("activity", activity));
        validate.addValidator(new NotEmptyValidator("authnToken", authnToken));
        if (!validate.isValid()) {
            return;
        }

        /* run */
        AuthManager.get().loginByAuthnToken(activity, authnToken, callback, metaData);
    }

    /**
     * this API is just for developer
     */
    public static void loginByAuthnTokenForDev(Activity activity, String authProviderCode, String authnToken, NcCallback callback) {
        // Forwards with no MetaData.
        loginByAuthnTokenForDev(activity, authProviderCode, authnToken, callback, null);
    }

    /**
     * Like loginByAuthnToken, but it also requires a non-empty auth provider code, which is passed
     * on to AuthManager.
     */
    public static void loginByAuthnTokenForDev(Activity activity, String authProviderCode, String authnToken, NcCallback callback, MetaData metaData) {
        /* set common metaData */
        metaData = MetaData.get(metaData).setApiInfo(TAG, "loginByAuthnTokenForDev", NcDomain.NcAuth_LoginByAuthnTokenForDev);
        callback = ApiLogHelper.wrap(callback, metaData);

        /* parameter validation */
        final Validate validate = new Validate(callback, metaData);
        validate.addValidator(new NotNullValidator("activity", activity));
        validate.addValidator(new NotEmptyValidator("authProviderCode", authProviderCode));
        validate.addValidator(new NotEmptyValidator("authnToken", authnToken));
        if (!validate.isValid()) {
            return;
        }

        /* run */
        AuthManager.get().loginByAuthnTokenForDev(activity, authProviderCode, authnToken, callback, metaData);
    }

    /**
     * showlogin api 호출 전 loginType 체크
     * @param loginTypes
     * @param apiDomain
     * @return NcResult
     * @see NcAuth#showLogin(Activity, List, boolean, NcCallback)
     * @see NcAuth#showSimpleLogin(Activity, List, boolean, boolean, NcCallback)
     */
    private static NcResult checkBeforeShowLogin(List<String> loginTypes, int apiDomain) {
        // Every path assigns result and returns at once, so the first problem found decides the
        // error.
        NcResult result;

        /* loginType이 null 일때 */
        if (loginTypes == null) {
            // Null and empty lists are kept apart so that the error message names which case
            // occurred.
            result = NcResultBuilder.buildError(apiDomain, NcError.Error.INVALID_PARAMETER, "loginType is null");
            return result;
        }

        /* loginType이 비었을 때 */
        if (loginTypes.size() < 1) {
            result = NcResultBuilder.buildError(apiDomain, NcError.Error.INVALID_PARAMETER, "loginType is empty");
            return result;
        }

        // Counts the Nct and Ncj entries; any count above zero later sets the multinational flag.
        int _count = 0;
        /* loginType 체크 해서 다국적(Nct,Ncj) 있는지 확인 및 sdk에서 사용가능한 loginType인지 알림 */
        for (String loginType : loginTypes) {
            NcLoginType _loginType = NcLoginType.get(loginType);

            // A single Plaync entry, or a string with no matching NcLoginType, rejects the whole
            // list.
            if (_loginType == NcLoginType.Plaync || _loginType == null) {
                result = NcResultBuilder.buildError(apiDomain, NcError.Error.INVALID_PARAMETER);
                return result;
            }

            // Nct and Ncj entries skip the SDK readiness check and only add to the count.
            if (_loginType == NcLoginType.Nct || _loginType == NcLoginType.Ncj) {
                _count++;
                continue;
            }

            // Each remaining type must have its SDK or URL ready, and the first type that fails
            // ends the loop with that error.
            result = checkTargetLoginTypeInitializeSdk(apiDomain, _loginType);
            if (result.hasError()) {
                return result;
            }
        }

        NcJSONObject data = new NcJSONObject();

        // The size limit is checked only after the loop, so a 15-entry list that also holds an
        // invalid type reports the per-type error, not the too-many error.
        if (loginTypes.size() > MAX_OF_LOGIN_TYPE_SIZE) {
            result = NcResultBuilder.buildError(apiDomain, NcError.Error.INVALID_PARAMETER, "There are too many loginTypes");
            return result;
        }

        // Example: a list with one Google entry and one Nct entry passes the loop with a count of
        // 1, so the result data holds true for the multinational key.
        data.put(KEY_MULTINATIONAL, _count > 0);
        result = NcResultBuilder.buildSuccess(data);
        return result;
    }

    /**
     * Decides from the login type what must be ready: Google and Beanfun need their module
     * callback registered, and the four web-based providers need the third-party auth web URL.
     * Every other type passes without checks.
     */
    private static NcResult checkTargetLoginTypeInitializeSdk(int apiDomain, NcLoginType loginType) {
        switch (loginType) {// Check Login Type Sdk Initialized
            case Google:
                // A null callback for the Google auth module means that module was never
                // registered, and the result is NOT_INITIALIZED.
                if (InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_GOOGLE_AUTH) == null) {
                    LogUtils.e(TAG, "NcGoogleSdk is not initialized");
                    return NcResultBuilder.buildError(apiDomain, NcError.Error.NOT_INITIALIZED, "NcGoogleSdk is not initialized");
                }
                break;
            case Beanfun:
                // Same registration check as for Google, using the Beanfun module id.
                if (InternalCallbackHelper.getCallback(InternalCallbackHelper.CallbackId.MODULE_BEANFUN_AUTH) == null) {
                    LogUtils.e(TAG, "NcBeanfunSdk is not initialized");
                    return NcResultBuilder.buildError(apiDomain, NcError.Error.NOT_INITIALIZED, "NcBeanfunSdk is not initialized");
                }
                break;
            case Facebook:
            case Twitter:
            case Line:
            case Appleid:
                // Check initialized thirdparty_auth_web_url
                String thirdpartyAuthWebUrl = NcEnvironment.get().getThirdpartyAuthWebUrl();
                // TextUtils.isEmpty treats both null and an empty string as unset, giving
                // NOT_SET_SERVER_URL.
                if (TextUtils.isEmpty(thirdpartyAuthWebUrl)) {
                    LogUtils.e(TAG, "checkTargetAuthProviderCodeInitializeSdk - thirdparty_auth_web_url is not set");
                    return NcResultBuilder.buildError(apiDomain, NcError.Error.NOT_SET_SERVER_URL, "thirdparty_auth_web_url is not set");
                }
                break;
            // Types such as Guest need nothing set up beforehand and fall through to success.
            default:
                break;
        }
        return NcResultBuilder.buildSuccess();
    }


    /* refresh session */
    private static void refreshSession() {
        // Fire-and-forget: AuthManager gets a null callback, so the caller sees no completion.
        MetaData metaData = MetaData.get().setApiInfo(TAG, "refreshSession", NcDomain.NcAuth_RefreshSession);
        AuthManager.get().refreshSession(null, metaData);
    }

    /* oauth token */
    private static void oauthToken() {
        // Forwards with a null listener.
        oauthToken(null);
    }

    /* oauth token */
    private static void oauthToken(BaseHttpRequest.Listener listener) {
        // Passes the optional HTTP listener straight to AuthManager together with freshly tagged
        // MetaData.
        MetaData metaData = MetaData.get().setApiInfo(TAG, "oauthToken", NcDomain.NcAuth_OauthToken);
        AuthManager.get().oauthToken(listener, metaData);
    }

    /* authnToken for none plaync login */
    private static void loginPlaync(Activity activity, NcCallback callback) {
        // Unlike the public methods, this one tags the metadata with an empty API name.
        MetaData metaData = MetaData.get().setApiInfo(TAG, "", NcDomain.NcAuth_LoginPlaync);
        AuthManager.get().loginPlayncForAuthnToken(activity, callback, metaData);
    }
}
