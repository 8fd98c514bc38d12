/*
 * Defines one method that injects dependencies into an UpdateNovelActivity.
 */
package com.sybenex.android.buff.feature.home;

public interface UpdateNovelActivity_GeneratedInjector {
  void injectUpdateNovelActivity(UpdateNovelActivity updateNovelActivity);
}
