/*
 * Builds MoreEventViewModel objects for Dagger. The constructor only stores two providers. Each
 * get() call pulls one GetEventsUseCase and one GetInfoAppUseCase from them and passes both to
 * newInstance, which calls the ViewModel constructor directly.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.core.domain.usecase.GetEventsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreEventViewModel_Factory implements Factory<MoreEventViewModel> {
  private final Provider<GetEventsUseCase> getEventsUseCaseProvider;

  private final Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider;

  public MoreEventViewModel_Factory(Provider<GetEventsUseCase> getEventsUseCaseProvider,
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider) {
    this.getEventsUseCaseProvider = getEventsUseCaseProvider;
    this.getInfoAppUseCaseProvider = getInfoAppUseCaseProvider;
  }

  @Override
  public MoreEventViewModel get() {
    // Both providers are queried again on every call, events first, so each get() returns a new
    // ViewModel; whether the use cases themselves are shared depends on how the providers are
    // bound.
    return newInstance(getEventsUseCaseProvider.get(), getInfoAppUseCaseProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched until get() runs.
   */
  public static MoreEventViewModel_Factory create(
      Provider<GetEventsUseCase> getEventsUseCaseProvider,
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider) {
    return new MoreEventViewModel_Factory(getEventsUseCaseProvider, getInfoAppUseCaseProvider);
  }

  public static MoreEventViewModel newInstance(GetEventsUseCase getEventsUseCase,
      GetInfoAppUseCase getInfoAppUseCase) {
    return new MoreEventViewModel(getEventsUseCase, getInfoAppUseCase);
  }
}
