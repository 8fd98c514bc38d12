/*
 * Static entry points that give out device details and open system screens: the device model, the
 * advertising id, the time zone offset, an emulator flag, several persistent random device ids,
 * and a device resource request. Each public call that takes MetaData first stamps it through
 * setApiInfo and runs a Validate check. It then either returns a value directly, some after
 * ApiLogManager.end, or reports through a callback wrapped by ApiLogHelper.wrap. The advertising
 * id is fetched on an AsyncTask and delivered when that task completes. getDeviceResource
 * registers a GET_DEVICE_RESOURCE internal callback before DeviceResourceFragment is started, so a
 * result executed under that id has a receiver. The id getters share NcPreference storage,
 * creating a UUID once and reusing it on later calls.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.internal.DeviceResourceFragment;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.RangeValidator;
import com.sybenex.android.mop.internal.validate.Validate;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Util
 * <p>
 * 구글 광고 아이디/유니크 아이디를 반환한다.
 * <p>
 * 디바이스 리소스 정보를 요청한다.
 * <p>
 * 타임존 offset 정보를 얻는다.
 * <p>
 * 안드로이드 에뮬레이터 여부를 조회할 수 있다.
 * <p>
 * 앱 설정으로 이동
 */
public class NcUtil {

    /**
     * Simple class name, used as the log tag and as the first argument of every setApiInfo call in
     * this class.
     */
    private static final String TAG = NcUtil.class.getSimpleName();

    /**
     * 모바일 단말기기의 이름을 반환한다.
     *
     * @return 모바일 단말기기의 이름 정보를 전달한다. 정보를 얻을 수 없다면 null 을 반환한다.
     * @see android.os.Build#MODEL
     */
    public static String getDeviceModelName() {
        // Delegates with a null MetaData, which the overload hands to MetaData.get; every shorter
        // overload below delegates the same way.
        return getDeviceModelName(null);
    }

    public static String getDeviceModelName(MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getDeviceModelName", NcDomain.NcUtil_GetDeviceModelName);
        Validate validate = new Validate(metaData);
        // If validation fails or reading the model throws, the result is null and
        // ApiLogManager.end is not reached.
        if (validate.isValid()) {
            try {
                String deviceModel = Build.MODEL;
                ApiLogManager.get().end(deviceModel, metaData);
                return deviceModel;
            } catch (Exception e) {
                LogUtils.w(TAG, "Exception : ", e);
            }
        }
        return null;
    }

    /**
     * 광고 아이디를 반환한다.
     *
     * @param context    {@link Context} 객체
     * @param ncCallback SDK 호출 결과를 처리하기 위한 {@link NcCallback} 객체
     * @see NcResultBuilder#buildSuccess(NcJSONObject)
     */
    public static void getAdvertisingId(Context context, NcCallback ncCallback) {
        getAdvertisingId(context, ncCallback, null);
    }

    public static void getAdvertisingId(Context context, final NcCallback ncCallback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getAdvertisingId", NcDomain.NcUtil_GetAdvertisingId);
        final NcCallback internalCallback = ApiLogHelper.wrap(ncCallback, metaData);

        // The only check is a non-null context; when it fails nothing runs, and this method never
        // invokes the callback itself.
        Validate validate = new Validate(metaData, false);
        validate.addValidator(new NotNullValidator("context", context));

        if (validate.isValid()) {
            getAdvertisingIdInternal(context, internalCallback);
        }
    }

