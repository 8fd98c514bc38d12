/*
 * Builds MoreTabViewModel objects for Dagger from one stored provider. Each get() fetches a
 * GetBannersUseCase and hands it to newInstance, which calls the ViewModel constructor.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.core.domain.usecase.GetBannersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreTabViewModel_Factory implements Factory<MoreTabViewModel> {
  private final Provider<GetBannersUseCase> getBannersUseCaseProvider;

  public MoreTabViewModel_Factory(Provider<GetBannersUseCase> getBannersUseCaseProvider) {
    this.getBannersUseCaseProvider = getBannersUseCaseProvider;
  }

  @Override
  public MoreTabViewModel get() {
    // The provider is asked again on each call, so every get() yields a new ViewModel.
    return newInstance(getBannersUseCaseProvider.get());
  }

  public static MoreTabViewModel_Factory create(
      Provider<GetBannersUseCase> getBannersUseCaseProvider) {
    return new MoreTabViewModel_Factory(getBannersUseCaseProvider);
  }

  public static MoreTabViewModel newInstance(GetBannersUseCase getBannersUseCase) {
    return new MoreTabViewModel(getBannersUseCase);
  }
}
