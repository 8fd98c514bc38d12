/*
 * Builds MyTicketReceivableViewModel for the Dagger graph from two providers: receivable tickets
 * and ticket subscription. The constructor and the static create store the providers. get() asks
 * each one for its use case at call time and passes both to newInstance, which runs the view model
 * constructor. Each get() returns a new view model, because nothing is held between calls.
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.core.domain.usecase.GetTicketReceivableUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTicketReceivableViewModel_Factory implements Factory<MyTicketReceivableViewModel> {
  /**
   * Providers are stored instead of use cases, so nothing is resolved while the graph is being
   * wired, only when get() runs.
   */
  private final Provider<GetTicketReceivableUseCase> getTicketReceivableUseCaseProvider;

  private final Provider<GetTicketSubscribeUseCase> getTicketSubscribeUseCaseProvider;

  public MyTicketReceivableViewModel_Factory(
      Provider<GetTicketReceivableUseCase> getTicketReceivableUseCaseProvider,
      Provider<GetTicketSubscribeUseCase> getTicketSubscribeUseCaseProvider) {
    this.getTicketReceivableUseCaseProvider = getTicketReceivableUseCaseProvider;
    this.getTicketSubscribeUseCaseProvider = getTicketSubscribeUseCaseProvider;
  }

  @Override
  public MyTicketReceivableViewModel get() {
    // Argument order follows the view model constructor. The two types differ, so swapping them
    // would not compile.
    return newInstance(getTicketReceivableUseCaseProvider.get(), getTicketSubscribeUseCaseProvider.get());
  }

  public static MyTicketReceivableViewModel_Factory create(
      Provider<GetTicketReceivableUseCase> getTicketReceivableUseCaseProvider,
      Provider<GetTicketSubscribeUseCase> getTicketSubscribeUseCaseProvider) {
    return new MyTicketReceivableViewModel_Factory(getTicketReceivableUseCaseProvider, getTicketSubscribeUseCaseProvider);
  }

  /**
   * Skips the providers and forwards the two use cases unchecked to the constructor, for callers
   * that already hold them.
   */
  public static MyTicketReceivableViewModel newInstance(
      GetTicketReceivableUseCase getTicketReceivableUseCase,
      GetTicketSubscribeUseCase getTicketSubscribeUseCase) {
    return new MyTicketReceivableViewModel(getTicketReceivableUseCase, getTicketSubscribeUseCase);
  }
}
