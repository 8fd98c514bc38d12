/*
 * Builds MoreGameViewModel objects for Dagger. The constructor stores two providers, and each
 * get() call pulls one GetGameListUseCase and one GetBannersUseCase from them. It then passes both
 * to newInstance, which calls the ViewModel constructor with the same argument order.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.core.domain.usecase.GetBannersUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetGameListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreGameViewModel_Factory implements Factory<MoreGameViewModel> {
  private final Provider<GetGameListUseCase> getGameListUseCaseProvider;

  private final Provider<GetBannersUseCase> getBannersUseCaseProvider;

  public MoreGameViewModel_Factory(Provider<GetGameListUseCase> getGameListUseCaseProvider,
      Provider<GetBannersUseCase> getBannersUseCaseProvider) {
    this.getGameListUseCaseProvider = getGameListUseCaseProvider;
    this.getBannersUseCaseProvider = getBannersUseCaseProvider;
  }

  @Override
  public MoreGameViewModel get() {
    // Both providers are queried on every call, game list first, so each get() returns a new
    // ViewModel rather than a cached one.
    return newInstance(getGameListUseCaseProvider.get(), getBannersUseCaseProvider.get());
  }

  /**
   * Only wraps the providers; no use case is requested until get().
   */
  public static MoreGameViewModel_Factory create(
      Provider<GetGameListUseCase> getGameListUseCaseProvider,
      Provider<GetBannersUseCase> getBannersUseCaseProvider) {
    return new MoreGameViewModel_Factory(getGameListUseCaseProvider, getBannersUseCaseProvider);
  }

  public static MoreGameViewModel newInstance(GetGameListUseCase getGameListUseCase,
      GetBannersUseCase getBannersUseCase) {
    return new MoreGameViewModel(getGameListUseCase, getBannersUseCase);
  }
}
