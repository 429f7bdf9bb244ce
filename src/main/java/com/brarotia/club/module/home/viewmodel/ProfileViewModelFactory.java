/*
 * Supplies ProfileViewModel objects. Each get() resolves the UserRepo provider and hands the
 * result to newInstance.
 */
package com.brarotia.club.module.home.viewmodel;

import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class ProfileViewModelFactory implements Provider<ProfileViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  public ProfileViewModelFactory(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(userRepoProvider.get());
  }

  public static ProfileViewModelFactory create(Provider<UserRepo> userRepoProvider) {
    return new ProfileViewModelFactory(userRepoProvider);
  }

  /**
   * This helper can be called directly with an existing UserRepo, bypassing the provider.
   */
  public static ProfileViewModel newInstance(UserRepo userRepo) {
    return new ProfileViewModel(userRepo);
  }
}
