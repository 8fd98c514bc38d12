package com.sybenex.android.mop;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.gcm.GcmListenerService;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

/**
 * NcMopGcmListenerService 이란
 * GCM을 통한 PUSH 메세지를 받을 수 있도록 GCMListenerService 를 상속받은 클래스입니다.
 * <application>에 등록하여 조건이 되면 PUSH 메세지를 받도록 할 수 있습니다.
 * 여기에서는 받은 메세지를 처리하는 역할을 담당합니다.<br/>
 * <code>
 * <service
 * android:name="com.sybenex.android.mop.NcMopGcmListenerService"
 * android:exported="false" >
 * <intent-filter>
 * <action android:name="com.google.android.c2dm.intent.RECEIVE" />
 * </intent-filter>
 * </service>
 * </code><br/>
 *
 * @see NcMopGcmRegistrationIntentService
 */
public class NcMopGcmListenerService extends GcmListenerService {

    private static final String TAG = NcMopGcmListenerService.class.getSimpleName();

    /**
     * Called when a message is received.
     *
     * @param from   SenderID of the sender.
     * @param bundle Data bundle containing message data as key/value pairs.
     */
    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        LogUtils.d(TAG, "onMessageReceived - from : " + from + " / " + bundle);

        // The service can run without the game having initialized the SDK in this process, so a
        // context is set before NcPush is used.
        NcMobileSdk.setApplicationContext(getApplicationContext());

        // gcm sender_id이 validation을 체크해서 notification을 만들어낸다.
        if (validateNotification(from)) {
            NcPush.showNotification(getApplicationContext(), 1, bundle);
        }
    }

    /**
     * gcm sender_id가 유효한 확인한다.
     *
     * @param senderId gcm sender id
     * @return : true or false 반환
     */
    private boolean validateNotification(String senderId) {
        // Only messages from the sender id in resources produce a notification. TextUtils.equals
        // makes a null sender match only a null configured id.
        String gcmSenderId = ResourceUtils.getGcmSenderId(this);
        return TextUtils.equals(senderId, gcmSenderId);
    }
}
