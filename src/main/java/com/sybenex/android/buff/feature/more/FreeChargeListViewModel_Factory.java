/*
 * Dagger factory that builds a FreeChargeListViewModel around a GetInfoAppUseCase. get() takes a
 * use case from the provider on every call and passes it to newInstance, so each call returns a
 * new view model. create() only wraps the provider and fetches nothing.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreeChargeListViewModel_Factory implements Factory<FreeChargeListViewModel> {
  private final Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider;

  public FreeChargeListViewModel_Factory(
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider) {
    this.getInfoAppUseCaseProvider = getInfoAppUseCaseProvider;
  }

  @Override
  public FreeChargeListViewModel get() {
    return newInstance(getInfoAppUseCaseProvider.get());
  }

  public static FreeChargeListViewModel_Factory create(
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider) {
    return new FreeChargeListViewModel_Factory(getInfoAppUseCaseProvider);
  }

  /**
   * Single construction path shared by get() and by callers that already hold a use case.
   */
  public static FreeChargeListViewModel newInstance(GetInfoAppUseCase getInfoAppUseCase) {
    return new FreeChargeListViewModel(getInfoAppUseCase);
  }
}
