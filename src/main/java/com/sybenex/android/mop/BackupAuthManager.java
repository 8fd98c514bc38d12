package com.sybenex.android.mop;

import android.text.TextUtils;

import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.utils.NcResultBuilder;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Backup authentication of the signed-in user (e.g. an SMS code to a phone number): which types
 * exist, the user's registration of one, and the start/finish round trips that register it or
 * authenticate with it. A start answers a "session" that its finish sends back.
 */
class BackupAuthManager extends BaseManager {
    private static final String TAG = "BackupAuthManager";

    private static final String PATH_AUTH_TYPES = "/backup_auth/v1.0/my/auth_types";
    private static final String PATH_AUTH_TYPE = PATH_AUTH_TYPES + "/%s";
    private static final String KEY_SESSION = "session";

    private static volatile BackupAuthManager mInstance;

    static BackupAuthManager get() {
        if (mInstance == null) {
            synchronized (BackupAuthManager.class) {
                if (mInstance == null) {
                    mInstance = new BackupAuthManager();
                }
            }
        }
        return mInstance;
    }

    /** Answers auth_types, the types the user can use. */
    void getAuthTypes(NcCallback callback, MetaData meta) {
        send(0, PATH_AUTH_TYPES, null, callback, meta);
    }

    /** Answers what the user has registered for the type (e.g. phone_number for sms). */
    void getAuthTypeInfo(String authType, NcCallback callback, MetaData meta) {
        send(0, String.format(PATH_AUTH_TYPE, authType), null, callback, meta);
    }

    void startBackupAuthRegistration(String authType, Map<String, Object> params, NcCallback callback, MetaData meta) {
        send(1, String.format(PATH_AUTH_TYPE, authType) + "/register;start", Utils.mapToJson(params), callback, meta);
    }

    void finishBackupAuthRegistration(String session, String authType, Map<String, Object> params, NcCallback callback, MetaData meta) {
        send(1, String.format(PATH_AUTH_TYPE, authType) + "/register;finish", withSession(session, params), callback, meta);
    }

    void startBackupAuthAuthentication(String authType, Map<String, Object> params, NcCallback callback, MetaData meta) {
        send(1, String.format(PATH_AUTH_TYPE, authType) + "/auth;start", Utils.mapToJson(params), callback, meta);
    }

    void finishBackupAuthAuthentication(String session, String authType, Map<String, Object> params, NcCallback callback, MetaData meta) {
        send(1, String.format(PATH_AUTH_TYPE, authType) + "/auth;finish", withSession(session, params), callback, meta);
    }

    private static JSONObject withSession(String session, Map<String, Object> params) {
        NcJSONObject body = new NcJSONObject();
        body.put(KEY_SESSION, session);
        JSONObject values = Utils.mapToJson(params);
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            body.put(key, values.opt(key));
        }
        return body;
    }

    /**
     * Without a session the user is logged out and the callback hears INVALID_SESSION; a server
     * error goes through the session check first, as everywhere else.
     */
    private void send(int method, String path, JSONObject body, final NcCallback callback, final MetaData meta) {
        String session = NcPreference.getSession();
        if (TextUtils.isEmpty(session)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }

        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, session);
        new NcHttpRequest(method, path, body, accessToken, new BaseHttpRequest.Listener() {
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
        }).execute(meta);
    }
}
