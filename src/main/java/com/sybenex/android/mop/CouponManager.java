/*
 * Runs the coupon operations as one shared instance: consuming a coupon code, listing consumed
 * coupons, and consuming a code read by an NFC reader screen. Each operation first reads the
 * stored session and, when it is empty, hands the caller to logoutInternalWithCallback without
 * sending anything. A network success wraps the response data with NcResultBuilder.buildSuccess. A
 * network error first goes through checkSessionError and only then becomes an error result for the
 * caller. The NFC path registers its callbacks before it launches the reader screen; the reader's
 * result later drives the same consume request that consumeCoupon uses.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.apigate.requests.CouponRequest;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.Map;

class CouponManager extends BaseManager {
    private static final String TAG = CouponManager.class.getSimpleName();

    private static final String PARAM_KEY_MAX_WAITING_TIME = "max_waiting_time";

    /**
     * Volatile so that a thread which skips the lock in get() still sees a fully constructed
     * instance.
     */
    private static volatile CouponManager mInstance;

    private CouponManager() {

    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    static CouponManager get() {
        if (mInstance == null) {
            synchronized (CouponManager.class) {
                if (mInstance == null) {
                    mInstance = new CouponManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null when no session is stored; otherwise it wraps the session string in a
     * SESSION-type token.
     */
    NcAccessToken makeNcAccessToken() {
        String session = NcPreference.getSession();

        if (TextUtils.isEmpty(session)) {
            return null;
        }

        return new NcAccessToken(NcAccessToken.Type.SESSION, session);
    }

    /**
     * Optional fields are left out of the request rather than sent empty: a null gameServerId and
     * a null or empty charKey or charName add no key. The callback may be null, but meta is used
     * for the API domain and for execute, so it must be non-null.
     */
    void consumeCoupon(final String couponCode, final Short gameServerId, final String charKey, final String charName, final NcCallback callback, final MetaData meta) {
        String session = NcPreference.getSession();

        // Without a session no request is made, and the caller's result comes from
        // logoutInternalWithCallback instead.
        if (TextUtils.isEmpty(session)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        NcJSONObject params = new NcJSONObject();
        if (gameServerId != null) {
            params.put("game_server_id", gameServerId);
        }
        if (!TextUtils.isEmpty(charKey)) {
            params.put("char_key", charKey);
        }
        if (!TextUtils.isEmpty(charName)) {
            params.put("char_name", charName);
        }

        CouponRequest.consumeCoupon(params, couponCode, session, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                NcJSONObject result = response.getData();
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(result));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                // The caller sees the error only after checkSessionError finishes, and the error
                // result is built from the response that check hands back.
                checkSessionError(response, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (callback != null) {
                            NcResult ncResult = NcResultBuilder.buildError(meta.getApiDomain(), response);
                            callback.onCompleted(ncResult);
                        }
                    }
                }, meta);
            }
        }).execute(meta);

    }

    //* 쿠폰을 소모한 목록 get
    void getConsumedCoupons(final int start, final int size, final NcCallback callback, final MetaData meta) {
        // The start and size values go to the request unchecked. The session guard and the success
        // and error handling match consumeCoupon.
        String session = NcPreference.getSession();
        if (TextUtils.isEmpty(session)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        CouponRequest.getConsumedCoupons(start, size, session, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                NcJSONObject result = response.getData();
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(result));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (callback != null) {
                            NcResult ncResult = NcResultBuilder.buildError(meta.getApiDomain(), response);
                            callback.onCompleted(ncResult);
                        }
                    }
                }, meta);
            }
        }).execute(meta);
    }

    /**
     * Returns once the reader screen is launched; the coupon is consumed later, when the reader
     * reports back through the internal callback. The caller's callback is registered with
     * CallbackHelper and is also captured by the internal callback. From extraData only
     * game_server_id, char_key and char_name are forwarded, and max_waiting_time sets the wait.
     */
    void showNfcReaderForConsumption(final Activity activity, final Map<String, Object> extraData, final NcCallback callback, final MetaData meta) {
        final String session = NcPreference.getSession();
        if (TextUtils.isEmpty(session)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        // Both registrations happen before startNfcReader, so a result from the reader screen
        // finds its handlers in place.
        CallbackHelper.get().registerCallback(CallbackHelper.CallbackId.NfcReaderForConsumption, callback);

        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.COUPON_SHOW_NFC_READER_FOR_CONSUMPTION, new InternalCallback() {
            @Override
            public Object callback(Object... args) {
                // The args contract is positional. args[0] is the success flag. On failure args[1]
                // is an int error code, mapped through NcError.Error.getError. On success args[1]
                // is the coupon code String. A value of another type makes the cast throw.
                boolean success = (boolean) args[0];
                if (!success) {
                    int errorCode = (int) args[1];
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.getError(errorCode)));
                    }
                    return null;
                }

                String couponCode = (String) args[1];

                NcJSONObject params = new NcJSONObject();
                if (extraData != null) {
                    for (String key : extraData.keySet()) {
                        // This is an allow-list: any other key, including max_waiting_time, is not
                        // sent with the consume request.
                        switch (key) {
                            case "game_server_id":
                            case "char_key":
                            case "char_name":
                                params.put(key, extraData.get(key));
                                break;
                            default:
                                break;
                        }
                    }
                }

                LogUtils.d(TAG, "NfcReaderForConsumption params: " + params.toString());

                // This uses the session read when showNfcReaderForConsumption was called, not a
                // fresh read at the time the reader reports back.
                CouponRequest.consumeCoupon(params, couponCode, session, new BaseHttpRequest.Listener() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        NcJSONObject result = response.getData();
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildSuccess(result));
                        }
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        checkSessionError(response, new CheckSessionCallback() {
                            @Override
                            public void onCompleted(HttpResponse response) {
                                if (callback != null) {
                                    NcResult ncResult = NcResultBuilder.buildError(meta.getApiDomain(), response);
                                    callback.onCompleted(ncResult);
                                }
                            }
                        }, meta);
                    }
                }).execute(meta);
                return null;
            }
        });

        // The wait starts at 5 and is raised only by an Integer of at least 5. For example, 3
        // stays 5 and 12 becomes 12. A Long 12 also stays 5, because the instanceof Integer check
        // fails.
        int maxWaitingTime = 5;
        if (extraData != null && extraData.get(PARAM_KEY_MAX_WAITING_TIME) instanceof Integer) {
            Integer maxWaitingTimeObject = (Integer) extraData.get(PARAM_KEY_MAX_WAITING_TIME);
            if (maxWaitingTimeObject != null && maxWaitingTimeObject >= 5) {
                maxWaitingTime = maxWaitingTimeObject;
            }
        }

        startNfcReader(activity, maxWaitingTime);
    }

    /**
     * Passes the action value 1 and the wait in a Bundle to NcNfcReaderFragment, which is started
     * through Utils.startNcSingleTopActivity.
     */
    private void startNfcReader(Activity activity, int maxWaitingTime) {
        Bundle data = new Bundle();
        data.putInt("extra_action", 1);
        data.putInt("extra_max_waiting_time", maxWaitingTime);

        Utils.startNcSingleTopActivity(activity, NcNfcReaderFragment.class, data);
    }
}
