package com.sybenex.android.buff;

/**
 * Injection entry point for BuffApplication, reached through the singleton component.
 */
public interface BuffApplication_GeneratedInjector {
  void injectBuffApplication(BuffApplication buffApplication);
}
