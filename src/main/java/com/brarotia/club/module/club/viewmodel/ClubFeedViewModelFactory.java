/*
 * Supplies ClubFeedViewModel objects. get() resolves the single ClubRepository provider and hands
 * the result to newInstance, which runs the constructor.
 */
package com.brarotia.club.module.club.viewmodel;

import club.ClubRepository;

import javax.inject.Provider;

public final class ClubFeedViewModelFactory implements Provider<ClubFeedViewModel> {
  private final Provider<ClubRepository> clubRepoProvider;

  public ClubFeedViewModelFactory(Provider<ClubRepository> clubRepoProvider) {
    this.clubRepoProvider = clubRepoProvider;
  }

  /**
   * The provider is consulted on each call, so two calls yield two distinct view models.
   */
  @Override
  public ClubFeedViewModel get() {
    return newInstance(clubRepoProvider.get());
  }

  public static ClubFeedViewModelFactory create(Provider<ClubRepository> clubRepoProvider) {
    return new ClubFeedViewModelFactory(clubRepoProvider);
  }

  public static ClubFeedViewModel newInstance(ClubRepository clubRepo) {
    return new ClubFeedViewModel(clubRepo);
  }
}
