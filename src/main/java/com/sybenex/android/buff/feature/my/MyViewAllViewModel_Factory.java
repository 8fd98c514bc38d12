/*
 * Builds MyViewAllViewModel instances for Dagger from five use case providers. create stores them,
 * get pulls one value from each in a fixed order, and newInstance passes the five values to the
 * view model's constructor. No state is shared between get calls beyond the stored providers, so
 * each call yields a new view model.
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.core.domain.usecase.GetMyBuyUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetMyPinUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSeriesNotificationUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostSeriesPinUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyViewAllViewModel_Factory implements Factory<MyViewAllViewModel> {
  /**
   * Each of these five fields is read once per get. Whether repeated get calls share a use case
   * instance depends on how that use case's binding is scoped, not on this factory.
   */
  private final Provider<GetMyPinUseCase> getMyPinUseCaseProvider;

  private final Provider<GetMyBuyUseCase> getMyBuyUseCaseProvider;

  private final Provider<PostSeriesNotificationUseCase> postSeriesNotificationUseCaseProvider;

  private final Provider<PostSeriesPinUseCase> postSeriesPinUseCaseProvider;

  private final Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider;

  /**
   * The parameter order here (pin, buy, series notification, series pin, push device) matches
   * create, newInstance and the view model's constructor. All five types differ, so a mismatched
   * order fails to compile rather than silently swapping dependencies.
   */
  public MyViewAllViewModel_Factory(Provider<GetMyPinUseCase> getMyPinUseCaseProvider,
      Provider<GetMyBuyUseCase> getMyBuyUseCaseProvider,
      Provider<PostSeriesNotificationUseCase> postSeriesNotificationUseCaseProvider,
      Provider<PostSeriesPinUseCase> postSeriesPinUseCaseProvider,
      Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider) {
    this.getMyPinUseCaseProvider = getMyPinUseCaseProvider;
    this.getMyBuyUseCaseProvider = getMyBuyUseCaseProvider;
    this.postSeriesNotificationUseCaseProvider = postSeriesNotificationUseCaseProvider;
    this.postSeriesPinUseCaseProvider = postSeriesPinUseCaseProvider;
    this.postUpdatePushDeviceUseCaseProvider = postUpdatePushDeviceUseCaseProvider;
  }

  @Override
  public MyViewAllViewModel get() {
    // The providers are called left to right as Java evaluates arguments. If one provider throws,
    // no view model is built and the later providers are not called.
    return newInstance(getMyPinUseCaseProvider.get(), getMyBuyUseCaseProvider.get(), postSeriesNotificationUseCaseProvider.get(), postSeriesPinUseCaseProvider.get(), postUpdatePushDeviceUseCaseProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the dependency-free factories that share a single
   * instance, because each factory holds its own providers.
   */
  public static MyViewAllViewModel_Factory create(
      Provider<GetMyPinUseCase> getMyPinUseCaseProvider,
      Provider<GetMyBuyUseCase> getMyBuyUseCaseProvider,
      Provider<PostSeriesNotificationUseCase> postSeriesNotificationUseCaseProvider,
      Provider<PostSeriesPinUseCase> postSeriesPinUseCaseProvider,
      Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider) {
    return new MyViewAllViewModel_Factory(getMyPinUseCaseProvider, getMyBuyUseCaseProvider, postSeriesNotificationUseCaseProvider, postSeriesPinUseCaseProvider, postUpdatePushDeviceUseCaseProvider);
  }

  /**
   * Static so that a caller already holding the five use cases can build the view model directly.
   * A new view model results each time.
   */
  public static MyViewAllViewModel newInstance(GetMyPinUseCase getMyPinUseCase,
      GetMyBuyUseCase getMyBuyUseCase, PostSeriesNotificationUseCase postSeriesNotificationUseCase,
      PostSeriesPinUseCase postSeriesPinUseCase,
      PostUpdatePushDeviceUseCase postUpdatePushDeviceUseCase) {
    return new MyViewAllViewModel(getMyPinUseCase, getMyBuyUseCase, postSeriesNotificationUseCase, postSeriesPinUseCase, postUpdatePushDeviceUseCase);
  }
}
