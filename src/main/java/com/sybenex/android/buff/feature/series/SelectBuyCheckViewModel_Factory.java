/*
 * Builds SelectBuyCheckViewModel instances from providers of the order check and order use cases.
 * get() fetches both use cases on every call and hands them to newInstance, so each call yields a
 * new view model. create() wires in the providers, and newInstance builds the view model from
 * instances the caller already has.
 */
package com.sybenex.android.buff.feature.series;

import com.sybenex.android.buff.core.domain.usecase.PostOrderMultipleCheckUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostOrderMultipleUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectBuyCheckViewModel_Factory implements Factory<SelectBuyCheckViewModel> {
  /**
   * Kept as providers so both use cases are resolved only when get() builds a view model.
   */
  private final Provider<PostOrderMultipleCheckUseCase> postOrderMultipleCheckUseCaseProvider;

  private final Provider<PostOrderMultipleUseCase> postOrderMultipleUseCaseProvider;

  public SelectBuyCheckViewModel_Factory(
      Provider<PostOrderMultipleCheckUseCase> postOrderMultipleCheckUseCaseProvider,
      Provider<PostOrderMultipleUseCase> postOrderMultipleUseCaseProvider) {
    this.postOrderMultipleCheckUseCaseProvider = postOrderMultipleCheckUseCaseProvider;
    this.postOrderMultipleUseCaseProvider = postOrderMultipleUseCaseProvider;
  }

  @Override
  public SelectBuyCheckViewModel get() {
    // The check use case goes first, matching the constructor's parameter order.
    return newInstance(postOrderMultipleCheckUseCaseProvider.get(), postOrderMultipleUseCaseProvider.get());
  }

  public static SelectBuyCheckViewModel_Factory create(
      Provider<PostOrderMultipleCheckUseCase> postOrderMultipleCheckUseCaseProvider,
      Provider<PostOrderMultipleUseCase> postOrderMultipleUseCaseProvider) {
    return new SelectBuyCheckViewModel_Factory(postOrderMultipleCheckUseCaseProvider, postOrderMultipleUseCaseProvider);
  }

  public static SelectBuyCheckViewModel newInstance(
      PostOrderMultipleCheckUseCase postOrderMultipleCheckUseCase,
      PostOrderMultipleUseCase postOrderMultipleUseCase) {
    return new SelectBuyCheckViewModel(postOrderMultipleCheckUseCase, postOrderMultipleUseCase);
  }
}
