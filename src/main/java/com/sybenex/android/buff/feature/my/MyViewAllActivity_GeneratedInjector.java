/*
 * Declares the one call through which a MyViewAllActivity receives its injected dependencies.
 */
package com.sybenex.android.buff.feature.my;

public interface MyViewAllActivity_GeneratedInjector {
  void injectMyViewAllActivity(MyViewAllActivity myViewAllActivity);
}
