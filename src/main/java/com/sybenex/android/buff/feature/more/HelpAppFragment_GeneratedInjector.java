/*
 * Contract the fragment's component implements to fill a HelpAppFragment's injected members.
 */
package com.sybenex.android.buff.feature.more;

public interface HelpAppFragment_GeneratedInjector {
  void injectHelpAppFragment(HelpAppFragment helpAppFragment);
}
