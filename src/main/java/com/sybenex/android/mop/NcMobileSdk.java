package com.sybenex.android.mop;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.sybenex.android.mop.internal.EmulatorDetector;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.RequestPermissionFragment;
import com.sybenex.android.mop.internal.WebViewReceiverHandler;
import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.Validate;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcDeviceUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static entry point that holds SDK-wide state: context, app id, signature, version and store.
 * Most getters return null, or setters return early, until a context exists. A context is set by
 * initialize or by setApplicationContext.
 */
public class NcMobileSdk {

    private static final String TAG = NcMobileSdk.class.getSimpleName();

    /**
     * Only initialize sets this to true. setApplicationContext provides a context but leaves it
     * false, so isForceErrorPayComplete still returns false in that case.
     */
    private static Boolean mInitialized = false;
    private static String mAppId;
    private static String mAppVersion;
    private static String mAppSignature;
    private static Context mContext;
    private static String mStore = "google"; // 기본 store는 google로 설정한다.
    private static Map<String, Object> mStoreExtraData;

    /**
     * Send status to OnWebViewEventListener when result is WebViewEventStatus.OPEN_PAY and the WebViewEventData includes PaymentResult -> Success is false
     * */
    private static boolean FORCE_ERROR_PAY_COMPLETE = false;

    /**
     * 게임에서 필요한 런타임 퍼미션을 체크하여 Dialog를 표시함
     * @param activity {@link android.app.Activity}
     * @param permission 런타임 퍼미션 정보
     * @param ncCallback 처리 완료후 수행되는 콜백
     */
    public static void checkRuntimePermission(@NonNull final Activity activity,
                                              @NonNull final String permission,
                                              @Nullable final NcCallback ncCallback) {
        checkRuntimePermissions(activity, new String[] {permission}, ncCallback);
    }

    /**
     * 게임에서 필요한 런타임 퍼미션을 체크하여 Dialog를 표시함
     * @param activity {@link android.app.Activity}
     * @param permissions 런타임 퍼미션 정보 배열
     * @param ncCallback 처리 완료후 수행되는 콜백
     */
    public static void checkRuntimePermissions(@NonNull final Activity activity,
                                               @NonNull final String[] permissions,
                                               @Nullable final NcCallback ncCallback) {
        // Only the activity is checked for null here. The permissions array itself is not
        // validated. It is only joined with commas as a format argument.
        final Validate validate = new Validate(TAG, "checkRuntimePermissions", false);
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid(ncCallback, NcError.Domain.CHECK_RUNTIME_PERMISSIONS, "permissions=%s", Utils.joinStringArray(permissions, ","))) {
            return;
        }

        // check sdk
        if (Build.VERSION.SDK_INT < 23 || NcDeviceUtils.getTargetSdkVersion(activity) < 23) { // Lower API 23 or targetSdkVersion < 23
            if (ncCallback != null) {
                ncCallback.onCompleted(RequestPermissionFragment.buildSuccessLowerApi23());
            }
            return;
        }

