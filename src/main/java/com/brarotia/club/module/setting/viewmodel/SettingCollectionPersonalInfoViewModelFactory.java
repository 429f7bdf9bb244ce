package com.brarotia.club.module.setting.viewmodel;

import com.brarotia.core.user.UserRepo;
import ve.a_2;

/**
 * Every get() builds a new SettingCollectionPersonalInfoViewModel; the user repository is fetched
 * from the stored a_2 on each call, never cached here.
 */
public final class SettingCollectionPersonalInfoViewModelFactory implements a_2 {
  private final a_2<UserRepo> userRepoProvider;

  public SettingCollectionPersonalInfoViewModelFactory(a_2<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  public static SettingCollectionPersonalInfoViewModelFactory create(
      a_2<UserRepo> userRepoProvider) {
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
