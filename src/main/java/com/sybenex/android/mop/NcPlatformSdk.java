package com.sybenex.android.mop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.sybenex.android.mop.internal.EmulatorDetector;
import com.sybenex.android.mop.internal.EventReceiverHandler;
import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.RangeValidator;
import com.sybenex.android.mop.internal.validate.Validate;
import com.sybenex.android.mop.utils.LanguageUtils;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcDeviceUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Description : SybeNex Platform SDK Manager Class.
 *
 */
public class NcPlatformSdk {

    /**
     * Constant (Logging Tag)
     * <p>
     * 로깅 시 사용하는 Tag
     */
    private static final String TAG = "NcPlatformSdk";

    private static Boolean mInitialized = false;

    private static Context mContext;
    private static String mAppId;
    private static String mAppVersion;
    private static String mAppSignature;
    private static String mStore = "google";

    private static boolean FORCE_ERROR_PAY_COMPLETE = false;

    /**
     * Initialize
     *
     * @param context      Context Object
     * @param appId        appId
     * @param appSignature appSignature
     * @param appVersion   App Version Info
     */
    public static synchronized void initialize(Context context, String appId, String appSignature, String appVersion) {
        initialize(context, appId, appSignature, appVersion, null);
    }

    /**
     * Initialize
     *
     * @param context      Context Object
     * @param appId        appId
     * @param appSignature appSignature
     * @param appVersion   App Version Info
     * @param metaData     Optional MetaData
     */
    public static synchronized void initialize(Context context, String appId, String appSignature, String appVersion, MetaData metaData) {
        mContext = context.getApplicationContext();

        metaData = MetaData.get(metaData).setApiInfo(TAG, "initialize", NcDomain.NcPlatformSdk_Initialize);
        Validate validate = new Validate(metaData, false);
        validate.setLog("appId=%s, appVersion=%s, sdkVersion=%s", appId, getAppVersionInternal(), getSdkVersionInternal());

        if (!validate.isValid()) {
            return;
        }

        notNull(context, "context");
        notNullOrEmpty(appId, "appId");
        notNullOrEmpty(appSignature, "appSignature");
        notNullOrEmpty(appVersion, "appVersion");

        mAppId = appId;

        mAppSignature = appSignature.replaceAll("(-+BEGIN PRIVATE KEY-+\\r?\\n|-+END PRIVATE KEY-+\\r?\\n?|\\r?\\n)", "");

        updateAppVersionInternal(appVersion);

        updateAndroidCheckEmulator();

        LogUtils.force(TAG, "initialize[appId=%s, appVersion=%s, sdkVersion=%s]", appId, getAppVersionInternal(), getSdkVersionInternal());

        mInitialized = true;

        String languageCode = NcPreference.getLanguageCode();
        if(!TextUtils.isEmpty(languageCode) && languageCode.contains("_")) {
            NcPreference.putLanguageCode(languageCode.replace('_', '-'));
        }

        setLanguageCodeInternal(getLanguageCodeInternal());

        PlatformSdkManager.get().getCachedAdid();
        PlatformSdkManager.get().getCachedAdidPermission();
        PlatformSdkManager.get().checkAndUpdateSdkVersionHistory();

        ApiLogManager.get().end(metaData);
    }

    public static Context getApplicationContext() {
        return mContext;
    }

    public static void setApplicationContext(Context context) {
        setApplicationContext(context, null);
    }

    public static void setApplicationContext(Context context, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "setApplicationContext", NcDomain.NcPlatformSdk_SetApplicationContext);
        Validate validate = new Validate(metaData, false);
        validate.addValidator(new NotNullValidator("context", context));

        if (!validate.isValid()) {
            return;
        }

