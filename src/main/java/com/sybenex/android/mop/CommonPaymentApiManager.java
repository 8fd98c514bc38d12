/*
 * Sends payment requests to the payment API through one lazily created shared instance and reports
 * each outcome through a listener or an NcCallback. Requests are authenticated with the stored
 * session, and every error response is first handed to checkSessionError, with the caller told
 * only after that check completes. The payment completion call alone sets a retry count, and it
 * can be answered with a forced error without sending anything.
 */
package com.sybenex.android.mop;

import android.text.TextUtils;

import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.apigate.requests.PaymentRequest;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 공통결제 API를 사용하는 클래스
 */
public class CommonPaymentApiManager extends BaseManager {
    private static final String TAG = "CommonPaymentApiManager";
    /**
     * Volatile so the unlocked first check in get() sees a fully constructed instance; created
     * once under the class lock.
     */
    private static volatile CommonPaymentApiManager mInstance;

    private CommonPaymentApiManager(){
    }

    static CommonPaymentApiManager get(){
        if (mInstance == null){
            synchronized (CommonPaymentApiManager.class) {
                if (mInstance == null){
                    mInstance = new CommonPaymentApiManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Returns null instead of a token when no session is stored, and callers pass that null
     * straight into NcHttpRequest.
     */
    NcAccessToken makeNcAccessToken() {
        String session = NcPreference.getSession();
        if (TextUtils.isEmpty(session)) {
            return null;
        }
        return new NcAccessToken(NcAccessToken.Type.SESSION, session);

    }

    /**
     * Sends params as the body of a request with method code 1, the value of Volley's
     * Request.Method.POST, to a fixed payment path.
     */
    void requestPayTry(NcJSONObject params, final BaseHttpRequest.Listener listener, final MetaData meta) {
        NcHttpRequest httpRequest = new NcHttpRequest(1, "/mpay/v1.0/payment", params, makeNcAccessToken(), new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                if(listener != null) {
                    listener.onResponse(httpResponse);
                }
            }

            @Override
            public void onError(HttpResponse httpResponse) {
                checkSessionError(httpResponse, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse httpResponse) {
                        if (listener != null) {
                            listener.onError(httpResponse);
                        }
                    }
                }, meta);
            }
        });
        httpRequest.execute(meta);
    }

    /**
     * Unlike requestPayTry, the caller supplies the path and the request is retried:
     * setRetryCount(2) is applied before the forced-error check.
     */
    void requestPayComplete(NcJSONObject params, final BaseHttpRequest.Listener listener, final String path, final MetaData meta) {
        NcHttpRequest httpRequest = new NcHttpRequest(1, path, params, makeNcAccessToken(), new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                if(listener != null) {
                    listener.onResponse(httpResponse);
                }
            }

            @Override
            public void onError(HttpResponse httpResponse) {
                checkSessionError(httpResponse, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse httpResponse) {
                        if(listener != null){
                            listener.onError(httpResponse);
                        }
                    }
                }, meta);
            }
        });
        httpRequest.setRetryCount(2);
        try {
            // When the SDK's force-error flag is on, the listener gets an UNAVAILABLE_SERVER error
            // response built around the unsent request, and nothing is sent. Any exception in this
            // block, including one thrown by the listener, is logged and the request is then sent
            // normally.
            if (NcPlatformSdk.isForceErrorPayComplete()) {
                if (listener != null) {
                    NcJSONObject errorObj = NcError.buildErrorJsonObject(NcError.Error.UNAVAILABLE_SERVER
                            , "Force error PayComplete.");
                    HttpResponse result = new HttpResponse(httpRequest, null, errorObj);
                    listener.onError(result);
                }
                return;
            }
        } catch (Exception e) {
            LogUtils.w(TAG, "ForceErrorPayComplete error.");
        }
        httpRequest.execute(meta);
    }

    /**
     * Writes each non-empty key of params as key=value into the query and sends a body-less
     * request with method code 0 (Volley's GET). Values go in as their plain string form. For
     * example, {a:1, b:"x"} gives /mpay/v1.0/payment/try?a=1&b=x, in the order params.keys()
     * returns.
     */
    void getPaymentInfo(NcJSONObject params, final BaseHttpRequest.Listener listener, final MetaData meta) {
        StringBuilder sb = new StringBuilder("/mpay/v1.0/payment/try?");
        Iterator<String> iterator = params.keys();

        while(iterator.hasNext()) {
            String key = iterator.next();
            if(!TextUtils.isEmpty(key)) {
                sb.append(key);
                sb.append("=");
                sb.append(params.opt(key));
                if(iterator.hasNext()) {
                    sb.append("&");
                }
            }
        }

        NcHttpRequest httpRequest = new NcHttpRequest(0, sb.toString(), null, makeNcAccessToken(), new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                if(listener != null) {
                    listener.onResponse(httpResponse);
                }
            }

            @Override
            public void onError(HttpResponse httpResponse) {
                checkSessionError(httpResponse, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse httpResponse) {
                        if(listener != null) {
                            listener.onError(httpResponse);
                        }
                    }
                }, meta);
            }
        });
        httpRequest.execute(meta);
    }

    /**
     * 아이템 쿼터 정보를 요청한다.
     */
    void getItemQuotas(List<String> pgGoodsKeyList, Map<String, Object> params, NcCallback callback, MetaData meta) {
        // The body starts with the environment's pg_id and the goods keys as a JSON array. Entries
        // from params are copied afterwards, so a params key named pg_id or pg_goods_keys replaces
        // those values.
        NcJSONObject jsonObject = new NcJSONObject();
        jsonObject.put("pg_id", NcEnvironment.get().getPgId());
        jsonObject.put("pg_goods_keys", new JSONArray(pgGoodsKeyList));
        if (params != null) {
            for (String key : params.keySet()) {
                jsonObject.put(key, params.get(key));
            }
        }
        // The raw session string is passed here rather than an NcAccessToken. On success, the
        // response data is returned unchanged inside a success result.
        PaymentRequest.getItemQuota(jsonObject, NcPreference.getSession(), new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(httpResponse.getData()));
                }
            }

            @Override
            public void onError(HttpResponse httpResponse) {
                checkSessionError(httpResponse, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse httpResponse) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), httpResponse));
                        }
                    }
                }, meta);
            }
        }).execute(meta);
    }

    /**
     * 정기과금 상품의 검증
     * @param pgGoodsKey 상품키
     */
    void checkSubscription(String pgGoodsKey, List<String>purchaseTokens, BaseHttpRequest.Listener listener, MetaData meta) {
        NcJSONObject jsonObject = new NcJSONObject();
        jsonObject.put("game_account_id", NcPreference.getGameAccountId());
        jsonObject.put("pg_id", NcEnvironment.get().getPgId());
        jsonObject.put("pg_goods_key", pgGoodsKey);
        // purchase_tokens is sent only for a non-empty list, while is_check_token is always sent
        // as 1.
        if (purchaseTokens != null && purchaseTokens.size() > 0) {
            jsonObject.put("purchase_tokens", new JSONArray(purchaseTokens));
        }
        jsonObject.put("is_check_token", 1);
        PaymentRequest.checkSubscription(jsonObject, NcPreference.getSession(), new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                if (listener != null) {
                    listener.onResponse(httpResponse);
                }
            }

            @Override
            public void onError(HttpResponse httpResponse) {
                checkSessionError(httpResponse, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse httpResponse) {
                        if (listener != null) {
                            listener.onError(httpResponse);
                        }
                    }
                }, meta);
            }
        }).execute(meta);
    }
}
