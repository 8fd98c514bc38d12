/*
 * Builds MyLogoutViewModel for the Dagger graph from three use-case providers: banners, local
 * reads and simple series info. The constructor and create only keep the providers. get() pulls
 * one use case from each provider at call time and passes them to newInstance, which invokes the
 * view model constructor. Nothing is cached here, so every get() yields a distinct view model.
 */
package com.sybenex.android.buff.feature.my;

import com.sybenex.android.buff.core.domain.usecase.GetBannersUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetLocalMyTabMyReadsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSimpleSeriesInfoListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyLogoutViewModel_Factory implements Factory<MyLogoutViewModel> {
  /**
   * Each field is final and set once in the constructor, so a factory stays bound to the providers
   * it was created with.
   */
  private final Provider<GetBannersUseCase> getBannersUseCaseProvider;

  private final Provider<GetLocalMyTabMyReadsUseCase> getLocalMyTabMyReadsUseCaseProvider;

  private final Provider<GetSimpleSeriesInfoListUseCase> getSimpleSeriesInfoListUseCaseProvider;

  public MyLogoutViewModel_Factory(Provider<GetBannersUseCase> getBannersUseCaseProvider,
      Provider<GetLocalMyTabMyReadsUseCase> getLocalMyTabMyReadsUseCaseProvider,
      Provider<GetSimpleSeriesInfoListUseCase> getSimpleSeriesInfoListUseCaseProvider) {
    this.getBannersUseCaseProvider = getBannersUseCaseProvider;
    this.getLocalMyTabMyReadsUseCaseProvider = getLocalMyTabMyReadsUseCaseProvider;
    this.getSimpleSeriesInfoListUseCaseProvider = getSimpleSeriesInfoListUseCaseProvider;
  }

  @Override
  public MyLogoutViewModel get() {
    // The three provider lookups happen on every call, in the same order as the view model
    // constructor's parameters. All three types differ, so a reordering would not compile.
    return newInstance(getBannersUseCaseProvider.get(), getLocalMyTabMyReadsUseCaseProvider.get(), getSimpleSeriesInfoListUseCaseProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly. Each call returns a new factory rather than a
   * shared one.
   */
  public static MyLogoutViewModel_Factory create(
      Provider<GetBannersUseCase> getBannersUseCaseProvider,
      Provider<GetLocalMyTabMyReadsUseCase> getLocalMyTabMyReadsUseCaseProvider,
      Provider<GetSimpleSeriesInfoListUseCase> getSimpleSeriesInfoListUseCaseProvider) {
    return new MyLogoutViewModel_Factory(getBannersUseCaseProvider, getLocalMyTabMyReadsUseCaseProvider, getSimpleSeriesInfoListUseCaseProvider);
  }

  /**
   * Bypasses the providers entirely and passes the given use cases, unchecked, to the view model
   * constructor.
   */
  public static MyLogoutViewModel newInstance(GetBannersUseCase getBannersUseCase,
      GetLocalMyTabMyReadsUseCase getLocalMyTabMyReadsUseCase,
      GetSimpleSeriesInfoListUseCase getSimpleSeriesInfoListUseCase) {
    return new MyLogoutViewModel(getBannersUseCase, getLocalMyTabMyReadsUseCase, getSimpleSeriesInfoListUseCase);
  }
}
