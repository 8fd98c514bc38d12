/*
 * Builds BuyViewModel instances from fourteen use cases covering tickets, series and episodes,
 * coin balance and goods, orders, purchase checks and coin logs. The factory keeps one provider
 * per use case; get() asks each provider in turn and hands the results to newInstance(), which
 * calls the view model's constructor. create() is the static path that builds the factory itself,
 * and newInstance() also serves callers that already hold every use case. The constructor,
 * create(), get() and newInstance() all list the fourteen values in one fixed order, and since
 * every parameter has its own type, a misordered argument fails to compile rather than wiring the
 * wrong use case.
 */
package com.sybenex.android.buff.feature.common;

import com.sybenex.android.buff.core.domain.usecase.GetCheckPurchaseGoodsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCoinBalanceUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCoinGoodsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCoinInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSeriesInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostCoinResultInAppUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostOrderCoinUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostOrderMoamuUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostOrderTicketUseCase;
import com.sybenex.android.buff.core.domain.usecase.PutCoinLogConversionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyViewModel_Factory implements Factory<BuyViewModel> {
  /**
   * Fourteen providers, stored as given; none is queried until get() runs, so building the factory
   * resolves no use case.
   */
  private final Provider<GetTicketInfoUseCase> getTicketInfoUseCaseProvider;

  private final Provider<GetSeriesInfoUseCase> getSeriesInfoUseCaseProvider;

  private final Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider;

  private final Provider<GetCoinBalanceUseCase> getCoinBalanceUseCaseProvider;

  private final Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider;

  private final Provider<PostOrderCoinUseCase> postOrderCoinUseCaseProvider;

  private final Provider<PostOrderMoamuUseCase> postOrderMoamuUseCaseProvider;

  private final Provider<PostOrderTicketUseCase> postOrderTicketUseCaseProvider;

  private final Provider<GetCoinGoodsUseCase> getCoinGoodsUseCaseProvider;

  private final Provider<GetCoinInfoUseCase> getCoinInfoUseCaseProvider;

  private final Provider<GetCheckPurchaseGoodsUseCase> getCheckPurchaseGoodsUseCaseProvider;

  private final Provider<PostCoinResultInAppUseCase> postCoinResultInAppUseCaseProvider;

  private final Provider<PutCoinLogConversionUseCase> putCoinLogConversionUseCaseProvider;

  private final Provider<GetTicketSubscribeUseCase> getTicketSubscribeUseCaseProvider;

  /**
   * Plain assignment with no null checks; a null provider shows up only later, as a
   * NullPointerException inside get().
   */
  public BuyViewModel_Factory(Provider<GetTicketInfoUseCase> getTicketInfoUseCaseProvider,
      Provider<GetSeriesInfoUseCase> getSeriesInfoUseCaseProvider,
      Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider,
      Provider<GetCoinBalanceUseCase> getCoinBalanceUseCaseProvider,
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider,
      Provider<PostOrderCoinUseCase> postOrderCoinUseCaseProvider,
      Provider<PostOrderMoamuUseCase> postOrderMoamuUseCaseProvider,
      Provider<PostOrderTicketUseCase> postOrderTicketUseCaseProvider,
      Provider<GetCoinGoodsUseCase> getCoinGoodsUseCaseProvider,
      Provider<GetCoinInfoUseCase> getCoinInfoUseCaseProvider,
      Provider<GetCheckPurchaseGoodsUseCase> getCheckPurchaseGoodsUseCaseProvider,
      Provider<PostCoinResultInAppUseCase> postCoinResultInAppUseCaseProvider,
      Provider<PutCoinLogConversionUseCase> putCoinLogConversionUseCaseProvider,
      Provider<GetTicketSubscribeUseCase> getTicketSubscribeUseCaseProvider) {
    this.getTicketInfoUseCaseProvider = getTicketInfoUseCaseProvider;
    this.getSeriesInfoUseCaseProvider = getSeriesInfoUseCaseProvider;
    this.getEpisodeInfoUseCaseProvider = getEpisodeInfoUseCaseProvider;
    this.getCoinBalanceUseCaseProvider = getCoinBalanceUseCaseProvider;
    this.getInfoAppUseCaseProvider = getInfoAppUseCaseProvider;
    this.postOrderCoinUseCaseProvider = postOrderCoinUseCaseProvider;
    this.postOrderMoamuUseCaseProvider = postOrderMoamuUseCaseProvider;
    this.postOrderTicketUseCaseProvider = postOrderTicketUseCaseProvider;
    this.getCoinGoodsUseCaseProvider = getCoinGoodsUseCaseProvider;
    this.getCoinInfoUseCaseProvider = getCoinInfoUseCaseProvider;
    this.getCheckPurchaseGoodsUseCaseProvider = getCheckPurchaseGoodsUseCaseProvider;
    this.postCoinResultInAppUseCaseProvider = postCoinResultInAppUseCaseProvider;
    this.putCoinLogConversionUseCaseProvider = putCoinLogConversionUseCaseProvider;
    this.getTicketSubscribeUseCaseProvider = getTicketSubscribeUseCaseProvider;
  }

  /**
   * Every call fetches all fourteen use cases and constructs a new BuyViewModel. Java evaluates
   * the arguments left to right, so the providers are asked in field order, ticket info first and
   * ticket subscribe last; if one of them throws, the providers after it are never asked and no
   * view model is built.
   */
  @Override
  public BuyViewModel get() {
    return newInstance(getTicketInfoUseCaseProvider.get(), getSeriesInfoUseCaseProvider.get(), getEpisodeInfoUseCaseProvider.get(), getCoinBalanceUseCaseProvider.get(), getInfoAppUseCaseProvider.get(), postOrderCoinUseCaseProvider.get(), postOrderMoamuUseCaseProvider.get(), postOrderTicketUseCaseProvider.get(), getCoinGoodsUseCaseProvider.get(), getCoinInfoUseCaseProvider.get(), getCheckPurchaseGoodsUseCaseProvider.get(), postCoinResultInAppUseCaseProvider.get(), putCoinLogConversionUseCaseProvider.get(), getTicketSubscribeUseCaseProvider.get());
  }

  /**
   * Static route to the factory: it only forwards the providers, so calling it has no cost beyond
   * one allocation and triggers no use-case lookup.
   */
  public static BuyViewModel_Factory create(
      Provider<GetTicketInfoUseCase> getTicketInfoUseCaseProvider,
      Provider<GetSeriesInfoUseCase> getSeriesInfoUseCaseProvider,
      Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider,
      Provider<GetCoinBalanceUseCase> getCoinBalanceUseCaseProvider,
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider,
      Provider<PostOrderCoinUseCase> postOrderCoinUseCaseProvider,
      Provider<PostOrderMoamuUseCase> postOrderMoamuUseCaseProvider,
      Provider<PostOrderTicketUseCase> postOrderTicketUseCaseProvider,
      Provider<GetCoinGoodsUseCase> getCoinGoodsUseCaseProvider,
      Provider<GetCoinInfoUseCase> getCoinInfoUseCaseProvider,
      Provider<GetCheckPurchaseGoodsUseCase> getCheckPurchaseGoodsUseCaseProvider,
      Provider<PostCoinResultInAppUseCase> postCoinResultInAppUseCaseProvider,
      Provider<PutCoinLogConversionUseCase> putCoinLogConversionUseCaseProvider,
      Provider<GetTicketSubscribeUseCase> getTicketSubscribeUseCaseProvider) {
    // Passes the providers through in declaration order, the same order the constructor assigns
    // them.
    return new BuyViewModel_Factory(getTicketInfoUseCaseProvider, getSeriesInfoUseCaseProvider, getEpisodeInfoUseCaseProvider, getCoinBalanceUseCaseProvider, getInfoAppUseCaseProvider, postOrderCoinUseCaseProvider, postOrderMoamuUseCaseProvider, postOrderTicketUseCaseProvider, getCoinGoodsUseCaseProvider, getCoinInfoUseCaseProvider, getCheckPurchaseGoodsUseCaseProvider, postCoinResultInAppUseCaseProvider, putCoinLogConversionUseCaseProvider, getTicketSubscribeUseCaseProvider);
  }

  /**
   * Direct constructor call with no provider involved, for a caller holding fourteen ready use
   * cases; for example, the tenth argument, getCoinInfoUseCase, becomes BuyViewModel's tenth
   * constructor argument.
   */
  public static BuyViewModel newInstance(GetTicketInfoUseCase getTicketInfoUseCase,
      GetSeriesInfoUseCase getSeriesInfoUseCase, GetEpisodeInfoUseCase getEpisodeInfoUseCase,
      GetCoinBalanceUseCase getCoinBalanceUseCase, GetInfoAppUseCase getInfoAppUseCase,
      PostOrderCoinUseCase postOrderCoinUseCase, PostOrderMoamuUseCase postOrderMoamuUseCase,
      PostOrderTicketUseCase postOrderTicketUseCase, GetCoinGoodsUseCase getCoinGoodsUseCase,
      GetCoinInfoUseCase getCoinInfoUseCase,
      GetCheckPurchaseGoodsUseCase getCheckPurchaseGoodsUseCase,
      PostCoinResultInAppUseCase postCoinResultInAppUseCase,
      PutCoinLogConversionUseCase putCoinLogConversionUseCase,
      GetTicketSubscribeUseCase getTicketSubscribeUseCase) {
    // Arguments go through unchanged and unchecked, so whatever the caller passes, including null,
    // reaches BuyViewModel's constructor as is.
    return new BuyViewModel(getTicketInfoUseCase, getSeriesInfoUseCase, getEpisodeInfoUseCase, getCoinBalanceUseCase, getInfoAppUseCase, postOrderCoinUseCase, postOrderMoamuUseCase, postOrderTicketUseCase, getCoinGoodsUseCase, getCoinInfoUseCase, getCheckPurchaseGoodsUseCase, postCoinResultInAppUseCase, putCoinLogConversionUseCase, getTicketSubscribeUseCase);
  }
}
