/*
 * Contract the fragment's component implements to fill a HelpPaymentFragment's injected members.
 */
package com.sybenex.android.buff.feature.more;

public interface HelpPaymentFragment_GeneratedInjector {
  void injectHelpPaymentFragment(HelpPaymentFragment helpPaymentFragment);
}
