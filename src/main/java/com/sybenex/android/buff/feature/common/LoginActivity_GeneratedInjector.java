/*
 * Declares the one call that fills a LoginActivity's injected members.
 */
package com.sybenex.android.buff.feature.common;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
