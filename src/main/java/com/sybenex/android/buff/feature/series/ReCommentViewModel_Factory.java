/*
 * Builds ReCommentViewModel instances for Dagger from five stored Providers, one per comment use
 * case, resolving each once per get(). create() wraps providers in a factory. newInstance() calls
 * the view model constructor with resolved use cases, and get() delegates to it. The five types
 * are distinct, so an argument out of order fails to compile.
 */
package com.sybenex.android.buff.feature.series;

import com.sybenex.android.buff.core.domain.usecase.DeleteCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.DeleteReCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetReCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostLikeCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostRegisterReCommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReCommentViewModel_Factory implements Factory<ReCommentViewModel> {
  /**
   * Field names do not always follow their type; for example, addLikeCommentUseCaseProvider holds
   * PostLikeCommentUseCase. Match fields by type when editing.
   */
  private final Provider<GetReCommentUseCase> reCommentUseCaseProvider;

  private final Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

  private final Provider<PostLikeCommentUseCase> addLikeCommentUseCaseProvider;

  private final Provider<PostRegisterReCommentUseCase> registerReCommentUseCaseProvider;

  private final Provider<DeleteReCommentUseCase> deleteReCommentUseCaseProvider;

  /**
   * Stores the providers only; nothing is resolved or null-checked until get() runs.
   */
  public ReCommentViewModel_Factory(
      Provider<GetReCommentUseCase> reCommentUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider,
      Provider<PostLikeCommentUseCase> addLikeCommentUseCaseProvider,
      Provider<PostRegisterReCommentUseCase> registerReCommentUseCaseProvider,
      Provider<DeleteReCommentUseCase> deleteReCommentUseCaseProvider) {
    this.reCommentUseCaseProvider = reCommentUseCaseProvider;
    this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
    this.addLikeCommentUseCaseProvider = addLikeCommentUseCaseProvider;
    this.registerReCommentUseCaseProvider = registerReCommentUseCaseProvider;
    this.deleteReCommentUseCaseProvider = deleteReCommentUseCaseProvider;
  }

  @Override
  public ReCommentViewModel get() {
    // Queries each provider once per call, in constructor order. Whether instances are shared
    // between view models depends on each provider's scope.
    return newInstance(reCommentUseCaseProvider.get(), deleteCommentUseCaseProvider.get(), addLikeCommentUseCaseProvider.get(), registerReCommentUseCaseProvider.get(), deleteReCommentUseCaseProvider.get());
  }

  public static ReCommentViewModel_Factory create(
      Provider<GetReCommentUseCase> reCommentUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider,
      Provider<PostLikeCommentUseCase> addLikeCommentUseCaseProvider,
      Provider<PostRegisterReCommentUseCase> registerReCommentUseCaseProvider,
      Provider<DeleteReCommentUseCase> deleteReCommentUseCaseProvider) {
    return new ReCommentViewModel_Factory(reCommentUseCaseProvider, deleteCommentUseCaseProvider, addLikeCommentUseCaseProvider, registerReCommentUseCaseProvider, deleteReCommentUseCaseProvider);
  }

  /**
   * Must keep the same parameter order as the ReCommentViewModel constructor, since get() passes
   * resolved values straight through.
   */
  public static ReCommentViewModel newInstance(GetReCommentUseCase reCommentUseCase,
      DeleteCommentUseCase deleteCommentUseCase, PostLikeCommentUseCase addLikeCommentUseCase,
      PostRegisterReCommentUseCase registerReCommentUseCase,
      DeleteReCommentUseCase deleteReCommentUseCase) {
    return new ReCommentViewModel(reCommentUseCase, deleteCommentUseCase, addLikeCommentUseCase, registerReCommentUseCase, deleteReCommentUseCase);
  }
}
