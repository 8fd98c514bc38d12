/*
 * Contract the fragment's component implements to fill a HelpETCFragment's injected members.
 */
package com.sybenex.android.buff.feature.more;

public interface HelpETCFragment_GeneratedInjector {
  void injectHelpETCFragment(HelpETCFragment helpETCFragment);
}
