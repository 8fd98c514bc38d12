/*
 * Builds NotificationTabViewModel instances for Dagger from three use-case providers. The
 * constructor and create only store the providers, and no use case is obtained until get runs.
 * Each get call reads every provider once, in the order push-device update, date-based delete,
 * then list fetch. It passes the results to newInstance, which calls the view-model constructor.
 * Whether two view models share a use case depends on how each provider is scoped, not on this
 * class.
 */
package com.sybenex.android.buff.feature.notification;

import com.sybenex.android.buff.core.domain.usecase.DeleteNotificationWhereDateUseCase;
import com.sybenex.android.buff.core.domain.usecase.GetAllNotificationListUseCase;
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationTabViewModel_Factory implements Factory<NotificationTabViewModel> {
  /**
   * The provider fields are set once in the constructor and read only inside get.
   */
  private final Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider;

  private final Provider<DeleteNotificationWhereDateUseCase> deleteNotificationWhereDateUseCaseProvider;

  private final Provider<GetAllNotificationListUseCase> getAllNotificationListUseCaseProvider;

  public NotificationTabViewModel_Factory(
      Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider,
      Provider<DeleteNotificationWhereDateUseCase> deleteNotificationWhereDateUseCaseProvider,
      Provider<GetAllNotificationListUseCase> getAllNotificationListUseCaseProvider) {
    this.postUpdatePushDeviceUseCaseProvider = postUpdatePushDeviceUseCaseProvider;
    this.deleteNotificationWhereDateUseCaseProvider = deleteNotificationWhereDateUseCaseProvider;
    this.getAllNotificationListUseCaseProvider = getAllNotificationListUseCaseProvider;
  }

  @Override
  public NotificationTabViewModel get() {
    // Each call returns a new view model. The arguments are evaluated before newInstance runs, so
    // a provider that throws stops creation before the constructor is reached. The argument order
    // mirrors the NotificationTabViewModel constructor's parameter list.
    return newInstance(postUpdatePushDeviceUseCaseProvider.get(), deleteNotificationWhereDateUseCaseProvider.get(), getAllNotificationListUseCaseProvider.get());
  }

  /**
   * Gives the same result as calling the constructor, and each call returns a new factory, unlike
   * the shared key-factory instances.
   */
  public static NotificationTabViewModel_Factory create(
      Provider<PostUpdatePushDeviceUseCase> postUpdatePushDeviceUseCaseProvider,
      Provider<DeleteNotificationWhereDateUseCase> deleteNotificationWhereDateUseCaseProvider,
      Provider<GetAllNotificationListUseCase> getAllNotificationListUseCaseProvider) {
    return new NotificationTabViewModel_Factory(postUpdatePushDeviceUseCaseProvider, deleteNotificationWhereDateUseCaseProvider, getAllNotificationListUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the three use cases build the view model without providers.
   * get also goes through here, so both paths share one constructor call.
   */
  public static NotificationTabViewModel newInstance(
      PostUpdatePushDeviceUseCase postUpdatePushDeviceUseCase,
      DeleteNotificationWhereDateUseCase deleteNotificationWhereDateUseCase,
      GetAllNotificationListUseCase getAllNotificationListUseCase) {
    return new NotificationTabViewModel(postUpdatePushDeviceUseCase, deleteNotificationWhereDateUseCase, getAllNotificationListUseCase);
  }
}
