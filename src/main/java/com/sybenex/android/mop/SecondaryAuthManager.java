/*
 * Runs device registration, device verification, device removal and related session calls for a
 * secondary authentication service over HTTP, through one lazily created instance. Most device
 * flows first check the session token kept in NcPreference and log out through the callback when
 * it is missing. They then send a start request and feed its response data (signature_ids,
 * initialization_vector, nonce_key, device_id) into a finish request. The DeviceSignature operator
 * collects raw device values, and makeSignatures turns them into HMAC-SHA256 values on a
 * background AsyncTask before the finish request is posted. State shared between calls lives in
 * NcPreference under the current user id: the device id, the initialization vector and a rolling
 * nonce that each successful verify or auth finish replaces, so registerDevice has to succeed
 * before authenticateDevice, unregisterDevice or generateSignature can get past their stored-value
 * checks.
 */
package com.sybenex.android.mop;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Request;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.internal.Operator;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private with a private constructor, so callers reach it only through get().
 */
class SecondaryAuthManager extends BaseManager {
    private static final String TAG = "SecondaryAuthManager";

    /**
     * Sent as device_type in the register start body.
     */
    private static final String DEVICE_AUTH_TYPE_ANDROID = "2";

    /**
     * Signature ids the server may ask for; DeviceSignature supplies values only for this id and
     * ADVERTISING_ID_SIGNATURE, so any other requested id gets no value and fails the finish-side
     * check with DEVICE_SIGNATURE_EXTRACTION_FAILED.
     */
    private static final int FIREBASE_INSTANCE_ID_SIGNATURE = 200000;
    private static final int ADVERTISING_ID_SIGNATURE = 200001;

    /**
     * Volatile so that the double-checked locking in get() never exposes a half-built instance to
     * another thread.
     */
    private static volatile SecondaryAuthManager mInstance;

    private SecondaryAuthManager() {

    }

    /**
     * Double-checked locking: the unsynchronized read keeps later calls cheap, and the second null
     * check inside the lock stops two racing threads from each creating an instance.
     */
    public static SecondaryAuthManager get() {
        if (mInstance == null) {
            synchronized (SecondaryAuthManager.class) {
                if (mInstance == null) {
                    mInstance = new SecondaryAuthManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Two-step registration: the start request posts the device type and the given token, and its
     * response data goes to registerDeviceFinishInternal. On success the callback receives data
     * holding only device_id.
     */
    void registerDevice(final String deviceToken, final String alias, final NcCallback callback, final MetaData meta) {
        String token = NcPreference.getSession();

        // With no session no request is sent; logoutInternalWithCallback reports to the callback
        // instead.
        if (TextUtils.isEmpty(token)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, token);
        NcJSONObject body = new NcJSONObject();
        body.put("device_type", DEVICE_AUTH_TYPE_ANDROID);
        body.put("token", deviceToken);

        NcHttpRequest httpRequest = new NcHttpRequest(Request.Method.POST, "/secondary_auth/v1.0/my/devices/register;start", body,
                accessToken, new BaseHttpRequest.Listener() {

            @Override
            public void onResponse(HttpResponse response) {
                final NcJSONObject data = response.getData();

                // The finish step needs device_id, initialization_vector and signature_ids from
                // this data, so a null body ends the flow with INVALID_RESPONSE_DATA.
                if (data == null) {
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(),
                                NcError.Error.INVALID_RESPONSE_DATA,
                                "SECONDARY_AUTH_REGISTER_DEVICE_START(/secondary_auth/v1.0/my/devices/register;start) API response value is null"));
                    }

                    return;
                }

                // The alias is carried through to the finish request, where it is posted as
                // description.
                registerDeviceFinishInternal(alias, data, new BaseHttpRequest.Listener() {

                    @Override
                    public void onResponse(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildSuccess(response.getData()));
                        }
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        // Errors pass through checkSessionError first, and the callback only gets
                        // the error once that check completes.
                        checkSessionError(response, new CheckSessionCallback() {

                            @Override
                            public void onCompleted(HttpResponse response) {
                                if (callback != null) {
                                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                                }
                            }
                        }, meta);
                    }
                }, meta);
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {

                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }
        });

        // Asynchronous; results arrive only through the listener above.
        httpRequest.execute(meta);
    }

