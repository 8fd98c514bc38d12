/*
 * Builds SeriesHomeViewModel instances from twenty-one use-case providers held by a Dagger
 * Factory. The constructor or the static create method stores the providers once, and nothing is
 * resolved until get() runs. Each get() call asks every provider for its object in a fixed order
 * and passes the results by position to newInstance, which calls the view model constructor.
 * Callers that already hold the use cases can call newInstance directly and skip the providers.
 */
package com.sybenex.android.buff.feature.series;

import com.sybenex.android.buff.core.domain.usecase.GetContentsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetEpisodesUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetLocalSeriesInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetMultipleOrderEpisodeListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetReadItemUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetReadListUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSeriesInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetUserInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.InsertMyReadUseCase;
import com.sybenex.android.buff.core.domain.usecase.InsertSeriesDbUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostAdInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSetSeriesHomeNotificationUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSetSeriesHomePinUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase;
import com.sybenex.android.buff.core.domain.usecase.RemoveEpisodeInfoUseCase;
import com.sybenex.android.buff.core.domain.usecase.RemoveEpisodeUseCase;
import com.sybenex.android.buff.core.domain.usecase.UpdateSeriesDbUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory is itself a Provider, so the dependency graph can use this object as the source
 * of SeriesHomeViewModel. It keeps no state beyond the final provider references, so one instance
 * can serve any number of get() calls.
 */
public final class SeriesHomeViewModel_Factory implements Factory<SeriesHomeViewModel> {
  /**
   * Providers are stored instead of the use cases themselves, so each use case is fetched only
   * when get() builds a view model. Whether repeated fetches return the same object depends on how
   * each provider was bound, not on this class.
   */
  private final Provider<GetSeriesInfoUseCase> getSeriesInfoUseCaseProvider;

  private final Provider<GetTicketInfoUseCase> getTicketInfoUseCaseProvider;

  private final Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider;

  private final Provider<GetEpisodesUseCase> getEpisodesUseCaseProvider;

  private final Provider<PostSetSeriesHomePinUseCase> postSetSeriesHomePinUseCaseProvider;

  private final Provider<PostSetSeriesHomeNotificationUseCase> postSetSeriesHomeNotificationUseCaseProvider;

  private final Provider<GetTicketSubscribeUseCase> getTicketSubscribeUseCaseProvider;

  private final Provider<GetContentsUseCase> getContentsUseCaseProvider;

  private final Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<PostAdInfoUseCase> postAdInfoUseCaseProvider;

  private final Provider<GetMultipleOrderEpisodeListUseCase> getMultipleOrderEpisodeListUseCaseProvider;

  private final Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider;

  private final Provider<RemoveEpisodeUseCase> removeEpisodeUseCaseProvider;

  private final Provider<RemoveEpisodeInfoUseCase> removeEpisodeInfoUseCaseProvider;

  private final Provider<InsertSeriesDbUseCase> insertSeriesDbUseCaseProvider;

  private final Provider<InsertMyReadUseCase> insertMyReadUseCaseProvider;

  private final Provider<UpdateSeriesDbUseCase> updateSeriesDbUseCaseProvider;

  private final Provider<GetReadItemUseCase> getReadItemUseCaseProvider;

  private final Provider<GetReadListUseCase> getReadListUseCaseProvider;

  /**
   * This is the last of the twenty-one providers and also the last argument in every list below,
   * matching the final parameter of the SeriesHomeViewModel constructor.
   */
  private final Provider<GetLocalSeriesInfoUseCase> getLocalSeriesInfoUseCaseProvider;

