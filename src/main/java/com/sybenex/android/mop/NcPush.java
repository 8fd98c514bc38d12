package com.sybenex.android.mop;

import android.content.Context;
import android.os.Bundle;

import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.RangeValidator;
import com.sybenex.android.mop.internal.validate.ResourceValidator;
import com.sybenex.android.mop.internal.validate.Validate;
import com.sybenex.android.mop.utils.LogUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * MOP NcPush
 */
public class NcPush {

    private static final String TAG = "NcPush";

    /**
     * Device token을 반환한다.
     *
     * @return Device token
     */
    public static String getDeviceToken() {
        return getDeviceToken(null);
    }

    /**
     * Device token을 반환한다.
     *
     * @param metaData 메타 데이터
     * @return Device token
     */
    public static String getDeviceToken(MetaData metaData) {
        // The caller's metadata is resolved and tagged with this API's name and domain before
        // validation, so the checks and the log entry below are recorded against this call.
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "getDeviceToken", NcDomain.NcPush_GetDeviceToken);

        Validate valid = new Validate(metaData);
        if (!valid.isValid()) {
            // Null here means the checks failed, so a null return does not on its own show that
            // the device has no token.
            return null;
        }

        String deviceToken = PushManager.get().getDeviceToken();
        LogUtils.d(TAG, "getDeviceToken{deviceToken=%s}", deviceToken);

        // This API is synchronous and has no callback to wrap, so it closes its own log entry,
        // with the token as the result.
        ApiLogManager.get().end(deviceToken, metaData);

