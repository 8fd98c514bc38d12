/*
 * Builds LoginViewModel instances for Dagger. Four Provider fields hold the sources of the
 * login-token, user-info, coin-info and ad-info use cases. Each get() call pulls one value from
 * every provider and hands them to newInstance, which calls the LoginViewModel constructor.
 * create() is the static way to wire the factory, and newInstance can be called directly when the
 * use cases are already in hand. The argument order (token, user info, coin info, ad info) is the
 * same in the constructor, get(), create() and newInstance, and must stay aligned with
 * LoginViewModel's constructor.
 */
package com.sybenex.android.buff.feature.common;

import com.sybenex.android.buff.core.domain.usecase.GetCoinInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetUserInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostAdInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostLoginTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<PostLoginTokenUseCase> postLoginTokenUseCaseProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<GetCoinInfoUseCase> getCoinInfoUseCaseProvider;

  private final Provider<PostAdInfoUseCase> postAdInfoUseCaseProvider;

  public LoginViewModel_Factory(Provider<PostLoginTokenUseCase> postLoginTokenUseCaseProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<GetCoinInfoUseCase> getCoinInfoUseCaseProvider,
      Provider<PostAdInfoUseCase> postAdInfoUseCaseProvider) {
    this.postLoginTokenUseCaseProvider = postLoginTokenUseCaseProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.getCoinInfoUseCaseProvider = getCoinInfoUseCaseProvider;
    this.postAdInfoUseCaseProvider = postAdInfoUseCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    // Every call asks each provider again, so whether two view models share a use-case instance
    // depends on that Provider's scoping, not on this factory.
    return newInstance(postLoginTokenUseCaseProvider.get(), getUserInfoUseCaseProvider.get(), getCoinInfoUseCaseProvider.get(), postAdInfoUseCaseProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<PostLoginTokenUseCase> postLoginTokenUseCaseProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<GetCoinInfoUseCase> getCoinInfoUseCaseProvider,
      Provider<PostAdInfoUseCase> postAdInfoUseCaseProvider) {
    return new LoginViewModel_Factory(postLoginTokenUseCaseProvider, getUserInfoUseCaseProvider, getCoinInfoUseCaseProvider, postAdInfoUseCaseProvider);
  }

  public static LoginViewModel newInstance(PostLoginTokenUseCase postLoginTokenUseCase,
      GetUserInfoUseCase getUserInfoUseCase, GetCoinInfoUseCase getCoinInfoUseCase,
      PostAdInfoUseCase postAdInfoUseCase) {
    return new LoginViewModel(postLoginTokenUseCase, getUserInfoUseCase, getCoinInfoUseCase, postAdInfoUseCase);
  }
}
