/*
 * Produces ClubViewModel objects from a UserRepo provider and a ClubRepository provider. get()
 * resolves both, in that order, and passes them to the static newInstance, which calls the
 * constructor.
 */
package com.brarotia.club.module.club.viewmodel;

import club.ClubRepository;

import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class ClubViewModelFactory implements Provider<ClubViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ClubRepository> clubRepoProvider;

  public ClubViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<ClubRepository> clubRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.clubRepoProvider = clubRepoProvider;
  }

  /**
   * The user repository is resolved before the club repository because Java evaluates arguments
   * left to right. Each call returns a new view model.
   */
  @Override
  public ClubViewModel get() {
    return newInstance(userRepoProvider.get(), clubRepoProvider.get());
  }

  public static ClubViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<ClubRepository> clubRepoProvider) {
    return new ClubViewModelFactory(userRepoProvider, clubRepoProvider);
  }

  public static ClubViewModel newInstance(UserRepo userRepo, ClubRepository clubRepo) {
    return new ClubViewModel(userRepo, clubRepo);
  }
}
