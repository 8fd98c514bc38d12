/*
 * Provides the SDK's singleton manager for session-backed API calls, themes, runtime permission
 * checks, web views and SSO links, the cached advertising ID and its permission flag, and a short
 * SDK version history. Most entry points take a caller's NcCallback and a MetaData whose API
 * domain tags any error result. Server failures pass through checkSessionError before the callback
 * sees them. Permission requests and in-app web views register a one-shot InternalCallbackHelper
 * callback and then launch a screen that reports back through that callback. The two cached fields
 * are filled lazily by the first getter call and reused afterwards.
 */
package com.sybenex.android.mop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.core.app.ActivityCompat;

import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.RequestPermissionFragment;
import com.sybenex.android.mop.utils.EncUtils;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcDeviceUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;
import com.sybenex.android.mop.utils.UriBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlatformSdkManager extends BaseManager {

    private static final String TAG = PlatformSdkManager.class.getSimpleName();

    /**
     * Upper bound on stored version-history entries; older entries are dropped in
     * checkAndUpdateSdkVersionHistory.
     */
    private static final int MAX_OF_VERSION_HISTORY = 5;

    private static final String VALUE_SDK_NCMOP = "ncmop";
    private static final String VALUE_OS_ANDROID = "android";
    private static final String KEY_ADID = "adid";
    private static final String KEY_ADID_PERMISSION = "has_adid_permission";

    /**
     * volatile so that the double-checked locking in get() never publishes a partly built instance
     * to another thread.
     */
    private static volatile PlatformSdkManager mInstance = null;

    /**
     * Filled by getCachedAdid's lookup callback and reused while it stays non-null.
     */
    private String mCachedAdid;
    /**
     * Boxed so that null can mean the permission has not been looked up yet.
     */
    private Boolean mCachedAdidPermission;

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static PlatformSdkManager get() {
        if (mInstance == null) {
            synchronized (PlatformSdkManager.class) {
                if (mInstance == null) {
                    mInstance = new PlatformSdkManager();
                }
            }
        }
        return mInstance;
    }

    private PlatformSdkManager() {
    }

    /**
     * Sentinel that cannot match any of the method codes below, so it marks an unrecognized method
     * string.
     */
    private static final int INVALID_HTTP_METHOD = -9999;

    /**
     * Sends an authenticated request with the stored session as an access token. An empty session
     * means there is no login, so the caller is routed through the logout path and no request is
     * made. method must be non-null because it is lowercased before matching.
     */
    void callApi(String method, String apiPath, JSONObject data, final NcCallback callback, final MetaData meta) {
        final String session = NcPreference.getSession();
        if (TextUtils.isEmpty(session)) {
            logoutInternalWithCallback(meta.getApiDomain(), callback);
            return;
        }
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, session);

        // HTTP method codes: 0 = GET, 1 = POST, 2 = PUT, 3 = DELETE
        int httpMethod = INVALID_HTTP_METHOD;
        // Matching is case-insensitive: "Get" and "GET" both select code 0.
        switch (method.toLowerCase()) {
            case "get":
                httpMethod = 0;
                // GET requests never carry a body, so any caller-supplied data is discarded.
                data = null;
                break;
            case "post":
                httpMethod = 1;
                break;
            case "put":
                httpMethod = 2;
                break;
            case "delete":
                httpMethod = 3;
                break;
        }

        // Any method outside the four names, for example "patch", fails here with
        // INVALID_PARAMETER before a request is built.
        if (httpMethod == INVALID_HTTP_METHOD) {
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_PARAMETER));
            }
            return;
        }

        // 33 = retry flags for the request
        NcHttpRequest request = new NcHttpRequest(httpMethod, apiPath, data, accessToken,
                33, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                NcJSONObject responseData = response.getData();
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(responseData));
                }
            }

            @Override
            public void onError(HttpResponse errorResponse) {
                // Errors first go through the session check, which may handle an expired session,
                // and only then reach the caller as an error result.
                checkSessionError(errorResponse, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse errorResponse) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), errorResponse));
                        }
                    }
                }, meta);
            }
        });
        request.execute(meta);
    }

    void setTheme(int theme, JSONObject extra) {
        NcStyle.get().setColor(theme, extra);
    }

    void getTheme(NcCallback callback, MetaData meta) {
        NcStyle.get().toJsonString(callback, meta);
    }

    /**
     * Query parameters added to web view URLs: the current theme type name in lowercase and the
     * SDK language code, each as a single-value array.
     */
    public Map<String, String[]> getWebExtraParams() {
        String languageCode = NcPlatformSdk.getLanguageCodeInternal();
        Map<String, String[]> params = new HashMap<>();
        params.put("theme", new String[]{NcStyle.get().getThemeType().getTypeName().toLowerCase()});
        params.put("locale", new String[]{languageCode});
        return params;
    }

    /**
     * Builds the parameter map for the customer-service page, adding the encrypted advertising ID
     * when one is cached.
     */
    public Map<String, String[]> getWebExtraParamsForCustomerService() {
        Map<String, String[]> params = new HashMap<>();

        // getCachedAdid may start the lookup here, in which case adid is still empty and the adid
        // parameter is left out.
        String adid = PlatformSdkManager.get().getCachedAdid();
        // 동의받은 광고id 추가
        final String languageCode = NcPlatformSdk.getLanguageCodeInternal();
        final String country_code = (languageCode != null ? NcPlatformSdk.getLanguageCodeInternal() : null);
        final String created = Utils.getFullDateTimeForDateFormat(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        String encodedCreated;
        try {
            // The timestamp is URL-encoded because it holds characters such as ':' and '+', and it
            // is embedded inside a query string.
            encodedCreated = URLEncoder.encode(created, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG, "UnsupportedEncodingException", e);
            encodedCreated = null;
        }
        // The adid parameter is a query string that is RSA-encrypted with the embedded public key
        // and then URL-encoded. If encryption throws, only the log records it and the map is
        // returned without an adid entry.
        if (!TextUtils.isEmpty(adid)) {
            String adidQuery = String.format("created=%s&adidResult=true&adid=%s", encodedCreated, adid);
            try {
                params.put(KEY_ADID, new String[]{URLEncoder.encode(EncUtils.encrypt(adidQuery, EncUtils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDl10D5x2KYanX5UtWHIzc+GrYqv1HggMTnzQykH3d3bVOZQrzS6nKgPl2F5z0yinrQo11UziucwqTob/bvz+GX7e0PoLDXLKxsosNNR1zXf0b+FSfzEX0fvhHlDeAJHU1nINjNaxbygsHHwkhqx6562E3l/7JSVkir3zf+vDmr9wIDAQAB")), "UTF-8")});
            } catch (Exception e) {
                LogUtils.e(TAG, "Encrypt Exception", e);
            }
        }

        params.put("sdk", new String[]{PlatformSdkManager.VALUE_SDK_NCMOP});
        params.put("version", new String[]{NcPlatformSdk.getSdkVersionInternal()});
        params.put("os", new String[]{PlatformSdkManager.VALUE_OS_ANDROID});

        params.put("appId", new String[]{NcPlatformSdk.getAppIdInternal()});
        params.put("appVersion", new String[]{NcPlatformSdk.getAppVersionInternal()});
        return params;
    }

    /**
     * Reports success at once when the device or the app's target SDK is below API 23, where
     * runtime permissions are not requested. Otherwise it asks only for what is missing.
     */
    void checkPermissions(Activity activity, String[] permissions, final NcCallback callback, MetaData meta) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && NcDeviceUtils.getTargetSdkVersion(activity) >= Build.VERSION_CODES.M) {
            try {
                boolean allGranted = true;
                // One denied permission is enough to fall through to the request screen.
                // Permissions that are not relevant on this OS level are skipped and count as
                // granted.
                for (String permission : permissions) {
                    // notification permission does not exist below API 33
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && permission.equals(Manifest.permission.POST_NOTIFICATIONS)) {
                        continue;
                    }
                    if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    if (callback != null) {
                        callback.onCompleted(RequestPermissionFragment.buildSuccessAllGrantedPermission(permissions));
                    }
                    return;
                }
            } catch (NoSuchMethodError e) {
                if (callback != null) {
                    callback.onCompleted(RequestPermissionFragment.buildSuccessLowerApi23());
                }
                return;
            }
            try {
                requestPermission(activity, permissions, callback);
            } catch (IllegalArgumentException ia) {
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_PERMISSION));
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.UNKNOWN));
                }
            }
        } else if (callback != null) {
            callback.onCompleted(RequestPermissionFragment.buildSuccessLowerApi23());
        }
    }

    /**
     * The callback is registered before the screen is started so that the fragment's result,
     * delivered as an NcResult in args[0], always has a receiver.
     */
    private static void requestPermission(Activity activity, String[] permissions, final NcCallback callback) {
        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.REQUEST_PERMISSIONS, new InternalCallback() {
            @Override
            public Object callback(Object... args) {
                if (callback != null) {
                    try {
                        // Exceptions thrown by the caller's own callback are logged, not
                        // propagated back into the fragment.
                        callback.onCompleted((NcResult) args[0]);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "Exception : ", e);
                    }
                }
                return null;
            }
        });

        final Bundle extras = new Bundle();
        extras.putStringArray("extra_key_permissions", permissions);
        Utils.startNcActivity(activity, RequestPermissionFragment.class, extras);
    }

    /**
     * Returns the cached advertising ID and starts a lookup when nothing is cached. If the lookup
     * completes asynchronously, this call returns null and a later call sees the value. A missing
     * key stores optString's empty string, which is non-null, so no further lookup is made.
     */
    public String getCachedAdid() {
        if (mCachedAdid == null) {
            NcUtil.getAdvertisingIdInternal(NcPlatformSdk.getApplicationContext(), new NcCallback() {
                @Override
                public void onCompleted(NcResult result) {
                    mCachedAdid = result.getData().optString(KEY_ADID);
                }
            });
        }
        return mCachedAdid;
    }

    void openWebView(final Activity activity, String endpoint, boolean auth, boolean external,
                     final NcCallback callback, final MetaData meta) {
        String nonNullEndpoint = (endpoint == null ? "" : endpoint);
        final String url = TextUtils.isEmpty(Uri.parse(nonNullEndpoint).getScheme()) ? "http://" + nonNullEndpoint : nonNullEndpoint;
        if (external) {
            openExternalBrowser(activity, url, auth, callback, meta);
        } else {
            openInAppBrowser(activity, url, auth, callback, meta);
        }
    }

    /**
     * Exchanges the current session for an authn token and returns, under "url", the SSO login URL
     * that leads to the given page. Without a session it fails at once with INVALID_SESSION.
     */
    void generateSsoUrl(final String url, final NcCallback callback, final MetaData meta) {
        String session = NcPreference.getSession();
        if (TextUtils.isEmpty(session)) {
            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.INVALID_SESSION));
            return;
        }

        AuthManager.get().authnToken(NcEnvironment.get().getPlayncAppId(), new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                String token = response.getData().optString("authn_token");
                NcJSONObject responseData = new NcJSONObject();
                responseData.put("url", getSsoUrl(token, url));
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess(responseData));
                }
            }

            @Override
            public void onError(HttpResponse errorResponse) {
                checkSessionError(errorResponse, new CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse errorResponse) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), errorResponse));
                        }
                    }
                }, meta);
            }
        }, meta);
    }

    /**
     * The target URL first gets the theme and locale parameters, then it and the token are
     * URL-encoded and passed as return_url and authn_token to the login API's /login/sso endpoint.
     * If encoding fails, both values stay null when the SSO URL is built.
     */
    String getSsoUrl(String token, String url) {
        String encodeToken = null;
        String encodeUrl = null;
        try {
            String webViewUrl = UriBuilder.create().path(url).param(getWebExtraParams()).toString();

            encodeToken = URLEncoder.encode(token, "UTF-8");
            encodeUrl = URLEncoder.encode(webViewUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG, "UnsupportedEncodingException : ", e);
        }
        String serviceEndPoint = String.format("%s%s", NcEnvironment.get().getLoginApiUrl(), "/login/sso");

        String ssoUrl = UriBuilder.create().path(serviceEndPoint)
                .param("app_id", NcPlatformSdk.getAppIdInternal())
                .param("authn_token", encodeToken)
                .param("return_url", encodeUrl)
                .toString();
        // Only the endpoint is logged, so the token and return URL stay out of the log.
        LogUtils.d(TAG, "sso requestUrl: " + serviceEndPoint);
        return ssoUrl;
    }

    /**
     * With auth, the browser opens the SSO URL so the page loads signed in. Token errors go
     * straight to the callback without the session check used elsewhere. Without auth, only the
     * theme and locale parameters are added.
     */
    private void openExternalBrowser(final Activity activity, final String url, boolean auth, final NcCallback callback, final MetaData meta) {
        if (auth) {
            AuthManager.get().authnToken(NcEnvironment.get().getPlayncAppId(), new BaseHttpRequest.Listener() {
                @Override
                public void onResponse(HttpResponse response) {
                    String token = response.getData().optString("authn_token");
                    String requestUrl = getSsoUrl(token, url);
                    startExternalBrowser(activity, requestUrl, callback, meta);
                }

                @Override
                public void onError(HttpResponse errorResponse) {
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), errorResponse));
                    }
                }
            }, meta);
        } else {
            String requestUrl = UriBuilder.create().path(url).param(getWebExtraParams()).toString();
            startExternalBrowser(activity, requestUrl, callback, meta);
        }
    }

    /**
     * The web view screen reports back through the OPEN_WEB_VIEW callback: args[0] is a Boolean
     * success flag, and on failure args[1] holds the HttpResponse used to build the error.
     */
    private void openInAppBrowser(final Activity activity, final String url, final boolean auth,
                                  final NcCallback callback, final MetaData meta) {
        InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.OPEN_WEB_VIEW, new InternalCallback() {
            @Override
            public Object callback(Object... args) {
                boolean success = (Boolean) args[0];
                NcResult result = NcResultBuilder.buildSuccess();
                if (!success) {
                    HttpResponse errorResponse = (HttpResponse) args[1];
                    result = NcResultBuilder.buildError(meta.getApiDomain(), errorResponse);
                }
                if (callback != null) {
                    callback.onCompleted(result);
                }
                return null;
            }
        });
        final Bundle extras = new Bundle();
        extras.putInt("extra_action", 50);
        extras.putString("extra_key_custom_url", url);
        extras.putBoolean("extra_key_custom_auth_required", auth);
        // MetaData is put in the bundle as a Serializable, so it must implement Serializable.
        extras.putSerializable("extra_key_custom_metadata", meta);
        Utils.startNcActivity(activity, NcWebViewFragment.class, extras);
    }

    /**
     * Success is reported as soon as startActivity returns. It means the intent was dispatched,
     * not that the page loaded.
     */
    void startExternalBrowser(Activity activity, String requestUrl, NcCallback callback, MetaData meta) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl));
            activity.startActivity(intent);
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildSuccess());
            }
        } catch (Exception e) {
            LogUtils.w(TAG, "start activity : %s", e.getMessage());
            // 사용자의 기기에 브라우저가 설치되어 있지 않을 경우
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), NcError.Error.BROWSER_NOT_FOUND));
            }
        }
    }

    /**
     * Lazily caches whether advertising-ID permission is granted. As with getCachedAdid, the first
     * call can return null if the check completes later, and a missing key caches false via
     * optBoolean.
     */
    public Boolean getCachedAdidPermission() {
        if (mCachedAdidPermission == null) {
            Utils.hasAdidPermission(NcPlatformSdk.getApplicationContext(), new NcCallback() {
                @Override
                public void onCompleted(NcResult result) {
                    mCachedAdidPermission = result.getData().optBoolean(KEY_ADID_PERMISSION);
                }
            });
        }
        return mCachedAdidPermission;
    }

    /**
     * Records the SDK version only when it differs from the stored current version, so repeated
     * calls with the same version are no-ops.
     */
    void checkAndUpdateSdkVersionHistory() {
        if (TextUtils.equals(NcPlatformSdk.getSdkVersionInternal(), NcPreference.getCurrentSdkVersion())) {
            return;
        }

        NcPreference.putCurrentSdkVersion(NcPlatformSdk.getSdkVersionInternal());
        LongSparseArray<String> version = NcPreference.getSdkVersionHistory();
        // LongSparseArray keeps its keys sorted, so timestamp keys put the oldest entry at index
        // 0.
        version.put(System.currentTimeMillis(), NcPlatformSdk.getSdkVersionInternal());
        // For example, 5 stored entries plus the new one give size 6, so cutCount is 1 and
        // removeAt(0) drops the oldest timestamp, leaving the 5 newest.
        int cutCount = version.size() - MAX_OF_VERSION_HISTORY;
        if (cutCount > 0) {
            for (int i = 0; i < cutCount; i++) {
                version.removeAt(0);
            }
        }
        NcPreference.putSdkVersionHistory(version);
    }

}
