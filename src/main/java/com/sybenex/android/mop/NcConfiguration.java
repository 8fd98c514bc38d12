/*
 * Public static facade over the configuration service. Each method tags a MetaData with the method
 * name and an NcDomain, runs Validate, and on success either reads or writes the server URL in
 * NcEnvironment or hands the request to ConfigManager. The two URL methods run synchronously and
 * end their own log entry. The others wrap the caller's callback with ApiLogHelper and leave
 * completion to ConfigManager. Both showMaintenanceInfo forms also refuse to start while their
 * domain is busy and pass on a busy-wrapped callback. Each shorter overload passes null for
 * MetaData, and the deprecated forms differ by lacking appConfigType.
 */
package com.sybenex.android.mop;

import android.app.Activity;

import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.Validate;
import com.sybenex.android.mop.utils.LogUtils;

import java.util.List;

public class NcConfiguration {

    private static final String TAG = "NcConfiguration";

    /**
     * Used to change the environment for {@link NcConfiguration} service.
     *
     * @param serverUrl The URL address of the {@link NcConfiguration} service environment you want to use.
     */
    public static void setConfigurationServerUrl(String serverUrl) {
        setConfigurationServerUrl(serverUrl, null);
    }

    /**
     * Validate gets only md because there is no callback. A URL that fails the not-empty check
     * stops the call before NcEnvironment is touched.
     */
    public static void setConfigurationServerUrl(String serverUrl, MetaData metaData) {
        MetaData md = MetaData.get(metaData)
                .setApiInfo(TAG, "setConfigurationServerUrl", NcDomain.NcConfiguration_SetConfigurationServerUrl);
        Validate validate = new Validate(md);
        validate.addValidator(new NotEmptyValidator("configurationServerUrl", serverUrl));
        if (!validate.isValid()) {
            return;
        }

        NcEnvironment.get().setConfigurationServerUrl(serverUrl);
        // Synchronous APIs end their log entry here, after the work, instead of through a wrapped
        // callback.
        ApiLogManager.get().end(md);
    }

    /**
     * Used to get the current server URL set for the {@link NcConfiguration} service.
     *
     * @return current server url set on {@link NcConfiguration}.
     */
    public static String getConfigurationServerUrl() {
        return getConfigurationServerUrl(null);
    }

    public static String getConfigurationServerUrl(MetaData metaData) {
        MetaData md = MetaData.get(metaData).setApiInfo(TAG, "getConfigurationServerUrl", NcDomain.NcConfiguration_GetConfigurationServerUrl);
        // A failed check returns null without reading NcEnvironment.
        if (!new Validate(md).isValid()) {
            return null;
        }

        // The URL is read from NcEnvironment, the same store that setConfigurationServerUrl
        // writes.
        String configurationServerUrl = NcEnvironment.get().getConfigurationServerUrl();
        LogUtils.d(TAG, "getConfigurationServerUrl{configurationServerUrl=%s}", configurationServerUrl);
        // end receives the returned value along with md.
        ApiLogManager.get().end(configurationServerUrl, md);
        return configurationServerUrl;
    }

    @Deprecated
    public static void getConfiguration(String appVersion, List<String> customFieldKeys, NcCallback callback) {
        getConfiguration(appVersion, customFieldKeys, callback, null);
    }

    @Deprecated
    public static void getConfiguration(String appVersion, List<String> customFieldKeys, NcCallback callback, MetaData metaData) {
        MetaData md = MetaData.get(metaData).setApiInfo(TAG, "getConfiguration", NcDomain.NcConfiguration_GetConfiguration);
        NcCallback ncCallback = ApiLogHelper.wrap(callback, md);
        Validate validate = new Validate(ncCallback, md);
        // The arguments are only logged and no validator is added, so a null version or null keys
        // go on to ConfigManager as given.
        validate.setLog("appVersion=%s, customFieldKeys=%s", appVersion, customFieldKeys);
        if (!validate.isValid()) {
            return;
        }

        // This deprecated call passes customFieldKeys to ConfigManager.getConfiguration, while
        // loadConfiguration takes an appConfigType instead.
        ConfigManager.get().getConfiguration(appVersion, customFieldKeys, ncCallback, md);
    }

    /**
     * Used to load the configuration settings for the application.
     *
     * @param callback NcCallback returns the result of this API.
     */
    public static void loadConfiguration(String appVersion, String appConfigType, NcCallback callback) {
        loadConfiguration(appVersion, appConfigType, callback, null);
    }

    public static void loadConfiguration(String appVersion, String appConfigType, NcCallback callback, MetaData metaData) {
        MetaData md = MetaData.get(metaData).setApiInfo(TAG, "loadConfiguration", NcDomain.NcConfiguration_LoadConfiguration);
        NcCallback ncCallback = ApiLogHelper.wrap(callback, md);
        Validate validate = new Validate(ncCallback, md);
        // As in getConfiguration, the arguments are logged but not checked, and ConfigManager
        // receives the wrapped callback.
        validate.setLog("appVersion=%s, appConfigType=%s", appVersion, appConfigType);
        if (!validate.isValid()) {
            return;
        }

        ConfigManager.get().loadConfiguration(appVersion, appConfigType, ncCallback, md);
    }

    /**
     * Gets basic information for a maintenance event.
     *
     * @param appVersion   The app version
     * @param languageCode The user's language code
     */
    @Deprecated
    public static void getMaintenanceInfo(String appVersion, String languageCode, NcCallback callback) {
        getMaintenanceInfo(appVersion, languageCode, callback, null);
    }

