/*
 * Builds SearchResultViewModel for Dagger from one search use-case provider. get reads the
 * provider on every call and forwards the use case to newInstance, which calls the constructor.
 * create is a static shorthand for the constructor.
 */
package com.sybenex.android.buff.feature.search;

import com.sybenex.android.buff.core.domain.usecase.GetGenreSeriesSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultViewModel_Factory implements Factory<SearchResultViewModel> {
  private final Provider<GetGenreSeriesSearchUseCase> getGenreSeriesSearchUseCaseProvider;

  public SearchResultViewModel_Factory(
      Provider<GetGenreSeriesSearchUseCase> getGenreSeriesSearchUseCaseProvider) {
    this.getGenreSeriesSearchUseCaseProvider = getGenreSeriesSearchUseCaseProvider;
  }

  @Override
  public SearchResultViewModel get() {
    // Returns a new view model on every call, while sharing of the use case depends on the
    // provider's scope.
    return newInstance(getGenreSeriesSearchUseCaseProvider.get());
  }

  public static SearchResultViewModel_Factory create(
      Provider<GetGenreSeriesSearchUseCase> getGenreSeriesSearchUseCaseProvider) {
    return new SearchResultViewModel_Factory(getGenreSeriesSearchUseCaseProvider);
  }

  /**
   * Builds the view model directly from a use case the caller already holds, and get uses this
   * same path.
   */
  public static SearchResultViewModel newInstance(
      GetGenreSeriesSearchUseCase getGenreSeriesSearchUseCase) {
    return new SearchResultViewModel(getGenreSeriesSearchUseCase);
  }
}
