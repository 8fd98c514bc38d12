package com.sybenex.android.mop;

import android.content.Context;

import java.util.Map;

/**
 * Base of the store payment managers: the checks every payment flow makes before it starts.
 */
abstract class BasePaymentManager extends BaseManager {

    /**
     * Returns true when the callback has already been given an error (SDK not initialized, or no
     * session: then the user is logged out first), so the caller must stop.
     */
    protected boolean checkCommonError(int domain, NcCallback callback) {
        if (!NcPlatformSdk.isInitialized()) {
            sendInitializeError(domain, NcError.Error.NOT_INITIALIZED, callback);
            return true;
        }
        String session = NcPreference.getSession();
        if (session == null || session.isEmpty()) {
            logoutInternalWithCallback(domain, callback);
            return true;
        }
        return false;
    }

    /** Buys the goods of an order found unfinished. */
    abstract void purchase(Context context, OrderDatum orderDatum, NcCallback callback, MetaData metaData);

    /** Creates a server order only; no purchase is made. */
    abstract void createOrder(String goodsKey, int goodsType, String parentPaymentId, Map<String, Object> extraData, NcCallback callback, MetaData metaData);

    /** Finishes an order in the store. */
    abstract void finishOrder(OrderDatum orderDatum, NcCallback callback, MetaData metaData);

    /** Lists the orders bought in the store but not yet finished. */
    abstract void getUnfinishedOrders(NcCallback callback, MetaData metaData);
}
