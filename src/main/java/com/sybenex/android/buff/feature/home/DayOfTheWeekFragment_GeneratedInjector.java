/*
 * Lets a Hilt component inject dependencies into a DayOfTheWeekFragment instance.
 */
package com.sybenex.android.buff.feature.home;

public interface DayOfTheWeekFragment_GeneratedInjector {
  void injectDayOfTheWeekFragment(DayOfTheWeekFragment dayOfTheWeekFragment);
}
