/*
 * Declares the method Dagger uses to inject the fields of a MyTicketReceivableActivity.
 */
package com.sybenex.android.buff.feature.my;

public interface MyTicketReceivableActivity_GeneratedInjector {
  void injectMyTicketReceivableActivity(MyTicketReceivableActivity myTicketReceivableActivity);
}
