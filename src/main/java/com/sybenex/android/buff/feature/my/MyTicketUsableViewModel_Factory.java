/*
 * Builds MyTicketUsableViewModel instances for Dagger. create wraps a Provider of
 * GetTicketSubscribeUsableUseCase. Each get call pulls one use case from that provider and passes
 * it to newInstance, which calls the view model's constructor.
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeUsableUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTicketUsableViewModel_Factory implements Factory<MyTicketUsableViewModel> {
  /**
   * A Provider is kept instead of a use case so that each get asks for one afresh. Whether that
   * returns a new or a shared use case depends on how the provider is bound.
   */
  private final Provider<GetTicketSubscribeUsableUseCase> getTicketSubscribeUsableUseCaseProvider;

  public MyTicketUsableViewModel_Factory(
      Provider<GetTicketSubscribeUsableUseCase> getTicketSubscribeUsableUseCaseProvider) {
    this.getTicketSubscribeUsableUseCaseProvider = getTicketSubscribeUsableUseCaseProvider;
  }

  @Override
  public MyTicketUsableViewModel get() {
    return newInstance(getTicketSubscribeUsableUseCaseProvider.get());
  }

  public static MyTicketUsableViewModel_Factory create(
      Provider<GetTicketSubscribeUsableUseCase> getTicketSubscribeUsableUseCaseProvider) {
    return new MyTicketUsableViewModel_Factory(getTicketSubscribeUsableUseCaseProvider);
  }

  /**
   * Being static, this lets a caller that already holds a use case build the view model without
   * any Provider.
   */
  public static MyTicketUsableViewModel newInstance(
      GetTicketSubscribeUsableUseCase getTicketSubscribeUsableUseCase) {
    return new MyTicketUsableViewModel(getTicketSubscribeUsableUseCase);
  }
}
