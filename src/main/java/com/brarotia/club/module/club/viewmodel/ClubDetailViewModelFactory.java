/*
 * Produces ClubUserViewModel objects. get() resolves a UserRepo and a ClubRepository from the
 * stored providers and passes them, user first, to the static newInstance, which calls the
 * ClubUserViewModel constructor.
 */
package com.brarotia.club.module.club.viewmodel;

import club.ClubRepository;

import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class ClubDetailViewModelFactory implements Provider<ClubUserViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ClubRepository> clubRepoProvider;

  public ClubDetailViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<ClubRepository> clubRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.clubRepoProvider = clubRepoProvider;
  }

  /**
   * A new view model is made on every call; the factory keeps no instance of its own.
   */
  @Override
  public ClubUserViewModel get() {
    return newInstance(userRepoProvider.get(), clubRepoProvider.get());
  }

  public static ClubDetailViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<ClubRepository> clubRepoProvider) {
    return new ClubDetailViewModelFactory(userRepoProvider, clubRepoProvider);
  }

  public static ClubUserViewModel newInstance(UserRepo userRepo, ClubRepository clubRepo) {
    return new ClubUserViewModel(userRepo, clubRepo);
  }
}
