/*
 * Console setup entry points. initialize checks the context and API key, logs them with the key
 * masked, and returns ConsoleManager's success flag directly instead of using a callback.
 * makeError builds an error result from an error code and delivers it to a wrapped callback.
 */
package com.sybenex.android.mop;

import android.content.Context;

import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.Validate;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.Map;

public class NcConsole {

    private static final String TAG = "NcConsole";

    /**
     * Initialize NC.System.
     *
     * @param context Android context.
     * @param apiKey  The apiKey for the current platform.
     * @param options Additional initialization options.
     **/
    public static boolean initialize(Context context, String apiKey, Map<String, Object> options) {
        MetaData metaData = MetaData.get().setApiInfo(TAG, "initialize", NcDomain.NcConsole_Initialize);
        // A failed check returns false without calling ConsoleManager.
        Validate validate = new Validate(metaData, false);
        validate.addValidator(new NotNullValidator("context", context));
        validate.addValidator(new NotEmptyValidator("apiKey", apiKey));
        // the key itself is masked in the log
        validate.setLog("apiKey=%s, options=%s", apiKey == null ? null : "****", options);
        if (!validate.isValid()) {
            return false;
        }

        boolean initialize = ConsoleManager.get().initialize(context, apiKey, options);
        LogUtils.d(TAG, "initialize{isSuccess=%s}", initialize);
        return initialize;
    }

    private static void makeError(int errCode, NcCallback callback, MetaData metaData) {
        // setApiInfo is not called here, so the error uses whatever domain the caller's MetaData
        // already carries.
        MetaData md = MetaData.get(metaData);
        NcCallback ncCallback = ApiLogHelper.wrap(callback, md);
        Validate validate = new Validate(ncCallback, md, false);
        if (!validate.isValid()) {
            return;
        }

        // NcError.Error.getError maps errCode to an error, which is built into a result for md's
        // domain and sent through the wrapped callback.
        ncCallback.onCompleted(NcResultBuilder.buildError(md.getApiDomain(), NcError.Error.getError(errCode)));
    }
}