    @Deprecated
    public static void getMaintenanceInfo(String appVersion, String languageCode, NcCallback callback, MetaData metaData) {
        // This older overload and the one with appConfigType register the same method name and
        // domain, so their log entries carry the same API info; only the ConfigManager call
        // differs.
        MetaData md = MetaData.get(metaData).setApiInfo(TAG, "getMaintenanceInfo", NcDomain.NcConfiguration_GetMaintenanceInfo);
        NcCallback ncCallback = ApiLogHelper.wrap(callback, md);
        Validate validate = new Validate(ncCallback, md);
        validate.setLog("appVersion=%s, languageCode=%s", appVersion, languageCode);
        if (!validate.isValid()) {
            return;
        }

        ConfigManager.get().getMaintenanceInfo(appVersion, languageCode, ncCallback, md);
    }

    /**
     * Gets basic information for a maintenance event.
     *
     * @param appVersion    The app version
     * @param languageCode  The user's language code
     * @param appConfigType The app configuration type
     */
    public static void getMaintenanceInfo(String appVersion, String languageCode, String appConfigType, NcCallback callback) {
        getMaintenanceInfo(appVersion, languageCode, appConfigType, callback, null);
    }

    public static void getMaintenanceInfo(String appVersion, String languageCode, String appConfigType, NcCallback callback, MetaData metaData) {
        MetaData md = MetaData.get(metaData).setApiInfo(TAG, "getMaintenanceInfo", NcDomain.NcConfiguration_GetMaintenanceInfo);
        NcCallback ncCallback = ApiLogHelper.wrap(callback, md);
        Validate validate = new Validate(ncCallback, md);
        validate.setLog("appVersion=%s, languageCode=%s, appConfigType=%s", appVersion, languageCode, appConfigType);
        if (!validate.isValid()) {
            return;
        }

        // appConfigType is passed on unchecked, like the other strings.
        ConfigManager.get().getMaintenanceInfo(appVersion, languageCode, appConfigType, ncCallback, md);
    }

    /**
     * Gets or displays Maintenance information for a maintenance event.
     *
     * @param appVersion   The app version.
     * @param languageCode The user's language code.
     */
    @Deprecated
    public static void showMaintenanceInfo(Activity activity, String appVersion, String languageCode, NcCallback callback) {
        showMaintenanceInfo(activity, appVersion, languageCode, callback, null);

    }

    @Deprecated
    public static void showMaintenanceInfo(Activity activity, String appVersion, String languageCode, NcCallback callback, MetaData metaData) {
        // This deprecated form lacks appConfigType but otherwise follows the same order of
        // validation, busy check and wrapping as the newer overload.
        MetaData md = MetaData.get(metaData).setApiInfo(TAG, "showMaintenanceInfo", NcDomain.NcConfiguration_ShowMaintenanceInfo);
        NcCallback ncCallback = ApiLogHelper.wrap(callback, md);
        Validate validate = new Validate(ncCallback, md);
        validate.setLog("appVersion=%s, languageCode=%s", appVersion, languageCode);
        // Only activity is checked; the version and language are just logged.
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid()) {
            return;
        }

        // The busy check runs after validation, so a rejected call never reaches it. Both
        // showMaintenanceInfo overloads pass the same domain, NcConfiguration_ShowMaintenanceInfo,
        // to it.
        NcDomain ncDomain = NcDomain.valueOf(md.getApiDomain());
        if (Utils.checkApiStatusBusy(ncDomain, ncCallback)) {
            return;
        }

        // ConfigManager receives the busy-wrapped callback bound to that domain rather than
        // ncCallback.
        NcCallback wrappedCallback = Utils.wrapForReleaseApiStatusBusy(ncDomain, ncCallback);
        ConfigManager.get().showMaintenanceInfo(appVersion, languageCode, activity, wrappedCallback, md);
    }

    /**
     * Gets or displays Maintenance information for a maintenance event.
     *
     * @param appVersion    The app version.
     * @param languageCode  The user's language code.
     * @param appConfigType The app configuration type.
     */
    public static void showMaintenanceInfo(Activity activity, String appVersion, String languageCode, String appConfigType, NcCallback callback) {
        showMaintenanceInfo(activity, appVersion, languageCode, appConfigType, callback, null);
    }

    public static void showMaintenanceInfo(Activity activity, String appVersion, String languageCode, String appConfigType, NcCallback callback, MetaData metaData) {
        MetaData md = MetaData.get(metaData).setApiInfo(TAG, "showMaintenanceInfo", NcDomain.NcConfiguration_ShowMaintenanceInfo);
        NcCallback ncCallback = ApiLogHelper.wrap(callback, md);
        Validate validate = new Validate(ncCallback, md);
        validate.setLog("appVersion=%s, languageCode=%s, appConfigType=%s", appVersion, languageCode, appConfigType);
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid()) {
            return;
        }

        // This is the same busy guard, on the same domain, as in the deprecated overload.
        NcDomain ncDomain = NcDomain.valueOf(md.getApiDomain());
        if (Utils.checkApiStatusBusy(ncDomain, ncCallback)) {
            return;
        }

        NcCallback wrappedCallback = Utils.wrapForReleaseApiStatusBusy(ncDomain, ncCallback);
        // The newer ConfigManager overload takes appConfigType before the activity.
        ConfigManager.get().showMaintenanceInfo(appVersion, languageCode, appConfigType, activity, wrappedCallback, md);
    }
}
