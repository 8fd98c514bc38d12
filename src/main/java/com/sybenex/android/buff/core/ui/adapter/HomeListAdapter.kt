package com.sybenex.android.buff.core.ui.adapter

/**
 * This is private to this file, so HomeBannerSetter repeats the literal.
 */
private const val TAG = "HomeListAdapter"
