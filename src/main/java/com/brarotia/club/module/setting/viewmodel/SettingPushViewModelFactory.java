package com.brarotia.club.module.setting.viewmodel;

import api.PushSettingRepository;
import com.brarotia.core.user.UserRepo;
import ve.a_2;

/**
 * Every get() builds a new SettingPushViewModel; nothing is cached.
 */
public final class SettingPushViewModelFactory implements a_2 {
  private final a_2<UserRepo> userRepoProvider;

  private final a_2<PushSettingRepository> pushRepoProvider;

  public SettingPushViewModelFactory(a_2<UserRepo> userRepoProvider,
      a_2<PushSettingRepository> pushRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.pushRepoProvider = pushRepoProvider;
  }

  public static SettingPushViewModelFactory create(a_2<UserRepo> userRepoProvider,
      a_2<PushSettingRepository> pushRepoProvider) {
    return new SettingPushViewModelFactory(userRepoProvider, pushRepoProvider);
  }

  public static SettingPushViewModel newInstance(UserRepo userRepo,
      PushSettingRepository pushSettingRepository) {
    return new SettingPushViewModel(userRepo, pushSettingRepository);
  }

  @Override
  public SettingPushViewModel get() {
    // Both a_2 fields are queried per call, user repository before push settings repository.
    return newInstance(userRepoProvider.get(), pushRepoProvider.get());
  }
}
