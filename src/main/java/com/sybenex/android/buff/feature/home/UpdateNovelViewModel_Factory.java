/*
 * Produces UpdateNovelViewModel objects for Dagger from a GetUpdateNovelUseCase. The Provider
 * stored at construction is queried on each get(), and its result goes to newInstance, which calls
 * the constructor.
 */
package com.sybenex.android.buff.feature.home;

import com.sybenex.android.buff.core.domain.usecase.GetUpdateNovelUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateNovelViewModel_Factory implements Factory<UpdateNovelViewModel> {
  private final Provider<GetUpdateNovelUseCase> getUpdateNovelUseCaseProvider;

  public UpdateNovelViewModel_Factory(Provider<GetUpdateNovelUseCase> getUpdateNovelUseCaseProvider) {
    this.getUpdateNovelUseCaseProvider = getUpdateNovelUseCaseProvider;
  }

  @Override
  public UpdateNovelViewModel get() {
    // No caching here: every call builds a new view model.
    return newInstance(getUpdateNovelUseCaseProvider.get());
  }

  public static UpdateNovelViewModel_Factory create(
      Provider<GetUpdateNovelUseCase> getUpdateNovelUseCaseProvider) {
    return new UpdateNovelViewModel_Factory(getUpdateNovelUseCaseProvider);
  }

  public static UpdateNovelViewModel newInstance(GetUpdateNovelUseCase getUpdateNovelUseCase) {
    return new UpdateNovelViewModel(getUpdateNovelUseCase);
  }
}
