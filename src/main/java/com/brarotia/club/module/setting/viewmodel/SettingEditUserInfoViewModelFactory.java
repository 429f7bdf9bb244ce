/*
 * Builds SettingEditUserInfoViewModel instances from a user repository provider and a
 * MomentMediaRepository provider. Each get() resolves both, user repository first, and passes them
 * to the static newInstance, which callers already holding both repositories can call without a
 * factory.
 */
package com.brarotia.club.module.setting.viewmodel;

import app.moment.repository.MomentMediaRepository;
import com.brarotia.core.user.UserRepo;
import javax.inject.Provider;

public final class SettingEditUserInfoViewModelFactory implements Provider {
  private final Provider<UserRepo> userRepoProvider;

  /**
   * Supplies the MomentMediaRepository, which becomes the view model's second argument.
   */
  private final Provider<MomentMediaRepository> settingRepoProvider;

  public SettingEditUserInfoViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<MomentMediaRepository> settingRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.settingRepoProvider = settingRepoProvider;
  }

  public static SettingEditUserInfoViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<MomentMediaRepository> settingRepoProvider) {
    return new SettingEditUserInfoViewModelFactory(userRepoProvider, settingRepoProvider);
  }

  public static SettingEditUserInfoViewModel newInstance(UserRepo userRepo,
      MomentMediaRepository momentMediaRepository) {
    return new SettingEditUserInfoViewModel(userRepo, momentMediaRepository);
  }

  @Override
  public SettingEditUserInfoViewModel get() {
    // No result is cached, so every call yields a distinct view model.
    return newInstance(userRepoProvider.get(), settingRepoProvider.get());
  }
}
