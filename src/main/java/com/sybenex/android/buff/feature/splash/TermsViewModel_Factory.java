/*
 * Builds TermsViewModel from a single agreement use case. get() pulls the use case from the stored
 * provider at call time and hands it to newInstance, which calls the constructor; create only
 * wraps the provider.
 */
package com.sybenex.android.buff.feature.splash;

import com.sybenex.android.buff.core.domain.usecase.PostAgreementUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsViewModel_Factory implements Factory<TermsViewModel> {
  private final Provider<PostAgreementUseCase> postAgreementUseCaseProvider;

  public TermsViewModel_Factory(Provider<PostAgreementUseCase> postAgreementUseCaseProvider) {
    this.postAgreementUseCaseProvider = postAgreementUseCaseProvider;
  }

  @Override
  public TermsViewModel get() {
    return newInstance(postAgreementUseCaseProvider.get());
  }

  public static TermsViewModel_Factory create(
      Provider<PostAgreementUseCase> postAgreementUseCaseProvider) {
    return new TermsViewModel_Factory(postAgreementUseCaseProvider);
  }

  /**
   * Usable directly when the use case is already built, skipping the provider.
   */
  public static TermsViewModel newInstance(PostAgreementUseCase postAgreementUseCase) {
    return new TermsViewModel(postAgreementUseCase);
  }
}
