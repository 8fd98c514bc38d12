/*
 * Builds MoreHelpViewModel objects for Dagger from one stored provider. Each get() fetches a
 * GetInfoAppUseCase and hands it to newInstance, which calls the constructor.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreHelpViewModel_Factory implements Factory<MoreHelpViewModel> {
  private final Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider;

  public MoreHelpViewModel_Factory(Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider) {
    this.getInfoAppUseCaseProvider = getInfoAppUseCaseProvider;
  }

  @Override
  public MoreHelpViewModel get() {
    // The provider is asked again on every call, so each get() yields a new ViewModel.
    return newInstance(getInfoAppUseCaseProvider.get());
  }

  public static MoreHelpViewModel_Factory create(
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider) {
    return new MoreHelpViewModel_Factory(getInfoAppUseCaseProvider);
  }

  public static MoreHelpViewModel newInstance(GetInfoAppUseCase getInfoAppUseCase) {
    return new MoreHelpViewModel(getInfoAppUseCase);
  }
}
