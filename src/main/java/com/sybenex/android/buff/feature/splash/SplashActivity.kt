package com.sybenex.android.buff.feature.splash

/**
 * Same literal tag the splash collectors pass to Log.d.
 */
private const val TAG = "SplashActivity"
