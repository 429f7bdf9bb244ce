/*
 * Creates ClubStoryViewModel objects from one ClubRepository provider. get() resolves it, and
 * newInstance constructs the view model; create mirrors the constructor.
 */
package com.brarotia.club.module.club.viewmodel;

import club.ClubRepository;

import javax.inject.Provider;

public final class ClubStoryViewModelFactory implements Provider<ClubStoryViewModel> {
  private final Provider<ClubRepository> clubRepoProvider;

  /**
   * Only keeps the provider; no repository is requested until get() is called.
   */
  public ClubStoryViewModelFactory(Provider<ClubRepository> clubRepoProvider) {
    this.clubRepoProvider = clubRepoProvider;
  }

  @Override
  public ClubStoryViewModel get() {
    return newInstance(clubRepoProvider.get());
  }

  public static ClubStoryViewModelFactory create(Provider<ClubRepository> clubRepoProvider) {
    return new ClubStoryViewModelFactory(clubRepoProvider);
  }

  public static ClubStoryViewModel newInstance(ClubRepository clubRepo) {
    return new ClubStoryViewModel(clubRepo);
  }
}
