/*
 * Builds MoreSettingViewModel objects for Dagger. The constructor stores two providers. Each get()
 * call takes one PostUpdatePushDeviceUseCase and one GetInfoAppUseCase from them and passes them
 * to newInstance, which calls the ViewModel constructor in that same order.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreSettingViewModel_Factory implements Factory<MoreSettingViewModel> {
  private final Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider;

  private final Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider;

  public MoreSettingViewModel_Factory(
      Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider,
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider) {
    this.postUpdatePushDeviceUseCaseProvider = postUpdatePushDeviceUseCaseProvider;
    this.getInfoAppUseCaseProvider = getInfoAppUseCaseProvider;
  }

  @Override
  public MoreSettingViewModel get() {
    // Both providers are queried on every call, the push-device one first, so each get() returns a
    // new ViewModel. The argument order must match the constructor's parameter order, since both
    // parameters have different types only by position here.
    return newInstance(postUpdatePushDeviceUseCaseProvider.get(), getInfoAppUseCaseProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get().
   */
  public static MoreSettingViewModel_Factory create(
      Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider,
      Provider<GetInfoAppUseCase> getInfoAppUseCaseProvider) {
    return new MoreSettingViewModel_Factory(postUpdatePushDeviceUseCaseProvider, getInfoAppUseCaseProvider);
  }

  public static MoreSettingViewModel newInstance(
      PostUpdatePushDeviceUseCase postUpdatePushDeviceUseCase,
      GetInfoAppUseCase getInfoAppUseCase) {
    return new MoreSettingViewModel(postUpdatePushDeviceUseCase, getInfoAppUseCase);
  }
}
