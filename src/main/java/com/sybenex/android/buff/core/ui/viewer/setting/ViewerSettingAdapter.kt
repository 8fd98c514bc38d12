package com.sybenex.android.buff.core.ui.viewer.setting

/**
 * Log tag for this file. Being private, it is visible only here.
 */
private const val TAG = "ViewerSettingAdapter"
