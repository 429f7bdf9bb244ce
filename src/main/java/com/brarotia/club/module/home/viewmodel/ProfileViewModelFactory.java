package com.brarotia.club.module.home.viewmodel;

import com.brarotia.core.user.UserRepo;

import ve.a_2;

/**
 * Each get() yields a separate ProfileViewModel, and nothing is cached.
 */
public final class ProfileViewModelFactory implements a_2<ProfileViewModel> {
  private final a_2<UserRepo> userRepoProvider;

  public ProfileViewModelFactory(a_2<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The UserRepo provider is asked for each view model built.
    return newInstance(userRepoProvider.get());
  }

  public static ProfileViewModelFactory create(a_2<UserRepo> userRepoProvider) {
    return new ProfileViewModelFactory(userRepoProvider);
  }

  public static ProfileViewModel newInstance(UserRepo userRepo) {
    return new ProfileViewModel(userRepo);
  }
}
