package com.sybenex.android.mop;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Goods types of the payment APIs: 1 to 4; the store flows sell 1 (in-app item) and 3
 * (subscription).
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({1, 2, 3, 4})
public @interface GoodsType {
}
