/*
 * Declares the one call through which a MyTicketUsedFragment receives its injected dependencies.
 */
package com.sybenex.android.buff.feature.my;

public interface MyTicketUsedFragment_GeneratedInjector {
  void injectMyTicketUsedFragment(MyTicketUsedFragment myTicketUsedFragment);
}
