/*
 * Declares the single method a Dagger component implements to inject a SearchResultActivity.
 */
package com.sybenex.android.buff.feature.search;

public interface SearchResultActivity_GeneratedInjector {
  void injectSearchResultActivity(SearchResultActivity searchResultActivity);
}
