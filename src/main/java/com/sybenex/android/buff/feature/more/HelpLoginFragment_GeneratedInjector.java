/*
 * Contract the fragment's component implements to fill a HelpLoginFragment's injected members.
 */
package com.sybenex.android.buff.feature.more;

public interface HelpLoginFragment_GeneratedInjector {
  void injectHelpLoginFragment(HelpLoginFragment helpLoginFragment);
}
