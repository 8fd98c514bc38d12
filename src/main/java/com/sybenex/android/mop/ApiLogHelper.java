package com.sybenex.android.mop;

/**
 * Wraps an API's callback so that the API log is closed with the result before the caller hears of it.
 */
final class ApiLogHelper {

    private ApiLogHelper() {
    }

    /**
     * Never returns null: callers complete the wrapper without a check, and a null callback only
     * skips the forwarding.
     */
    static NcCallback wrap(final NcCallback callback, final MetaData metaData) {
        return new NcCallback() {
            @Override
            public void onCompleted(NcResult result) {
                if (result != null && ApiLogManager.get().isActive(metaData)) {
                    ApiLogManager.get().end(result.isSucceed(), result.isSucceed() ? result.getData() : result.getError(), metaData);
                }
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        };
    }
}
