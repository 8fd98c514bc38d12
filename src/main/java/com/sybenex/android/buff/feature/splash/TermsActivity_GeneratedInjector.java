/*
 * Declares the call a component implements to inject a TermsActivity; Hilt_TermsActivity invokes
 * it.
 */
package com.sybenex.android.buff.feature.splash;

public interface TermsActivity_GeneratedInjector {
  void injectTermsActivity(TermsActivity activity);
}
