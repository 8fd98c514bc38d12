/*
 * Dagger factory that builds a MoreCouponViewModel from two use cases, PostRegisteredCouponUseCase
 * and GetInfoAppUseCase, each drawn from its own provider. get() asks both providers on every call
 * and passes the results to newInstance, so each call returns a new view model. create() only
 * stores the providers.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostRegisteredCouponUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreCouponViewModel_Factory implements Factory<MoreCouponViewModel> {
  private final Provider<PostRegisteredCouponUseCase> postRegisteredCouponUseCaseProvider;

  private final Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider;

  public MoreCouponViewModel_Factory(
      Provider<PostRegisteredCouponUseCase> postRegisteredCouponUseCaseProvider,
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider) {
    this.postRegisteredCouponUseCaseProvider = postRegisteredCouponUseCaseProvider;
    this.getInfoAppUseCaseProvider = getInfoAppUseCaseProvider;
  }

  @Override
  public MoreCouponViewModel get() {
    // Both providers are consulted on each call; whether they return shared or fresh use cases
    // depends on how those types are bound.
    return newInstance(postRegisteredCouponUseCaseProvider.get(), getInfoAppUseCaseProvider.get());
  }

  public static MoreCouponViewModel_Factory create(
      Provider<PostRegisteredCouponUseCase> postRegisteredCouponUseCaseProvider,
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider) {
    return new MoreCouponViewModel_Factory(postRegisteredCouponUseCaseProvider, getInfoAppUseCaseProvider);
  }

  /**
   * Arguments follow the view model constructor's order, with the coupon use case first.
   */
  public static MoreCouponViewModel newInstance(
      PostRegisteredCouponUseCase postRegisteredCouponUseCase,
      GetInfoAppUseCase getInfoAppUseCase) {
    return new MoreCouponViewModel(postRegisteredCouponUseCase, getInfoAppUseCase);
  }
}