        // check permission
        try {
            // Every permission is checked, with no early break. One missing grant sends the whole
            // array, including permissions already granted, to the request screen. An empty array
            // leaves this true and reports success at once.
            boolean bGrantAll = true;
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    bGrantAll = false;
                }
            }
            if (bGrantAll) {
                if(ncCallback != null) {
                    ncCallback.onCompleted(RequestPermissionFragment.buildSuccessAllGrantedPermission(permissions));
                }
                return;
            }
        } catch (NoSuchMethodError exception) { // lower than 4.3 version
            if(ncCallback != null) {
                ncCallback.onCompleted(RequestPermissionFragment.buildSuccessLowerApi23());
            }
            return;
        }

        // request permission
        try {
            // Completion comes later from the request screen through the registered callback, not
            // from this call. An IllegalArgumentException maps to INVALID_PERMISSION and anything
            // else maps to UNKNOWN. The error goes to the callback instead of propagating.
            requestPermission(activity, permissions, ncCallback);
        } catch (IllegalArgumentException exception) {
            if (ncCallback != null) {
                ncCallback.onCompleted(NcResultBuilder.buildError(NcError.Domain.CHECK_RUNTIME_PERMISSIONS, NcError.Error.INVALID_PERMISSION));
            }
        } catch (Exception exception) {
            if (ncCallback != null) {
                ncCallback.onCompleted(NcResultBuilder.buildError(NcError.Domain.CHECK_RUNTIME_PERMISSIONS, NcError.Error.UNKNOWN));
            }
        }
    }

    /**
     * 초기화 중 설정한 MOP App Id를 리턴
     * @return MOP SDK 초기화시 설정한 MOP App Id
     */
    @Nullable
    public static String getAppId() {
        return mAppId;
    }

    /**
     * 초기화 중 설정한 앱 서명
     * @return 암호화 앱서명
     */
    @Nullable
    public static String getAppSignature() {
        return mAppSignature;
    }

    /**
     * 초기화 중 설정한 App Version을 리턴
     * @return MOP SDK 초기화시 설정한 App Version
     */
    @Nullable
    public static String getAppVersion() {
        // Lookup order is the value set in this process, then the persisted preference, then the
        // package version name. Without a context the result is null even if a version was set.
        if (!NcMobileSdk.hasContext()) {
            LogUtils.w(TAG, "getAppVersion Error : Context is not initialized");
            return null;
        }
        if (!TextUtils.isEmpty(mAppVersion)) {
            return mAppVersion;
        }
        String appVersion = NcPreference.getAppVersion();
        if (!TextUtils.isEmpty(appVersion)) {
            return appVersion;
        }
        return NcDeviceUtils.getAppVersionName(mContext);
    }

    /**
     * Get application context stored in NcMobileSdk.
     * @return application context or null
     */
    public static Context getApplicationContext() {
        return mContext;
    }

    /**
     * SDK 구성설정을 가져옴
     *
     * @param appVersion 변경된 버전 (빈값일 경우 init 설정한 버전으로 요청)
     * @param customKeys Custom Sub Key List
     * @param ncCallback 처리 완료후 수행되는 콜백
     */
    @Deprecated
    public static void getConfiguration(@Nullable String appVersion, @Nullable List<String> customKeys, @Nullable NcCallback ncCallback) {
        Validate validate = new Validate(TAG, "getConfiguration");
        if (!validate.isValid(ncCallback, NcError.Domain.GET_CONFIGURATION_DEPRECATED, "appVersion=%s, customFieldKeys=%s", appVersion, customKeys)) {
            return;
        }

        // An empty or null appVersion falls back to getAppVersion. The app id is always sent
        // upper-cased.
        String tempAppVersion = TextUtils.isEmpty(appVersion) ? getAppVersion() : appVersion;
        ConfigurationManager.get().getConfiguration(getAppId().toUpperCase(), tempAppVersion, customKeys, ncCallback);
    }

    /**
     * 구성설정 서버 주소 반환
     *
     * @return 구성설정 서버 주소
     */
    @Deprecated
    @Nullable
    public static String getConfigurationServerUrl() {
        String configurationServerUrl = NcEnvironment.get().getConfigurationServerUrl();
        LogUtils.d(TAG, "getConfigurationServerUrl{configurationServerUrl=%s}", configurationServerUrl);
        return configurationServerUrl;
    }

    /**
     * Get SIM/mobile network country code (ISO)
     *
     * @return SIM/mobile network country code, or null
     */
    @Nullable
    public static String getCountryCode() {
        if (!hasContext()) {
            LogUtils.w(TAG, "getCountryCode Error : Context is not initialized");
            return null;
        }
        // The cached code is preferred. refreshCountryCode persists only non-empty results, so an
        // empty lookup is repeated on every call.
        String countryCode = NcPreference.getCountryCode();

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = refreshCountryCode();
        }

        LogUtils.d(TAG, "getCountryCode{countryCode=%s}", countryCode);
        return countryCode;
    }

    /**
     * Same as Utils.getDeviceGuid()
     *
     * @return GCM -GUID
     */
    @Deprecated
    @Nullable
    public static String getDeviceId() {
        if (!hasContext()) {
            LogUtils.w(TAG, "getDeviceId Error : Context is not initialized");
            return null;
        }

        return Utils.getDeviceGuid(getApplicationContext());
    }

    /**
     * Same as Utils.getDeviceLanguageCode()
     *
     * @return language code
     */
    @Deprecated
    @Nullable
    public static String getDeviceLanguageCode() {
        return Utils.getDeviceLanguageCode();
    }

    /**
     * Get map of <String, String> for initialize environment
     * @return environment data map
     */
    public static Map<String, String> getEnvironment() {
        return NcEnvironment.get().getEnvironment();
    }

    /**
     * Return language code based on selected store. If store didn't exist, return hardcoded defaultLanguage.
     *
     * @return stored language code or defaultLanguage
     */
    @Nullable
    public static String getLanguageCode() {
        if (!hasContext()) {
            LogUtils.w(TAG, "getLanguageCode Error : Context is not initialized");
            return null;
        }
        // The stored code is returned unchecked and may lie outside SupportedLanguage. en_US is
        // used only when nothing is stored.
        String defaultLanguage = SupportedLanguage.ENGLISH.nativeString;

        String languageCode = NcPreference.getLanguageCode();
        if (TextUtils.isEmpty(languageCode)) {
            languageCode = defaultLanguage;
        }

        LogUtils.d(TAG, "getLanguageCode{languageCode=%s}", languageCode);
        return languageCode;
    }

    /**
     * Exact match on nativeString, for example "ko_KR" gives Locale.KOREAN. "ko", "ko-KR", null or
     * any unlisted code all give Locale.ENGLISH.
     */
    @NonNull
    private static Locale getLocaleFromSupportedLanguage(@NonNull String languageCode) {
        if (TextUtils.equals(languageCode, SupportedLanguage.ENGLISH.nativeString)) {
            return Locale.ENGLISH;
        }

        if (TextUtils.equals(languageCode, SupportedLanguage.JAPANESE.nativeString)) {
            return Locale.JAPANESE;
        }

        if (TextUtils.equals(languageCode, SupportedLanguage.KOREAN.nativeString)) {
            return Locale.KOREAN;
        }

        if (TextUtils.equals(languageCode, SupportedLanguage.SIMPLIFIED_CHINESE.nativeString)) {
            return Locale.SIMPLIFIED_CHINESE;
        }

        if (TextUtils.equals(languageCode, SupportedLanguage.TRADITIONAL_CHINESE.nativeString)) {
            return Locale.TRADITIONAL_CHINESE;
        }

        return Locale.ENGLISH;
    }

    /**
     * 점검 알림 정보 조회 API
     *
     * @param appVersion   앱 버전 (빈값일 경우 init 설정한 버전으로 요청)
     * @param languageCode 국가 코드 (language_COUNTRY, ex: ko_KR, en_US)
     * @param ncCallback   처리 완료후 수행되는 콜백
     */
    @Deprecated
    public static void getMaintenanceInfo(@Nullable String appVersion, @Nullable String languageCode, @Nullable NcCallback ncCallback) {
        Validate validate = new Validate(TAG, "getMaintenanceInfo");
        if (!validate.isValid(ncCallback, NcError.Domain.GET_MAINTENANCE_INFO_DEPRECATED, "appVersion=%s, languageCode=%s", appVersion, languageCode)) {
            return;
        }

        // An empty or null appVersion falls back to getAppVersion. The app id is sent upper-cased.
        String tempAppVersion = TextUtils.isEmpty(appVersion) ? getAppVersion() : appVersion;
        ConfigurationManager.get().getMaintenanceInfo(getAppId().toUpperCase(), tempAppVersion, languageCode, ncCallback);
    }

    /**
     * Same as Utils.getMobileCountryCode()
     *
     * @return MCC
     */
    @Deprecated
    @Nullable
    public static String getMobileCountryCode() {
        if (!hasContext()) {
            LogUtils.w(TAG, "getMobileCountryCode Error : Context is not initialized");
            return null;
        }

        return Utils.getMobileCountryCode(getApplicationContext());
    }

    /**
     * Returns SDK version.
     *
     * @return current SDK version
     */
    @NonNull
    public static String getSdkVersion() {
        return "1.41.0";
    }

    /**
     * Same as Utils.getSimCountryCode()
     *
     * @return SIM country code
     */
    @Deprecated
    @Nullable
    public static String getSimCountryCode() {
        if (!hasContext()) {
            LogUtils.w(TAG, "getSimCountryCode Error : Context is not initialized");
            return null;
        }

        return Utils.getSimCountryCode(getApplicationContext());
    }
    
    /**
     * 설정된 store명을 리턴
     *
     * @return store
     */
    @NonNull
    public static String getStore() {
        return mStore;
    }

    /**
     * Same as Utils.getTimeZoneOffset()
     *
     * @return TimeZone offset
     */
    @Deprecated
    @NonNull
    public static String getTimeZoneOffset() {
        return NcUtil.getTimeZoneOffset();
    }

    private static boolean hasContext() {
        return (mContext != null);
    }

    /**
     * MOP SDK의 초기화를 수행한다.<br>
     * 다른 API를 사용하기 전에 먼저 수행하여야 한다.<br>
     * 초기화시 다음의 값을 설정할 수 있다.<br>
     * - context - 컨텍스트 (Application Context).<br>
     * - appId - 발급받은 앱 Key 값.<br>
     * - appSignature - 앱 서명.<br>
     * - appVersion - 게임 버전명. ex)2.2.0<br>
     *
     * @param context      컨텍스트 (Application Context)
     * @param appId        MOP App Id
     * @param appSignature 앱 서명
     * @param appVersion   App Version
     */
    public static synchronized void initialize(@NonNull Context context, @NonNull String appId, @NonNull String appSignature, @NonNull String appVersion) {
        // Bad arguments throw instead of going through Validate. They are checked before any field
        // changes, so a failed call leaves earlier values in place.
        notNull(context, "context");
        notNullOrEmpty(appId, "appId");
        notNullOrEmpty(appSignature, "appSignature");
        notNullOrEmpty(appVersion, "appVersion");

        // Keeps the application context, not the caller's context, so this static field never
        // holds the passed Activity itself.
        NcMobileSdk.mContext = context.getApplicationContext();
        NcMobileSdk.mAppId = appId;
        // Strips PEM BEGIN/END PRIVATE KEY lines and every line break. Example: "-----BEGIN
        // PRIVATE KEY-----\nAB\nCD\n-----END PRIVATE KEY-----\n" becomes "ABCD".
        NcMobileSdk.mAppSignature = appSignature.replaceAll("(-+BEGIN PRIVATE KEY-+\\r?\\n|-+END PRIVATE KEY-+\\r?\\n?|\\r?\\n)", "");
        // Must come after the context assignment, because updateAppVersion returns without storing
        // anything when no context is set.
        updateAppVersion(appVersion);
        NcMobileSdk.mInitialized = true;

        LogUtils.force(TAG, "initialize[appId=%s, appVersion=%s, sdkVersion=%s]", appId, getAppVersion(), getSdkVersion());

        // Runs synchronously on every initialize call while the class lock is held.
        updateAndroidCheckEmulator();
    }

    /**
     * All three conditions must hold: initialized, context present, debuggable build. In a release
     * build the flag set by setForceErrorPayComplete never takes effect.
     */
    static boolean isForceErrorPayComplete() {
        if (!mInitialized || mContext == null) {
            return false;
        }
        if (!NcDeviceUtils.isDebugMode(mContext)) {
            return false;
        }
        return FORCE_ERROR_PAY_COMPLETE;
    }

    /**
     * Get is initialized
     *
     * @return MOP SDK에서 초기화를 했는지 여부. initialize가 호출된 이후에는 true, 아닌 경우 false.
     */
    public static synchronized boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Request status of sms available
     *
     * @return sms reception available
     */
    @Deprecated
    public static boolean isSmsAvailable() {
        LogUtils.d(TAG, "isSmsAvailable");

        if (!NcMobileSdk.hasContext()) {
            LogUtils.w(TAG, "isSmsAvailable Error : Context is not initialized");
            return false;
        }

        // The phone number is read and persisted on every call, even when the result is false.
        // Only a non-empty number with country "KR" returns true.
        final String phoneNumber = Utils.getPhoneNumber(getApplicationContext());
        NcPreference.putPhoneNumberForSmsReception(phoneNumber);

        // for Korea  and not for China/Japan/Taiwan/HongKong
        String countryCode = Utils.getCountryCode(mContext);
        return (!TextUtils.isEmpty(phoneNumber) && "KR".equals(countryCode));
    }

    public static void notNull(Object obj, String name) {
        if (obj == null) {

            throw new NullPointerException("Parameter '" + name + "' cannot be null.");
        }
    }

    /**
     * Rejects both null and "".
     */
    public static void notNullOrEmpty(String str, String name) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Parameter '" + name + "' cannot be null or empty.");
        }
    }

    /**
     * 게임내에서 디자인된 방식으로 요청한 URL로 바로 가기
     *
     * @param activity {@link android.app.Activity}
     * @param url      이동할 URL
     */
    @Deprecated
    public static void openWebView(@NonNull Activity activity, String url) {
        openWebView(activity, url, false);
    }

    /**
     * 게임내에서 디자인된 방식으로 요청한 URL로 바로 가기
     *
     * @param activity     {@link android.app.Activity}
     * @param url          이동할 URL
     * @param authRequired BasicAuth 처리를 위한 Flag 설정
     */
    @Deprecated
    public static void openWebView(@NonNull Activity activity, String url, boolean authRequired) {
        openWebView(activity, url, authRequired, null);
    }

    /**
     * 게임내에서 디자인된 방식으로 요청한 URL로 바로 가기
     *
     * @param activity     {@link android.app.Activity}
     * @param url          이동할 URL
     * @param authRequired BasicAuth 처리를 위한 Flag 설정
     * @param ncCallback   처리 완료후 수행되는 콜백
     */
    public static void openWebView(@NonNull Activity activity, @Nullable String url, boolean authRequired, final @Nullable NcCallback ncCallback) {
        Validate validate = new Validate(TAG, "openWebView");
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid(ncCallback, NcError.Domain.OPEN_WEB_VIEW, "url=%s, authRequired=%b", url, authRequired)) {
            return;
        }

        // Registered before the screen starts so it is in place when the screen completes. It
        // always reports plain success and ignores any arguments passed back.
        InternalCallbackHelper.get().registerCallback(InternalCallbackHelper.CallbackId.OPEN_WEB_VIEW, new InternalCallback() {
            @Override
            public Object callback(Object... args) {
                if (ncCallback != null) {
                    ncCallback.onCompleted(NcResultBuilder.buildSuccess());
                }
                return null;
            }
        });

        Bundle bundle = new Bundle();
        bundle.putInt("extra_action", 50);
        bundle.putString("extra_key_custom_url", url);
        bundle.putBoolean("extra_key_custom_auth_required", authRequired);

        // open custom web view
        Utils.startNcActivity(activity, NcWebViewFragment.class, bundle);
    }

    /**
     * Request refresh country code from mobile network
     *
     * @return country code
     */
    @Nullable
    public static String refreshCountryCode() {
        if (!hasContext()) {
            LogUtils.w(TAG, "refreshCountryCode Error : Context is not initialized");
            return null;
        }
        // Stays null if the lookup throws. The exception is logged, not rethrown, and only
        // non-empty codes are persisted.
        String countryCode = null;
        try {
            countryCode = Utils.getCountryCode(getApplicationContext());

            if (!TextUtils.isEmpty(countryCode)) {
                NcPreference.putCountryCode(countryCode);
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "refreshCountryCode Exception : ", e);
        }

        LogUtils.d(TAG, "refreshCountryCode{countryCode=%s}", countryCode);
        return countryCode;
    }

    private static void requestPermission(@NonNull final Activity activity, @NonNull final String[] permissions, @Nullable final NcCallback ncCallback) {
        // args[0] is expected to be the NcResult. Exceptions thrown by the game's callback are
        // logged and swallowed so they do not escape back into the permission screen.
        InternalCallbackHelper.get().registerCallback(InternalCallbackHelper.CallbackId.REQUEST_PERMISSIONS, new InternalCallback() {
            @Override
            public Object callback(Object... args) {
                if (ncCallback != null) {
                    try {
                        ncCallback.onCompleted((NcResult) args[0]);
                    } catch (Exception ex) {
                        LogUtils.e(TAG, "Exception : ", ex);
                    }
                }

                return null;
            }
        });

        Bundle bundle = new Bundle();
        bundle.putStringArray("extra_key_permissions", permissions);
        Utils.startNcActivity(activity, RequestPermissionFragment.class, bundle);
    }

    /**
     * Setup environment's address info map
     * @param addressInfo map of address info
     */
    @Deprecated
    public static void setAddress(@Nullable Map<String, String> addressInfo) {
        LogUtils.force(TAG, "setAddress[address=%s]", addressInfo);
        NcEnvironment.get().setAddress(addressInfo);
    }

    /**
     * MOP SDK 환경에서 Context를 설정한다.<br>
     *
     * @param context 애플리케이션 Context
     */
    public static void setApplicationContext(@Nullable Context context) {
        Validate validate = new Validate(TAG, "setApplicationContext", false);
        validate.addValidator(new NotNullValidator("context", context));
        // A null context is rejected and the previous context stays in place.
        if (!validate.isValid()) {
            return;
        }

        NcMobileSdk.mContext = context.getApplicationContext();
    }

    /**
     * 구성설정 서버 주소 지정
     *
     * @param configurationServerUrl 구성설정 서버 주소
     */
    @Deprecated
    public static void setConfigurationServerUrl(@NonNull String configurationServerUrl) {
        setConfigurationServerUrl(configurationServerUrl, null);
    }

    /**
     * 구성설정 서버 주소 지정
     *
     * @param configurationServerUrl 구성설정 서버 주소
     * @param configurationBucketName 구성설정이 저장된 버킷 이름
     */
    @Deprecated
    public static void setConfigurationServerUrl(@NonNull String configurationServerUrl, @Nullable String configurationBucketName) {
        Validate validate = new Validate(TAG, "setConfigurationServerUrl", false);
        validate.addValidator(new NotEmptyValidator("configurationServerUrl", configurationServerUrl));
        // No callback or domain is given, so a failed check has nothing to report to. The bucket
        // name is passed on as given, including null.
        if (!validate.isValid(null, null, "bucketName=%s", configurationBucketName)) {
            return;
        }

        NcEnvironment.get().setConfigurationServerUrl(configurationServerUrl);
        NcEnvironment.get().setConfigurationBucketName(configurationBucketName);
    }

    /**
     * MOP SDK 로그 출력 여부 설정.<br>
     *
     * @param enableLog 게임 로그 출력 여부
     */
    public static void setEnableLog(boolean enableLog) {
        LogUtils.force(TAG, "setEnableLog[isShow=%b]", enableLog);

        NcEnvironment.get().setEnableLog(enableLog);
    }

    /**
     * MOP SDK Map 로그 활성화 여부 설정.<br>
     *
     * @param enabled Map 로그 활성화 여부
     */
    public static void setEnableMapLog(boolean enabled) {
        LogUtils.force(TAG, "setEnableMapLog[enabled=%b]", enabled);

        NcEnvironment.get().setEnableMapLog(enabled);
    }

    /**
     * Setup environment info map
     *
     * @param environmentInfo map of environment info
     */
    public static boolean setEnvironment(@Nullable Map<String, String> environmentInfo) {
        return NcEnvironment.get().setEnvironment(environmentInfo);
    }

    /**
     * Force for sending status to OnWebViewEventListener when the WebViewEventStatus is WebViewEventStatus.OPEN_PAY and has PaymentResult:success = false
     * <br><br>
     * The function supports on only debug-mode
     * @param enabled if true, can force to send
     */
    public static void setForceErrorPayComplete(final boolean enabled) {
        // Stored regardless of build type. The debug check is applied when the flag is read. The
        // try block guards only the debug lookup used in the log line.
        FORCE_ERROR_PAY_COMPLETE = enabled;

        try {
            boolean isDebug = NcDeviceUtils.isDebugMode(mContext);
            LogUtils.force(TAG, "setForceErrorPayComplete[forceErrorPayComplete=%s, isDebugMode=%s]", enabled, isDebug);
        } catch (Exception ex) {
            LogUtils.w(TAG, "Exception : ", ex);
        }

    }

    /**
     * Set language code
     *
     * @param languageCode language code to store
     */
    public static void setLanguageCode(@Nullable String languageCode) {
        LogUtils.d(TAG, "setLanguageCode[languageCode=%s]", languageCode);

        if (!NcMobileSdk.hasContext()) {
            LogUtils.w(TAG, "setLanguageCode Error : Context is not initialized");
            return;
        }

        Locale locale = Locale.ENGLISH;

        try {
            // Persisted before the locale update, so the code stays stored even if updating
            // resources throws. A null code is stored too and maps to the English locale.
            NcPreference.putLanguageCode(languageCode);

            locale = getLocaleFromSupportedLanguage(languageCode);
            LogUtils.d(TAG, "setLanguageCode locale : " + locale.toString());

            Resources resources = getApplicationContext().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration conf = resources.getConfiguration();

            // Changes the shared configuration of the application context's resources, not only
            // one activity's.
            conf.locale = locale;
            resources.updateConfiguration(conf, dm);
        } catch (Exception e) {
            LogUtils.e(TAG, "setLanguageCode Exception : " + e.toString());
        }
    }

    /**
     * Event Listener 등록
     *
     * @param onWebViewEventListener event listener
     */
    public static void setOnWebViewEventListener(@NonNull OnWebViewEventListener onWebViewEventListener) {
        Validate validate = new Validate(TAG, "setOnWebViewEventListener", false);
        validate.addValidator(new NotNullValidator("onWebViewEventListener", onWebViewEventListener));
        if (!validate.isValid()) {
            return;
        }

        WebViewReceiverHandler.setWebViewEventListener(onWebViewEventListener);
    }

    /**
     * Set region for SMS number
     *
     * @param region region code (ex : TW, KR)
     */
    @Deprecated
    public static void setRegion(@NonNull String region) {
        LogUtils.d(TAG, "setRegion[region=%s]", region);

        if (!NcMobileSdk.hasContext()) {
            LogUtils.w(TAG, "setRegion Error : Context is not initialized");
            return;
        }

        NcPreference.putRegion(region);
    }

    /**
     * Set SMS Agreement status
     *
     * @param isEnable SMS Agreement status
     */
    @Deprecated
    public static void setSmsReceptionEnabled(boolean isEnable) {
        LogUtils.d(TAG, "setSmsReceptionEnabled[enable=%b]", isEnable);

        if (!NcMobileSdk.hasContext()) {
            LogUtils.w(TAG, "setSmsReceptionEnabled Error : Context is not initialized");
            return;
        }

        NcPreference.putSmsReceptionAgreement(isEnable);
    }

    /**
     * store 정보를 설정한다.
     *
     * @param store store명
     * @param storeOption store별 추가 데이터
     */
    public static void setStoreInfo(String store, Map<String, Object> storeOption) {
        // Stored as given, with no null or empty check on either value.
        mStore = store;
        mStoreExtraData = storeOption;

        TextUtils.equals(mStore, "one");
    }

    /**
     * the agreement
     *
     * @param activity {@link android.app.Activity}
     * @param destid   the display type of the agreement
     * @param urls     map of agreement urls
     * @param callback the terms agreement result
     */
    public static void showAgreement(@NonNull Activity activity, int destid, @NonNull Map<String, String> urls, @Nullable NcCallback callback) {
        // Only the activity is validated. urls is passed through unchecked, and destid is logged
        // as displayType.
        Validate validate = new Validate(TAG, "showAgreement", false);
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid(callback, NcError.Domain.SHOW_AGREEMENT, "displayType=%d, urls=%s", destid, urls)) {
            return;
        }

        AgreementManager.get().showAgreement(activity, destid, urls, callback);
    }

    /**
     * 점검 알림 정보 확인
     *
     * @param activity     {@link android.app.Activity}
     * @param appVersion   앱 버전 (빈값일 경우 init 설정한 버전으로 요청)
     * @param languageCode 국가 코드 (language_COUNTRY, ex: ko_KR, en_US)
     * @param ncCallback   처리 완료 후 수행되는 콜백
     */
    @Deprecated
    public static void showMaintenanceInfo(@NonNull Activity activity, @Nullable String appVersion, @Nullable String languageCode, @Nullable NcCallback ncCallback) {
        Validate validate = new Validate(TAG, "showMaintenanceInfo");
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid(ncCallback, NcError.Domain.SHOW_MAINTENANCE_INFO_DEPRECATED, "appVersion=%s, languageCode=%s", appVersion, languageCode)) {
            return;
        }

        String tempAppVersion = TextUtils.isEmpty(appVersion) ? getAppVersion() : appVersion;
        ConfigurationManager.get().showMaintenanceInfo(getAppId().toUpperCase(), tempAppVersion, languageCode, activity, ncCallback);
    }

    /**
     * Only a detected emulator name is persisted. When nothing is detected, an earlier stored name
     * is left as it was.
     */
    private static void updateAndroidCheckEmulator() {
        LogUtils.d(TAG, "updateAndroidCheckEmulator");

        EmulatorDetector emulatorDetector = EmulatorDetector.get(NcMobileSdk.mContext);
        EmulatorDetector.EmulatorType emulatorType = emulatorDetector.detect();
        if (emulatorType != null) {
            LogUtils.d(TAG, "device emulator name : %s", emulatorType.getEmulatorName());

            NcPreference.putAndroidEmulatorName(emulatorType.getEmulatorName());
        }
    }

    /**
     * App Version 갱신
     *
     * @param appVersion 게임 App Version.
     */
    public static void updateAppVersion(String appVersion) {
        LogUtils.force(TAG, "updateAppVersion[appVersion=%s]", appVersion);

        // The log line runs even when the call then returns without context. In that case neither
        // the field nor the preference changes.
        if (!hasContext()) {
            LogUtils.w(TAG, "updateAppVersion Error : Context is not initialized");
            return;
        }

        NcMobileSdk.mAppVersion = appVersion;

        // Persisted so getAppVersion can still return it when the in-memory value is empty.
        NcPreference.putAppVersion(appVersion);
    }

    /**
     * Codes use language_COUNTRY form. A new entry also needs a branch in
     * getLocaleFromSupportedLanguage, or it maps to Locale.ENGLISH.
     */
    public enum SupportedLanguage {
        ENGLISH("en_US"),
        JAPANESE("ja_JP"),
        KOREAN("ko_KR"),
        SIMPLIFIED_CHINESE("zh_CN"),
        TRADITIONAL_CHINESE("zh_TW");

        final String nativeString;

        SupportedLanguage(String nativeString) {
            this.nativeString = nativeString;
        }
    }
}
