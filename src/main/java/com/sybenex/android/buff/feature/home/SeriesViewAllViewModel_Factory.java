/*
 * Assembles SeriesViewAllViewModel objects for Dagger from GetOriginalAllListUseCase,
 * GetNewAllListUseCase, GetWaitFreeAllListUseCase and GetDiscountAllListUseCase. One Provider per
 * use case is stored at construction, and nothing is resolved until get(). Each get() asks all
 * four providers in that fixed order. It forwards the results to newInstance, which invokes the
 * constructor with the same argument order.
 */
package com.sybenex.android.buff.feature.home;

import com.sybenex.android.buff.core.domain.usecase.GetDiscountAllListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetNewAllListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetOriginalAllListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetWaitFreeAllListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesViewAllViewModel_Factory implements Factory<SeriesViewAllViewModel> {
  private final Provider<GetOriginalAllListUseCase> getOriginalAllListUseCaseProvider;

  private final Provider<GetNewAllListUseCase> getNewAllListUseCaseProvider;

  private final Provider<GetWaitFreeAllListUseCase> getWaitFreeAllListUseCaseProvider;

  private final Provider<GetDiscountAllListUseCase> getDiscountAllListUseCaseProvider;

  /**
   * Only stores the references; a null provider is not detected here and would surface as an
   * exception later in get().
   */
  public SeriesViewAllViewModel_Factory(
      Provider<GetOriginalAllListUseCase> getOriginalAllListUseCaseProvider,
      Provider<GetNewAllListUseCase> getNewAllListUseCaseProvider,
      Provider<GetWaitFreeAllListUseCase> getWaitFreeAllListUseCaseProvider,
      Provider<GetDiscountAllListUseCase> getDiscountAllListUseCaseProvider) {
    this.getOriginalAllListUseCaseProvider = getOriginalAllListUseCaseProvider;
    this.getNewAllListUseCaseProvider = getNewAllListUseCaseProvider;
    this.getWaitFreeAllListUseCaseProvider = getWaitFreeAllListUseCaseProvider;
    this.getDiscountAllListUseCaseProvider = getDiscountAllListUseCaseProvider;
  }

  @Override
  public SeriesViewAllViewModel get() {
    // Each provider is called once per view model, left to right; if one throws, no view model is
    // built and the providers after it are not called.
    return newInstance(getOriginalAllListUseCaseProvider.get(), getNewAllListUseCaseProvider.get(), getWaitFreeAllListUseCaseProvider.get(), getDiscountAllListUseCaseProvider.get());
  }

  public static SeriesViewAllViewModel_Factory create(
      Provider<GetOriginalAllListUseCase> getOriginalAllListUseCaseProvider,
      Provider<GetNewAllListUseCase> getNewAllListUseCaseProvider,
      Provider<GetWaitFreeAllListUseCase> getWaitFreeAllListUseCaseProvider,
      Provider<GetDiscountAllListUseCase> getDiscountAllListUseCaseProvider) {
    return new SeriesViewAllViewModel_Factory(getOriginalAllListUseCaseProvider, getNewAllListUseCaseProvider, getWaitFreeAllListUseCaseProvider, getDiscountAllListUseCaseProvider);
  }

  /**
   * Argument order stays aligned with the constructor; the four types differ, so a mismatch fails
   * to compile rather than miswiring.
   */
  public static SeriesViewAllViewModel newInstance(
      GetOriginalAllListUseCase getOriginalAllListUseCase,
      GetNewAllListUseCase getNewAllListUseCase, GetWaitFreeAllListUseCase getWaitFreeAllListUseCase,
      GetDiscountAllListUseCase getDiscountAllListUseCase) {
    return new SeriesViewAllViewModel(getOriginalAllListUseCase, getNewAllListUseCase, getWaitFreeAllListUseCase, getDiscountAllListUseCase);
  }
}
