/*
 * Validates SCV initialization arguments and hands them to ScvManager, with a private helper that
 * reports an error code through a logged callback. Both paths build MetaData first, then run
 * Validate and stop if it fails.
 */
package com.sybenex.android.mop;

import android.content.Context;

import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.Validate;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.Map;

public class NcScv {

    private static final String TAG = "NcScv";

    /**
     * SCV를 초기화한다.
     *
     * @param context      Context
     * @param platformCode API Key
     * @param options      Option
     * @param completionCallback 완료 callback
     */
    public static void initialize(Context context, String platformCode, Map<String, Object> options, NcCallback completionCallback) {
        // Tags the metadata with this API's name and domain before validation, so any failure is
        // reported under NcScv_Initialize.
        MetaData metaData = MetaData.get().setApiInfo(TAG, "initialize", NcDomain.NcScv_Initialize);

        Validate valid = new Validate(completionCallback, metaData, false);
        valid.addValidator(new NotNullValidator("context", context));
        valid.addValidator(new NotEmptyValidator("apiKey", platformCode));
        valid.setLog("apiKey=%s, options=%s", platformCode, options);

        if (!valid.isValid()) {
            return;
        }

        // The caller's callback goes to ScvManager as given, not wrapped by ApiLogHelper.
        ScvManager.get().initialize(context, platformCode, options, metaData, completionCallback);
    }

    /**
     * Turns an error code into an error result for the metadata's API domain.
     */
    private static void makeError(int code, NcCallback completionCallback, MetaData metaData) {
        metaData = MetaData.get(metaData);
        NcCallback completion = ApiLogHelper.wrap(completionCallback, metaData);

        Validate valid = new Validate(completion, metaData, false);
        if (!valid.isValid()) {
            return;
        }

        // Calls the wrapped callback, so the error result goes through ApiLogHelper before it
        // reaches the caller.
        completion.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.getError(code)));
    }
}