        return deviceToken;
    }

    public static void registerDeviceToken(final Map<String, Object> options, NcCallback completionCallback) {
        registerDeviceToken(options, completionCallback, null);
    }

    public static void registerDeviceToken(final Map<String, Object> options, NcCallback completionCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "registerDeviceToken", NcDomain.NcPush_RegisterDeviceToken);
        // The callback is wrapped after setApiInfo so the logging wrapper sees the tagged
        // metadata. The wrapped callback is the one used for validation and by PushManager.
        completionCallback = ApiLogHelper.wrap(completionCallback, metaData);

        Validate valid = new Validate(completionCallback, metaData);
        // Options are only recorded for the log; null or empty options are not rejected here.
        valid.setLog("options=%s", options);

        if (!valid.isValid()) {
            return;
        }

        PushManager.get().registerDeviceToken(options, completionCallback, metaData);
    }

    public static void unregisterDeviceToken(NcCallback completionCallback) {
        unregisterDeviceToken(completionCallback, null);
    }

    public static void unregisterDeviceToken(NcCallback completionCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "unregisterDeviceToken", NcDomain.NcPush_UnregisterDeviceToken);
        completionCallback = ApiLogHelper.wrap(completionCallback, metaData);

        // Nothing beyond the callback and metadata given to Validate is checked.
        Validate valid = new Validate(completionCallback, metaData);

        if (!valid.isValid()) {
            return;
        }

        PushManager.get().unregisterDeviceToken(completionCallback, metaData);
    }

    public static void getDeviceTokenInfo(NcCallback completionCallback) {
        getDeviceTokenInfo(completionCallback, null);
    }

    public static void getDeviceTokenInfo(NcCallback completionCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "getDeviceTokenInfo", NcDomain.NcPush_GetDeviceTokenInfo);
        completionCallback = ApiLogHelper.wrap(completionCallback, metaData);

        Validate valid = new Validate(completionCallback, metaData);

        if (!valid.isValid()) {
            return;
        }

        PushManager.get().getDeviceTokenInfo(completionCallback, metaData);
    }

    public static void updateDeviceTokenOptions(final Map<String, Object> options, NcCallback completionCallback) {
        updateDeviceTokenOptions(options, completionCallback, null);
    }

    public static void updateDeviceTokenOptions(final Map<String, Object> options, NcCallback completionCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "updateDeviceTokenOptions", NcDomain.NcPush_UpdateDeviceTokenOptions);
        completionCallback = ApiLogHelper.wrap(completionCallback, metaData);

        Validate valid = new Validate(completionCallback, metaData);
        valid.setLog("options=%s", options);

        if (!valid.isValid()) {
            return;
        }

        PushManager.get().updateDeviceTokenOptions(options, completionCallback, metaData);
    }

    /**
     * 지정된 시간이 지난 후 로컬 푸시 알림을 표시한다.
     *
     * @param context          애플리케이션 context
     * @param delay            알림 표시 지연 시간(초)
     * @param id               Notification ID
     * @param title            Notification Title
     * @param message          Notification Message
     * @param icon             Notification Icon
     * @param options          옵션
     * @param completionCallback     요청 결과 callback
     */
    public static void registerLocalNotificationWithInterval(final Context context, final int delay, final int id,
                                                             final String title, final String message, final String icon,
                                                             final Map<String, String> options, NcCallback completionCallback) {
        registerLocalNotificationWithInterval(context, delay, id, title, message, icon, options, completionCallback, null);
    }

    /**
     * 지정된 시간이 지난 후 로컬 푸시 알림을 표시한다.
     *
     * @param context          애플리케이션 context
     * @param delay            알림 표시 지연 시간(초)
     * @param id               Notification ID
     * @param title            Notification Title
     * @param message          Notification Message
     * @param icon             Notification Icon
     * @param options          옵션
     * @param completionCallback     요청 결과 callback
     * @param metaData         메타 데이터
     */
    public static void registerLocalNotificationWithInterval(final Context context, final int delay, final int id,
                                                             final String title, final String message, final String icon,
                                                             final Map<String, String> options, NcCallback completionCallback,
                                                             MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "registerLocalNotificationWithInterval", NcDomain.NcPush_RegisterLocalNotificationWithInterval);
        NcCallback wrappedCallback = ApiLogHelper.wrap(completionCallback, metaData);

        Validate valid = new Validate(wrappedCallback, metaData);
        // The id and options are logged but not checked, so any int is accepted as the
        // notification id.
        valid.setLog("notificationId=%d, options=%s", id, options);
        valid.addValidator(new NotNullValidator("context", context));
        valid.addValidator(new NotEmptyValidator("title", title));
        valid.addValidator(new NotEmptyValidator("message", message));
        // The icon name must exist as a mipmap or a drawable resource, looked up through the given
        // context.
        valid.addValidator(new ResourceValidator("iconName", icon).setContext(context).addResourceType(ResourceValidator.RESOURCE_TYPE.MIPMAP).addResourceType(ResourceValidator.RESOURCE_TYPE.DRAWABLE));
        // The delay is in seconds and has only a lower bound: 0 passes and there is no upper
        // limit.
        valid.addValidator(new RangeValidator("intervalSeconds", delay).setMin(0));
        if (!valid.isValid()) {
            return;
        }

        NotificationManager.get(context).registerLocalNotificationWithInterval(context, delay, id, title, message, icon, options, wrappedCallback, metaData);
    }

    /**
     * 지정된 시간에 로컬 푸시 알림을 표시한다.
     *
     * @param context          애플리케이션 context
     * @param date             알림 표시 시간
     * @param id               Notification ID
     * @param title            Notification Title
     * @param message          Notification Msg
     * @param icon             Notification Icon
     * @param options          옵션
     * @param completionCallback     요청 결과 callback
     */
    public static void registerLocalNotificationWithCalendar(final Context context, final Calendar date, final int id,
                                                             final String title, final String message, final String icon,
                                                             final Map<String, String> options, final NcCallback completionCallback) {
        registerLocalNotificationWithCalendar(context, date, id, title, message, icon, options, completionCallback, null);
    }

    /**
     * 지정된 시간에 로컬 푸시 알림을 표시한다.
     *
     * @param context          애플리케이션 context
     * @param date             알림 표시 시간
     * @param id               Notification ID
     * @param title            Notification Title
     * @param message          Notification Msg
     * @param icon             Notification Icon
     * @param options          옵션
     * @param completionCallback     요청 결과 callback
     * @param metaData         메타 데이터
     */
    public static void registerLocalNotificationWithCalendar(final Context context, final Calendar date, final int id,
                                                             final String title, final String message, final String icon,
                                                             final Map<String, String> options, NcCallback completionCallback,
                                                             final MetaData metaData) {
        // metaData is a final parameter here, so the tagged metadata is held in md, and md is what
        // every later step must use.
        MetaData md = MetaData.get(metaData);
        md = md.setApiInfo(TAG, "registerLocalNotificationWithCalendar", NcDomain.NcPush_RegisterLocalNotificationWithCalendar);

        NcCallback wrappedCallback = ApiLogHelper.wrap(completionCallback, md);

        Validate valid = new Validate(wrappedCallback, md);
        valid.setLog("notificationId=%d, options=%s", id, options);
        valid.addValidator(new NotNullValidator("context", context));
        // Only a null time is rejected; a Calendar that is already in the past is not checked
        // here.
        valid.addValidator(new NotNullValidator("scheduledTime", date));
        valid.addValidator(new NotEmptyValidator("title", title));
        valid.addValidator(new NotEmptyValidator("message", message));
        valid.addValidator(new ResourceValidator("iconName", icon).setContext(context).addResourceType(ResourceValidator.RESOURCE_TYPE.MIPMAP).addResourceType(ResourceValidator.RESOURCE_TYPE.DRAWABLE));
        if (!valid.isValid()) {
            return;
        }

        NotificationManager.get(context).registerLocalNotificationWithCalendar(context, date, id, title, message, icon, options, wrappedCallback, md);
    }

    /**
     * 로컬 푸시 알림 예약을 해제한다.
     *
     * @param context          애플리케이션 context
     * @param id               Notification ID
     * @param completionCallback     요청 결과 callback
     */
    public static void unregisterLocalNotification(final Context context, final int id,
                                                   NcCallback completionCallback) {
        unregisterLocalNotification(context, id, completionCallback, null);
    }

    /**
     * 로컬 푸시 알림 예약을 해제한다.
     *
     * @param context          애플리케이션 context
     * @param id               Notification ID
     * @param completionCallback     요청 결과 callback
     * @param metaData         메타 데이터
     */
    public static void unregisterLocalNotification(final Context context, final int id,
                                                   NcCallback completionCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "unregisterLocalNotification", NcDomain.NcPush_UnregisterLocalNotification);
        completionCallback = ApiLogHelper.wrap(completionCallback, metaData);

        Validate valid = new Validate(completionCallback, metaData);
        valid.setLog("notificationId=%d", id);
        // Only context is checked; the id is passed on exactly as given.
        valid.addValidator(new NotNullValidator("context", context));
        if (!valid.isValid()) {
            return;
        }

        NotificationManager.get(context).unregisterLocalNotification(context, id, completionCallback, metaData);
    }

    /**
     * Notification을 표시한다.
     *
     * @param context Context
     * @param type    1=처리 하지 않는다 / 2=앱 시작
     * @param payload Notification 데이터
     * @return Notification 표시 성공 여부
     */
    @Deprecated
    public static boolean showNotification(Context context, int type, Bundle payload) {
        return showNotification(context, type, payload, null);
    }

    /**
     * Notification을 표시한다.
     *
     * @param context  Context
     * @param type     1=처리 하지 않는다 / 2=앱 시작
     * @param bundle   Notification 데이터
     * @param metaData 메타 데이터
     * @return Notification 표시 성공 여부
     */
    @Deprecated
    public static boolean showNotification(Context context, int type, Bundle bundle, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "showNotification", NcDomain.NcPush_ShowNotification);

        // These deprecated overloads report only through the boolean. A failed check returns false
        // without reaching NotificationManager.
        Validate valid = new Validate(metaData, false);
        valid.addValidator(new NotNullValidator("context", context));
        // Only type 1 or 2 passes, matching the two meanings documented for type.
        valid.addValidator(new RangeValidator("type", type).setMin(1).setMax(2));
        valid.addValidator(new NotNullValidator("payload", bundle));
        if (!valid.isValid()) {
            return false;
        }

        return NotificationManager.get(context).showNotification(context, type, bundle);
    }

    /**
     * Notification을 표시한다.
     *
     * @param context Context
     * @param type    1=처리 하지 않는다 / 2=앱 시작
     * @param options Notification 속성
     * @return Notification 표시 성공 여부
     */
    @Deprecated
    public static boolean showNotification(Context context, int type, Map<String, String> options) {
        return showNotification(context, type, options, null);
    }

    /**
     * Notification을 표시한다.
     *
     * @param context  Context
     * @param type     1=처리 하지 않는다 / 2=앱 시작
     * @param options  Notification 속성
     * @param metaData 메타 데이터
     * @return Notification 표시 성공 여부
     */
    @Deprecated
    public static boolean showNotification(Context context, int type, Map<String, String> options, MetaData metaData) {
        // Both showNotification overloads use the same API name and domain, so their log entries
        // cannot be told apart.
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "showNotification", NcDomain.NcPush_ShowNotification);

        Validate valid = new Validate(metaData, false);
        valid.addValidator(new NotNullValidator("context", context));
        valid.addValidator(new RangeValidator("type", type).setMin(1).setMax(2));
        valid.addValidator(new NotNullValidator("payload", options));
        if (!valid.isValid()) {
            return false;
        }

        // The copy is made only after the not-null check, because new HashMap<>(null) throws
        // NullPointerException. NotificationManager then works on its own map, so its changes
        // never reach the caller's options.
        HashMap<String, String> newOptions = new HashMap<>(options);
        return NotificationManager.get(context).showNotification(context, type, newOptions);
    }

    /**
     * Device Token으로 푸시를 발송한다.<br>
     * <p/>
     *
     * @param message    푸시 메세지
     * @param token      푸시를 받을 Device token
     * @param production production 여부(true: production, false: development)
     * @param metaData   메타데이터
     */
    private static void sendPushMessage(String message, String token, Boolean production, MetaData metaData) {
        // There is no validation and no callback here, so any outcome is left to PushManager.
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "showNotification", NcDomain.NcPush_SendPushMessage);

        PushManager.get().sendPushMessage(message, token, production, metaData);
    }

    /**
     * Device Token으로 푸시를 발송한다.<br>
     * <p/>
     *
     * @param message    푸시 메세지
     * @param token      푸시를 받을 Device token
     * @param production production 여부(true: production, false: development)
     */
    private static void sendPushMessage(String message, String token, Boolean production) {
        sendPushMessage(message, token, production, null);
    }

    /**
     * 푸시 수신 규정을 팝업으로 표시한다.
     *
     * @param context   Context
     * @param completion 완료 callback
     */
    public static void showPushAgreement(Context context, NcCallback completion) {
        showPushAgreement(context, completion, null);
    }

    /**
     * 푸시 수신 규정을 팝업으로 표시한다.
     *
     * @param context   Context
     * @param completion 완료 callback
     * @param metaData  메타 데이터
     */
    public static void showPushAgreement(Context context, NcCallback completion, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "showPushAgreement", NcDomain.NcPush_ShowPushAgreement);
        completion = ApiLogHelper.wrap(completion, metaData);

        Validate valid = new Validate(completion, metaData, true);
        valid.addValidator(new NotNullValidator("context", context));
        if (!valid.isValid()) {
            return;
        }

        // The domain is rebuilt from the name that setApiInfo stored, so it must match an NcDomain
        // constant exactly; Enum.valueOf throws IllegalArgumentException for any other name.
        NcDomain domain = NcDomain.valueOf(metaData.getApiDomain());
        // A request made while this API is marked busy stops here. This happens before the release
        // wrapper is added, so a rejected call can never clear the busy mark held by the call in
        // progress.
        if (Utils.checkApiStatusBusy(domain, completion))
            return;

        // From here on, the busy mark for this domain is released through this callback. It must
        // reach PushManager in this wrapped form, and the agreement flow has to invoke it to free
        // the API again.
        completion = Utils.wrapForReleaseApiStatusBusy(domain, completion);

        PushManager.get().showPushAgreement(context, completion, metaData);
    }

    /**
     * 디바이스 Topic을 지정한다.
     *
     * @param options    Topic 지정 설정 옵션
     * @param completionCallback 완료 callback
     */
    public static void assignDeviceTopics(final Map<String, String> options, NcCallback completionCallback) {
        assignDeviceTopics(options, completionCallback, null);
    }

    /**
     * 디바이스 Topic을 지정한다.
     *
     * @param options    Topic 지정 설정 옵션
     * @param completionCallback 완료 callback
     * @param metaData   메타 데이터
     */
    public static void assignDeviceTopics(final Map<String, String> options, NcCallback completionCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        metaData = metaData.setApiInfo(TAG, "assignDeviceTopics", NcDomain.NcPush_AssignDeviceTopics);
        completionCallback = ApiLogHelper.wrap(completionCallback, metaData);

        Validate valid = new Validate(completionCallback, metaData);
        // Topic options are only logged, not checked, and are passed on as given.
        valid.setLog("options=%s", options);

        if (!valid.isValid()) {
            return;
        }

        PushManager.get().assignDeviceTopics(options, completionCallback, metaData);
    }

}
