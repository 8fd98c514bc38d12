/*
 * Process-wide registry that maps each CallbackId to at most one NcCallback, keyed by the enum
 * ordinal. Callers register a callback; executeCallback later looks it up and invokes it, passing
 * a success result when given null. Ids declared with true keep their callback after lookup until
 * it is replaced or unregistered; every other id is removed on its first lookup.
 */
package com.sybenex.android.mop;

import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.HashMap;
import java.util.Map;

public final class CallbackHelper {

    private static final String TAG = CallbackHelper.class.getSimpleName();

    /**
     * Constants declared without an argument use the no-argument constructor and are one-shot;
     * those marked true stay registered.
     */
    public enum CallbackId {
        Login(true),
        Billing(true),
        Payment(true),
        WebLogout(true),
        PushRegisterDeviceToken,
        PushUnRegisterDeviceToken,
        PushUpdateDeviceTokenOptions,
        PushGetDeviceTokenInfo,
        RedeemedItem(true),
        ShowAgreement,
        ShowPushAgreement,
        OneStorePayment(true),
        OpenWebView,
        NfcReaderForConsumption(true)
        ;

        CallbackId() {
            this(false);
        }

        CallbackId(boolean isPermanent) {
            this.isPermanent = isPermanent;
        }
        
        private boolean isPermanent;
    }

    /**
     * volatile so the double-checked locking in get publishes a fully built instance to other
     * threads.
     */
    private static volatile CallbackHelper mInstance;

    public static CallbackHelper get() {
        if (mInstance == null) {
            synchronized (CallbackHelper.class) {
                if (mInstance == null) {
                    mInstance = new CallbackHelper();
                }
            }
        }
        return mInstance;
    }

    private Map<Integer, NcCallback> mCallbacks = new HashMap<>();

    private CallbackHelper() {
    }

    public void registerCallback(CallbackId callbackId, NcCallback callback) {
        // A null callback is ignored and leaves any existing registration in place.
        if (callback == null) {
            return;
        }

        // Registering again for the same id replaces the earlier callback.
        mCallbacks.put(callbackId.ordinal(), callback);
    }

    public void unregisterCallback(CallbackId callbackId) {
        mCallbacks.remove(callbackId.ordinal());
    }

    public void executeCallback(CallbackId callbackId, NcResult result) {
        NcCallback callback = getCallback(callbackId);
        if (callback == null) {
            return;
        }

        // A null result is delivered as a plain success result.
        if (result == null) {
            result = NcResultBuilder.buildSuccess();
        }

        callback.onCompleted(result);
    }

    public NcCallback getCallback(CallbackId callbackId) {
        if (mCallbacks != null) {
            // 1회성 callback 의 경우 1회 실행 후 삭제
            if (!callbackId.isPermanent) {
                // Because lookup removes one-shot callbacks, calling getCallback just to check for
                // one also consumes it.
                return mCallbacks.remove(callbackId.ordinal());
            }

            return mCallbacks.get(callbackId.ordinal());
        }

        return null;
    }
}
