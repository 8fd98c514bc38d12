/*
 * Runs push-token jobs on the IntentService worker thread, picking the job from the integer
 * "action" extra of each intent. Register, update and get each fetch the GCM instance-ID token and
 * hand it to the matching PushManager request. Unregister deletes the token instead, then asks
 * PushManager to unregister. Token fetches and deletes lock on the same TAG string, so they never
 * overlap across threads in this process.
 */
package com.sybenex.android.mop;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.io.IOException;

/**
 * NcMopGcmRegistrationIntentService 이란<br/>
 * GCM에 등록하기 위하여 필요한 서비스를 제공하는 클래스입니다.<br/>
 * 등록, 해제, 업데이트 및 조회에 대한 액션을 받아서 PushManager를 통해 처리합니다.<br/>
 * <code>
 * <service
 * android:name="com.sybenex.android.mop.NcMopGcmRegistrationIntentService"
 * android:exported="false">
 * </service>
 * </code><br/>
 * <p/>
 * 여기서 확인할 수 있는 항목은 다음과 같습니다.<br/>
 * action : 지원하는 action 유형을 의미합니다. <br/>
 *
 * @see NcMopGcmListenerService
 */
public final class NcMopGcmRegistrationIntentService extends IntentService {

    private static final String TAG = NcMopGcmRegistrationIntentService.class.getSimpleName();

    /**
     * Values for the BUNDLE_ACTION int extra; onHandleIntent ignores any other value.
     */
    public static final int ACTION_REGISTER_DEVICE = 0;
    public static final int ACTION_UNREGISTER_DEVICE = 1;
    public static final int ACTION_UPDATE_DEVICE = 2;
    public static final int ACTION_GET_DEVICE = 3;
    public static final String BUNDLE_ACTION = "action";

    /**
     * The superclass uses this name for its worker thread.
     */
    public NcMopGcmRegistrationIntentService() {
        super(TAG);
    }

    private void getDevice() {
        String deviceToken = getDeviceToken();
        PushManager.get().requestGetDeviceTokenInfo(deviceToken);
    }

    @Nullable
    private String getDeviceToken() {
        // Stays null if getToken throws, and that null is still passed on to PushManager by the
        // callers.
        String deviceToken = null;

        InstanceID instanceID = InstanceID.getInstance(this);
        try {
            // Shares its lock with the token deletion in unregisterDevice, so a fetch and a delete
            // cannot run at the same time.
            synchronized (TAG) {
                deviceToken = instanceID.getToken(ResourceUtils.getGcmSenderId(this), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception : ", e);
        }

        LogUtils.d(TAG, "InstanceId : " + deviceToken);
        return deviceToken;
    }

    private void registerDevice() {
        String deviceToken = getDeviceToken();
        PushManager.get().requestRegisterDeviceToken(deviceToken);
    }

    private void unregisterDevice() {
        InstanceID instanceID = InstanceID.getInstance(this);
        try {
            synchronized (TAG) {
                instanceID.deleteToken(ResourceUtils.getGcmSenderId(this), GoogleCloudMessaging.INSTANCE_ID_SCOPE);
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "IOException : ", e);
        }

        PushManager.get().requestUnregisterDeviceToken();
    }

    private void updateDevice() {
        String deviceToken = getDeviceToken();
        PushManager.get().requestUpdateDeviceTokenOptions(deviceToken);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (null == intent) return;

        // A missing extra yields -1, which falls through to the default branch and does nothing.
        int action = intent.getIntExtra(BUNDLE_ACTION, -1);
        switch (action) {
            case ACTION_REGISTER_DEVICE:
                registerDevice();
                break;

            case ACTION_UPDATE_DEVICE:
                updateDevice();
                break;

            case ACTION_UNREGISTER_DEVICE:
                unregisterDevice();
                break;

            case ACTION_GET_DEVICE:
                getDevice();
                break;

            default:
                break;
        }
    }
}
