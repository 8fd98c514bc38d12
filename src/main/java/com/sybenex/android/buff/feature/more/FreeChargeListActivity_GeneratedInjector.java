/*
 * Contract the activity's component implements so it can fill a FreeChargeListActivity's injected
 * members.
 */
package com.sybenex.android.buff.feature.more;

public interface FreeChargeListActivity_GeneratedInjector {
  void injectFreeChargeListActivity(FreeChargeListActivity freeChargeListActivity);
}
