package com.brarotia.club.module.setting.viewmodel;

import com.brarotia.core.user.UserRepo;
import javax.inject.Provider;

/**
 * Every get() builds a new SettingViewModel, fetching the user repository from the stored Provider each
 * time.
 */
public final class SettingViewModelFactory implements Provider {
  private final Provider<UserRepo> userRepoProvider;

  public SettingViewModelFactory(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  public static SettingViewModelFactory create(Provider<UserRepo> userRepoProvider) {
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
