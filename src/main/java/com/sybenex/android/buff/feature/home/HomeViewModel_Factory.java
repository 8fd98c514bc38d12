/*
 * Builds HomeViewModel instances for Dagger from seven use-case providers. The constructor and
 * create() only store the providers. Each get() call then pulls one object from every provider and
 * passes all seven to newInstance, which calls the HomeViewModel constructor. The argument order
 * is the same in the constructor, create(), get() and newInstance. Because the seven parameter
 * types all differ, a change in order that is not applied to all of them fails to compile rather
 * than silently handing a use case to the wrong parameter.
 */
package com.sybenex.android.buff.feature.home;

import com.sybenex.android.buff.core.domain.usecase.GetBannersUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetHomeContentUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetHomeListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSimpleSeriesInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.RemoveEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.RemoveEpisodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Providers are stored rather than resolved, so no use case is obtained until get() runs. Each
   * of the seven fields is written once in the constructor and never reassigned.
   */
  private final Provider<GetBannersUseCase> getBannersUseCaseProvider;

  private final Provider<GetHomeContentUseCase> getHomeContentUseCaseProvider;

  private final Provider<GetHomeListUseCase> getHomeListUseCaseProvider;

  private final Provider<GetSimpleSeriesInfoUseCase> getSimpleSeriesInfoUseCaseProvider;

  private final Provider<RemoveEpisodeUseCase> removeEpisodeUseCaseProvider;

  private final Provider<RemoveEpisodeInfoUseCase> removeEpisodeInfoUseCaseProvider;

  private final Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider;

  public HomeViewModel_Factory(Provider<GetBannersUseCase> getBannersUseCaseProvider,
      Provider<GetHomeContentUseCase> getHomeContentUseCaseProvider,
      Provider<GetHomeListUseCase> getHomeListUseCaseProvider,
      Provider<GetSimpleSeriesInfoUseCase> getSimpleSeriesInfoUseCaseProvider,
      Provider<RemoveEpisodeUseCase> removeEpisodeUseCaseProvider,
      Provider<RemoveEpisodeInfoUseCase> removeEpisodeInfoUseCaseProvider,
      Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider) {
    // Plain field assignment with no null checks; a null provider only shows up as a
    // NullPointerException when get() calls it.
    this.getBannersUseCaseProvider = getBannersUseCaseProvider;
    this.getHomeContentUseCaseProvider = getHomeContentUseCaseProvider;
    this.getHomeListUseCaseProvider = getHomeListUseCaseProvider;
    this.getSimpleSeriesInfoUseCaseProvider = getSimpleSeriesInfoUseCaseProvider;
    this.removeEpisodeUseCaseProvider = removeEpisodeUseCaseProvider;
    this.removeEpisodeInfoUseCaseProvider = removeEpisodeInfoUseCaseProvider;
    this.getEpisodeInfoUseCaseProvider = getEpisodeInfoUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // Queries the providers in declaration order, one get() each. Every call constructs a new
    // HomeViewModel instead of reusing an earlier one, so two calls give two separate view models.
    return newInstance(getBannersUseCaseProvider.get(), getHomeContentUseCaseProvider.get(), getHomeListUseCaseProvider.get(), getSimpleSeriesInfoUseCaseProvider.get(), removeEpisodeUseCaseProvider.get(), removeEpisodeInfoUseCaseProvider.get(), getEpisodeInfoUseCaseProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<GetBannersUseCase> getBannersUseCaseProvider,
      Provider<GetHomeContentUseCase> getHomeContentUseCaseProvider,
      Provider<GetHomeListUseCase> getHomeListUseCaseProvider,
      Provider<GetSimpleSeriesInfoUseCase> getSimpleSeriesInfoUseCaseProvider,
      Provider<RemoveEpisodeUseCase> removeEpisodeUseCaseProvider,
      Provider<RemoveEpisodeInfoUseCase> removeEpisodeInfoUseCaseProvider,
      Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider) {
    // A static entry point that is equivalent to calling the public constructor with the same
    // seven providers in the same order.
    return new HomeViewModel_Factory(getBannersUseCaseProvider, getHomeContentUseCaseProvider, getHomeListUseCaseProvider, getSimpleSeriesInfoUseCaseProvider, removeEpisodeUseCaseProvider, removeEpisodeInfoUseCaseProvider, getEpisodeInfoUseCaseProvider);
  }

  public static HomeViewModel newInstance(GetBannersUseCase getBannersUseCase,
      GetHomeContentUseCase getHomeContentUseCase, GetHomeListUseCase getHomeListUseCase,
      GetSimpleSeriesInfoUseCase getSimpleSeriesInfoUseCase,
      RemoveEpisodeUseCase removeEpisodeUseCase,
      RemoveEpisodeInfoUseCase removeEpisodeInfoUseCase, GetEpisodeInfoUseCase getEpisodeInfoUseCase) {
    // Lets callers that already hold the seven use cases build a view model directly, without
    // providers. Because get() also goes through here, construction happens in one place.
    return new HomeViewModel(getBannersUseCase, getHomeContentUseCase, getHomeListUseCase, getSimpleSeriesInfoUseCase, removeEpisodeUseCase, removeEpisodeInfoUseCase, getEpisodeInfoUseCase);
  }
}