  /**
   * Stores each provider without calling it and without checking for null. A null provider passed
   * here only fails, with a NullPointerException, when get() first dereferences it.
   */
  public SeriesHomeViewModel_Factory(Provider<GetSeriesInfoUseCase> getSeriesInfoUseCaseProvider,
      Provider<GetTicketInfoUseCase> getTicketInfoUseCaseProvider,
      Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider,
      Provider<GetEpisodesUseCase> getEpisodesUseCaseProvider,
      Provider<PostSetSeriesHomePinUseCase> postSetSeriesHomePinUseCaseProvider,
      Provider<PostSetSeriesHomeNotificationUseCase> postSetSeriesHomeNotificationUseCaseProvider,
      Provider<GetTicketSubscribeUseCase> getTicketSubscribeUseCaseProvider,
      Provider<GetContentsUseCase> getContentsUseCaseProvider,
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<PostAdInfoUseCase> postAdInfoUseCaseProvider,
      Provider<GetMultipleOrderEpisodeListUseCase> getMultipleOrderEpisodeListUseCaseProvider,
      Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider,
      Provider<RemoveEpisodeUseCase> removeEpisodeUseCaseProvider,
      Provider<RemoveEpisodeInfoUseCase> removeEpisodeInfoUseCaseProvider,
      Provider<InsertSeriesDbUseCase> insertSeriesDbUseCaseProvider,
      Provider<InsertMyReadUseCase> insertMyReadUseCaseProvider,
      Provider<UpdateSeriesDbUseCase> updateSeriesDbUseCaseProvider,
      Provider<GetReadItemUseCase> getReadItemUseCaseProvider,
      Provider<GetReadListUseCase> getReadListUseCaseProvider,
      Provider<GetLocalSeriesInfoUseCase> getLocalSeriesInfoUseCaseProvider) {
    // These fields are final, so after construction the set of providers cannot change for the
    // life of the factory.
    this.getSeriesInfoUseCaseProvider = getSeriesInfoUseCaseProvider;
    this.getTicketInfoUseCaseProvider = getTicketInfoUseCaseProvider;
    this.getEpisodeInfoUseCaseProvider = getEpisodeInfoUseCaseProvider;
    this.getEpisodesUseCaseProvider = getEpisodesUseCaseProvider;
    this.postSetSeriesHomePinUseCaseProvider = postSetSeriesHomePinUseCaseProvider;
    this.postSetSeriesHomeNotificationUseCaseProvider = postSetSeriesHomeNotificationUseCaseProvider;
    this.getTicketSubscribeUseCaseProvider = getTicketSubscribeUseCaseProvider;
    this.getContentsUseCaseProvider = getContentsUseCaseProvider;
    this.getInfoAppUseCaseProvider = getInfoAppUseCaseProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.postAdInfoUseCaseProvider = postAdInfoUseCaseProvider;
    this.getMultipleOrderEpisodeListUseCaseProvider = getMultipleOrderEpisodeListUseCaseProvider;
    this.postUpdatePushDeviceUseCaseProvider = postUpdatePushDeviceUseCaseProvider;
    this.removeEpisodeUseCaseProvider = removeEpisodeUseCaseProvider;
    this.removeEpisodeInfoUseCaseProvider = removeEpisodeInfoUseCaseProvider;
    this.insertSeriesDbUseCaseProvider = insertSeriesDbUseCaseProvider;
    this.insertMyReadUseCaseProvider = insertMyReadUseCaseProvider;
    this.updateSeriesDbUseCaseProvider = updateSeriesDbUseCaseProvider;
    this.getReadItemUseCaseProvider = getReadItemUseCaseProvider;
    this.getReadListUseCaseProvider = getReadListUseCaseProvider;
    this.getLocalSeriesInfoUseCaseProvider = getLocalSeriesInfoUseCaseProvider;
  }

  /**
   * Creates a new SeriesHomeViewModel on every call instead of caching one, so any reuse of a
   * single view model is up to whatever holds the result.
   */
  @Override
  public SeriesHomeViewModel get() {
    // Java evaluates these provider.get() calls left to right, so the series info use case is
    // resolved first and the local series info one last. If any provider throws, later providers
    // are not asked and no view model is built. The order must match newInstance's parameter list;
    // since every parameter has a distinct type, a swapped pair fails to compile rather than
    // passing the wrong use case.
    return newInstance(getSeriesInfoUseCaseProvider.get(), getTicketInfoUseCaseProvider.get(), getEpisodeInfoUseCaseProvider.get(), getEpisodesUseCaseProvider.get(), postSetSeriesHomePinUseCaseProvider.get(), postSetSeriesHomeNotificationUseCaseProvider.get(), getTicketSubscribeUseCaseProvider.get(), getContentsUseCaseProvider.get(), getInfoAppUseCaseProvider.get(), getUserInfoUseCaseProvider.get(), postAdInfoUseCaseProvider.get(), getMultipleOrderEpisodeListUseCaseProvider.get(), postUpdatePushDeviceUseCaseProvider.get(), removeEpisodeUseCaseProvider.get(), removeEpisodeInfoUseCaseProvider.get(), insertSeriesDbUseCaseProvider.get(), insertMyReadUseCaseProvider.get(), updateSeriesDbUseCaseProvider.get(), getReadItemUseCaseProvider.get(), getReadListUseCaseProvider.get(), getLocalSeriesInfoUseCaseProvider.get());
  }

