/*
 * Runs the daily stamp operations as one shared instance: fetching policy info, fetching the
 * user's dashboards, and claiming rewards. Each operation requires a non-empty session and a
 * non-empty user id before it sends anything; otherwise the caller is handed to
 * logoutInternalWithCallback. The user id is the account user id or the game account id, depending
 * on NcEnvironment. Parameters are built into an NcJSONObject, logged, and sent through
 * DailyStampRequest. A success is wrapped with buildSuccess, while an error is logged and passed
 * through checkSessionError before buildError reports it.
 */
package com.sybenex.android.mop;

import android.text.TextUtils;

import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.apigate.requests.DailyStampRequest;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

class DailyStampManager extends BaseManager {
    private static final String TAG = DailyStampManager.class.getSimpleName();

    /**
     * Volatile so that threads which skip the lock in get() see a fully built instance.
     */
    private static volatile DailyStampManager mInstance;

    private DailyStampManager() {

    }

    /**
     * The second null check inside the lock keeps racing first callers from creating two
     * instances.
     */
    static DailyStampManager get() {
        if (mInstance == null) {
            synchronized (DailyStampManager.class) {
                if (mInstance == null) {
                    mInstance = new DailyStampManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * is_compact is always sent, while daily_dash_id_list is sent only when idList is non-null.
     * Every element of idList must be non-null, because each is unboxed with intValue().
     */
    void getPolicyInfo(boolean isCompact, List<Integer> idList, final NcCallback callback, final MetaData meta) {
        String session = NcPreference.getSession();
        // The user id is only checked for presence and is not sent with the request. For example,
        // when isBasedOnUserId() is true, an empty UserManager.getUserId() stops the call even if
        // a game account id exists.
        String userId = NcEnvironment.get().isBasedOnUserId() ? UserManager.getUserId() : UserManager.getGameAccountId();

        if (TextUtils.isEmpty(session) || TextUtils.isEmpty(userId)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        NcJSONObject params = new NcJSONObject();
        params.put("is_compact", isCompact);

        // A null list omits the key, while an empty list sends an empty array, so the server can
        // tell "no filter" from "no ids".
        if (idList != null) {
            JSONArray ida = new JSONArray();
            for (Integer id : idList) {
                ida.put(id.intValue());
            }
            params.put("daily_dash_id_list", ida);
        }

        LogUtils.d(TAG, "getPolicyInfo params=%s", params);

        DailyStampRequest.getPolicyInfo(params, session, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                NcJSONObject result = response.getData();
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(result));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                LogUtils.d(TAG, "error %s", response);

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
     * The extraData entries are copied into params as given, after the id list, with no filtering
     * of keys.
     */
    void getMyDashboards(List<Integer> idList, Map<String, Object> extraData, final NcCallback callback, final MetaData meta) {
        String session = NcPreference.getSession();
        String userId = NcEnvironment.get().isBasedOnUserId() ? UserManager.getUserId() : UserManager.getGameAccountId();

        if (TextUtils.isEmpty(session) || TextUtils.isEmpty(userId)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        NcJSONObject params = new NcJSONObject();

        if (idList != null) {
            JSONArray ida = new JSONArray();
            for (Integer id : idList) {
                ida.put(id.intValue());
            }
            params.put("daily_dash_id_list", ida);
        }

        // Each value is put into params unchanged, so it must be a type NcJSONObject can hold.
        if (extraData != null) {
            for (String key : extraData.keySet()) {
                params.put(key, extraData.get(key));
            }
        }

        LogUtils.d(TAG, "getMyDashboards params=%s", params);

        DailyStampRequest.getMyDashboards(params, session, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                NcJSONObject result = response.getData();
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(result));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                LogUtils.d(TAG, "error %s", response);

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
     * targetRewards must be non-null, since it is iterated directly; an empty list sends an empty
     * reward array. Each element must be a Map, which is converted into an NcJSONObject.
     */
    void takeRewards(List<Object> targetRewards, Map<String, Object> extraData, final NcCallback callback, final MetaData meta) {
        String session = NcPreference.getSession();
        String userId = NcEnvironment.get().isBasedOnUserId() ? UserManager.getUserId() : UserManager.getGameAccountId();

        if (TextUtils.isEmpty(session) || TextUtils.isEmpty(userId)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        NcJSONObject params = new NcJSONObject();
        JSONArray array = new JSONArray();
        // The first element that is not a Map ends the whole call with INVALID_PARAMETER and no
        // request is sent. For example, a list holding a Map and then the String "x" builds one
        // entry and then returns the error.
        for (Object targetObject : targetRewards) {
            if (targetObject instanceof Map) {
                NcJSONObject ncJSONObject = new NcJSONObject((Map) targetObject);
                array.put(ncJSONObject);
            } else {
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_PARAMETER, "targetRewards should be Map."));
                }
                return;
            }
        }

        params.put("user_non_providing_reward_list", array);

        if (extraData != null) {
            for (String key : extraData.keySet()) {
                params.put(key, extraData.get(key));
            }
        }

        LogUtils.d(TAG, "takeRewards params=%s", params);

        DailyStampRequest.takeRewards(params, session, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                NcJSONObject result = response.getData();
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(result));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                // The raw error response is logged before the session check, so it appears even
                // when checkSessionError goes on to handle it.
                LogUtils.d(TAG, "error %s", response);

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
}
