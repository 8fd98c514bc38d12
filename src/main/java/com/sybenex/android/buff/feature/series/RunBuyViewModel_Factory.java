/*
 * Builds RunBuyViewModel instances for Dagger by holding one javax.inject Provider for each of the
 * five use cases the view model needs. Each call to get() asks every provider for a value and
 * passes the five results, in constructor order, to newInstance, so every call yields a new view
 * model. Whether a use case is shared or fresh is decided by its provider, not here. create()
 * wires the providers in, and newInstance builds the view model directly from instances the caller
 * already holds.
 */
package com.sybenex.android.buff.feature.series;

import com.sybenex.android.buff.core.domain.usecase.GetCoinBalanceUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSeriesInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunBuyViewModel_Factory implements Factory<RunBuyViewModel> {
  /**
   * Providers are stored instead of resolved use cases, so each use case is fetched only when a
   * view model is built, not when the factory is made.
   */
  private final Provider<GetTicketInfoUseCase> getTicketInfoUseCaseProvider;

  private final Provider<GetSeriesInfoUseCase> getSeriesInfoUseCaseProvider;

  private final Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider;

  private final Provider<GetCoinBalanceUseCase> getCoinBalanceUseCaseProvider;

  private final Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider;

  public RunBuyViewModel_Factory(Provider<GetTicketInfoUseCase> getTicketInfoUseCaseProvider,
      Provider<GetSeriesInfoUseCase> getSeriesInfoUseCaseProvider,
      Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider,
      Provider<GetCoinBalanceUseCase> getCoinBalanceUseCaseProvider,
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider) {
    this.getTicketInfoUseCaseProvider = getTicketInfoUseCaseProvider;
    this.getSeriesInfoUseCaseProvider = getSeriesInfoUseCaseProvider;
    this.getEpisodeInfoUseCaseProvider = getEpisodeInfoUseCaseProvider;
    this.getCoinBalanceUseCaseProvider = getCoinBalanceUseCaseProvider;
    this.getInfoAppUseCaseProvider = getInfoAppUseCaseProvider;
  }

  @Override
  public RunBuyViewModel get() {
    // The argument order must match the RunBuyViewModel constructor, and all five lookups run
    // again on each call.
    return newInstance(getTicketInfoUseCaseProvider.get(), getSeriesInfoUseCaseProvider.get(), getEpisodeInfoUseCaseProvider.get(), getCoinBalanceUseCaseProvider.get(), getInfoAppUseCaseProvider.get());
  }

  public static RunBuyViewModel_Factory create(
      Provider<GetTicketInfoUseCase> getTicketInfoUseCaseProvider,
      Provider<GetSeriesInfoUseCase> getSeriesInfoUseCaseProvider,
      Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider,
      Provider<GetCoinBalanceUseCase> getCoinBalanceUseCaseProvider,
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider) {
    return new RunBuyViewModel_Factory(getTicketInfoUseCaseProvider, getSeriesInfoUseCaseProvider, getEpisodeInfoUseCaseProvider, getCoinBalanceUseCaseProvider, getInfoAppUseCaseProvider);
  }

  public static RunBuyViewModel newInstance(GetTicketInfoUseCase getTicketInfoUseCase,
      GetSeriesInfoUseCase getSeriesInfoUseCase, GetEpisodeInfoUseCase getEpisodeInfoUseCase,
      GetCoinBalanceUseCase getCoinBalanceUseCase, GetInfoAppUseCase getInfoAppUseCase) {
    // No null check happens here; whatever the caller passes reaches the constructor unchanged.
    return new RunBuyViewModel(getTicketInfoUseCase, getSeriesInfoUseCase, getEpisodeInfoUseCase, getCoinBalanceUseCase, getInfoAppUseCase);
  }
}
