/*
 * Holds a file-private tag string. JvmName sets the name of the generated class.
 */
@file:JvmName("MoreCouponViewModelKt")

package com.sybenex.android.buff.feature.more

private const val TAG = "MoreCouponViewModel"
