/*
 * Contract the activity's component implements to fill a ManageBlockedUserActivity's injected
 * members.
 */
package com.sybenex.android.buff.feature.more;

public interface ManageBlockedUserActivity_GeneratedInjector {
  void injectManageBlockedUserActivity(ManageBlockedUserActivity manageBlockedUserActivity);
}
