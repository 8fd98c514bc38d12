package com.sybenex.android.mop;

import android.app.Activity;
import android.content.DialogInterface;

import com.sybenex.android.mop.internal.AgreementDialog;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.Map;

/**
 * Shows the service agreement dialog. The choices come back through the ShowAgreement callback
 * when the user starts; Back ends it as USER_CANCELED.
 */
class AgreementManager {
    // Keys of the urls map of NcPlatformSdk.showAgreement
    static final String KEY_TERMS_URL = "terms_url";
    static final String KEY_PRIVACY_URL = "privacy_url";

    private static volatile AgreementManager mInstance;

    static AgreementManager get() {
        if (mInstance == null) {
            synchronized (AgreementManager.class) {
                if (mInstance == null) {
                    mInstance = new AgreementManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * clientType is the dialog's display type. Without a privacy URL in urls the configured
     * privacy terms URL is linked.
     */
    void showAgreement(Activity activity, int clientType, Map<String, String> urls, final NcCallback callback, final MetaData metaData) {
        String termsUrl = (urls != null && urls.get(KEY_TERMS_URL) != null) ? urls.get(KEY_TERMS_URL) : "";
        String privacyUrl = (urls != null && urls.get(KEY_PRIVACY_URL) != null) ? urls.get(KEY_PRIVACY_URL) : NcEnvironment.get().getPrivacyTermsUrl();

        CallbackHelper.get().registerCallback(CallbackHelper.CallbackId.ShowAgreement, callback);
        final AgreementDialog dialog = AgreementDialog.build(activity, clientType, termsUrl, privacyUrl == null ? "" : privacyUrl);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialog.isUserCancelled()) {
                    CallbackHelper.get().unregisterCallback(CallbackHelper.CallbackId.ShowAgreement);
                    if (callback != null) {
                        callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.USER_CANCELED));
                    }
                }
            }
        });
        dialog.show();
    }
}
