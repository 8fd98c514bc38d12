/*
 * Declares the single method through which a component injects members into a
 * NoticeSeriesTabFragment.
 */
package com.sybenex.android.buff.feature.more;

public interface NoticeSeriesTabFragment_GeneratedInjector {
  void injectNoticeSeriesTabFragment(NoticeSeriesTabFragment noticeSeriesTabFragment);
}
