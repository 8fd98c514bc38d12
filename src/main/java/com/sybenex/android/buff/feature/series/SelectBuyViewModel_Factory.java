/*
 * Builds SelectBuyViewModel instances from providers of four use cases: select-buy info, the
 * multiple-order episode list, the multiple-order check, and the coin balance. Each call to get()
 * resolves all four providers and passes them to newInstance in constructor order, so every call
 * yields a separate view model. create() wires the providers in. newInstance lets code that
 * already holds the use cases build the view model without providers.
 */
package com.sybenex.android.buff.feature.series;

import com.sybenex.android.buff.core.domain.usecase.GetCoinBalanceUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetMultipleOrderEpisodeListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSelectBuyInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostOrderMultipleCheckUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectBuyViewModel_Factory implements Factory<SelectBuyViewModel> {
  /**
   * Each field keeps a provider, not a use case, so the use cases are obtained only when get() is
   * called. How the use cases are scoped is decided by the providers themselves.
   */
  private final Provider<GetSelectBuyInfoUseCase> selectBuyInfoUseCaseProvider;

  private final Provider<GetMultipleOrderEpisodeListUseCase> multipleOrderEpisodeListUseCaseProvider;

  private final Provider<PostOrderMultipleCheckUseCase> orderMultipleCheckUseCaseProvider;

  private final Provider<GetCoinBalanceUseCase> coinBalanceUseCaseProvider;

  public SelectBuyViewModel_Factory(
      Provider<GetSelectBuyInfoUseCase> selectBuyInfoUseCaseProvider,
      Provider<GetMultipleOrderEpisodeListUseCase> multipleOrderEpisodeListUseCaseProvider,
      Provider<PostOrderMultipleCheckUseCase> orderMultipleCheckUseCaseProvider,
      Provider<GetCoinBalanceUseCase> coinBalanceUseCaseProvider) {
    this.selectBuyInfoUseCaseProvider = selectBuyInfoUseCaseProvider;
    this.multipleOrderEpisodeListUseCaseProvider = multipleOrderEpisodeListUseCaseProvider;
    this.orderMultipleCheckUseCaseProvider = orderMultipleCheckUseCaseProvider;
    this.coinBalanceUseCaseProvider = coinBalanceUseCaseProvider;
  }

  @Override
  public SelectBuyViewModel get() {
    // The order (info, episode list, order check, coin balance) must match the SelectBuyViewModel
    // constructor, or the wrong use case would reach a parameter.
    return newInstance(selectBuyInfoUseCaseProvider.get(), multipleOrderEpisodeListUseCaseProvider.get(), orderMultipleCheckUseCaseProvider.get(), coinBalanceUseCaseProvider.get());
  }

  public static SelectBuyViewModel_Factory create(
      Provider<GetSelectBuyInfoUseCase> selectBuyInfoUseCaseProvider,
      Provider<GetMultipleOrderEpisodeListUseCase> multipleOrderEpisodeListUseCaseProvider,
      Provider<PostOrderMultipleCheckUseCase> orderMultipleCheckUseCaseProvider,
      Provider<GetCoinBalanceUseCase> coinBalanceUseCaseProvider) {
    return new SelectBuyViewModel_Factory(selectBuyInfoUseCaseProvider, multipleOrderEpisodeListUseCaseProvider, orderMultipleCheckUseCaseProvider, coinBalanceUseCaseProvider);
  }

  public static SelectBuyViewModel newInstance(GetSelectBuyInfoUseCase selectBuyInfoUseCase,
      GetMultipleOrderEpisodeListUseCase multipleOrderEpisodeListUseCase,
      PostOrderMultipleCheckUseCase orderMultipleCheckUseCase,
      GetCoinBalanceUseCase coinBalanceUseCase) {
    // Arguments pass straight through to the constructor without checks.
    return new SelectBuyViewModel(selectBuyInfoUseCase, multipleOrderEpisodeListUseCase, orderMultipleCheckUseCase, coinBalanceUseCase);
  }
}
