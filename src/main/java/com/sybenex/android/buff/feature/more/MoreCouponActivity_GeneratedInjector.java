/*
 * Contract the activity's component implements to fill a MoreCouponActivity's injected members.
 */
package com.sybenex.android.buff.feature.more;

public interface MoreCouponActivity_GeneratedInjector {
  void injectMoreCouponActivity(MoreCouponActivity moreCouponActivity);
}
