package com.brarotia.club.module.setting.viewmodel;

import com.brarotia.core.user.UserRepo;
import javax.inject.Provider;

/**
 * Every get() builds a new SettingCollectionPersonalInfoViewModel; the user repository is fetched
 * from the stored Provider on each call, never cached here.
 */
public final class SettingCollectionPersonalInfoViewModelFactory implements Provider {
  private final Provider<UserRepo> userRepoProvider;

  public SettingCollectionPersonalInfoViewModelFactory(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  public static SettingCollectionPersonalInfoViewModelFactory create(
      Provider<UserRepo> userRepoProvider) {
    return new SettingCollectionPersonalInfoViewModelFactory(userRepoProvider);
  }

  public static SettingCollectionPersonalInfoViewModel newInstance(UserRepo userRepo) {
    return new SettingCollectionPersonalInfoViewModel(userRepo);
  }

  @Override
  public SettingCollectionPersonalInfoViewModel get() {
    return newInstance(userRepoProvider.get());
  }
}
