/*
 * Sends the payment server's Google billing calls: completing a purchase, completing a promo code
 * purchase, and reading the rebilling list and count. Each method builds an NcHttpRequest with the
 * current session token, wraps the caller's listener, and executes it with the given MetaData.
 * Successful responses go straight to the caller. Errors first pass through checkSessionError from
 * BaseManager, and the caller's onError runs only from that check's completion callback. One
 * shared instance is reached through get().
 */
package com.sybenex.android.mop;

import android.text.TextUtils;

import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.utils.LogUtils;

import java.util.Iterator;

class GooglePaymentApiManager extends BaseManager {

    private static final String TAG = "GooglePaymentApiManager";

    /**
     * Volatile so that an instance written inside the lock in get() is seen fully built by threads
     * that read it outside the lock.
     */
    private static volatile GooglePaymentApiManager mInstance = null;

    /**
     * Double-checked locking: the unlocked check avoids synchronizing on every call, and the
     * second check inside the lock keeps two racing threads from each creating an instance.
     */
    static GooglePaymentApiManager get() {
        if (mInstance == null) {
            synchronized (GooglePaymentApiManager.class) {
                if (mInstance == null) {
                    mInstance = new GooglePaymentApiManager();
                }
            }
        }
        return mInstance;
    }

    private GooglePaymentApiManager() {}

    /**
     * Reads the stored session on every call, so a request uses whatever session is current when
     * it is built; an empty or null session gives a null token, which is passed into the request
     * as is.
     */
    NcAccessToken makeNcAccessToken() {
        String session = NcPreference.getSession();
        if (TextUtils.isEmpty(session)) {
            return null;
        }
        return new NcAccessToken(NcAccessToken.Type.SESSION, session);
    }

    // 구글체결 완료
    void requestPayCompleteUnfinishedOrders(NcJSONObject params, final BaseHttpRequest.Listener listener, final MetaData meta) {
        NcHttpRequest httpRequest = new NcHttpRequest(1, "/mpay/v1.0/payment/complete/google", params, makeNcAccessToken(), new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onError(HttpResponse response) {
                // The caller's onError runs only after the session check finishes, and it receives
                // the response that check hands back.
                checkSessionError(response, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (listener != null) {
                            listener.onError(response);
                        }
                    }
                }, meta);
            }
        });
        // Only the pay-complete request sets a retry count; the other requests here do not set
        // one.
        httpRequest.setRetryCount(2);

        // 서버에서 에러 발생시키고 에러 팝업이 발생하는지 확인하는 테스트 코드
        try {
            // When the force-error switch is on, the listener gets a built UNAVAILABLE_SERVER
            // error wrapped in an HttpResponse with no body, and the request is never executed;
            // with a null listener the method just returns.
            if (NcPlatformSdk.isForceErrorPayComplete()) {
                if (listener != null) {
                    NcJSONObject error = NcError.buildErrorJsonObject(NcError.Error.UNAVAILABLE_SERVER, "Force error PayComplete.");
                    listener.onError(new HttpResponse(httpRequest, null, error));
                }
                return;
            }
        } catch (Exception e) {
            // Reached only if reading the switch throws; the failure is logged and the request
            // below runs normally.
            LogUtils.e(TAG, "ForceErrorPayComplete error.");
        }

        httpRequest.execute(meta);
    }

    // 프로모션 코드 결제완료
    void requestPayPromoComplete(NcJSONObject params, final BaseHttpRequest.Listener listener, final MetaData meta) {
        NcHttpRequest httpRequest = new NcHttpRequest(1, "/mpay/v1.0/google/promocode/complete", params, makeNcAccessToken(), new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (listener != null) {
                            listener.onError(response);
                        }
                    }
                }, meta);
            }
        });
        httpRequest.execute(meta);
    }

    // 리빌링 리스트 가져오기
    void getRebillingList(NcJSONObject params, final BaseHttpRequest.Listener listener, final MetaData meta) {
        // Builds a query string from every non-empty key in params, in the order params.keys()
        // gives them, appending each value as it is; for example {page: 1, size: 20} gives
        // /mpay/v1.0/payments/rebilling?page=1&size=20, and the request body below is null.
        StringBuilder url = new StringBuilder();
        url.append("/mpay/v1.0/payments/rebilling?");
        Iterator<String> iterator = params.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            url.append(key).append("=").append(params.opt(key));
            if (iterator.hasNext()) {
                url.append("&");
            }
        }
        NcHttpRequest httpRequest = new NcHttpRequest(0, url.toString(), null, makeNcAccessToken(), new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (listener != null) {
                            listener.onError(response);
                        }
                    }
                }, meta);
            }
        });
        httpRequest.execute(meta);
    }

    // 리빌링 카운트 가져오기
    void getRebillingCount(final BaseHttpRequest.Listener listener, final MetaData meta) {
        // Takes no parameters, so no query is built and the request body is null.
        NcHttpRequest httpRequest = new NcHttpRequest(0, "/mpay/v1.0/payments/rebilling/count", null, makeNcAccessToken(), new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (listener != null) {
                            listener.onError(response);
                        }
                    }
                }, meta);
            }
        });
        httpRequest.execute(meta);
    }

}
