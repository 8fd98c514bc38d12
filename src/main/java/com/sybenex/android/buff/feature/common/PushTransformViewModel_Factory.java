/*
 * Creates PushTransformViewModel instances for Dagger from one provider of the push-statistics log
 * use case. get() takes a value from that provider on each call and passes it to newInstance,
 * which runs the constructor.
 */
package com.sybenex.android.buff.feature.common;

import com.sybenex.android.buff.core.domain.usecase.GetSendPushStatisticsLogUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushTransformViewModel_Factory implements Factory<PushTransformViewModel> {
  private final Provider<GetSendPushStatisticsLogUseCase> getSendPushStatisticsLogUseCaseProvider;

  public PushTransformViewModel_Factory(
      Provider<GetSendPushStatisticsLogUseCase> getSendPushStatisticsLogUseCaseProvider) {
    this.getSendPushStatisticsLogUseCaseProvider = getSendPushStatisticsLogUseCaseProvider;
  }

  @Override
  public PushTransformViewModel get() {
    // Nothing is cached here, so two get() calls yield two view models, and they share a use case
    // only if the provider is scoped.
    return newInstance(getSendPushStatisticsLogUseCaseProvider.get());
  }

  public static PushTransformViewModel_Factory create(
      Provider<GetSendPushStatisticsLogUseCase> getSendPushStatisticsLogUseCaseProvider) {
    return new PushTransformViewModel_Factory(getSendPushStatisticsLogUseCaseProvider);
  }

  public static PushTransformViewModel newInstance(
      GetSendPushStatisticsLogUseCase getSendPushStatisticsLogUseCase) {
    return new PushTransformViewModel(getSendPushStatisticsLogUseCase);
  }
}
