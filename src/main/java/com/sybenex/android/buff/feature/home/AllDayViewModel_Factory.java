/*
 * Builds AllDayViewModel instances for Dagger. The factory holds a provider for
 * GetTodayWebtoonUseCase, and each get() call asks that provider for a use case and passes it to
 * newInstance, which calls the view model constructor.
 */
package com.sybenex.android.buff.feature.home;

import com.sybenex.android.buff.core.domain.usecase.GetTodayWebtoonUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllDayViewModel_Factory implements Factory<AllDayViewModel> {
  private final Provider<GetTodayWebtoonUseCase> getTodayWebtoonUseCaseProvider;

  public AllDayViewModel_Factory(Provider<GetTodayWebtoonUseCase> getTodayWebtoonUseCaseProvider) {
    this.getTodayWebtoonUseCaseProvider = getTodayWebtoonUseCaseProvider;
  }

  @Override
  public AllDayViewModel get() {
    // A new view model is constructed on every call, and nothing is cached here.
    return newInstance(getTodayWebtoonUseCaseProvider.get());
  }

  public static AllDayViewModel_Factory create(
      Provider<GetTodayWebtoonUseCase> getTodayWebtoonUseCaseProvider) {
    return new AllDayViewModel_Factory(getTodayWebtoonUseCaseProvider);
  }

  public static AllDayViewModel newInstance(GetTodayWebtoonUseCase getTodayWebtoonUseCase) {
    return new AllDayViewModel(getTodayWebtoonUseCase);
  }
}
