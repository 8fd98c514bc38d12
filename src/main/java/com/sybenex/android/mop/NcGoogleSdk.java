package com.sybenex.android.mop;

import com.sybenex.android.mop.internal.validate.Validate;

/**
 * The Google module: initialize registers Google sign-in, so that a login with the Google
 * provider finds it.
 */
public class NcGoogleSdk {

    private static final String TAG = "NcGoogleSdk";

    public static void initialize() {
        initialize(null);
    }

    public static void initialize(MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "initialize", NcDomain.NcGoogleSdk_Initialize);
        Validate validate = new Validate(metaData, false);
        if (!validate.isValid()) {
            return;
        }

        // the manager registers its module callback (MODULE_GOOGLE_AUTH) when it is created
        GoogleAuthManager.get();
        ApiLogManager.get().end(metaData);
    }
}