    /**
     * Collects the device values the server asked for, HMACs each one with the server's
     * initialization_vector only (nonce is null here), and posts them with the alias to the finish
     * endpoint. The device id, initialization vector and nonce are stored for the current user id
     * only after the server accepts the finish.
     */
    private void registerDeviceFinishInternal(final String alias, final NcJSONObject registerInfo, final BaseHttpRequest.Listener listener, final MetaData meta) {
        executeDeviceSignature(registerInfo.optJSONArray("signature_ids"), new Operator() {

            @Override
            public void perform(final Object... args) {
                final Map<Integer, String> deviceSignatures = (Map<Integer, String>) args[0];
                // Hashing runs in doInBackground on the thread pool; the HTTP request is built in
                // onPostExecute from the finished body.
                new AsyncTask<Void, Void, NcJSONObject>() {

                    @Override
                    protected NcJSONObject doInBackground(Void... params) {
                        NcJSONObject jsonObject = new NcJSONObject();
                        // A null nonce makes makeSignatureValue apply a single HMAC round, unlike
                        // the verify and auth flows, which apply two.
                        jsonObject.put("signatures", makeSignatures(deviceSignatures, registerInfo.optString("initialization_vector"), null));
                        jsonObject.put("description", alias);

                        return jsonObject;
                    }

                    @Override
                    protected void onPostExecute(NcJSONObject body) {
                        // The session is read again here, at finish time, rather than reused from
                        // the start step.
                        String session = NcPreference.getSession();
                        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, session);

                        String deviceId = registerInfo.optString("device_id");
                        // optString returns an empty string when device_id is missing, which
                        // leaves an empty path segment in the address.
                        String address = String.format("/secondary_auth/v1.0/my/devices/%s/register;finish", deviceId);
                        NcHttpRequest httpRequest = new NcHttpRequest(Request.Method.POST, address, body, accessToken,
                                new BaseHttpRequest.Listener() {

                            @Override
                            public void onResponse(HttpResponse response) {
                                // Sets up the stored state that later flows read: the
                                // initialization vector and device id, plus a starting nonce taken
                                // from the same initialization_vector string. authenticateDevice
                                // and unregisterDevice later hash this starting nonce with a
                                // nonce_key.
                                NcPreference.putDeviceAuthInitializationVector(NcPreference.getIdByIdType(), registerInfo.optString("initialization_vector"));
                                NcPreference.putDeviceAuthDeviceId(NcPreference.getIdByIdType(), registerInfo.optString("device_id"));
                                NcPreference.putDeviceAuthNonce(NcPreference.getIdByIdType(), registerInfo.optString("initialization_vector"));

                                if (listener != null) {
                                    // Replaces the response data with an object carrying only
                                    // device_id, so the caller's success result holds the new id.
                                    NcJSONObject data = new NcJSONObject();
                                    data.put("device_id", registerInfo.optString("device_id"));
                                    response.setData(data);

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
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    /**
     * Needs a session and a stored device id. The start request posts session_id, and its data
     * (signature_ids, nonce_key) goes to finishAuthenticateDeviceInternal. On success the callback
     * receives buildSuccess() with no data.
     */
    void authenticateDevice(final String sessionId, final NcCallback callback, final MetaData meta) {
        String token = NcPreference.getSession();

        if (TextUtils.isEmpty(token)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        final String deviceId = NcPreference.getDeviceAuthDeviceId(NcPreference.getIdByIdType());

        // No device has been registered for the current user id, so DEVICE_ID_NOT_FOUND is
        // returned without any request.
        if (TextUtils.isEmpty(deviceId)) {
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.DEVICE_ID_NOT_FOUND));
            }

            return;
        }

        String address = String.format("/secondary_auth/v1.0/my/devices/%s/verify;start", deviceId);
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, token);

        NcJSONObject body = new NcJSONObject();
        body.put("session_id", sessionId);

        NcHttpRequest httpRequest = new NcHttpRequest(Request.Method.POST, address, body, accessToken,
                new BaseHttpRequest.Listener() {

            @Override
            public void onResponse(HttpResponse response) {
                final NcJSONObject data = response.getData();

                if (data == null) {
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(),
                                NcError.Error.INVALID_RESPONSE_DATA,
                                "SECONDARY_AUTH_VERIFY_DEVICE_START(/secondary_auth/v1.0/my/devices/%s/verify;start) API response value is null"));
                    }

                    return;
                }

                // The callback is passed along as well, so the finish step can report a signature
                // extraction failure straight to the caller without going through the listener.
                finishAuthenticateDeviceInternal(deviceId, sessionId, data, callback, new BaseHttpRequest.Listener() {

                    @Override
                    public void onResponse(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildSuccess());
                        }
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {

                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }
        });
        httpRequest.execute(meta);
    }

    /**
     * Derives a fresh nonce as Utils.toHmacSHA256(stored nonce, nonce_key). Each signature becomes
     * HMAC(HMAC(raw value, stored initialization vector), nonce). The request is posted only if
     * every requested id produced a value, and on success the derived nonce replaces the stored
     * one. Example: stored N0 and key K1 give N1, which is stored; the next verify with K2 starts
     * from N1, not N0.
     */
    private void finishAuthenticateDeviceInternal(final String deviceId, final String sessionId, final NcJSONObject otpData, final NcCallback callback, final BaseHttpRequest.Listener listener, final MetaData meta) {
        String token = NcPreference.getSession();
        String address = String.format("/secondary_auth/v1.0/my/devices/%s/verify;finish", deviceId);

        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, token);

        // Read once and reused for both the signature collection and the completeness check in
        // onPostExecute.
        final JSONArray signatureIds = otpData.optJSONArray("signature_ids");
        final String nonce = Utils.toHmacSHA256(NcPreference.getDeviceAuthNonce(NcPreference.getIdByIdType()),
                otpData.optString("nonce_key"));

        executeDeviceSignature(signatureIds, new Operator() {

            @Override
            public void perform(final Object... args) {
                final Map<Integer, String> deviceSignatures = (Map<Integer, String>) args[0];
                new AsyncTask<Void, Void, NcJSONObject>() {

                    @Override
                    protected NcJSONObject doInBackground(Void... params) {
                        NcJSONObject jsonObject = new NcJSONObject();
                        jsonObject.put("session_id", sessionId);
                        // The initialization vector comes from preferences, as saved by
                        // registration, not from this response.
                        jsonObject.put("signatures", makeSignatures(deviceSignatures, NcPreference.getDeviceAuthInitializationVector(NcPreference.getIdByIdType()), nonce));

                        return jsonObject;
                    }

                    @Override
                    protected void onPostExecute(NcJSONObject body) {
                        JSONArray signatures = body.optJSONArray("signatures");

                        boolean error = false;

                        // Every id the server listed must appear in the built signatures; the
                        // first missing one reports DEVICE_SIGNATURE_EXTRACTION_FAILED and the
                        // listener is never called.
                        for (int i = 0; i < signatureIds.length(); i++) {
                            int signatureId = signatureIds.optInt(i);
                            if (!checkSignatureId(signatureId, signatures)) {
                                if (callback != null) {
                                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(),
                                            NcError.Error.DEVICE_SIGNATURE_EXTRACTION_FAILED));
                                }
                                error = true;
                                break;
                            }
                        }

                        if (error) {
                            return;
                        }

                        // Reached only when all requested signatures are present.
                        NcHttpRequest httpRequest = new NcHttpRequest(Request.Method.POST, address, body, accessToken,
                                new BaseHttpRequest.Listener() {

                            @Override
                            public void onResponse(HttpResponse response) {
                                // The nonce is advanced only after the server accepts it; a failed
                                // finish keeps the old nonce, so a retry derives from the same
                                // base.
                                NcPreference.putDeviceAuthNonce(NcPreference.getIdByIdType(), nonce);

                                if (listener != null) {
                                    listener.onResponse(response);
                                }
                            }

                            @Override
                            public void onError(HttpResponse response) {
                                checkSessionError(response, new CheckSessionCallback() {

                                    @Override
                                    public void onCompleted(HttpResponse response) {
                                        // An error code of 9004 clears the stored device id, so
                                        // later authenticateDevice or unregisterDevice calls
                                        // report DEVICE_ID_NOT_FOUND until the device is
                                        // registered again.
                                        int errorCode = response.getError().optInt("error");

                                        if (errorCode == 9004) {
                                            NcPreference.removeDeviceAuthDeviceId(NcPreference.getIdByIdType());
                                        }

                                        if (listener != null) {
                                            listener.onError(response);
                                        }
                                    }
                                }, meta);
                            }
                        });
                        httpRequest.execute(meta);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    /**
     * Builds one {signature_id, signature_value} object for each map entry whose hashed value is
     * non-empty. Entries with an empty or null raw value are skipped, so the array can be shorter
     * than the list of requested ids, and its order follows the HashMap key set, not the server's
     * order.
     */
    private JSONArray makeSignatures(final Map<Integer, String> deviceSignatures,
                                     final String initializationVector, final String nonce) {
        JSONArray signatures = new JSONArray();
        Set<Integer> signatureIds = deviceSignatures.keySet();

        for (int signatureId : signatureIds) {
            String signatureValue = deviceSignatures.get(signatureId);
            String extractSignature = makeSignatureValue(signatureValue, initializationVector, nonce);

            if (TextUtils.isEmpty(extractSignature)) {
                continue;
            }

            try {
                JSONObject signatureObject = new JSONObject();
                signatureObject.put("signature_id", signatureId);
                signatureObject.put("signature_value", extractSignature);

                signatures.put(signatureObject);
            } catch (JSONException e) {
                LogUtils.e(TAG, "JSONException", e);
            }
        }

        return signatures;
    }

    /**
     * Returns null for an empty raw value. Otherwise it returns Utils.toHmacSHA256(signature,
     * initializationVector), hashed once more with the nonce when the nonce is non-empty.
     * Registration passes a null nonce and gets one round; verify, auth finish and
     * generateSignature pass a nonce and get two.
     */
    private String makeSignatureValue(final String signature, final String initializationVector, final String nonce) {
        if (TextUtils.isEmpty(signature)) {
            return null;
        }

        String hmacSignature = Utils.toHmacSHA256(signature, initializationVector);
        if (!TextUtils.isEmpty(nonce)) {
            return Utils.toHmacSHA256(hmacSignature, nonce);
        }

        return hmacSignature;
    }


    /**
     * Picks the value for ADVERTISING_ID_SIGNATURE in order: the stored device-auth did, then the
     * cached advertising id when its permission flag is cached as granted, then
     * getDeviceAuthDid().
     */
    private String getAdvertisingIdSignature() {
        // The migration copies the map device id only when no did is stored yet, so an existing
        // stored value is never overwritten here. An empty map id leaves the stored value empty,
        // and the fallbacks below apply.
        if (TextUtils.isEmpty(NcPreference.getDeviceAuthDid()) && NcEnvironment.get().getMigrationSecondaryAuthAdid()) {
            NcPreference.putDeviceAuthDid(NcPreference.getMapDeviceId());
        }

        return TextUtils.isEmpty(NcPreference.getDeviceAuthDid()) ?
                (PlatformSdkManager.get().getCachedAdidPermission() ?
                        PlatformSdkManager.get().getCachedAdid() : getDeviceAuthDid()) :
                NcPreference.getDeviceAuthDid();
    }

    /**
     * Delegates to NcUtil; it is the last fallback in getAdvertisingIdSignature.
     */
    String getDeviceAuthDid() {
        return NcUtil.getDeviceAuthDidInternal();
    }

    /**
     * Converts the server's id array into a List<Integer>, where a null array becomes an empty
     * list and optInt turns a non-numeric entry into 0. It then runs a new DeviceSignature whose
     * next step is the given operator, which receives the collected map as args[0].
     */
    private void executeDeviceSignature(final JSONArray signatureIds, final Operator operator) {
        List<Integer> targetSignatureIds = new ArrayList<>();

        if (signatureIds != null) {
            for (int i = 0; i < signatureIds.length(); i++) {
                int signatureId = signatureIds.optInt(i);
                targetSignatureIds.add(signatureId);
            }
        }

        // A new operator is built on every call, so concurrent flows never share one nextOperator.
        Operator deviceSignature = new DeviceSignature();
        deviceSignature.setNext(operator);
        deviceSignature.perform(targetSignatureIds);
    }

    /**
     * Three chained requests: device_auth start, device_auth finish (signed with the nonce) that
     * returns a token, then a secondary_auth DELETE that removes the listed device ids using that
     * token. A stored device id for this device is required even when only other devices are being
     * removed.
     */
    void unregisterDevice(final List<String> deviceIds, final NcCallback callback, final MetaData meta) {
        String userToken = NcPreference.getSession();

        if (TextUtils.isEmpty(userToken)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        final String deviceId = NcPreference.getDeviceAuthDeviceId(NcPreference.getIdByIdType());

        if (TextUtils.isEmpty(deviceId)) {
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.DEVICE_ID_NOT_FOUND));
            }

            return;
        }

        String address = String.format("/device_auth/v1.0/my/devices/%s/auth;start", deviceId);
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, userToken);

        NcJSONObject body = new NcJSONObject();
        body.put("device_id", deviceId);

        NcHttpRequest httpRequest = new NcHttpRequest(Request.Method.POST, address, body, accessToken,
                new BaseHttpRequest.Listener() {

            @Override
            public void onResponse(HttpResponse response) {
                final NcJSONObject data = response.getData();

                if (data == null) {
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(),
                                NcError.Error.INVALID_RESPONSE_DATA,
                                "DEVICE_AUTH_START(/device_auth/v1.0/my/devices/%s/auth;start) API response value is null"));
                    }

                    return;
                }

                deviceAuthFinishInternal(deviceId, data, callback, new BaseHttpRequest.Listener() {

                    @Override
                    public void onResponse(HttpResponse response) {
                        // The unregister request needs this token; an empty one ends the flow with
                        // INVALID_RESPONSE_DATA before the DELETE is sent.
                        String deviceAuthToken = response.getData().optString("token");

                        if (TextUtils.isEmpty(deviceAuthToken)) {
                            if (callback != null) {
                                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(),
                                        NcError.Error.INVALID_RESPONSE_DATA,
                                        "DEVICE_AUTH_FINISH(/device_auth/v1.0/my/devices/%s/auth;finish) API response token value is null"));
                            }

                            return;
                        }

                        unregisterDeviceInternal(deviceId, deviceAuthToken, deviceIds, new BaseHttpRequest.Listener() {

                            @Override
                            public void onResponse(HttpResponse response) {
                                if (callback != null) {
                                    callback.onCompleted(NcResultBuilder.buildSuccess());
                                }
                            }

                            @Override
                            public void onError(HttpResponse response) {
                                if (callback != null) {
                                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                                }
                            }
                        }, meta);
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {

                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }
        });
        httpRequest.execute(meta);
    }

    /**
     * Sends the DELETE with the device ids and the device-auth token in the body. On success, if
     * the list includes this device's own stored id, that stored id is cleared, while the
     * initialization vector and nonce stay stored.
     */
    private void unregisterDeviceInternal(final String deviceId, String deviceAuthToken, final List<String> deviceIds, final BaseHttpRequest.Listener listener, final MetaData meta) {
        String token = NcPreference.getSession();
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, token);
        String address = String.format("/secondary_auth/v1.0/my/devices/%s/unregister", deviceId);
        NcJSONObject body = new NcJSONObject();
        body.put("device_ids", Utils.listToJson(deviceIds));
        body.put("token", deviceAuthToken);

        NcHttpRequest httpRequest = new NcHttpRequest(Request.Method.DELETE, address, body, accessToken,
                new BaseHttpRequest.Listener() {

            @Override
            public void onResponse(HttpResponse response) {
                // Example: deviceIds ["a", "b"] with own id "b" clears the stored id, while ["a"]
                // alone leaves it in place.
                if (deviceIds.contains(deviceId)) {
                    NcPreference.removeDeviceAuthDeviceId(NcPreference.getIdByIdType());
                }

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

    /**
     * Follows the same signing, completeness check and nonce advance as
     * finishAuthenticateDeviceInternal, but also sends device_id and target_app_id and has no
     * error-code handling. On success its listener reads the token from the response data.
     */
    private void deviceAuthFinishInternal(final String deviceId, final NcJSONObject params, final NcCallback callback, final BaseHttpRequest.Listener listener, final MetaData meta) {
        String token = NcPreference.getSession();
        String address = String.format("/device_auth/v1.0/my/devices/%s/auth;finish", deviceId);
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, token);

        final String nonce = Utils.toHmacSHA256(NcPreference.getDeviceAuthNonce(NcPreference.getIdByIdType()),
                params.optString("nonce_key"));

        JSONArray signatureIds;
        // Assigning inside the argument keeps the same array for the completeness check in
        // onPostExecute.
        executeDeviceSignature(signatureIds = params.optJSONArray("signature_ids"), new Operator() {

            @Override
            public void perform(final Object... args) {
                final Map<Integer, String> deviceSignatures = (Map<Integer, String>) args[0];
                new AsyncTask<Void, Void, NcJSONObject>() {

                    @Override
                    protected NcJSONObject doInBackground(Void... params) {
                        NcJSONObject jsonObject = new NcJSONObject();
                        jsonObject.put("device_id", deviceId);
                        jsonObject.put("signatures", makeSignatures(deviceSignatures, NcPreference.getDeviceAuthInitializationVector(NcPreference.getIdByIdType()), nonce));
                        jsonObject.put("target_app_id", NcPlatformSdk.getAppIdInternal());

                        return jsonObject;
                    }

                    @Override
                    protected void onPostExecute(NcJSONObject body) {
                        JSONArray signatures = body.optJSONArray("signatures");

                        boolean error = false;

                        for (int i = 0; i < signatureIds.length(); i++) {
                            int signatureId = signatureIds.optInt(i);
                            if (!checkSignatureId(signatureId, signatures)) {
                                if (callback != null) {
                                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(),
                                            NcError.Error.DEVICE_SIGNATURE_EXTRACTION_FAILED));
                                }
                                error = true;
                                break;
                            }
                        }

                        if (error) {
                            return;
                        }

                        NcHttpRequest httpRequest = new NcHttpRequest(Request.Method.POST, address, body, accessToken,
                                new BaseHttpRequest.Listener() {

                            @Override
                            public void onResponse(HttpResponse response) {
                                NcPreference.putDeviceAuthNonce(NcPreference.getIdByIdType(), nonce);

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
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    /**
     * GET with no body; the response data is passed to the caller unchanged.
     */
    void getDevices(final NcCallback callback, final MetaData meta) {
        String token = NcPreference.getSession();

        if (TextUtils.isEmpty(token)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, token);
        NcHttpRequest httpRequest = new NcHttpRequest(Request.Method.GET, "/device_auth/v1.0/my/devices", null, accessToken,
                new BaseHttpRequest.Listener() {

            @Override
            public void onResponse(HttpResponse response) {
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(response.getData()));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {

                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }
        });
        httpRequest.execute(meta);
    }

    /**
     * PUT of the new description. No stored device id is required, so any device id the caller
     * supplies is sent.
     */
    void updateDeviceAlias(final String deviceId, final String alias, final NcCallback callback, final MetaData meta) {
        String token = NcPreference.getSession();

        if (TextUtils.isEmpty(token)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        String address = String.format("/device_auth/v1.0/my/devices/%s/description", deviceId);
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, token);
        NcJSONObject body = new NcJSONObject();
        body.put("device_id", deviceId);
        body.put("description", alias);

        NcHttpRequest httpRequest = new NcHttpRequest(Request.Method.PUT, address, body, accessToken,
                new BaseHttpRequest.Listener() {

            @Override
            public void onResponse(HttpResponse response) {
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(response.getData()));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {

                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }
        });
        httpRequest.execute(meta);
    }

    /**
     * Posts audience_app_id and returns the response data unchanged; no device signatures are
     * involved.
     */
    void startSecondaryAuthAuthentication(final String audienceAppId, final NcCallback callback, final MetaData meta) {
        String token = NcPreference.getSession();

        if (TextUtils.isEmpty(token)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        NcJSONObject body = new NcJSONObject();
        body.put("audience_app_id", audienceAppId);

        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, token);
        NcHttpRequest httpRequest = new NcHttpRequest(Request.Method.POST, "/secondary_auth/v1.0/my/auth;start", body, accessToken,
                new BaseHttpRequest.Listener() {

            @Override
            public void onResponse(HttpResponse response) {
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(response.getData()));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {

                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }
        });
        httpRequest.execute(meta);
    }

    /**
     * Posts only session_id; the response data goes to the caller unchanged.
     */
    void finishSecondaryAuthAuthentication(final String sessionId, final NcCallback callback, final MetaData meta) {
        String token = NcPreference.getSession();

        if (TextUtils.isEmpty(token)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, token);
        NcJSONObject body = new NcJSONObject();
        body.put("session_id", sessionId);

        NcHttpRequest httpRequest = new NcHttpRequest(Request.Method.POST, "/secondary_auth/v1.0/my/auth;finish",
                body, accessToken, new BaseHttpRequest.Listener() {

            @Override
            public void onResponse(HttpResponse response) {
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(response.getData()));
                }
            }

            @Override
            public void onError(HttpResponse response) {
                checkSessionError(response, new CheckSessionCallback() {

                    @Override
                    public void onCompleted(HttpResponse response) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), response));
                        }
                    }
                }, meta);
            }
        });
        httpRequest.execute(meta);
    }

    /**
     * Linear scan that returns true on the first entry with a matching signature_id and a
     * non-empty signature_value. makeSignatures never adds empty values, so in practice this
     * checks that the id is present.
     */
    private boolean checkSignatureId(final int signatureId, final JSONArray signatures) {
        boolean result = false;

        for (int i = 0; i < signatures.length(); i++) {
            JSONObject signature = signatures.optJSONObject(i);

            if (signature.optInt("signature_id") == signatureId
                    && !TextUtils.isEmpty(signature.optString("signature_value"))) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Reads the stored id for the current user; it is empty or null when no device is registered.
     */
    String getDeviceId() {
        return NcPreference.getDeviceAuthDeviceId(NcPreference.getIdByIdType());
    }

    /**
     * 저장된 nonce 값이 null 일 경우 update 하지 않음.
     */
    void setAuthNonce(String nonce) {
        // Without a session this returns silently, with no logout callback.
        if (TextUtils.isEmpty(NcPreference.getSession())) {
            return;
        }

        String userId = NcPreference.getIdByIdType();

        if (!TextUtils.isEmpty(userId)) {
            String currentNonce = NcPreference.getDeviceAuthNonce(userId);
            if (currentNonce == null) {
                return;
            }

            // Same chaining as the verify finish: stored N and input K give toHmacSHA256(N, K),
            // which becomes the new stored nonce. Only a null stored value stops the update; an
            // empty string is still hashed.
            String nextNonce = Utils.toHmacSHA256(currentNonce, nonce);
            NcPreference.putDeviceAuthNonce(userId, nextNonce);
        }
    }

    /**
     * Computes one signature locally with the same formula as the verify finish, HMAC(HMAC(raw
     * value, initialization vector), HMAC(stored nonce, nonceKey)), and sends no request. The
     * derived nonce is not stored, so repeating the call with the same nonceKey gives the same
     * value.
     */
    void generateSignature(final int signatureId, final String nonceKey, final NcCallback callback, MetaData meta) {
        if (TextUtils.isEmpty(NcPreference.getSession())) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        String userId = NcPreference.getIdByIdType();

        String currentNonce = NcPreference.getDeviceAuthNonce(userId);
        final String initializationVector = NcPreference.getDeviceAuthInitializationVector(userId);

        // Both values are written only by a successful registration, so without one this always
        // fails with DEVICE_SIGNATURE_EXTRACTION_FAILED.
        if (TextUtils.isEmpty(currentNonce) || TextUtils.isEmpty(initializationVector)) {
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.DEVICE_SIGNATURE_EXTRACTION_FAILED));
            }

            return;
        }

        final String nonce = Utils.toHmacSHA256(currentNonce, nonceKey);

        Operator executor = new Operator() {

            @Override
            public void perform(Object... args) {
                Map<Integer, String> deviceSignatures = (Map<Integer, String>) args[0];
                // An id that DeviceSignature does not supply maps to null, makeSignatureValue
                // returns null for it, and the caller gets DEVICE_SIGNATURE_EXTRACTION_FAILED.
                String signature = deviceSignatures.get(signatureId);
                signature = makeSignatureValue(signature, initializationVector, nonce);
                if (TextUtils.isEmpty(signature)) {
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.DEVICE_SIGNATURE_EXTRACTION_FAILED));
                    }
                } else {
                    if (callback != null) {
                        JSONObject signatureObject = new JSONObject();

                        try {
                            signatureObject.put("signature_id", signatureId);
                            signatureObject.put("signature_value", signature);

                        } catch (JSONException e) {
                            LogUtils.e(TAG, "JSONException", e);
                        }

                        callback.onCompleted(NcResultBuilder.buildSuccess(signatureObject));
                    }
                }
            }
        };

        // A one-element array, so DeviceSignature resolves only this id and does a Firebase lookup
        // only when the id is FIREBASE_INSTANCE_ID_SIGNATURE.
        JSONArray signatureIds = new JSONArray();
        signatureIds.put(signatureId);
        executeDeviceSignature(signatureIds, executor);
    }

    // 요청된 디바이스 인증 정보들을 모두 추출하여 전달한다.
    private class DeviceSignature extends Operator {

        /**
         * Calls the next operator once per perform: from the Firebase completion listener when the
         * installation id was requested, and directly otherwise. The advertising id value is read
         * synchronously before that.
         */
        @Override
        public void perform(final Object... args) {
            final List<Integer> signatureIds = (List<Integer>) args[0];
            // Only the two known ids are ever filled in; all other requested ids are left out of
            // the map.
            final Map<Integer, String> deviceSignatures = new HashMap<Integer, String>();

            if (signatureIds.contains(ADVERTISING_ID_SIGNATURE)) {
                deviceSignatures.put(ADVERTISING_ID_SIGNATURE, getAdvertisingIdSignature());
            }

            if (signatureIds.contains(FIREBASE_INSTANCE_ID_SIGNATURE)) {
                FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (task.isSuccessful()) {
                            // A failed Firebase task leaves this key absent, which later shows up
                            // as a missing signature in the finish-side check.
                            deviceSignatures.put(FIREBASE_INSTANCE_ID_SIGNATURE, task.getResult());
                        }

                        // nextOperator is the operator set through setNext in
                        // executeDeviceSignature.
                        nextOperator.perform(deviceSignatures);
                    }
                });
            } else {
                this.nextOperator.perform(deviceSignatures);
            }
        }
    }
}
