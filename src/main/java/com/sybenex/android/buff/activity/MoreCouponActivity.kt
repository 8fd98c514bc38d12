/*
 * Defines a file-private string constant set to the activity's class name.
 */
package com.sybenex.android.buff.activity

private const val TAG = "MoreCouponActivity"
