/*
 * Declares the single method a Dagger component implements to inject a NotificationTabFragment's
 * members.
 */
package com.sybenex.android.buff.feature.notification;

public interface NotificationTabFragment_GeneratedInjector {
  void injectNotificationTabFragment(NotificationTabFragment notificationTabFragment);
}
