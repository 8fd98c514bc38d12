/*
 * Builds ViewerContentsViewModel instances for dependency injection from seven use-case providers.
 * The constructor and create() only store the providers, and nothing is resolved until get().
 * get() asks every provider for an instance and passes the results, in a fixed order, to
 * newInstance, which calls the view model's constructor. newInstance is static, so a caller that
 * already holds the seven use cases can build the view model without any providers.
 */
package com.sybenex.android.buff.feature.series;

import com.sybenex.android.buff.core.domain.usecase.GetContentsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCurationViewerUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetLocalEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.InsertEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.InsertReadItemEpisodeReadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the injection graph can hold this object and call get() whenever
 * it needs a ViewerContentsViewModel.
 */
public final class ViewerContentsViewModel_Factory implements Factory<ViewerContentsViewModel> {
  /**
   * Each provider field is final and set once in the constructor. No field is checked for null, so
   * a null provider fails with a NullPointerException only when get() dereferences it.
   */
  private final Provider<GetContentsUseCase> getContentsUseCaseProvider;

  private final Provider<GetTicketInfoUseCase> getTicketInfoUseCaseProvider;

  private final Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider;

  private final Provider<GetCurationViewerUseCase> getCurationViewerUseCaseProvider;

  private final Provider<GetLocalEpisodeInfoUseCase> getLocalEpisodeInfoUseCaseProvider;

  private final Provider<InsertEpisodeInfoUseCase> insertEpisodeInfoUseCaseProvider;

  private final Provider<InsertReadItemEpisodeReadUseCase> insertReadItemEpisodeReadUseCaseProvider;

  /**
   * Stores the providers without calling them, so building the factory never resolves a use case
   * and cannot fail because a dependency fails to build.
   */
  public ViewerContentsViewModel_Factory(
      Provider<GetContentsUseCase> getContentsUseCaseProvider,
      Provider<GetTicketInfoUseCase> getTicketInfoUseCaseProvider,
      Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider,
      Provider<GetCurationViewerUseCase> getCurationViewerUseCaseProvider,
      Provider<GetLocalEpisodeInfoUseCase> getLocalEpisodeInfoUseCaseProvider,
      Provider<InsertEpisodeInfoUseCase> insertEpisodeInfoUseCaseProvider,
      Provider<InsertReadItemEpisodeReadUseCase> insertReadItemEpisodeReadUseCaseProvider) {
    this.getContentsUseCaseProvider = getContentsUseCaseProvider;
    this.getTicketInfoUseCaseProvider = getTicketInfoUseCaseProvider;
    this.getEpisodeInfoUseCaseProvider = getEpisodeInfoUseCaseProvider;
    this.getCurationViewerUseCaseProvider = getCurationViewerUseCaseProvider;
    this.getLocalEpisodeInfoUseCaseProvider = getLocalEpisodeInfoUseCaseProvider;
    this.insertEpisodeInfoUseCaseProvider = insertEpisodeInfoUseCaseProvider;
    this.insertReadItemEpisodeReadUseCaseProvider = insertReadItemEpisodeReadUseCaseProvider;
  }

  @Override
  public ViewerContentsViewModel get() {
    // Java evaluates these arguments left to right, so the seven providers are resolved in
    // declaration order. If, say, the third provider throws, the remaining four are never asked
    // and no view model is created. Each call builds a new view model, and whether two calls share
    // use-case objects depends on the providers.
    return newInstance(getContentsUseCaseProvider.get(), getTicketInfoUseCaseProvider.get(), getEpisodeInfoUseCaseProvider.get(), getCurationViewerUseCaseProvider.get(), getLocalEpisodeInfoUseCaseProvider.get(), insertEpisodeInfoUseCaseProvider.get(), insertReadItemEpisodeReadUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory on every call, unlike the
   * dependency-free factories in this package, which hand back one held instance.
   */
  public static ViewerContentsViewModel_Factory create(
      Provider<GetContentsUseCase> getContentsUseCaseProvider,
      Provider<GetTicketInfoUseCase> getTicketInfoUseCaseProvider,
      Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider,
      Provider<GetCurationViewerUseCase> getCurationViewerUseCaseProvider,
      Provider<GetLocalEpisodeInfoUseCase> getLocalEpisodeInfoUseCaseProvider,
      Provider<InsertEpisodeInfoUseCase> insertEpisodeInfoUseCaseProvider,
      Provider<InsertReadItemEpisodeReadUseCase> insertReadItemEpisodeReadUseCaseProvider) {
    return new ViewerContentsViewModel_Factory(getContentsUseCaseProvider, getTicketInfoUseCaseProvider, getEpisodeInfoUseCaseProvider, getCurationViewerUseCaseProvider, getLocalEpisodeInfoUseCaseProvider, insertEpisodeInfoUseCaseProvider, insertReadItemEpisodeReadUseCaseProvider);
  }

  /**
   * Forwards already-resolved use cases unchanged to the ViewerContentsViewModel constructor, so
   * get() and any caller outside the injection graph build the view model through this one method.
   */
  public static ViewerContentsViewModel newInstance(GetContentsUseCase getContentsUseCase,
      GetTicketInfoUseCase getTicketInfoUseCase, GetEpisodeInfoUseCase getEpisodeInfoUseCase,
      GetCurationViewerUseCase getCurationViewerUseCase,
      GetLocalEpisodeInfoUseCase getLocalEpisodeInfoUseCase,
      InsertEpisodeInfoUseCase insertEpisodeInfoUseCase,
      InsertReadItemEpisodeReadUseCase insertReadItemEpisodeReadUseCase) {
    return new ViewerContentsViewModel(getContentsUseCase, getTicketInfoUseCase, getEpisodeInfoUseCase, getCurationViewerUseCase, getLocalEpisodeInfoUseCase, insertEpisodeInfoUseCase, insertReadItemEpisodeReadUseCase);
  }
}
