/*
 * Fills BFFirebaseMessagingService's single injected field, insertNotificationUseCase.
 * injectMembers takes one value from the provider per call and writes it through the static
 * injector, which can also be called on its own. The assignment reaches the field directly, so the
 * field must stay visible to this package.
 */
package com.sybenex.android.buff.core.push;

import com.sybenex.android.buff.core.domain.usecase.InsertNotificationUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of BFFirebaseMessagingService.
 */
public final class BFFirebaseMessagingService_MembersInjector implements MembersInjector<BFFirebaseMessagingService> {
  private final Provider<InsertNotificationUseCase> insertNotificationUseCaseProvider;

  public BFFirebaseMessagingService_MembersInjector(
      Provider<InsertNotificationUseCase> insertNotificationUseCaseProvider) {
    this.insertNotificationUseCaseProvider = insertNotificationUseCaseProvider;
  }

  public static MembersInjector<BFFirebaseMessagingService> create(
      Provider<InsertNotificationUseCase> insertNotificationUseCaseProvider) {
    return new BFFirebaseMessagingService_MembersInjector(insertNotificationUseCaseProvider);
  }

  @Override
  public void injectMembers(BFFirebaseMessagingService instance) {
    // Each injection calls get() on the provider again instead of reusing an earlier value.
    injectInsertNotificationUseCase(instance, insertNotificationUseCaseProvider.get());
  }

  /**
   * The annotation names the target field by its full path as a string, so it must match the
   * field's real name and class.
   */
  @InjectedFieldSignature("com.sybenex.android.buff.core.push.BFFirebaseMessagingService.insertNotificationUseCase")
  public static void injectInsertNotificationUseCase(BFFirebaseMessagingService instance,
      InsertNotificationUseCase insertNotificationUseCase) {
    instance.insertNotificationUseCase = insertNotificationUseCase;
  }
}