  /**
   * Returns a fresh factory on each call and forwards the providers unchanged. The no-argument
   * factories elsewhere in this package work differently: they return a shared InstanceHolder
   * instance.
   */
  public static SeriesHomeViewModel_Factory create(
      Provider<GetSeriesInfoUseCase> getSeriesInfoUseCaseProvider,
      Provider<GetTicketInfoUseCase> getTicketInfoUseCaseProvider,
      Provider<GetEpisodeInfoUseCase> getEpisodeInfoUseCaseProvider,
      Provider<GetEpisodesUseCase> getEpisodesUseCaseProvider,
      Provider<PostSetSeriesHomePinUseCase> postSetSeriesHomePinUseCaseProvider,
      Provider<PostSetSeriesHomeNotificationUseCase> postSetSeriesHomeNotificationUseCaseProvider,
      Provider<GetTicketSubscribeUseCase> getTicketSubscribeUseCaseProvider,
      Provider<GetContentsUseCase> getContentsUseCaseProvider,
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<PostAdInfoUseCase> postAdInfoUseCaseProvider,
      Provider<GetMultipleOrderEpisodeListUseCase> getMultipleOrderEpisodeListUseCaseProvider,
      Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider,
      Provider<RemoveEpisodeUseCase> removeEpisodeUseCaseProvider,
      Provider<RemoveEpisodeInfoUseCase> removeEpisodeInfoUseCaseProvider,
      Provider<InsertSeriesDbUseCase> insertSeriesDbUseCaseProvider,
      Provider<InsertMyReadUseCase> insertMyReadUseCaseProvider,
      Provider<UpdateSeriesDbUseCase> updateSeriesDbUseCaseProvider,
      Provider<GetReadItemUseCase> getReadItemUseCaseProvider,
      Provider<GetReadListUseCase> getReadListUseCaseProvider,
      Provider<GetLocalSeriesInfoUseCase> getLocalSeriesInfoUseCaseProvider) {
    return new SeriesHomeViewModel_Factory(getSeriesInfoUseCaseProvider, getTicketInfoUseCaseProvider, getEpisodeInfoUseCaseProvider, getEpisodesUseCaseProvider, postSetSeriesHomePinUseCaseProvider, postSetSeriesHomeNotificationUseCaseProvider, getTicketSubscribeUseCaseProvider, getContentsUseCaseProvider, getInfoAppUseCaseProvider, getUserInfoUseCaseProvider, postAdInfoUseCaseProvider, getMultipleOrderEpisodeListUseCaseProvider, postUpdatePushDeviceUseCaseProvider, removeEpisodeUseCaseProvider, removeEpisodeInfoUseCaseProvider, insertSeriesDbUseCaseProvider, insertMyReadUseCaseProvider, updateSeriesDbUseCaseProvider, getReadItemUseCaseProvider, getReadListUseCaseProvider, getLocalSeriesInfoUseCaseProvider);
  }

  /**
   * Takes already-resolved use cases, so a caller holding the instances can build the view model
   * without any Provider. Because get() also goes through here, construction is written in only
   * one place.
   */
  public static SeriesHomeViewModel newInstance(GetSeriesInfoUseCase getSeriesInfoUseCase,
      GetTicketInfoUseCase getTicketInfoUseCase, GetEpisodeInfoUseCase getEpisodeInfoUseCase,
      GetEpisodesUseCase getEpisodesUseCase,
      PostSetSeriesHomePinUseCase postSetSeriesHomePinUseCase,
      PostSetSeriesHomeNotificationUseCase postSetSeriesHomeNotificationUseCase,
      GetTicketSubscribeUseCase getTicketSubscribeUseCase, GetContentsUseCase getContentsUseCase,
      GetInfoAppUseCase getInfoAppUseCase, GetUserInfoUseCase getUserInfoUseCase,
      PostAdInfoUseCase postAdInfoUseCase,
      GetMultipleOrderEpisodeListUseCase getMultipleOrderEpisodeListUseCase,
      PostUpdatePushDeviceUseCase postUpdatePushDeviceUseCase,
      RemoveEpisodeUseCase removeEpisodeUseCase, RemoveEpisodeInfoUseCase removeEpisodeInfoUseCase,
      InsertSeriesDbUseCase insertSeriesDbUseCase, InsertMyReadUseCase insertMyReadUseCase,
      UpdateSeriesDbUseCase updateSeriesDbUseCase, GetReadItemUseCase getReadItemUseCase,
      GetReadListUseCase getReadListUseCase,
      GetLocalSeriesInfoUseCase getLocalSeriesInfoUseCase) {
    // Passes the use cases straight to the SeriesHomeViewModel constructor in its parameter order.
    // Adding or removing a constructor dependency means changing this call, the newInstance,
    // create and constructor parameter lists, the fields, and get() together.
    return new SeriesHomeViewModel(getSeriesInfoUseCase, getTicketInfoUseCase, getEpisodeInfoUseCase, getEpisodesUseCase, postSetSeriesHomePinUseCase, postSetSeriesHomeNotificationUseCase, getTicketSubscribeUseCase, getContentsUseCase, getInfoAppUseCase, getUserInfoUseCase, postAdInfoUseCase, getMultipleOrderEpisodeListUseCase, postUpdatePushDeviceUseCase, removeEpisodeUseCase, removeEpisodeInfoUseCase, insertSeriesDbUseCase, insertMyReadUseCase, updateSeriesDbUseCase, getReadItemUseCase, getReadListUseCase, getLocalSeriesInfoUseCase);
  }
}
