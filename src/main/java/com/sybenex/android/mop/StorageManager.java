/*
 * Wraps the storage service's bucket and bucket-object calls and turns each HTTP outcome into one
 * result handed to an NcCallback. The three read operations build a GET URL from URL-encoded names
 * and send it through NcHttpRequest with an APP-type access token, without looking at the login
 * session. The five write operations need both a stored session and a user or game account id, and
 * go to logoutInternalWithCallback without sending anything when either is empty. Errors from
 * writes pass through checkSessionError before the caller sees them. One shared instance is
 * created lazily on first use.
 */
package com.sybenex.android.mop;

import android.text.TextUtils;

import com.android.volley.Request;
import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.apigate.requests.StorageRequest;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorageManager extends BaseManager {
    private static final String TAG = StorageManager.class.getSimpleName();

    /**
     * volatile is needed for the double-checked locking in get(), so a thread that skips the lock
     * never sees a partly built instance.
     */
    private static volatile StorageManager mInstance;

    /**
     * Private so get() is the only way to obtain an instance.
     */
    private StorageManager() {
    }

    /**
     * The outer null check avoids locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating their own.
     */
    public static StorageManager get() {
        if (mInstance == null) {
            synchronized (StorageManager.class) {
                if (mInstance == null) {
                    mInstance = new StorageManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * On success the callback gets only the response's "metadata" field, copied into a new
     * JSONObject under the same key. The request is still sent when callback is null, but its
     * result is then dropped.
     */
    void getBucket(final String bucketName, final NcCallback callback, final MetaData meta) {
        // The bucket name is encoded before being placed as a single path segment of the URL.
        String url = String.format("/storage/v1.0/buckets/%s", Utils.UrlEncode(bucketName));
        // Reads use an APP token with no session, which is why none of the read methods check
        // NcPreference.getSession() the way the write methods do.
        final NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.APP, null);

        new NcHttpRequest(Request.Method.GET, url, null, accessToken, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                if (callback != null) {
                    NcJSONObject params = new NcJSONObject();
                    try {
                        NcJSONObject responseJSON = response.getData();
                        // Going through toString() and back yields a plain JSONObject. A missing
                        // or non-object "metadata" value throws here and is reported as
                        // INVALID_JSON_DATA by the catch below.
                        JSONObject metadata = new JSONObject(responseJSON.get("metadata").toString());
                        params.put("metadata", metadata);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "Exception : ", e);
                        callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
                        // Returning here keeps the success callback below from also running after
                        // the error was reported.
                        return;
                    }
                    callback.onCompleted(NcResultBuilder.buildSuccess(params));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                if (callback != null) {
                    // HTTP failures are passed to buildError unchanged; unlike the write methods,
                    // no session check happens first.
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                }
            }
        }).execute(meta);
    }

    /**
     * Unlike getBucket, the whole response data object becomes the success result with no field
     * extracted; the try only guards the getData() call.
     */
    void getBucketObject(final String bucketName, final String objectName, final NcCallback callback, final MetaData meta) {
        String url = String.format("/storage/v1.0/buckets/%s/objects/%s", Utils.UrlEncode(bucketName), Utils.UrlEncode(objectName));
        final NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.APP, null);

        new NcHttpRequest(Request.Method.GET, url, null, accessToken, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                if (callback != null) {
                    NcJSONObject params;
                    try {
                        params = response.getData();
                    } catch (Exception e) {
                        LogUtils.e(TAG, "Exception : ", e);
                        callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_JSON_DATA));
                        return;
                    }
                    callback.onCompleted(NcResultBuilder.buildSuccess(params));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                }
            }
        }).execute(meta);
    }

    /**
     * Each element of bucketObjectNames must be a JSONObject with bucket_name and object_name. For
     * two entries {a,x} and {b,y} the loop builds
     * "…;multi?bucket_name=a&object_name=x&bucket_name=b&object_name=y".
     */
    void getMultipleBucketObjects(final JSONArray bucketObjectNames, final NcCallback callback, final MetaData meta) {
        StringBuilder urlBuilder = new StringBuilder("/storage/v1.0/buckets/objects;multi?");

        // With an empty array the URL ends in "?" with no parameters, the request is still sent,
        // and the response array must then also be empty.
        for (int i = 0; i < bucketObjectNames.length(); i++) {
            JSONObject bucketObjectName;
            try {
                bucketObjectName = bucketObjectNames.getJSONObject(i);
            } catch (JSONException e) {
                // A non-object element stops the call before any request is made; the return is
                // outside the null check so the request is skipped even without a callback.
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_PARAMETER));
                }
                return;
            }

            // optString gives "" for a missing key, so a missing name is sent as an empty value
            // rather than rejected.
            urlBuilder.append("bucket_name=").append(Utils.UrlEncode(bucketObjectName.optString("bucket_name")));
            urlBuilder.append("&");
            urlBuilder.append("object_name=").append(Utils.UrlEncode(bucketObjectName.optString("object_name")));

            // '&' is added only between pairs, so the query never ends with a separator.
            if (i < bucketObjectNames.length() - 1) {
                urlBuilder.append("&");
            }
        }

        final NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.APP, null);

        new NcHttpRequest(Request.Method.GET, urlBuilder.toString(), null, accessToken, null, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                if (callback != null) {
                    NcJSONObject params = new NcJSONObject();
                    try {
                        // The values arrive under NcJSONObject.KEY_ARRAY. If that key is absent,
                        // optJSONArray returns null and the length() call below throws, which the
                        // catch reports as INVALID_RESPONSE_DATA.
                        JSONArray mustBeArray = response.getData().optJSONArray(NcJSONObject.KEY_ARRAY);
                        
                        LogUtils.d(TAG, "%s", mustBeArray);
                        
                        // Values are matched to requested names by position only, so the two
                        // counts must agree or no result is built.
                        if (bucketObjectNames.length() != mustBeArray.length()) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA));
                            return;
                        }
                        JSONArray objects = new JSONArray();
                        // Entry i pairs the i-th requested bucket and object names with the i-th
                        // returned value. For a returned value {"k":1} the entry's "value" is the
                        // string "{\"k\":1}", not a nested object.
                        for (int i = 0; i < mustBeArray.length(); i++) {
                            NcJSONObject bucketObjectValue = new NcJSONObject();
                            bucketObjectValue.put("bucket_name", bucketObjectNames.getJSONObject(i).optString("bucket_name"));
                            bucketObjectValue.put("object_name", bucketObjectNames.getJSONObject(i).optString("object_name"));
                            bucketObjectValue.put("value", mustBeArray.get(i).toString());
                            objects.put(bucketObjectValue);
                        }
                        params.put("objects", objects);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "Exception : ", e);
                        callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_RESPONSE_DATA));
                        return;
                    }
                    callback.onCompleted(NcResultBuilder.buildSuccess(params));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                }
            }
        }).execute(meta);
    }

    /**
     * The request body holds "metadata" and "value", and the session string goes to
     * StorageRequest. The account id is only checked for being non-empty and is not sent.
     */
    void addBucketObject(final String bucketName, final String objectName, final String objectValue, final JSONObject metadata, final NcCallback callback, final MetaData meta) {
        String uuid = NcPreference.getSession();
        //isBasedOnUserId() 분기로 처리
        String gid = NcEnvironment.get().isBasedOnUserId() ? UserManager.getUserId() : UserManager.getGameAccountId();
        // TextUtils.isEmpty treats null the same as "", so a missing session or id takes the
        // logout path.
        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(gid)) {
            NcJSONObject params = new NcJSONObject();
            params.put("metadata", metadata);
            params.put("value", objectValue);

            LogUtils.d(TAG, "addBucketObject params=%s", params);

            StorageRequest.addBucketObject(params, bucketName, objectName, uuid, new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {
                    // Unlike the read methods, success passes the raw response data with no
                    // try/catch around it.
                    NcJSONObject responseJSON = response.getData();
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildSuccess(responseJSON));
                    }
                }

                @Override
                public void onError(HttpResponse response) {
                    LogUtils.d(TAG, "error %s", response);
                    // The error result is built from the response that checkSessionError hands to
                    // the inner callback, not from the original response directly.
                    checkSessionError(response, new CheckSessionCallback() {
                        @Override
                        public void onCompleted(HttpResponse response) {
                            if (callback != null) {
                                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                            }
                        }
                    }, meta);
                }
            }).execute(meta);
        } else {
            // No request is sent here; the callback is completed through the logout path using
            // this API domain.
            logoutInternalWithCallback(meta.getApiDomain(), callback);
        }
    }

    //expiration이 -1일때 미전송
    void updateBucketObject(final String bucketName, final String objectName, final String objectValue, final int expiration, final NcCallback callback, final MetaData meta) {
        String uuid = NcPreference.getSession();
        //isBasedOnUserId() 분기로 처리
        String gid = NcEnvironment.get().isBasedOnUserId() ? UserManager.getUserId() : UserManager.getGameAccountId();
        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(gid)) {
            NcJSONObject params = new NcJSONObject();
            params.put("value", objectValue);
            // Any negative value leaves the field out, not just -1. A value of 0 is still sent as
            // "expiration": 0.
            if (expiration >= 0) {
                params.put("expiration", expiration);
            }
            LogUtils.d(TAG, "updateBucketObject params=%s", params);

            StorageRequest.updateBucketObject(params, bucketName, objectName, uuid, new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {
                    NcJSONObject responseJSON = response.getData();
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildSuccess(responseJSON));
                    }
                }

                @Override
                public void onError(HttpResponse response) {
                    LogUtils.d(TAG, "error %s", response);
                    checkSessionError(response, new CheckSessionCallback() {
                        @Override
                        public void onCompleted(HttpResponse response) {
                            if (callback != null) {
                                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                            }
                        }
                    }, meta);
                }
            }).execute(meta);
        } else {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
        }
    }

    /**
     * The same session and account check as the other writes applies, but no body is built; only
     * the names and session go to StorageRequest.
     */
    void removeBucketObject(final String bucketName, final String objectName, final NcCallback callback, final MetaData meta) {
        String uuid = NcPreference.getSession();
        //isBasedOnUserId() 분기로 처리
        String gid = NcEnvironment.get().isBasedOnUserId() ? UserManager.getUserId() : UserManager.getGameAccountId();
        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(gid)) {
            StorageRequest.removeBucketObject(bucketName, objectName, uuid, new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {
                    NcJSONObject responseJSON = response.getData();
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildSuccess(responseJSON));
                    }
                }

                @Override
                public void onError(HttpResponse response) {
                    LogUtils.d(TAG, "error %s", response);
                    checkSessionError(response, new CheckSessionCallback() {
                        @Override
                        public void onCompleted(HttpResponse response) {
                            if (callback != null) {
                                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                            }
                        }
                    }, meta);
                }
            }).execute(meta);
        } else {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
        }
    }

    /**
     * The body carries only "metadata"; the bucket name goes to StorageRequest separately.
     */
    void addBucket(final String bucketName, final JSONObject metadata, final NcCallback callback, final MetaData meta) {
        String uuid = NcPreference.getSession();
        //isBasedOnUserId() 분기로 처리
        String gid = NcEnvironment.get().isBasedOnUserId() ? UserManager.getUserId() : UserManager.getGameAccountId();
        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(gid)) {
            NcJSONObject params = new NcJSONObject();
            params.put("metadata", metadata);

            LogUtils.d(TAG, "addBucket params=%s", params);

            StorageRequest.addBucket(params, bucketName, uuid, new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {
                    NcJSONObject responseJSON = response.getData();
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildSuccess(responseJSON));
                    }
                }

                @Override
                public void onError(HttpResponse response) {
                    LogUtils.d(TAG, "error %s", response);
                    checkSessionError(response, new CheckSessionCallback() {
                        @Override
                        public void onCompleted(HttpResponse response) {
                            if (callback != null) {
                                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                            }
                        }
                    }, meta);
                }
            }).execute(meta);
        } else {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
        }
    }

    /**
     * Like removeBucketObject, this sends no body and reports errors only after checkSessionError
     * has run.
     */
    void removeBucket(final String bucketName, final NcCallback callback, final MetaData meta) {
        String uuid = NcPreference.getSession();
        //isBasedOnUserId() 분기로 처리
        String gid = NcEnvironment.get().isBasedOnUserId() ? UserManager.getUserId() : UserManager.getGameAccountId();
        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(gid)) {
            StorageRequest.removeBucket(bucketName, uuid, new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {
                    NcJSONObject responseJSON = response.getData();
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildSuccess(responseJSON));
                    }
                }

                @Override
                public void onError(HttpResponse response) {
                    LogUtils.d(TAG, "error %s", response);
                    checkSessionError(response, new CheckSessionCallback() {
                        @Override
                        public void onCompleted(HttpResponse response) {
                            if (callback != null) {
                                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                            }
                        }
                    }, meta);
                }
            }).execute(meta);
        } else {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
        }
    }
}
