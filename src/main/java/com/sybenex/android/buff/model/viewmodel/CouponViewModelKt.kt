/*
 * Declares a TAG constant that is visible only within this file.
 */
@file:JvmName("CouponViewModelKt")

package com.sybenex.android.buff.model.viewmodel

private const val TAG = "CouponViewModel"
