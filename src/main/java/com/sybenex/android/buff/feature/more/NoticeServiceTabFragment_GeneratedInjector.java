/*
 * Declares the single method through which a component injects members into a
 * NoticeServiceTabFragment.
 */
package com.sybenex.android.buff.feature.more;

public interface NoticeServiceTabFragment_GeneratedInjector {
  void injectNoticeServiceTabFragment(NoticeServiceTabFragment noticeServiceTabFragment);
}
