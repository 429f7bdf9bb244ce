/*
 * Builds SettingPushViewModel instances from a user repository provider and a
 * PushSettingRepository provider; get() passes their results to the static newInstance, which can
 * also be called directly.
 */
package com.brarotia.club.module.setting.viewmodel;

import api.PushSettingRepository;
import com.brarotia.core.user.UserRepo;
import javax.inject.Provider;

public final class SettingPushViewModelFactory implements Provider {
  private final Provider<UserRepo> userRepoProvider;

  /**
   * Supplies the PushSettingRepository, which newInstance passes as the view model's second
   * argument.
   */
  private final Provider<PushSettingRepository> pushRepoProvider;

  public SettingPushViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<PushSettingRepository> pushRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.pushRepoProvider = pushRepoProvider;
  }

  /**
   * Adds no checks over the constructor, so a null provider fails only when get() is later called.
   */
  public static SettingPushViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<PushSettingRepository> pushRepoProvider) {
    return new SettingPushViewModelFactory(userRepoProvider, pushRepoProvider);
  }

  public static SettingPushViewModel newInstance(UserRepo userRepo,
      PushSettingRepository pushSettingRepository) {
    return new SettingPushViewModel(userRepo, pushSettingRepository);
  }

  @Override
  public SettingPushViewModel get() {
    // Both Provider fields are queried per call, user repository before push settings repository.
    return newInstance(userRepoProvider.get(), pushRepoProvider.get());
  }
}
