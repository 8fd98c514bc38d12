/*
 * Builds CommentUserViewModel instances for Dagger from six use-case providers covering
 * comment-user blocking and unblocking, reports, reply likes and the blocked-user list. The
 * constructor and create only store the providers, and no use case is obtained until get runs.
 * Each get call reads every provider once, in field order, and passes the results positionally to
 * newInstance, which calls the view-model constructor. Sharing of a use case between view models
 * is decided by each provider's scope, not here.
 */
package com.sybenex.android.buff.feature.series;

import com.sybenex.android.buff.core.domain.usecase.GetCommentsBlockUserUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostCommentsBlockUserUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostCommentsUnBlockUserUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostReplyLikeUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostReportCommentUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostReportRecommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentUserViewModel_Factory implements Factory<CommentUserViewModel> {
  /**
   * The six provider fields are final, assigned only in the constructor, and read only in get.
   */
  private final Provider<PostCommentsBlockUserUseCase> postCommentsBlockUserUseCaseProvider;

  private final Provider<PostCommentsUnBlockUserUseCase> postCommentsUnBlockUserUseCaseProvider;

  private final Provider<PostReportCommentUseCase> postReportCommentUseCaseProvider;

  private final Provider<PostReportRecommentUseCase> postReportRecommentUseCaseProvider;

  private final Provider<PostReplyLikeUseCase> postReplyLikeUseCaseProvider;

  private final Provider<GetCommentsBlockUserUseCase> getCommentsBlockUserUseCaseProvider;

  /**
   * Stores the providers without calling them, so building the factory never constructs a use
   * case.
   */
  public CommentUserViewModel_Factory(
      Provider<PostCommentsBlockUserUseCase> postCommentsBlockUserUseCaseProvider,
      Provider<PostCommentsUnBlockUserUseCase> postCommentsUnBlockUserUseCaseProvider,
      Provider<PostReportCommentUseCase> postReportCommentUseCaseProvider,
      Provider<PostReportRecommentUseCase> postReportRecommentUseCaseProvider,
      Provider<PostReplyLikeUseCase> postReplyLikeUseCaseProvider,
      Provider<GetCommentsBlockUserUseCase> getCommentsBlockUserUseCaseProvider) {
    this.postCommentsBlockUserUseCaseProvider = postCommentsBlockUserUseCaseProvider;
    this.postCommentsUnBlockUserUseCaseProvider = postCommentsUnBlockUserUseCaseProvider;
    this.postReportCommentUseCaseProvider = postReportCommentUseCaseProvider;
    this.postReportRecommentUseCaseProvider = postReportRecommentUseCaseProvider;
    this.postReplyLikeUseCaseProvider = postReplyLikeUseCaseProvider;
    this.getCommentsBlockUserUseCaseProvider = getCommentsBlockUserUseCaseProvider;
  }

  @Override
  public CommentUserViewModel get() {
    // Calls each of the six providers once per view model. The arguments are evaluated left to
    // right before newInstance runs, so if the fourth provider throws, the first three use cases
    // have already been created but no view model is.
    return newInstance(postCommentsBlockUserUseCaseProvider.get(), postCommentsUnBlockUserUseCaseProvider.get(), postReportCommentUseCaseProvider.get(), postReportRecommentUseCaseProvider.get(), postReplyLikeUseCaseProvider.get(), getCommentsBlockUserUseCaseProvider.get());
  }

  /**
   * Gives the same result as the constructor, and each call yields a new factory holding the given
   * providers.
   */
  public static CommentUserViewModel_Factory create(
      Provider<PostCommentsBlockUserUseCase> postCommentsBlockUserUseCaseProvider,
      Provider<PostCommentsUnBlockUserUseCase> postCommentsUnBlockUserUseCaseProvider,
      Provider<PostReportCommentUseCase> postReportCommentUseCaseProvider,
      Provider<PostReportRecommentUseCase> postReportRecommentUseCaseProvider,
      Provider<PostReplyLikeUseCase> postReplyLikeUseCaseProvider,
      Provider<GetCommentsBlockUserUseCase> getCommentsBlockUserUseCaseProvider) {
    return new CommentUserViewModel_Factory(postCommentsBlockUserUseCaseProvider, postCommentsUnBlockUserUseCaseProvider, postReportCommentUseCaseProvider, postReportRecommentUseCaseProvider, postReplyLikeUseCaseProvider, getCommentsBlockUserUseCaseProvider);
  }

  /**
   * Lets a caller holding all six use cases build the view model without providers. get also
   * funnels through here, so a change to the view-model constructor signature is mirrored in this
   * one call.
   */
  public static CommentUserViewModel newInstance(
      PostCommentsBlockUserUseCase postCommentsBlockUserUseCase,
      PostCommentsUnBlockUserUseCase postCommentsUnBlockUserUseCase,
      PostReportCommentUseCase postReportCommentUseCase,
      PostReportRecommentUseCase postReportRecommentUseCase,
      PostReplyLikeUseCase postReplyLikeUseCase,
      GetCommentsBlockUserUseCase getCommentsBlockUserUseCase) {
    return new CommentUserViewModel(postCommentsBlockUserUseCase, postCommentsUnBlockUserUseCase, postReportCommentUseCase, postReportRecommentUseCase, postReplyLikeUseCase, getCommentsBlockUserUseCase);
  }
}
