/*
 * Builds NoticeViewModel objects for Dagger from one stored provider. Each get() fetches a
 * GetNoticeListUseCase and passes it to newInstance, which calls the ViewModel constructor.
 */
package com.sybenex.android.buff.feature.more;

import com.sybenex.android.buff.core.domain.usecase.GetNoticeListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeViewModel_Factory implements Factory<NoticeViewModel> {
  private final Provider<GetNoticeListUseCase> getNoticeListUseCaseProvider;

  public NoticeViewModel_Factory(Provider<GetNoticeListUseCase> getNoticeListUseCaseProvider) {
    this.getNoticeListUseCaseProvider = getNoticeListUseCaseProvider;
  }

  @Override
  public NoticeViewModel get() {
    // The provider is asked again on every call, so each get() returns a new ViewModel rather than
    // a cached one.
    return newInstance(getNoticeListUseCaseProvider.get());
  }

  public static NoticeViewModel_Factory create(
      Provider<GetNoticeListUseCase> getNoticeListUseCaseProvider) {
    return new NoticeViewModel_Factory(getNoticeListUseCaseProvider);
  }

  public static NoticeViewModel newInstance(GetNoticeListUseCase getNoticeListUseCase) {
    return new NoticeViewModel(getNoticeListUseCase);
  }
}
