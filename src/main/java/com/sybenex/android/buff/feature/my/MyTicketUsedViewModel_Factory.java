/*
 * Builds MyTicketUsedViewModel instances for Dagger. It holds a Provider of
 * GetTicketAllUsedUseCase, takes one use case from it on each get, and passes that to newInstance,
 * which runs the constructor.
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.core.domain.usecase.GetTicketAllUsedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTicketUsedViewModel_Factory implements Factory<MyTicketUsedViewModel> {
  /**
   * Read on every get rather than once, so any scoping of the use case is decided by the
   * provider's binding.
   */
  private final Provider<GetTicketAllUsedUseCase> getTicketAllUsedUseCaseProvider;

  public MyTicketUsedViewModel_Factory(
      Provider<GetTicketAllUsedUseCase> getTicketAllUsedUseCaseProvider) {
    this.getTicketAllUsedUseCaseProvider = getTicketAllUsedUseCaseProvider;
  }

  @Override
  public MyTicketUsedViewModel get() {
    // Each call builds a new view model, because newInstance always calls the constructor.
    return newInstance(getTicketAllUsedUseCaseProvider.get());
  }

  public static MyTicketUsedViewModel_Factory create(
      Provider<GetTicketAllUsedUseCase> getTicketAllUsedUseCaseProvider) {
    return new MyTicketUsedViewModel_Factory(getTicketAllUsedUseCaseProvider);
  }

  public static MyTicketUsedViewModel newInstance(
      GetTicketAllUsedUseCase getTicketAllUsedUseCase) {
    return new MyTicketUsedViewModel(getTicketAllUsedUseCase);
  }
}