        setApplicationContextInternal(context);
        ApiLogManager.get().end(metaData);
    }

    public static void setApplicationContextInternal(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Set Enable Log
     *
     * @param isShow boolean
     */
    public static void setEnableLog(boolean isShow) {
        setEnableLog(isShow, null);
    }

    /**
     * Set Enable Log With MetaData
     *
     * @param isShow   boolean
     * @param metaData Optional MetaData
     */
    public static void setEnableLog(boolean isShow, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "setEnableLog", NcDomain.NcPlatformSdk_SetEnableLog);
        Validate validate = new Validate(metaData, false);
        validate.setLog("isShow=%b", isShow);

        if (!validate.isValid()) {
            return;
        }

        NcEnvironment.get().setEnableLog(isShow);
        ApiLogManager.get().end(metaData);
    }

    /**
     * App Version 을 갱신한다.
     * <p>
     * AppMarket을 통해 Update 된 이후 실행 시 해당 API를 바로 실행하고 싶은 경우 사용한다.
     * 보통의 업데이트 처리인 경우 initialize 에서 Preference에 저장하여 처리가 된다.
     *
     * @param appVersion App Version 정보
     */
    public static void updateAppVersion(String appVersion) {
        updateAppVersion(appVersion, null);
    }

    /**
     * @param appVersion Update App Version
     * @param metaData   MetaData
     */
    public static void updateAppVersion(String appVersion, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "updateAppVersion", NcDomain.NcPlatformSdk_UpdateAppVersion);
        Validate validate = new Validate(metaData, false);
        validate.setLog("appVersion=%s", appVersion);
        if (!validate.isValid()) {
            return;
        }

        if (!hasContext()) {
            LogUtils.w(TAG, "updateAppVersion Error : Context is not initialized");
            return;
        }

        mAppVersion = appVersion;
        updateAppVersionInternal(appVersion);
        ApiLogManager.get().end(metaData);
    }

    public static void updateAppVersionInternal(String appVersion) {
        NcPreference.putAppVersion(appVersion);
    }

    /**
     * Return Platform SDK Version
     *
     * @return sdkVersion(String)
     */
    public static String getSdkVersion() {
        return getSdkVersion(null);
    }

    /**
     * Return Platform SDK Version
     *
     * @return sdkVersion(String)
     */
    public static String getSdkVersion(MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getSdkVersion", NcDomain.NcPlatformSdk_GetSdkVersion);
        Validate validate = new Validate(metaData, false);
        if (!validate.isValid()) {
            return null;
        }

        String sdkVersion = getSdkVersionInternal();

        LogUtils.d(TAG, "getSdkVersion[sdkVersion=%s]", sdkVersion);
        ApiLogManager.get().end(sdkVersion, metaData);
        return sdkVersion;
    }

    /**
     * Return App Version
     *
     * @return return app version
     */
    public static String getAppVersion() {
        return getAppVersion(null);
    }


    /**
     * Return App Version Using Preference
     *
     * @return typr String
     */
    public static String getAppVersion(MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getAppVersion", NcDomain.NcPlatformSdk_GetAppVersion);
        Validate validate = new Validate(metaData, false);
        if (!validate.isValid()) {
            return null;
        }

        String appVersion = getAppVersionInternal();
        LogUtils.d(TAG, "getAppVersion[appVersion=%s]", appVersion);
        ApiLogManager.get().end(appVersion, metaData);
        return appVersion;
    }

    public static String getAppVersionInternal() {
        if (!hasContext()) {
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

    public static String getAppId() {
        return getAppId(null);
    }

    public static String getAppId(MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getAppId", NcDomain.NcPlatformSdk_GetAppId);
        Validate validate = new Validate(metaData, false);
        if (!validate.isValid()) {
            return null;
        }

        String appId = getAppIdInternal();
        LogUtils.d(TAG, "getAppId[appVersion=%s]", appId);
        ApiLogManager.get().end(appId, metaData);
        return appId;
    }

    public static String getAppIdInternal() {
        return mAppId;
    }

    public static String getAppSignature() {
        return getAppSignature(null);
    }

    public static String getAppSignature(MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getAppSignature", NcDomain.NcPlatformSdk_GetAppSignature);
        Validate validate = new Validate(metaData, false);
        if (!validate.isValid()) {
            return null;
        }

        String appSignature = getAppSignatureInternal();
        // The signature is key material and is not written to the log
        LogUtils.d(TAG, "getAppSignature[hasAppSignature=%b]", !TextUtils.isEmpty(appSignature));
        ApiLogManager.get().end(appSignature, metaData);
        return appSignature;
    }

    public static String getAppSignatureInternal() {
        return mAppSignature;
    }

    public static synchronized boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Open WebView
     *
     * @param activity     Activity
     * @param serviceUrl   String
     * @param authRequired boolean
     * @param callback     NcCallback
     */
    @Deprecated
    public static void openWebView(Activity activity, String serviceUrl, boolean authRequired, NcCallback callback) {
        openWebView(activity, serviceUrl, authRequired, false, callback, null);
    }

    public static void openWebView(Activity activity, String serviceUrl, boolean authRequired, boolean externalBrowser, NcCallback callback) {
        openWebView(activity, serviceUrl, authRequired, externalBrowser, callback, null);
    }


    /**
     * Open WebView
     *
     * @param activity       Activity
     * @param serviceUrl     String
     * @param authRequired   boolean
     * @param externBrowser  boolean
     * @param callback       NcCallback
     * @param metaData       Optional MetaData
     */
    public static void openWebView(Activity activity, String serviceUrl, boolean authRequired, boolean externBrowser, NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "openWebView", NcDomain.NcPlatformSdk_OpenWebView);
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(callback, metaData);
        validate.setLog("url=%s, authRequired=%b, externalBrowser=%b", serviceUrl, authRequired, externBrowser);
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid()) {
            return;
        }

        PlatformSdkManager.get().openWebView(activity, serviceUrl, authRequired, externBrowser, callback, metaData);
    }

    public static void generateSsoUrl(String serviceUrl, final NcCallback callback) {
        generateSsoUrl(serviceUrl, callback, null);
    }

    public static void generateSsoUrl(String serviceUrl, NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "generateSsoUrl", NcDomain.NcPlatformSdk_GenerateSsoUrl);
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(callback, metaData);
        validate.setLog("url=%s", serviceUrl);
        validate.addValidator(new NotEmptyValidator("url", serviceUrl));

        if (!validate.isValid()) {
            return;
        }

        PlatformSdkManager.get().generateSsoUrl(serviceUrl, callback, metaData);
    }

    /**
     * 런타임 권한(동적 권한) 획득 여부를 얻는다. (단일)
     *
     * @param activity Calling activity (null 이면 안된다.)
     * @param permission 요청 권한 정보
     * @param callback Callback
     */
    public static void checkRuntimePermission(Activity activity, String permission, final NcCallback callback) {
        checkRuntimePermission(activity, permission, callback, null);
    }

    public static void checkRuntimePermission(Activity activity, String permission, final NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "checkRuntimePermissions", NcDomain.NcPlatformSdk_CheckRuntimePermission);
        checkRuntimePermissions(activity, new String[]{permission}, callback, metaData);
    }

    /**
     * 다중 권한처리용.
     *
     * @param activity    Calling activity (null 이면 안된다.)
     * @param permissions 요청 권한 정보들
     * @param callback    Callback
     */
    public static void checkRuntimePermissions(Activity activity, String[] permissions, final NcCallback callback) {
        checkRuntimePermissions(activity, permissions, callback, null);
    }

    public static void checkRuntimePermissions(Activity activity, String[] permissions, final NcCallback callback, MetaData metaData) {
        MetaData apiMetaData = MetaData.get(metaData).setApiInfo(TAG, "checkRuntimePermissions", NcDomain.NcPlatformSdk_CheckRuntimePermissions);
        NcCallback wrappedCallback = ApiLogHelper.wrap(callback, apiMetaData);
        Validate validate = new Validate(wrappedCallback, apiMetaData, false);
        if(permissions != null){
            validate.setLog("permissions=%s", permissions.toString());
        }else{
            validate.setLog("permissions=null");
        }

        validate.addValidator(new NotNullValidator("activity", activity));

        if (!validate.isValid()) {
            return;
        }

        PlatformSdkManager.get().checkPermissions(activity, permissions, wrappedCallback, apiMetaData);
    }

    static boolean isForceErrorPayComplete() throws Exception {
        if (mInitialized && null != mContext) {
            if (!NcDeviceUtils.isDebugMode(mContext)) {
                return false;
            }

            return FORCE_ERROR_PAY_COMPLETE;
        }

        return false;
    }

    public static void setForceErrorPayComplete(boolean forceErrorPayComplete) {
        FORCE_ERROR_PAY_COMPLETE = forceErrorPayComplete;

        try {
            LogUtils.force(TAG, "setForceErrorPayComplete[forceErrorPayComplete=%s, isDebugMode=%s]", forceErrorPayComplete, NcDeviceUtils.isDebugMode(mContext));
        } catch (Exception e) {
            LogUtils.w(TAG, "Exception : ", e);
        }
    }

    public static void setLanguageCode(String languageCode) {
        setLanguageCode(languageCode, null);
    }

    public static void setLanguageCode(String languageCode, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "setLanguageCode", NcDomain.NcPlatformSdk_SetLanguageCode);
        Validate validate = new Validate(metaData, false);
        validate.setLog("languageCode=%s", languageCode);
        if (!validate.isValid()) {
            return;
        }

        setLanguageCodeInternal(languageCode);
        ApiLogManager.get().end(metaData);
    }

    static void setLanguageCodeInternal(String languageCode) {
        Context context = getApplicationContext();
        setLanguageCodeInternal(context, languageCode);
    }

    static void setLanguageCodeInternal(Context context, String languageCode) {
        if (null == context) {
            LogUtils.w(TAG, "setLanguageCodeInternal Error : Context is not initialized");
            return;
        }

        try {
            String supportedLanguage = LanguageUtils.getSupportedLanguage(languageCode);
            NcPreference.putLanguageCode(languageCode);
            Resources resources = context.getResources();
            resources.getDisplayMetrics();
            Configuration conf = resources.getConfiguration();

            conf.setLocale(LanguageUtils.getLocaleFromSupportedLanguage(supportedLanguage));

            // 변경된 locale 의 Configuration 으로 만든 Context 의 리소스를 사용하도록 설정
            ResourceUtils.setResource(context.createConfigurationContext(conf));

            LogUtils.d(TAG, "setLanguageCodeInternal locale : " + languageCode);
        } catch (Exception e) {
            LogUtils.e(TAG, "setLanguageCodeInternal Exception : " + e.toString());
        }
    }

    public static String getLanguageCode() {
        return getLanguageCode(null);
    }

    public static String getLanguageCode(MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getLanguageCode", NcDomain.NcPlatformSdk_GetLanguageCode);
        Validate validate = new Validate(metaData, false);
        if (!validate.isValid()) {
            return null;
        }

        if (!hasContext()) {
            LogUtils.w(TAG, "getLanguageCode Error : Context is not initialized");
            return null;
        }

        String languageCode = getLanguageCodeInternal();
        LogUtils.d(TAG, "getLanguageCode[languageCode=%s]", languageCode);
        ApiLogManager.get().end(languageCode, metaData);
        return languageCode;
    }

    public static String getLanguageCodeInternal() {
        if (!hasContext()) {
            LogUtils.w(TAG, "getLanguageCode Error : Context is not initialized");
            return "en-US";
        }

        String languageCode = NcPreference.getLanguageCode();
        if (TextUtils.isEmpty(languageCode)) {
            languageCode = "en-US";
        }
        return languageCode;
    }

    public static String getCountryCode() {
        return getCountryCode(null);
    }

    public static String getCountryCode(MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getCountryCode", NcDomain.NcPlatformSdk_GetCountryCode);
        Validate validate = new Validate(metaData, false);
        if (!validate.isValid()) {
            return null;
        }

        if (!hasContext()) {
            LogUtils.w(TAG, "getCountryCode Error : Context is not initialized");
            return null;
        }
        String countryCode = getCountryCodeInternal();
        LogUtils.d(TAG, "getCountryCode[countryCode=%s]", countryCode);

        ApiLogManager.get().end(countryCode, metaData);
        return countryCode;
    }

    public static String getCountryCodeInternal() {
        if (!hasContext()) {
            LogUtils.w(TAG, "getCountryCode Error : Context is not initialized");
            return null;
        }

        String countryCode = NcPreference.getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = refreshCountryCodeInternal();
        }

        LogUtils.d(TAG, "getCountryCode{countryCode=%s}", countryCode);
        return countryCode;
    }

    public static String refreshCountryCode() {
        return refreshCountryCode(null);
    }

    public static String refreshCountryCode(MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "refreshCountryCode", NcDomain.NcPlatformSdk_RefreshCountryCode);
        Validate validate = new Validate(metaData, false);
        if (!validate.isValid()) {
            return null;
        }

        if (!hasContext()) {
            LogUtils.w(TAG, "refreshCountryCode Error : Context is not initialized");
            return null;
        }

        String countryCode = refreshCountryCodeInternal();
        LogUtils.d(TAG, "refreshCountryCode[refreshCountryCode=%s]", countryCode);

        ApiLogManager.get().end(countryCode, metaData);
        return countryCode;
    }

    public static String refreshCountryCodeInternal() {
        if (!hasContext()) {
            LogUtils.w(TAG, "refreshCountryCode Error : Context is not initialized");
            return null;
        }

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

    public static boolean setEnvironment(Map<String, String> environment) {
        return setEnvironment(environment, null);
    }

    /**
     * PlatformSDK를 사용하기 위해 필요한 환경설정값들을 전달한다.
     *
     * @param environment   설정값들 저장을 위한 Map 객체
     * @param metaData  MetaData 객체
     *
     * @return true 성공, false 실패
     */
    public static boolean setEnvironment(Map<String, String> environment, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "setEnvironment", NcDomain.NcPlatformSdk_SetEnvironment);
        Validate validate = new Validate(metaData, false);
        if(environment != null){
            validate.setLog("environment=%s", environment.toString());
        }else{
            validate.setLog("environment=null");
        }

        if(!validate.isValid())
            return false;

        boolean isSuccess = NcEnvironment.get().setEnvironment(environment);
        LogUtils.d(TAG, "setEnvironment[isSuccess=%b]", isSuccess);

        ApiLogManager.get().end(isSuccess, metaData);
        return isSuccess;
    }

    public static Map<String, String> getEnvironment() {
        return getEnvironment(null);
    }

    /**
     * Map 참조형태로 현재 적용되어 있는 환경설정값들을 참조한다.
     *
     * @return Map 형태의 환경설정값 리스트
     */
    public static Map<String, String> getEnvironment(MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getEnvironment", NcDomain.NcPlatformSdk_GetEnvironment);
        Validate validate = new Validate(metaData, false);
        if (!validate.isValid()) {
            return null;
        }

        Map<String, String> environment = NcEnvironment.get().getEnvironment();
        LogUtils.d(TAG, "getEnvironment[environment=%s]", environment);
        ApiLogManager.get().end(environment, metaData);
        return environment;
    }

    public static void showAgreement(Activity activity, int clientType, Map<String, String> urls, NcCallback callback) {
        showAgreement(activity, clientType, urls, callback, null);
    }

    /**
     * 서비스별 약관 노출
     */
    public static void showAgreement(Activity activity, int clientType, Map<String, String> urls, NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "showAgreement", NcDomain.NcPlatformSdk_ShowAgreement);
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(callback, metaData, false);
        validate.setLog("displayType=%d, urls=%s", clientType, urls);
        validate.addValidator(new NotNullValidator("activity", activity));

        if (!validate.isValid()) {
            return;
        }

        NcDomain domain = NcDomain.valueOf(metaData.getApiDomain());
        if (Utils.checkApiStatusBusy(domain, callback)) {
            return;
        }
        callback = Utils.wrapForReleaseApiStatusBusy(domain, callback);

        AgreementManager.get().showAgreement(activity, clientType, urls, callback, metaData);
    }

    public static void setOnWebViewEventListener(OnWebViewEventListener listener) {
        setOnWebViewEventListener(listener, null);
    }

    public static void setOnWebViewEventListener(OnWebViewEventListener listener, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "setOnWebViewEventListener", NcDomain.NcPlatformSdk_SetOnWebViewEventListener);
        Validate validate = new Validate(metaData, false);
        validate.addValidator(new NotNullValidator("onWebViewEventListener", listener));

        if (!validate.isValid()) {
            return;
        }

        EventReceiverHandler.setWebViewEventListener(listener);
    }

    private static boolean hasContext() {
        return (null != mContext);
    }

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException("Parameter '" + message + "' cannot be null.");
        }
    }

    public static void notNullOrEmpty(String parameter, String name) {
        if (TextUtils.isEmpty(parameter)) {
            throw new IllegalArgumentException("Parameter '" + name + "' cannot be null or empty.");
        }
    }

    public static void setStoreInfo(String storeType, Map<String, Object> extraData) {
        mStore = storeType;
        TextUtils.equals(storeType, "one");
    }

    public static String getStore() {
        return mStore;
    }

    /**
     * Android Emulator 탐지해서 정보업데이트
     */
    private static void updateAndroidCheckEmulator(){

        LogUtils.d(TAG, "updateAndroidCheckEmulator");

        EmulatorDetector.EmulatorType emulatorType = EmulatorDetector.get(mContext).detect();
        if(null == emulatorType) return;

        LogUtils.d(TAG, "device emulator name : %s", emulatorType.getEmulatorName());
        NcPreference.putAndroidEmulatorName(emulatorType.getEmulatorName());
    }


    public static void callApi(String httpMethod, String path, JSONObject body, NcCallback callback) {
        callApi(httpMethod, path, body, callback, null);
    }


    /**
     * API 호출
     * @param httpMethod  httpMethod - ex) POST | GET
     * @param path - API path
     * @param body - 만약 POST 메서드를 사용한다면 필요한 데이터를 삽입
     * @param callback NcCallback
     * @param metaData  MetaData
     */
    public static void callApi(String httpMethod, String path, JSONObject body, NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "callApi", NcDomain.NcPlatformSdk_CallApi);
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(callback, metaData);

        validate.setLog("httpMethod=%s, path=%s, body=%s", httpMethod, path, body);
        validate.addValidator(new NotEmptyValidator("httpMethod", httpMethod));
        validate.addValidator(new NotEmptyValidator("path", path));

        if (!validate.isValid()) {
            return;
        }
        PlatformSdkManager.get().callApi(httpMethod, path, body, callback, metaData);
    }

    public static void setTheme(int themeType, JSONObject data) {
        setTheme(themeType, data, null);
    }

    public static void setTheme(int themeType, JSONObject data, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "setTheme", NcDomain.NcPlatformSdk_SetTheme);
        Validate validate = new Validate(metaData, false);
        validate.setLog("themeType=%s, customValues=%s", themeType, data);
        validate.addValidator(new RangeValidator("themeType", themeType).setMin(0).setMax(1));

        if (!validate.isValid()) {
            return;
        }

        PlatformSdkManager.get().setTheme(themeType, data);
        ApiLogManager.get().end(metaData);
    }

    public static void getTheme(NcCallback callback) {
        getTheme(callback, null);
    }

    public static void getTheme(NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getTheme", NcDomain.NcPlatformSdk_GetTheme);
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(callback, metaData, false);

        if (!validate.isValid()) {
            return;
        }

        PlatformSdkManager.get().getTheme(callback, metaData);
    }

    public static String getSdkVersionInternal() {
        return "3.19.0";
    }
}
