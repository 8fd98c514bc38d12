/*
 * Creates TagSeriesViewModel instances for Dagger from one provider of the tag-series list use
 * case. get() pulls a value from that provider on every call and passes it to newInstance, which
 * calls the constructor.
 */
package com.sybenex.android.buff.feature.common;

import com.sybenex.android.buff.core.domain.usecase.GetTagSeriesListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagSeriesViewModel_Factory implements Factory<TagSeriesViewModel> {
  private final Provider<GetTagSeriesListUseCase> getTagSeriesListUseCaseProvider;

  public TagSeriesViewModel_Factory(
      Provider<GetTagSeriesListUseCase> getTagSeriesListUseCaseProvider) {
    this.getTagSeriesListUseCaseProvider = getTagSeriesListUseCaseProvider;
  }

  @Override
  public TagSeriesViewModel get() {
    // Each call builds a new view model, and the use case is reused only if its provider is
    // scoped.
    return newInstance(getTagSeriesListUseCaseProvider.get());
  }

  public static TagSeriesViewModel_Factory create(
      Provider<GetTagSeriesListUseCase> getTagSeriesListUseCaseProvider) {
    return new TagSeriesViewModel_Factory(getTagSeriesListUseCaseProvider);
  }

  public static TagSeriesViewModel newInstance(GetTagSeriesListUseCase getTagSeriesListUseCase) {
    return new TagSeriesViewModel(getTagSeriesListUseCase);
  }
}
