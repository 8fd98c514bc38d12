/*
 * Lets a Hilt component inject dependencies into an AllDayActivity instance.
 */
package com.sybenex.android.buff.feature.home;

public interface AllDayActivity_GeneratedInjector {
  void injectAllDayActivity(AllDayActivity allDayActivity);
}
