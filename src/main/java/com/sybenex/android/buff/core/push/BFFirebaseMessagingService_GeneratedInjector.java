package com.sybenex.android.buff.core.push;

/**
 * Injects fields into a BFFirebaseMessagingService that has already been constructed.
 */
public interface BFFirebaseMessagingService_GeneratedInjector {
  void injectBFFirebaseMessagingService(BFFirebaseMessagingService bFFirebaseMessagingService);
}
