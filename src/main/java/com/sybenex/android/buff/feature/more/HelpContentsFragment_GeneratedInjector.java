/*
 * Contract the fragment's component implements to fill a HelpContentsFragment's injected members.
 */
package com.sybenex.android.buff.feature.more;

public interface HelpContentsFragment_GeneratedInjector {
  void injectHelpContentsFragment(HelpContentsFragment helpContentsFragment);
}
