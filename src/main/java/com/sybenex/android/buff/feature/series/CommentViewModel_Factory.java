/*
 * Builds CommentViewModel instances for Dagger from five use-case providers covering fetching,
 * registering, deleting and liking comments and fetching auto comments. The providers are stored
 * untouched until get runs. get reads each provider once and passes the results positionally to
 * newInstance, which calls the constructor.
 */
package com.sybenex.android.buff.feature.series;

import com.sybenex.android.buff.core.domain.usecase.DeleteCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetAutoCommentsUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostLikeCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostRegisterCommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentViewModel_Factory implements Factory<CommentViewModel> {
  /**
   * Field and parameter names do not all repeat their types: commentUseCaseProvider holds a
   * GetCommentUseCase and addLikeCommentUseCaseProvider holds a PostLikeCommentUseCase. Match
   * fields by type when editing.
   */
  private final Provider<GetCommentUseCase> commentUseCaseProvider;

  private final Provider<PostRegisterCommentUseCase> registerCommentUseCaseProvider;

  private final Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

  private final Provider<PostLikeCommentUseCase> addLikeCommentUseCaseProvider;

  private final Provider<GetAutoCommentsUseCase> getAutoCommentsUseCaseProvider;

  /**
   * Only stores the providers, so no use case is built until get runs.
   */
  public CommentViewModel_Factory(Provider<GetCommentUseCase> commentUseCaseProvider,
      Provider<PostRegisterCommentUseCase> registerCommentUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider,
      Provider<PostLikeCommentUseCase> addLikeCommentUseCaseProvider,
      Provider<GetAutoCommentsUseCase> getAutoCommentsUseCaseProvider) {
    this.commentUseCaseProvider = commentUseCaseProvider;
    this.registerCommentUseCaseProvider = registerCommentUseCaseProvider;
    this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
    this.addLikeCommentUseCaseProvider = addLikeCommentUseCaseProvider;
    this.getAutoCommentsUseCaseProvider = getAutoCommentsUseCaseProvider;
  }

  @Override
  public CommentViewModel get() {
    // Returns a new view model each call. The argument order follows the constructor's parameter
    // list, and a throwing provider stops creation before the constructor runs.
    return newInstance(commentUseCaseProvider.get(), registerCommentUseCaseProvider.get(), deleteCommentUseCaseProvider.get(), addLikeCommentUseCaseProvider.get(), getAutoCommentsUseCaseProvider.get());
  }

  /**
   * Gives the same result as the constructor, returning a new factory each time.
   */
  public static CommentViewModel_Factory create(Provider<GetCommentUseCase> commentUseCaseProvider,
      Provider<PostRegisterCommentUseCase> registerCommentUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider,
      Provider<PostLikeCommentUseCase> addLikeCommentUseCaseProvider,
      Provider<GetAutoCommentsUseCase> getAutoCommentsUseCaseProvider) {
    return new CommentViewModel_Factory(commentUseCaseProvider, registerCommentUseCaseProvider, deleteCommentUseCaseProvider, addLikeCommentUseCaseProvider, getAutoCommentsUseCaseProvider);
  }

  /**
   * Builds the view model from use cases the caller already holds, and get uses this path too.
   */
  public static CommentViewModel newInstance(GetCommentUseCase commentUseCase,
      PostRegisterCommentUseCase registerCommentUseCase,
      DeleteCommentUseCase deleteCommentUseCase, PostLikeCommentUseCase addLikeCommentUseCase,
      GetAutoCommentsUseCase getAutoCommentsUseCase) {
    return new CommentViewModel(commentUseCase, registerCommentUseCase, deleteCommentUseCase, addLikeCommentUseCase, getAutoCommentsUseCase);
  }
}
