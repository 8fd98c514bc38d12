/*
 * Declares the single call a component implements to inject a SplashActivity.
 */
package com.sybenex.android.buff.feature.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity activity);
}
