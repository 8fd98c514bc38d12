/*
 * Builds a BFWebViewViewModel from two use cases, fetched through providers when get() runs or
 * handed directly to newInstance().
 */
package com.sybenex.android.buff.feature.common;

import com.sybenex.android.buff.core.domain.usecase.GetEventInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSsoTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BFWebViewViewModel_Factory implements Factory<BFWebViewViewModel> {
  private final Provider<GetEventInfoUseCase> getEventInfoUseCaseProvider;

  private final Provider<GetSsoTokenUseCase> getSsoTokenUseCaseProvider;

  public BFWebViewViewModel_Factory(
      Provider<GetEventInfoUseCase> getEventInfoUseCaseProvider,
      Provider<GetSsoTokenUseCase> getSsoTokenUseCaseProvider) {
    this.getEventInfoUseCaseProvider = getEventInfoUseCaseProvider;
    this.getSsoTokenUseCaseProvider = getSsoTokenUseCaseProvider;
  }

  /**
   * Each call asks the event-info provider first and the SSO-token provider second, then
   * constructs a new view model.
   */
  @Override
  public BFWebViewViewModel get() {
    return newInstance(getEventInfoUseCaseProvider.get(), getSsoTokenUseCaseProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is fetched from them until get().
   */
  public static BFWebViewViewModel_Factory create(
      Provider<GetEventInfoUseCase> getEventInfoUseCaseProvider,
      Provider<GetSsoTokenUseCase> getSsoTokenUseCaseProvider) {
    return new BFWebViewViewModel_Factory(getEventInfoUseCaseProvider, getSsoTokenUseCaseProvider);
  }

  /**
   * Argument order matches BFWebViewViewModel's constructor: event-info use case first, SSO-token
   * use case second.
   */
  public static BFWebViewViewModel newInstance(GetEventInfoUseCase getEventInfoUseCase,
      GetSsoTokenUseCase getSsoTokenUseCase) {
    return new BFWebViewViewModel(getEventInfoUseCase, getSsoTokenUseCase);
  }
}
