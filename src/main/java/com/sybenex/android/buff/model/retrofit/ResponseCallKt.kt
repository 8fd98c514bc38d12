/*
 * Declares a private log tag inside a file class named ResponseCallKt.
 */
@file:JvmName("ResponseCallKt")

package com.sybenex.android.buff.model.retrofit

private const val TAG = "ResponseCall"
