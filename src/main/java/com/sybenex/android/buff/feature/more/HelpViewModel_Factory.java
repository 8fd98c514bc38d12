/*
 * Dagger factory that builds a HelpViewModel around a GetFaqUseCase. get() draws a use case from
 * the provider on every call, so each call yields a new view model.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.core.domain.usecase.GetFaqUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpViewModel_Factory implements Factory<HelpViewModel> {
  private final Provider<GetFaqUseCase> getFaqUseCaseProvider;

  public HelpViewModel_Factory(Provider<GetFaqUseCase> getFaqUseCaseProvider) {
    this.getFaqUseCaseProvider = getFaqUseCaseProvider;
  }

  @Override
  public HelpViewModel get() {
    return newInstance(getFaqUseCaseProvider.get());
  }

  /**
   * Only wraps the provider; no use case is fetched until get() runs.
   */
  public static HelpViewModel_Factory create(Provider<GetFaqUseCase> getFaqUseCaseProvider) {
    return new HelpViewModel_Factory(getFaqUseCaseProvider);
  }

  public static HelpViewModel newInstance(GetFaqUseCase getFaqUseCase) {
    return new HelpViewModel(getFaqUseCase);
  }
}
