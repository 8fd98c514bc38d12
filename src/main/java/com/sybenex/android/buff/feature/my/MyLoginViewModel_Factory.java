/*
 * Builds MyLoginViewModel instances for the Dagger graph from six use-case providers. The
 * constructor only stores the providers. On each get() call, every provider is asked for its use
 * case, and the results go in one fixed order to newInstance, which calls the view model
 * constructor. The static create is how the graph obtains this factory. newInstance lets code that
 * already holds the six use cases build the view model without any providers.
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.core.domain.usecase.GetCoinBalanceUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCoinInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetMySeriesUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetUserInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyLoginViewModel_Factory implements Factory<MyLoginViewModel> {
  /**
   * Providers are kept instead of instances, so no use case is obtained until get() runs. Whether
   * get() then returns a shared or a fresh use case depends on how each provider is bound.
   */
  private final Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<GetTicketSubscribeInfoUseCase> getTicketSubscribeInfoUseCaseProvider;

  private final Provider<GetCoinBalanceUseCase> getCoinBalanceUseCaseProvider;

  private final Provider<GetMySeriesUseCase> getMySeriesUseCaseProvider;

  private final Provider<GetCoinInfoUseCase> getCoinInfoUseCaseProvider;

  /**
   * Stores the six providers as given, with no null checks. A null provider surfaces only later,
   * as a NullPointerException inside get().
   */
  public MyLoginViewModel_Factory(Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<GetTicketSubscribeInfoUseCase> getTicketSubscribeInfoUseCaseProvider,
      Provider<GetCoinBalanceUseCase> getCoinBalanceUseCaseProvider,
      Provider<GetMySeriesUseCase> getMySeriesUseCaseProvider,
      Provider<GetCoinInfoUseCase> getCoinInfoUseCaseProvider) {
    this.getInfoAppUseCaseProvider = getInfoAppUseCaseProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.getTicketSubscribeInfoUseCaseProvider = getTicketSubscribeInfoUseCaseProvider;
    this.getCoinBalanceUseCaseProvider = getCoinBalanceUseCaseProvider;
    this.getMySeriesUseCaseProvider = getMySeriesUseCaseProvider;
    this.getCoinInfoUseCaseProvider = getCoinInfoUseCaseProvider;
  }

  @Override
  public MyLoginViewModel get() {
    // Each provider is queried anew on every call, so two view models may or may not share use
    // cases. The argument order must match the MyLoginViewModel constructor; because all six
    // parameter types differ, a mismatch fails to compile rather than miswiring.
    return newInstance(getInfoAppUseCaseProvider.get(), getUserInfoUseCaseProvider.get(), getTicketSubscribeInfoUseCaseProvider.get(), getCoinBalanceUseCaseProvider.get(), getMySeriesUseCaseProvider.get(), getCoinInfoUseCaseProvider.get());
  }

  /**
   * Has the same effect as the constructor and caches nothing, so each call returns a separate
   * factory that holds the same providers.
   */
  public static MyLoginViewModel_Factory create(
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<GetTicketSubscribeInfoUseCase> getTicketSubscribeInfoUseCaseProvider,
      Provider<GetCoinBalanceUseCase> getCoinBalanceUseCaseProvider,
      Provider<GetMySeriesUseCase> getMySeriesUseCaseProvider,
      Provider<GetCoinInfoUseCase> getCoinInfoUseCaseProvider) {
    return new MyLoginViewModel_Factory(getInfoAppUseCaseProvider, getUserInfoUseCaseProvider, getTicketSubscribeInfoUseCaseProvider, getCoinBalanceUseCaseProvider, getMySeriesUseCaseProvider, getCoinInfoUseCaseProvider);
  }

  /**
   * Passes the use cases straight to the view model constructor without checking them, for callers
   * such as tests that already hold concrete instances.
   */
  public static MyLoginViewModel newInstance(GetInfoAppUseCase getInfoAppUseCase,
      GetUserInfoUseCase getUserInfoUseCase,
      GetTicketSubscribeInfoUseCase getTicketSubscribeInfoUseCase,
      GetCoinBalanceUseCase getCoinBalanceUseCase, GetMySeriesUseCase getMySeriesUseCase,
      GetCoinInfoUseCase getCoinInfoUseCase) {
    return new MyLoginViewModel(getInfoAppUseCase, getUserInfoUseCase, getTicketSubscribeInfoUseCase, getCoinBalanceUseCase, getMySeriesUseCase, getCoinInfoUseCase);
  }
}
