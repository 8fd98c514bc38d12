package com.sybenex.android.buff.core.ui.adapter

/**
 * Private top-level constant, visible only within this file.
 */
private const val TAG = "MyViewAllAdapter"
