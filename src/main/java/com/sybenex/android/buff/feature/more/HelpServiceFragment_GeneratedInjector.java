/*
 * Contract the fragment's component implements to fill a HelpServiceFragment's injected members.
 */
package com.sybenex.android.buff.feature.more;

public interface HelpServiceFragment_GeneratedInjector {
  void injectHelpServiceFragment(HelpServiceFragment helpServiceFragment);
}
