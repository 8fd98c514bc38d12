/*
 * Builds EpubViewerViewModel instances for Dagger from seven stored Providers, one per use case,
 * resolving all of them each time get() is called. The static create() wraps a set of providers in
 * a new factory. newInstance() takes use cases that are already resolved and calls the view model
 * constructor, so get() and any outside caller share one construction path. Argument order in
 * get() and newInstance() must follow the constructor's parameter order. All seven types are
 * distinct, so swapping two arguments fails to compile rather than passing the wrong value.
 */
package com.sybenex.android.buff.feature.series;

import com.sybenex.android.buff.core.domain.usecase.GetBannersUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetLocalEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSeriesLikeUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSeriesPinUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSeriesRatingScoreUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase;
import com.sybenex.android.buff.core.domain.usecase.UpdateScrollEpisodeReadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpubViewerViewModel_Factory implements Factory<EpubViewerViewModel> {
  /**
   * The providers are held unresolved and are queried only inside get(), so this class never
   * resolves a dependency before a view model is requested.
   */
  private final Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider;

  private final Provider<PostSeriesPinUseCase> postSeriesPinUseCaseProvider;

  private final Provider<PostSeriesRatingScoreUseCase> postSeriesRatingScoreUseCaseProvider;

  private final Provider<PostSeriesLikeUseCase> postSeriesLikeUseCaseProvider;

  private final Provider<GetBannersUseCase> getBannersUseCaseProvider;

  private final Provider<UpdateScrollEpisodeReadUseCase> updateScrollEpisodeReadUseCaseProvider;

  private final Provider<GetLocalEpisodeInfoUseCase> getLocalEpisodeInfoUseCaseProvider;

  /**
   * Only stores the seven providers, with no call and no null check. A null provider therefore
   * surfaces as a NullPointerException on the first get(), not here.
   */
  public EpubViewerViewModel_Factory(
      Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider,
      Provider<PostSeriesPinUseCase> postSeriesPinUseCaseProvider,
      Provider<PostSeriesRatingScoreUseCase> postSeriesRatingScoreUseCaseProvider,
      Provider<PostSeriesLikeUseCase> postSeriesLikeUseCaseProvider,
      Provider<GetBannersUseCase> getBannersUseCaseProvider,
      Provider<UpdateScrollEpisodeReadUseCase> updateScrollEpisodeReadUseCaseProvider,
      Provider<GetLocalEpisodeInfoUseCase> getLocalEpisodeInfoUseCaseProvider) {
    this.postUpdatePushDeviceUseCaseProvider = postUpdatePushDeviceUseCaseProvider;
    this.postSeriesPinUseCaseProvider = postSeriesPinUseCaseProvider;
    this.postSeriesRatingScoreUseCaseProvider = postSeriesRatingScoreUseCaseProvider;
    this.postSeriesLikeUseCaseProvider = postSeriesLikeUseCaseProvider;
    this.getBannersUseCaseProvider = getBannersUseCaseProvider;
    this.updateScrollEpisodeReadUseCaseProvider = updateScrollEpisodeReadUseCaseProvider;
    this.getLocalEpisodeInfoUseCaseProvider = getLocalEpisodeInfoUseCaseProvider;
  }

  @Override
  public EpubViewerViewModel get() {
    // Each call queries every provider once, in constructor order. Whether two view models share a
    // use case instance depends on how each provider is scoped, not on this factory.
    return newInstance(postUpdatePushDeviceUseCaseProvider.get(), postSeriesPinUseCaseProvider.get(), postSeriesRatingScoreUseCaseProvider.get(), postSeriesLikeUseCaseProvider.get(), getBannersUseCaseProvider.get(), updateScrollEpisodeReadUseCaseProvider.get(), getLocalEpisodeInfoUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; like it, it resolves nothing.
   */
  public static EpubViewerViewModel_Factory create(
      Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider,
      Provider<PostSeriesPinUseCase> postSeriesPinUseCaseProvider,
      Provider<PostSeriesRatingScoreUseCase> postSeriesRatingScoreUseCaseProvider,
      Provider<PostSeriesLikeUseCase> postSeriesLikeUseCaseProvider,
      Provider<GetBannersUseCase> getBannersUseCaseProvider,
      Provider<UpdateScrollEpisodeReadUseCase> updateScrollEpisodeReadUseCaseProvider,
      Provider<GetLocalEpisodeInfoUseCase> getLocalEpisodeInfoUseCaseProvider) {
    return new EpubViewerViewModel_Factory(postUpdatePushDeviceUseCaseProvider, postSeriesPinUseCaseProvider, postSeriesRatingScoreUseCaseProvider, postSeriesLikeUseCaseProvider, getBannersUseCaseProvider, updateScrollEpisodeReadUseCaseProvider, getLocalEpisodeInfoUseCaseProvider);
  }

  /**
   * get() delegates here. Any change to the view model constructor must be mirrored in this
   * parameter list and in get()'s argument list.
   */
  public static EpubViewerViewModel newInstance(PostUpdatePushDeviceUseCase postUpdatePushDeviceUseCase,
      PostSeriesPinUseCase postSeriesPinUseCase,
      PostSeriesRatingScoreUseCase postSeriesRatingScoreUseCase,
      PostSeriesLikeUseCase postSeriesLikeUseCase, GetBannersUseCase getBannersUseCase,
      UpdateScrollEpisodeReadUseCase updateScrollEpisodeReadUseCase,
      GetLocalEpisodeInfoUseCase getLocalEpisodeInfoUseCase) {
    return new EpubViewerViewModel(postUpdatePushDeviceUseCase, postSeriesPinUseCase, postSeriesRatingScoreUseCase, postSeriesLikeUseCase, getBannersUseCase, updateScrollEpisodeReadUseCase, getLocalEpisodeInfoUseCase);
  }
}