    /**
     * Package-private path with no validation and no MetaData; the callback is used as given and
     * may be null.
     */
    static void getAdvertisingIdInternal(final Context context, final NcCallback ncCallback) {
        // The Play services lookup blocks, so it runs in doInBackground on a worker thread, and
        // onPostExecute hands the result back on the main thread.
        AsyncTask<Void, Void, String> adIdTask = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                // Starts empty, so any caught exception, a null Info or a null id all end in an
                // empty adid rather than null.
                String adId = "";
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

                    if (adInfo == null) {
                        return adId;
                    }

                    adId = adInfo.getId();
                    if (adId == null) {
                        adId = "";
                    }
                } catch (IOException e) {
                    LogUtils.w(TAG, "IOException : ", e);
                } catch (GooglePlayServicesNotAvailableException e) {
                    LogUtils.w(TAG, "GooglePlayServicesNotAvailableException : ", e);
                } catch (GooglePlayServicesRepairableException e) {
                    LogUtils.w(TAG, "GooglePlayServicesRepairableException : ", e);
                } catch (Exception e) {
                    LogUtils.w(TAG, "Exception : ", e);
                }
                return adId;
            }

            @Override
            protected void onPostExecute(String adId) {
                // Always reports success, so a caller gets an adid of "" when no id could be read;
                // with a null callback the result is dropped.
                if (ncCallback != null) {
                    NcJSONObject data = new NcJSONObject();
                    data.put("adid", adId);
                    ncCallback.onCompleted(NcResultBuilder.buildSuccess(data));
                }
            }
        };
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other tasks instead of queueing
        // on AsyncTask's default serial executor.
        adIdTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 단말기의 TimeZone Offset 정보를 문자열로 얻는다.
     *
     * @return 현재 시간/날짜 정보에 적용된 TimeZone Offset 을 반환한다.
     */
    public static String getTimeZoneOffset() {
        return getTimeZoneOffset(null);
    }

    public static String getTimeZoneOffset(MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getTimeZoneOffset", NcDomain.NcUtil_GetTimeZoneOffset);

        Validate validate = new Validate(metaData);
        // Returns null when validation fails; otherwise the offset string from Utils is logged
        // through ApiLogManager.end and then returned.
        if (validate.isValid()) {
            String timeZoneOffset = Utils.getTimeZoneOffset();
            ApiLogManager.get().end(timeZoneOffset, metaData);
            return timeZoneOffset;
        }
        return null;
    }

    /**
     * 안드로이드 에뮬레이터 여부를 조회할 수 있다.
     *
     * @return 에뮬레이터인지 아닌지 여부를 반환한다.
     */
    public static boolean checkAndroidEmulator() {
        return checkAndroidEmulator(null);
    }

    public static boolean checkAndroidEmulator(MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "checkAndroidEmulator", NcDomain.NcUtil_CheckAndroidEmulator);

        Validate validate = new Validate(metaData);
        // True whenever NcPreference holds any non-null emulator name; a failed validation also
        // yields false.
        if (validate.isValid()) {
            String emulatorName = NcPreference.getAndroidEmulatorName();
            if (emulatorName != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 디바이스 리소스 정보를 요청한다.
     *
     * @param activity    Activity 객체
     * @param type        조회할 정보 타입 (0 또는 1)
     * @param options     조회 설정 정보
     * @param ncCallback  SDK 호출 결과를 처리하기 위한 NcCallback 객체
     * @see JSONObject
     */
    public static void getDeviceResource(Activity activity, final int type, Map<String, Object> options, final NcCallback ncCallback) {
        getDeviceResource(activity, type, options, ncCallback, null);
    }

    public static void getDeviceResource(Activity activity, final int type, Map<String, Object> options, final NcCallback ncCallback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getDeviceResource", NcDomain.NcUtil_GetDeviceResource);
        final MetaData finalMetaData = metaData;
        final NcCallback internalCallback = ApiLogHelper.wrap(ncCallback, metaData);

        // This Validate receives the wrapped callback. The checks are a non-null activity and type
        // within 0 to 1, so for example type 2 stops here, before any internal callback is
        // registered.
        Validate validate = new Validate(internalCallback, metaData);
        validate.setLog("type=%s, options=%s", type, options);
        validate.addValidator(new NotNullValidator("activity", activity));
        validate.addValidator(new RangeValidator("type", type).setMin(0)
                .setMax(1));

        if (!validate.isValid()) {
            return;
        }

        // Registered before the image_size parsing below, because that parsing may execute this id
        // immediately. The args have a fixed shape: args[0] is the success flag, followed either
        // by the resource string or by an Integer error code and a String message.
        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GET_DEVICE_RESOURCE,
                new InternalCallback() {
                    @Override
                    public Object callback(Object... args) {
                        boolean isSuccess = (Boolean) args[0];
                        NcResult result;

                        if (isSuccess) {
                            JSONObject data = new JSONObject();
                            try {
                                data.put("type", type);
                                data.put("resource", (String) args[1]);
                            } catch (JSONException e) {
                            }
                            result = NcResultBuilder.buildSuccess(data);
                        } else {
                            int errorCode = (Integer) args[1];
                            String errorMessage = (String) args[2];
                            // The error carries the API domain of the stamped MetaData, held in
                            // finalMetaData because the anonymous class needs an effectively final
                            // reference.
                            result = NcResultBuilder.buildError(finalMetaData.getApiDomain(), errorCode, errorMessage);
                        }

                        if (internalCallback != null) {
                            internalCallback.onCompleted(result);
                        }
                        return null;
                    }
                });

        final Bundle bundle = new Bundle();
        final int resType;
        // Maps the validated type to the int put under "type" in the bundle: 0 becomes 1000 and 1
        // becomes 1001. The default branch cannot be reached after validation, but it keeps
        // resType definitely assigned.
        switch (type) {
            case 0:
                resType = 1000;
                break;
            case 1:
                resType = 1001;
                break;
            default:
                resType = 0;
        }
        bundle.putInt("type", resType);

        // getDeviceResource 요청시 이미지 정보 전달
        if (options != null && options.size() > 0) {
            if (type == 0 || type == 1) {
                int imageSize = 0;
                Object sizeValue = options.get("image_size");
                String imageFormat = (String) options.get("image_format");
                LogUtils.d(TAG, "temp ImageSize=%s, ImageFormat=%s", sizeValue, imageFormat);
                if (sizeValue != null) {
                    // A number gives its whole part, so 512 and 512.0 become 512, and text must
                    // be a whole number such as "512". Other text such as "large" ends the call in
                    // INVALID_PARAMETER through the callback registered above.
                    try {
                        imageSize = sizeValue instanceof Number ? ((Number) sizeValue).intValue() : Integer.valueOf(sizeValue.toString());
                    } catch (NumberFormatException e) {
                        InternalCallbackHelper.executeCallback(InternalCallbackHelper.CallbackId.GET_DEVICE_RESOURCE,
                                false, NcError.Error.INVALID_PARAMETER.getErrorCode(), "image_size=" + sizeValue);
                        return;
                    }
                }
                // matches tests the whole lowercased string, so "PNG" or "jpg" pass while
                // "image/png" or "gif" become null. An accepted value keeps its original case, so
                // "PNG" is stored as "PNG".
                if (imageFormat == null || !imageFormat.toLowerCase().matches("png|jpeg|jpg")) {
                    imageFormat = null;
                }
                bundle.putInt("image_size", imageSize);
                bundle.putString("image_format", imageFormat);
            }
        }
        Utils.startNcActivity(activity, DeviceResourceFragment.class, bundle);
    }

    /**
     * 앱 설정으로 이동
     *
     * @param activity 액티비티
     */
    @Deprecated
    public static void openAppSettings(Activity activity, NcCallback ncCallback) {
        openAppSettings(activity, ncCallback, null);
    }

    @Deprecated
    public static void openAppSettings(Activity activity, final NcCallback ncCallback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "openAppSettings", NcDomain.NcUtil_OpenAppSettings);
        final NcCallback internalCallback = ApiLogHelper.wrap(ncCallback, metaData);

        Validate validate = new Validate(internalCallback, metaData);
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid()) {
            return;
        }
        // The call is logged and success is reported before the app details screen opens, so the
        // callback does not wait for the user to come back.
        ApiLogManager.get().end(metaData);
        if (internalCallback != null) {
            internalCallback.onCompleted(NcResultBuilder.buildSuccess());
        }
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
    }

    public static void openAppSettings(Activity activity, String type, NcCallback ncCallback) {
        openAppSettings(activity, type, ncCallback, null);
    }

    public static void openAppSettings(Activity activity, String type, final NcCallback ncCallback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "openAppSettings", NcDomain.NcUtil_OpenAppSettings);
        final NcCallback internalCallback = ApiLogHelper.wrap(ncCallback, metaData);

        // A null type means "app", and the value is lowercased before validation, so "ALARM" and
        // "alarm" behave the same.
        if (type == null) {
            type = "app";
        }
        type = type.toLowerCase();

        Validate validate = new Validate(internalCallback, metaData);
        validate.addValidator(new NotNullValidator("activity", activity));
        if (!validate.isValid()) {
            return;
        }
        ApiLogManager.get().end(metaData);
        switch (type) {
            case "alarm":
                // The exact alarm settings action exists from Android 12 (S). Below that, control
                // falls through into default because the break sits inside the if, so "alarm" on
                // API 30 opens the app details screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (internalCallback != null) {
                        internalCallback.onCompleted(NcResultBuilder.buildSuccess());
                    }

                    Intent intentAlarm = new Intent();
                    intentAlarm.setAction(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                    Uri uri = Uri.parse("package:" + activity.getPackageName());
                    intentAlarm.setData(uri);
                    activity.startActivity(intentAlarm);
                    break;
                }
            // Any other type, such as "app", reports success and opens the app details screen.
            default:
                if (internalCallback != null) {
                    internalCallback.onCompleted(NcResultBuilder.buildSuccess());
                }
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
                break;
        }
    }

    /**
     * NC account 의 unique device id 값 반환
     *
     * @return UUID
     */
    public static String getUniqueId() {
        return getUniqueId(null);
    }

    /**
     * Returns null when validation fails or no application context is set; only the successful
     * path reaches ApiLogManager.end.
     */
    public static String getUniqueId(MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "getUniqueId", NcDomain.NcUtil_GetUniqueId);

        Validate validate = new Validate(metaData, false);
        if (!validate.isValid()) {
            return null;
        }

        if (NcPlatformSdk.getApplicationContext() == null) {
            LogUtils.w(TAG, "getUniqueId Error : Context is not initialized");
            return null;
        }

        String result = getUniqueIdInternal();
        ApiLogManager.get().end(result, metaData);
        return result;
    }

    /**
     * Repeats the context check so direct callers also get null without a context. The id is
     * created once as a random UUID and stored, and later calls return the stored value for as
     * long as it is non-empty.
     */
    public static String getUniqueIdInternal() {
        if (NcPlatformSdk.getApplicationContext() == null) {
            LogUtils.w(TAG, "getUniqueId Error : Context is not initialized");
            return null;
        }

        String deviceId = NcPreference.getMapDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            NcPreference.putMapDeviceId(deviceId);
        }

        return deviceId;
    }

    /**
     * Same create-once pattern as getUniqueIdInternal, but kept in its own preference, so this id
     * is independent of the unique id.
     */
    public static String getDeviceAuthDidInternal() {
        if (NcPlatformSdk.getApplicationContext() == null) {
            LogUtils.w(TAG, "getUniqueId Error : Context is not initialized");
            return null;
        }

        String deviceAuthDid = NcPreference.getDeviceAuthDid();
        if (TextUtils.isEmpty(deviceAuthDid)) {
            deviceAuthDid = UUID.randomUUID().toString();
            NcPreference.putDeviceAuthDid(deviceAuthDid);
        }
        return deviceAuthDid;
    }

    private static String getAndroidEmulatorName() {
        LogUtils.d(TAG, "getAndroidEmulatorName");
        return NcPreference.getAndroidEmulatorName();
    }

    /**
     * Unlike the other id getters, this one does not return null when no context is set: it
     * installs the given context first, and keeps any context that is already set.
     */
    public static String getScvDeviceId(Context context) {
        if (NcPlatformSdk.getApplicationContext() == null) {
            NcPlatformSdk.setApplicationContext(context);
        }

        String deviceId = NcPreference.getScvDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            NcPreference.putScvDeviceId(deviceId);
        }

        return deviceId;
    }

}
