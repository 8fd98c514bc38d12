/*
 * Builds MyReadViewModel instances for Dagger from five use-case providers. These cover fetching,
 * deleting and locally reading or removing my-read entries, plus a simple series info list. The
 * constructor and create() only store the providers. Each get() call asks every provider for one
 * object and passes the five results to newInstance, which calls the MyReadViewModel constructor.
 * The parameter order must match across all four places; because the types are distinct, a
 * mismatch fails to compile.
 */
package com.sybenex.android.buff.feature.home;

import com.sybenex.android.buff.core.domain.usecase.DeleteMyReadsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetLocalMyReadsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetMyReadsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetSimpleSeriesInfoListUseCase;
import com.sybenex.android.buff.core.domain.usecase.RemoveLocalMyReadsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyReadViewModel_Factory implements Factory<MyReadViewModel> {
  /**
   * Each provider is held unresolved until get() is called, so building the factory triggers no
   * use case creation.
   */
  private final Provider<GetMyReadsUseCase> getMyReadsUseCaseProvider;

  private final Provider<DeleteMyReadsUseCase> deleteMyReadsUseCaseProvider;

  private final Provider<GetSimpleSeriesInfoListUseCase> getSimpleSeriesInfoListUseCaseProvider;

  private final Provider<GetLocalMyReadsUseCase> getLocalMyReadsUseCaseProvider;

  private final Provider<RemoveLocalMyReadsUseCase> removeLocalMyReadsUseCaseProvider;

  public MyReadViewModel_Factory(Provider<GetMyReadsUseCase> getMyReadsUseCaseProvider,
      Provider<DeleteMyReadsUseCase> deleteMyReadsUseCaseProvider,
      Provider<GetSimpleSeriesInfoListUseCase> getSimpleSeriesInfoListUseCaseProvider,
      Provider<GetLocalMyReadsUseCase> getLocalMyReadsUseCaseProvider,
      Provider<RemoveLocalMyReadsUseCase> removeLocalMyReadsUseCaseProvider) {
    // The fields are assigned without null checks; a null provider surfaces only when get()
    // dereferences it.
    this.getMyReadsUseCaseProvider = getMyReadsUseCaseProvider;
    this.deleteMyReadsUseCaseProvider = deleteMyReadsUseCaseProvider;
    this.getSimpleSeriesInfoListUseCaseProvider = getSimpleSeriesInfoListUseCaseProvider;
    this.getLocalMyReadsUseCaseProvider = getLocalMyReadsUseCaseProvider;
    this.removeLocalMyReadsUseCaseProvider = removeLocalMyReadsUseCaseProvider;
  }

  @Override
  public MyReadViewModel get() {
    // Calls each provider once in field order and builds a new MyReadViewModel each time, with no
    // caching between calls.
    return newInstance(getMyReadsUseCaseProvider.get(), deleteMyReadsUseCaseProvider.get(), getSimpleSeriesInfoListUseCaseProvider.get(), getLocalMyReadsUseCaseProvider.get(), removeLocalMyReadsUseCaseProvider.get());
  }

  public static MyReadViewModel_Factory create(
      Provider<GetMyReadsUseCase> getMyReadsUseCaseProvider,
      Provider<DeleteMyReadsUseCase> deleteMyReadsUseCaseProvider,
      Provider<GetSimpleSeriesInfoListUseCase> getSimpleSeriesInfoListUseCaseProvider,
      Provider<GetLocalMyReadsUseCase> getLocalMyReadsUseCaseProvider,
      Provider<RemoveLocalMyReadsUseCase> removeLocalMyReadsUseCaseProvider) {
    // A static entry point that is equivalent to the public constructor with the same five
    // providers.
    return new MyReadViewModel_Factory(getMyReadsUseCaseProvider, deleteMyReadsUseCaseProvider, getSimpleSeriesInfoListUseCaseProvider, getLocalMyReadsUseCaseProvider, removeLocalMyReadsUseCaseProvider);
  }

  public static MyReadViewModel newInstance(GetMyReadsUseCase getMyReadsUseCase,
      DeleteMyReadsUseCase deleteMyReadsUseCase,
      GetSimpleSeriesInfoListUseCase getSimpleSeriesInfoListUseCase,
      GetLocalMyReadsUseCase getLocalMyReadsUseCase,
      RemoveLocalMyReadsUseCase removeLocalMyReadsUseCase) {
    // Lets code that already holds the five use cases create the view model without providers.
    // get() also uses it, so construction has one path.
    return new MyReadViewModel(getMyReadsUseCase, deleteMyReadsUseCase, getSimpleSeriesInfoListUseCase, getLocalMyReadsUseCase, removeLocalMyReadsUseCase);
  }
}
