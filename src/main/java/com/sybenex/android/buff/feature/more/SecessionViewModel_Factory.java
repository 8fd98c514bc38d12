/*
 * Lets Dagger build SecessionViewModel from three use cases. The factory keeps one Provider per
 * use case. Each get() call asks all three providers for a value and passes the values to
 * newInstance, which calls the view model constructor. create() is the static entry point that
 * wires the providers in. newInstance builds the view model directly for callers that already hold
 * the use cases.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.core.domain.usecase.GetCoinAllPaidHavingUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSecessionCancelUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSecessionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecessionViewModel_Factory implements Factory<SecessionViewModel> {
  /**
   * The three providers are set once in the constructor and never reassigned, so one factory
   * always draws from the same sources.
   */
  private final Provider<GetCoinAllPaidHavingUseCase> getCoinAllPaidHavingUseCaseProvider;

  private final Provider<PostSecessionUseCase> postSecessionUseCaseProvider;

  private final Provider<PostSecessionCancelUseCase> postSecessionCancelUseCaseProvider;

  public SecessionViewModel_Factory(
      Provider<GetCoinAllPaidHavingUseCase> getCoinAllPaidHavingUseCaseProvider,
      Provider<PostSecessionUseCase> postSecessionUseCaseProvider,
      Provider<PostSecessionCancelUseCase> postSecessionCancelUseCaseProvider) {
    this.getCoinAllPaidHavingUseCaseProvider = getCoinAllPaidHavingUseCaseProvider;
    this.postSecessionUseCaseProvider = postSecessionUseCaseProvider;
    this.postSecessionCancelUseCaseProvider = postSecessionCancelUseCaseProvider;
  }

  @Override
  public SecessionViewModel get() {
    // The providers are read on every call, so whether the use cases are shared or created anew
    // depends on how they are scoped in the component, not on this factory.
    return newInstance(getCoinAllPaidHavingUseCaseProvider.get(), postSecessionUseCaseProvider.get(), postSecessionCancelUseCaseProvider.get());
  }

  public static SecessionViewModel_Factory create(
      Provider<GetCoinAllPaidHavingUseCase> getCoinAllPaidHavingUseCaseProvider,
      Provider<PostSecessionUseCase> postSecessionUseCaseProvider,
      Provider<PostSecessionCancelUseCase> postSecessionCancelUseCaseProvider) {
    return new SecessionViewModel_Factory(getCoinAllPaidHavingUseCaseProvider, postSecessionUseCaseProvider, postSecessionCancelUseCaseProvider);
  }

  /**
   * The argument order must match the SecessionViewModel constructor: the coin-check use case,
   * then secession, then cancel.
   */
  public static SecessionViewModel newInstance(GetCoinAllPaidHavingUseCase getCoinAllPaidHavingUseCase,
      PostSecessionUseCase postSecessionUseCase, PostSecessionCancelUseCase postSecessionCancelUseCase) {
    return new SecessionViewModel(getCoinAllPaidHavingUseCase, postSecessionUseCase, postSecessionCancelUseCase);
  }
}
