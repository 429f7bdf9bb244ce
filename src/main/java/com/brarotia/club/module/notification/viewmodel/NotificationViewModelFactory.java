/*
 * Builds NotificationViewModel instances from a NotificationRepository and a UserRepo. The
 * constructor keeps both providers unresolved. get() resolves them each time, and newInstance
 * passes them to the view model constructor with the notification repository first.
 */
package com.brarotia.club.module.notification.viewmodel;

import app.notification3.NotificationRepository;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class NotificationViewModelFactory implements Provider<NotificationViewModel> {
  private final Provider<NotificationRepository> notificationServiceProvider;

  private final Provider<UserRepo> userRepoProvider;

  public NotificationViewModelFactory(Provider<NotificationRepository> notificationServiceProvider,
                                      Provider<UserRepo> userRepoProvider) {
    this.notificationServiceProvider = notificationServiceProvider;
    this.userRepoProvider = userRepoProvider;
  }

  public static NotificationViewModelFactory create(Provider<NotificationRepository> notificationServiceProvider,
                                                    Provider<UserRepo> userRepoProvider) {
    return new NotificationViewModelFactory(notificationServiceProvider, userRepoProvider);
  }

  /**
   * Constructs the view model from already resolved dependencies, passing them to the constructor
   * unchanged and in the same order.
   */
  public static NotificationViewModel newInstance(NotificationRepository notificationService,
                                                  UserRepo userRepo) {
    return new NotificationViewModel(notificationService, userRepo);
  }

  /**
   * Resolving inside get() rather than in the constructor puts off creating the repositories until
   * a view model is requested.
   */
  @Override
  public NotificationViewModel get() {
    return newInstance(notificationServiceProvider.get(), userRepoProvider.get());
  }
}
