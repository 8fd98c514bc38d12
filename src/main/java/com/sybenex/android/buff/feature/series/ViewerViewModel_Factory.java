/*
 * Builds ViewerViewModel from ten use-case providers. The factory stores the providers at
 * construction, get() resolves each one and hands the results to the static newInstance, and
 * newInstance calls the view model constructor. Four of the provider types are the same ones
 * ViewerContentsViewModel_Factory takes: GetContentsUseCase, GetLocalEpisodeInfoUseCase,
 * InsertEpisodeInfoUseCase and InsertReadItemEpisodeReadUseCase.
 */
package com.sybenex.android.buff.feature.series;

import com.sybenex.android.buff.core.domain.usecase.GetBannersUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetContentsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetLocalEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.InsertEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.InsertReadItemEpisodeReadUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSeriesLikeUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSeriesPinUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSeriesRatingScoreUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase;
import com.sybenex.android.buff.core.domain.usecase.UpdateScrollEpisodeReadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger calls get() on this factory whenever the graph needs a ViewerViewModel. The factory keeps
 * no state beyond its ten final provider fields.
 */
public final class ViewerViewModel_Factory implements Factory<ViewerViewModel> {
  /**
   * None of the ten provider fields is checked for null at construction, so a null one surfaces as
   * a NullPointerException only when get() reaches it.
   */
  private final Provider<GetContentsUseCase> getContentsUseCaseProvider;

  private final Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider;

  private final Provider<PostSeriesPinUseCase> postSeriesPinUseCaseProvider;

  private final Provider<PostSeriesRatingScoreUseCase> postSeriesRatingScoreUseCaseProvider;

  private final Provider<PostSeriesLikeUseCase> postSeriesLikeUseCaseProvider;

  private final Provider<GetBannersUseCase> getBannersUseCaseProvider;

  private final Provider<GetLocalEpisodeInfoUseCase> getLocalEpisodeInfoUseCaseProvider;

  private final Provider<InsertEpisodeInfoUseCase> insertEpisodeInfoUseCaseProvider;

  private final Provider<InsertReadItemEpisodeReadUseCase> insertReadItemEpisodeReadUseCaseProvider;

  private final Provider<UpdateScrollEpisodeReadUseCase> updateScrollEpisodeReadUseCaseProvider;

  /**
   * Storing providers instead of instances defers every use-case lookup until get(), so building
   * the factory cannot fail because a dependency fails to build.
   */
  public ViewerViewModel_Factory(Provider<GetContentsUseCase> getContentsUseCaseProvider,
      Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider,
      Provider<PostSeriesPinUseCase> postSeriesPinUseCaseProvider,
      Provider<PostSeriesRatingScoreUseCase> postSeriesRatingScoreUseCaseProvider,
      Provider<PostSeriesLikeUseCase> postSeriesLikeUseCaseProvider,
      Provider<GetBannersUseCase> getBannersUseCaseProvider,
      Provider<GetLocalEpisodeInfoUseCase> getLocalEpisodeInfoUseCaseProvider,
      Provider<InsertEpisodeInfoUseCase> insertEpisodeInfoUseCaseProvider,
      Provider<InsertReadItemEpisodeReadUseCase> insertReadItemEpisodeReadUseCaseProvider,
      Provider<UpdateScrollEpisodeReadUseCase> updateScrollEpisodeReadUseCaseProvider) {
    this.getContentsUseCaseProvider = getContentsUseCaseProvider;
    this.postUpdatePushDeviceUseCaseProvider = postUpdatePushDeviceUseCaseProvider;
    this.postSeriesPinUseCaseProvider = postSeriesPinUseCaseProvider;
    this.postSeriesRatingScoreUseCaseProvider = postSeriesRatingScoreUseCaseProvider;
    this.postSeriesLikeUseCaseProvider = postSeriesLikeUseCaseProvider;
    this.getBannersUseCaseProvider = getBannersUseCaseProvider;
    this.getLocalEpisodeInfoUseCaseProvider = getLocalEpisodeInfoUseCaseProvider;
    this.insertEpisodeInfoUseCaseProvider = insertEpisodeInfoUseCaseProvider;
    this.insertReadItemEpisodeReadUseCaseProvider = insertReadItemEpisodeReadUseCaseProvider;
    this.updateScrollEpisodeReadUseCaseProvider = updateScrollEpisodeReadUseCaseProvider;
  }

