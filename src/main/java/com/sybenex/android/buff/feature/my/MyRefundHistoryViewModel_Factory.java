/*
 * Builds MyRefundHistoryViewModel for the Dagger graph from three providers: refund history, user
 * info and ad-info posting. The constructor and the static create only store the providers. Each
 * get() fetches one instance from each provider and passes all three to newInstance, which calls
 * the view model constructor in the same parameter order. No instance is cached, so each get()
 * yields a separate view model.
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.core.domain.usecase.GetRefundHistoryUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetUserInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostAdInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRefundHistoryViewModel_Factory implements Factory<MyRefundHistoryViewModel> {
  private final Provider<GetRefundHistoryUseCase> getRefundHistoryUseCaseProvider;

  /**
   * GetUserInfoUseCase also feeds MyLoginViewModel_Factory. Whether both view models get the same
   * object depends on that provider's binding.
   */
  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<PostAdInfoUseCase> postAdInfoUseCaseProvider;

  public MyRefundHistoryViewModel_Factory(
      Provider<GetRefundHistoryUseCase> getRefundHistoryUseCaseProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<PostAdInfoUseCase> postAdInfoUseCaseProvider) {
    this.getRefundHistoryUseCaseProvider = getRefundHistoryUseCaseProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.postAdInfoUseCaseProvider = postAdInfoUseCaseProvider;
  }

  @Override
  public MyRefundHistoryViewModel get() {
    // Every call re-queries all three providers. Their types differ, so any change to the view
    // model constructor's parameter list shows up here as a compile error.
    return newInstance(getRefundHistoryUseCaseProvider.get(), getUserInfoUseCaseProvider.get(), postAdInfoUseCaseProvider.get());
  }

  public static MyRefundHistoryViewModel_Factory create(
      Provider<GetRefundHistoryUseCase> getRefundHistoryUseCaseProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<PostAdInfoUseCase> postAdInfoUseCaseProvider) {
    return new MyRefundHistoryViewModel_Factory(getRefundHistoryUseCaseProvider, getUserInfoUseCaseProvider, postAdInfoUseCaseProvider);
  }

  /**
   * Builds the view model directly from given use cases, without providers or null checks.
   */
  public static MyRefundHistoryViewModel newInstance(
      GetRefundHistoryUseCase getRefundHistoryUseCase, GetUserInfoUseCase getUserInfoUseCase,
      PostAdInfoUseCase postAdInfoUseCase) {
    return new MyRefundHistoryViewModel(getRefundHistoryUseCase, getUserInfoUseCase, postAdInfoUseCase);
  }
}
