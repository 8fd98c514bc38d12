/*
 * Holds a file-private tag string. JvmName sets the name of the generated class.
 */
@file:JvmName("MoreCouponActivityKt")

package com.sybenex.android.buff.feature.more

private const val TAG = "MoreCouponActivity"