  @Override
  public ViewerViewModel get() {
    // Java evaluates these ten calls left to right, so resolution follows declaration order. For
    // example, if postSeriesPinUseCaseProvider, the third, throws, the seven providers after it
    // are never called and no view model is made. Every call yields a new ViewerViewModel, and
    // whether its use cases are new objects depends on the providers.
    return newInstance(getContentsUseCaseProvider.get(), postUpdatePushDeviceUseCaseProvider.get(), postSeriesPinUseCaseProvider.get(), postSeriesRatingScoreUseCaseProvider.get(), postSeriesLikeUseCaseProvider.get(), getBannersUseCaseProvider.get(), getLocalEpisodeInfoUseCaseProvider.get(), insertEpisodeInfoUseCaseProvider.get(), insertReadItemEpisodeReadUseCaseProvider.get(), updateScrollEpisodeReadUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a fresh factory on each call, whereas the
   * dependency-free factories in this package return one held instance.
   */
  public static ViewerViewModel_Factory create(
      Provider<GetContentsUseCase> getContentsUseCaseProvider,
      Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider,
      Provider<PostSeriesPinUseCase> postSeriesPinUseCaseProvider,
      Provider<PostSeriesRatingScoreUseCase> postSeriesRatingScoreUseCaseProvider,
      Provider<PostSeriesLikeUseCase> postSeriesLikeUseCaseProvider,
      Provider<GetBannersUseCase> getBannersUseCaseProvider,
      Provider<GetLocalEpisodeInfoUseCase> getLocalEpisodeInfoUseCaseProvider,
      Provider<InsertEpisodeInfoUseCase> insertEpisodeInfoUseCaseProvider,
      Provider<InsertReadItemEpisodeReadUseCase> insertReadItemEpisodeReadUseCaseProvider,
      Provider<UpdateScrollEpisodeReadUseCase> updateScrollEpisodeReadUseCaseProvider) {
    return new ViewerViewModel_Factory(getContentsUseCaseProvider, postUpdatePushDeviceUseCaseProvider, postSeriesPinUseCaseProvider, postSeriesRatingScoreUseCaseProvider, postSeriesLikeUseCaseProvider, getBannersUseCaseProvider, getLocalEpisodeInfoUseCaseProvider, insertEpisodeInfoUseCaseProvider, insertReadItemEpisodeReadUseCaseProvider, updateScrollEpisodeReadUseCaseProvider);
  }

  /**
   * Also usable outside injection with ready-made use cases. Adding a dependency means adding a
   * parameter at the same position here, in the constructor, in create(), in get() and in the view
   * model constructor. Because all ten parameter types differ, a mismatched order fails to compile
   * instead of passing a use case to the wrong slot.
   */
  public static ViewerViewModel newInstance(GetContentsUseCase getContentsUseCase,
      PostUpdatePushDeviceUseCase postUpdatePushDeviceUseCase,
      PostSeriesPinUseCase postSeriesPinUseCase,
      PostSeriesRatingScoreUseCase postSeriesRatingScoreUseCase,
      PostSeriesLikeUseCase postSeriesLikeUseCase, GetBannersUseCase getBannersUseCase,
      GetLocalEpisodeInfoUseCase getLocalEpisodeInfoUseCase,
      InsertEpisodeInfoUseCase insertEpisodeInfoUseCase,
      InsertReadItemEpisodeReadUseCase insertReadItemEpisodeReadUseCase,
      UpdateScrollEpisodeReadUseCase updateScrollEpisodeReadUseCase) {
    return new ViewerViewModel(getContentsUseCase, postUpdatePushDeviceUseCase, postSeriesPinUseCase, postSeriesRatingScoreUseCase, postSeriesLikeUseCase, getBannersUseCase, getLocalEpisodeInfoUseCase, insertEpisodeInfoUseCase, insertReadItemEpisodeReadUseCase, updateScrollEpisodeReadUseCase);
  }
}
