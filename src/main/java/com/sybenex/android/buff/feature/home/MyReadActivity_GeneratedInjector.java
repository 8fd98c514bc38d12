/*
 * Lets a Hilt component inject dependencies into a MyReadActivity instance.
 */
package com.sybenex.android.buff.feature.home;

public interface MyReadActivity_GeneratedInjector {
  void injectMyReadActivity(MyReadActivity myReadActivity);
}
