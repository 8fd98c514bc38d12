/*
 * Builds SplashViewModel instances from eight use cases, each supplied by its own Provider. create
 * wraps the providers in a factory. Each get() call pulls a value from every provider and passes
 * them to newInstance, which calls the constructor directly. newInstance can also be used on its
 * own when the use cases are already in hand, bypassing the providers entirely.
 */
package com.sybenex.android.buff.feature.splash;

import com.sybenex.android.buff.core.domain.usecase.GetApiInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCoinInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSendPushStatisticsLogUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetUserInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostAdInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostLoginTokenUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostRegisterPushDeviceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * Providers are held instead of their values so dependencies are resolved at the moment get()
   * runs. Whether a call yields a shared or a new use case depends on how each provider is bound.
   */
  private final Provider<GetApiInfoUseCase> getApiInfoUseCaseProvider;

  private final Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<GetSendPushStatisticsLogUseCase> getSendPushStatisticsLogUseCaseProvider;

  private final Provider<GetCoinInfoUseCase> getCoinInfoUseCaseProvider;

  private final Provider<PostAdInfoUseCase> postAdInfoUseCaseProvider;

  private final Provider<PostRegisterPushDeviceUseCase> postRegisterPushDeviceUseCaseProvider;

  private final Provider<PostLoginTokenUseCase> postLoginTokenUseCaseProvider;

  /**
   * Only stores the providers and never calls them here, so no use case is built until get() is
   * invoked.
   */
  public SplashViewModel_Factory(Provider<GetApiInfoUseCase> getApiInfoUseCaseProvider,
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<GetSendPushStatisticsLogUseCase> getSendPushStatisticsLogUseCaseProvider,
      Provider<GetCoinInfoUseCase> getCoinInfoUseCaseProvider,
      Provider<PostAdInfoUseCase> postAdInfoUseCaseProvider,
      Provider<PostRegisterPushDeviceUseCase> postRegisterPushDeviceUseCaseProvider,
      Provider<PostLoginTokenUseCase> postLoginTokenUseCaseProvider) {
    this.getApiInfoUseCaseProvider = getApiInfoUseCaseProvider;
    this.getInfoAppUseCaseProvider = getInfoAppUseCaseProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.getSendPushStatisticsLogUseCaseProvider = getSendPushStatisticsLogUseCaseProvider;
    this.getCoinInfoUseCaseProvider = getCoinInfoUseCaseProvider;
    this.postAdInfoUseCaseProvider = postAdInfoUseCaseProvider;
    this.postRegisterPushDeviceUseCaseProvider = postRegisterPushDeviceUseCaseProvider;
    this.postLoginTokenUseCaseProvider = postLoginTokenUseCaseProvider;
  }

  @Override
  public SplashViewModel get() {
    // Argument order must match the SplashViewModel constructor. All eight parameters have
    // distinct types, so swapping two of them fails to compile rather than silently passing a use
    // case into the wrong slot.
    return newInstance(getApiInfoUseCaseProvider.get(), getInfoAppUseCaseProvider.get(), getUserInfoUseCaseProvider.get(), getSendPushStatisticsLogUseCaseProvider.get(), getCoinInfoUseCaseProvider.get(), postAdInfoUseCaseProvider.get(), postRegisterPushDeviceUseCaseProvider.get(), postLoginTokenUseCaseProvider.get());
  }

  /**
   * Static entry point that returns a new factory on every call. It neither checks the providers
   * for null nor calls them.
   */
  public static SplashViewModel_Factory create(
      Provider<GetApiInfoUseCase> getApiInfoUseCaseProvider,
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<GetSendPushStatisticsLogUseCase> getSendPushStatisticsLogUseCaseProvider,
      Provider<GetCoinInfoUseCase> getCoinInfoUseCaseProvider,
      Provider<PostAdInfoUseCase> postAdInfoUseCaseProvider,
      Provider<PostRegisterPushDeviceUseCase> postRegisterPushDeviceUseCaseProvider,
      Provider<PostLoginTokenUseCase> postLoginTokenUseCaseProvider) {
    return new SplashViewModel_Factory(getApiInfoUseCaseProvider, getInfoAppUseCaseProvider, getUserInfoUseCaseProvider, getSendPushStatisticsLogUseCaseProvider, getCoinInfoUseCaseProvider, postAdInfoUseCaseProvider, postRegisterPushDeviceUseCaseProvider, postLoginTokenUseCaseProvider);
  }

  /**
   * Passes the use cases in the same order that get() uses, so both paths build an identically
   * wired view model.
   */
  public static SplashViewModel newInstance(GetApiInfoUseCase getApiInfoUseCase,
      GetInfoAppUseCase getInfoAppUseCase, GetUserInfoUseCase getUserInfoUseCase,
      GetSendPushStatisticsLogUseCase getSendPushStatisticsLogUseCase,
      GetCoinInfoUseCase getCoinInfoUseCase, PostAdInfoUseCase postAdInfoUseCase,
      PostRegisterPushDeviceUseCase postRegisterPushDeviceUseCase,
      PostLoginTokenUseCase postLoginTokenUseCase) {
    return new SplashViewModel(getApiInfoUseCase, getInfoAppUseCase, getUserInfoUseCase, getSendPushStatisticsLogUseCase, getCoinInfoUseCase, postAdInfoUseCase, postRegisterPushDeviceUseCase, postLoginTokenUseCase);
  }
}
