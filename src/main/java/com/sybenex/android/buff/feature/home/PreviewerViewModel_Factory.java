/*
 * Builds PreviewerViewModel objects for Dagger from a GetPreviewUseCase and a
 * PostSeriesPinUseCase. The factory keeps one Provider per dependency, and get() resolves both. It
 * passes them in constructor order to newInstance, which calls the constructor directly.
 */
package com.sybenex.android.buff.feature.home;

import com.sybenex.android.buff.core.domain.usecase.GetPreviewUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSeriesPinUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewerViewModel_Factory implements Factory<PreviewerViewModel> {
  private final Provider<GetPreviewUseCase> getPreviewUseCaseProvider;

  private final Provider<PostSeriesPinUseCase> postSeriesPinUseCaseProvider;

  public PreviewerViewModel_Factory(Provider<GetPreviewUseCase> getPreviewUseCaseProvider,
      Provider<PostSeriesPinUseCase> postSeriesPinUseCaseProvider) {
    this.getPreviewUseCaseProvider = getPreviewUseCaseProvider;
    this.postSeriesPinUseCaseProvider = postSeriesPinUseCaseProvider;
  }

  @Override
  public PreviewerViewModel get() {
    // Both providers are asked on every call, so whether two view models share a use case depends
    // on the provider's scoping, not on this factory.
    return newInstance(getPreviewUseCaseProvider.get(), postSeriesPinUseCaseProvider.get());
  }

  public static PreviewerViewModel_Factory create(
      Provider<GetPreviewUseCase> getPreviewUseCaseProvider,
      Provider<PostSeriesPinUseCase> postSeriesPinUseCaseProvider) {
    return new PreviewerViewModel_Factory(getPreviewUseCaseProvider, postSeriesPinUseCaseProvider);
  }

  public static PreviewerViewModel newInstance(GetPreviewUseCase getPreviewUseCase,
      PostSeriesPinUseCase postSeriesPinUseCase) {
    return new PreviewerViewModel(getPreviewUseCase, postSeriesPinUseCase);
  }
}
