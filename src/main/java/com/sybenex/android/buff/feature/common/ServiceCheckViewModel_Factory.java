/*
 * Creates ServiceCheckViewModel instances for Dagger from one provider of the app-info use case.
 * get() pulls a value from that provider on every call and passes it to newInstance, which calls
 * the constructor.
 */
package com.sybenex.android.buff.feature.common;

import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceCheckViewModel_Factory implements Factory<ServiceCheckViewModel> {
  private final Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider;

  public ServiceCheckViewModel_Factory(Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider) {
    this.getInfoAppUseCaseProvider = getInfoAppUseCaseProvider;
  }

  @Override
  public ServiceCheckViewModel get() {
    // Each call yields a new view model, and the use case is shared only if its provider is
    // scoped.
    return newInstance(getInfoAppUseCaseProvider.get());
  }

  public static ServiceCheckViewModel_Factory create(
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider) {
    return new ServiceCheckViewModel_Factory(getInfoAppUseCaseProvider);
  }

  public static ServiceCheckViewModel newInstance(GetInfoAppUseCase getInfoAppUseCase) {
    return new ServiceCheckViewModel(getInfoAppUseCase);
  }
}
