package com.brarotia.club.module.setting.viewmodel;

import com.brarotia.core.user.UserRepo;
import ve.a_2;

/**
 * Every get() builds a new SettingViewModel, fetching the user repository from the stored a_2 each
 * time.
 */
public final class SettingViewModelFactory implements a_2 {
  private final a_2<UserRepo> userRepoProvider;

  public SettingViewModelFactory(a_2<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  public static SettingViewModelFactory create(a_2<UserRepo> userRepoProvider) {
    return new SettingViewModelFactory(userRepoProvider);
  }

  public static SettingViewModel newInstance(UserRepo userRepo) {
    return new SettingViewModel(userRepo);
  }

  @Override
  public SettingViewModel get() {
    return newInstance(userRepoProvider.get());
  }
}
