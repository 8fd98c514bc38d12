/*
 * Builds DayOfTheWeekViewModel instances for Dagger. The factory keeps a provider of
 * GetTodayWebtoonUseCase, and get() fetches a use case from it and hands it to newInstance, which
 * invokes the view model constructor.
 */
package com.sybenex.android.buff.feature.home;

import com.sybenex.android.buff.core.domain.usecase.GetTodayWebtoonUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayOfTheWeekViewModel_Factory implements Factory<DayOfTheWeekViewModel> {
  private final Provider<GetTodayWebtoonUseCase> getTodayWebtoonUseCaseProvider;

  public DayOfTheWeekViewModel_Factory(
      Provider<GetTodayWebtoonUseCase> getTodayWebtoonUseCaseProvider) {
    this.getTodayWebtoonUseCaseProvider = getTodayWebtoonUseCaseProvider;
  }

  @Override
  public DayOfTheWeekViewModel get() {
    // Each call yields a fresh view model. create() only wraps the provider and builds nothing.
    return newInstance(getTodayWebtoonUseCaseProvider.get());
  }

  public static DayOfTheWeekViewModel_Factory create(
      Provider<GetTodayWebtoonUseCase> getTodayWebtoonUseCaseProvider) {
    return new DayOfTheWeekViewModel_Factory(getTodayWebtoonUseCaseProvider);
  }

  public static DayOfTheWeekViewModel newInstance(GetTodayWebtoonUseCase getTodayWebtoonUseCase) {
    return new DayOfTheWeekViewModel(getTodayWebtoonUseCase);
  }
}
