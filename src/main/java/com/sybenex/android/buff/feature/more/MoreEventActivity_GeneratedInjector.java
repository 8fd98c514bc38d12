/*
 * Contract the activity's component implements to fill a MoreEventActivity's injected members.
 */
package com.sybenex.android.buff.feature.more;

public interface MoreEventActivity_GeneratedInjector {
  void injectMoreEventActivity(MoreEventActivity moreEventActivity);
}
