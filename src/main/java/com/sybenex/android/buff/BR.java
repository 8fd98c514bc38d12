/*
 * Numbers the bindable names; InnerBrLookup in the mapper maps them back to strings.
 */
package com.sybenex.android.buff;

public class BR {
  public static final int _all = 0;

  public static final int epubViewModel = 1;

  public static final int viewModel = 2;
}
