/*
 * Declares the one call through which a MyTicketUsableFragment receives its injected dependencies.
 */
package com.sybenex.android.buff.feature.my;

public interface MyTicketUsableFragment_GeneratedInjector {
  void injectMyTicketUsableFragment(MyTicketUsableFragment myTicketUsableFragment);
}
