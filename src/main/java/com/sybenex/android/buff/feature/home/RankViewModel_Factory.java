/*
 * Creates RankViewModel objects for Dagger from one GetRankAllListUseCase. get() pulls the use
 * case from its Provider and passes it to newInstance, which calls the constructor.
 */
package com.sybenex.android.buff.feature.home;

import com.sybenex.android.buff.core.domain.usecase.GetRankAllListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankViewModel_Factory implements Factory<RankViewModel> {
  private final Provider<GetRankAllListUseCase> getRankAllListUseCaseProvider;

  public RankViewModel_Factory(Provider<GetRankAllListUseCase> getRankAllListUseCaseProvider) {
    this.getRankAllListUseCaseProvider = getRankAllListUseCaseProvider;
  }

  @Override
  public RankViewModel get() {
    return newInstance(getRankAllListUseCaseProvider.get());
  }

  public static RankViewModel_Factory create(
      Provider<GetRankAllListUseCase> getRankAllListUseCaseProvider) {
    return new RankViewModel_Factory(getRankAllListUseCaseProvider);
  }

  /**
   * Static, so callers that already hold a resolved use case can build the view model without a
   * Provider.
   */
  public static RankViewModel newInstance(GetRankAllListUseCase getRankAllListUseCase) {
    return new RankViewModel(getRankAllListUseCase);
  }
}
