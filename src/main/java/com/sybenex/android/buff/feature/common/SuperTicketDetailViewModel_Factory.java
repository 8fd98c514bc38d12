/*
 * Creates SuperTicketDetailViewModel instances for Dagger from providers of the
 * super-ticket-detail and ticket-subscribe use cases. get() draws one value from each provider per
 * call and passes them to newInstance, which calls the constructor. create() builds the factory
 * from the same two providers. The argument order, detail then subscribe, is the same in every
 * method and must match the view model's constructor.
 */
package com.sybenex.android.buff.feature.common;

import com.sybenex.android.buff.core.domain.usecase.GetSuperTicketDetailUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuperTicketDetailViewModel_Factory implements Factory<SuperTicketDetailViewModel> {
  private final Provider<GetSuperTicketDetailUseCase> getSuperTicketDetailUseCaseProvider;

  private final Provider<GetTicketSubscribeUseCase> getTicketSubscribeUseCaseProvider;

  public SuperTicketDetailViewModel_Factory(
      Provider<GetSuperTicketDetailUseCase> getSuperTicketDetailUseCaseProvider,
      Provider<GetTicketSubscribeUseCase> getTicketSubscribeUseCaseProvider) {
    this.getSuperTicketDetailUseCaseProvider = getSuperTicketDetailUseCaseProvider;
    this.getTicketSubscribeUseCaseProvider = getTicketSubscribeUseCaseProvider;
  }

  @Override
  public SuperTicketDetailViewModel get() {
    // Both providers are queried on each call, so nothing is cached here, and reuse of a use case
    // depends on the provider's scope.
    return newInstance(getSuperTicketDetailUseCaseProvider.get(), getTicketSubscribeUseCaseProvider.get());
  }

  public static SuperTicketDetailViewModel_Factory create(
      Provider<GetSuperTicketDetailUseCase> getSuperTicketDetailUseCaseProvider,
      Provider<GetTicketSubscribeUseCase> getTicketSubscribeUseCaseProvider) {
    return new SuperTicketDetailViewModel_Factory(getSuperTicketDetailUseCaseProvider, getTicketSubscribeUseCaseProvider);
  }

  public static SuperTicketDetailViewModel newInstance(
      GetSuperTicketDetailUseCase getSuperTicketDetailUseCase,
      GetTicketSubscribeUseCase getTicketSubscribeUseCase) {
    return new SuperTicketDetailViewModel(getSuperTicketDetailUseCase, getTicketSubscribeUseCase);
  }
}
