/*
 * Defines the "BaseViewModel" log tag, visible only within this file.
 */
package com.sybenex.android.buff.base

private const val TAG = "BaseViewModel"
