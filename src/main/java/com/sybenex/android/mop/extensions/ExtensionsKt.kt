/*
 * Logging shortcuts on any receiver that pass to LogUtils. The tag is the receiver's simple class
 * name unless one is given, and loge passes the throwable only when it is non-null.
 */
@file:JvmName("ExtensionsKt")

package com.sybenex.android.mop.extensions

import com.sybenex.android.mop.utils.LogUtils

internal fun Any.logd(msg: String) = LogUtils.d(tag = this.javaClass.simpleName, msg = msg)

internal fun Any.logd(tag: String, msg: String) = LogUtils.d(tag = tag, msg = msg)

internal fun Any.loge(msg: String, throwable: Throwable? = null) = throwable?.run { LogUtils.e(this@loge.javaClass.simpleName, msg, this) } ?: kotlin.run { LogUtils.e(tag = this@loge.javaClass.simpleName, msg = msg) }

internal fun Any.loge(tag: String, msg: String, throwable: Throwable? = null) = throwable?.run { LogUtils.e(tag, msg, this) } ?: kotlin.run { LogUtils.e(tag = tag, msg = msg) }
