/*
 * Extends the base fragment with a builder for third-party login web URLs; its lifecycle overrides
 * only delegate to the base class. buildThirdPartyAuthWebUrl joins the environment's third-party
 * auth base URL, the login type code and a fixed path, then adds a URL-encoded return URI built on
 * an ncmop custom scheme, the app id, and extra parameters that depend on the provider. Subclasses
 * keep the login type and an action code in the protected fields.
 */
package com.sybenex.android.mop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.UriBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class BaseNcWebFragment extends BaseNcFragment {

    private static final String TAG = BaseNcWebFragment.class.getSimpleName();

    protected NcLoginType mLoginType;
    
    protected int mAction;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * A null login type falls back to Unknown, so loginType.code is always readable.
     */
    protected final UriBuilder buildThirdPartyAuthWebUrl(NcLoginType loginType, boolean usePackageName) {
        if (loginType == null) {
            loginType = NcLoginType.Unknown;
        }
        final String baseUrl = NcEnvironment.get().getThirdpartyAuthWebUrl();

        String scheme;
        if(usePackageName){
            scheme = "ncmop" + NcPlatformSdk.getApplicationContext().getPackageName();
        }else{
            scheme = "ncmop";
        }

        String returnUri = scheme + "://nc_authn_token";
        // If encoding fails, the error is logged and the raw, unencoded URI is sent.
        try {
            returnUri = URLEncoder.encode(returnUri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG, "buildThirdPartyAuthWebUrl - " + e.getMessage());
        }
        // Produces "<base>/<code>/login/authntoken", with no check for a trailing slash on the
        // base URL.
        final String url = String.format("%s/%s%s", baseUrl, loginType.code,
                "/login/authntoken");
        final UriBuilder builder = UriBuilder.create().path(url)
                .param("return_uri", returnUri)
                .param("app_id", NcPlatformSdk.getAppId());

        // Ncj and Nct add the custom scheme and the callback type; PlayStation adds custom_params
        // only when an environment is configured; every other type gets no extra parameters.
        switch (loginType) {
            case Ncj:
            case Nct:
                // getCustomScheme always includes the package name by default, whatever
                // usePackageName says.
                builder.param("custom_scheme", getCustomScheme());
                builder.param("callback_type", "callback_available");
                break;
            case PlayStation:
                if (!TextUtils.isEmpty(NcEnvironment.get().getPlaystationNetworkEnvironment())) {
                    try {
                        // Example: an environment value "np" becomes "env=np", which is encoded as
                        // "env%3Dnp" before it is added.
                        builder.param("custom_params", URLEncoder.encode(
                                String.format("env=%s", NcEnvironment.get().getPlaystationNetworkEnvironment()), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        LogUtils.e(TAG, "You could not encode PlayStationNetworkEnvironment.", e);
                    }
                }
                break;
        }
        return builder;
    }

    /**
     * Subclasses may override this to change the scheme sent for Ncj and Nct logins.
     */
    protected String getCustomScheme() {
        return "ncmop" + NcPlatformSdk.getApplicationContext().getPackageName();
    }
}
