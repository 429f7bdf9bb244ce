/*
 * Creates ClubVideoViewModel objects from one ClubRepository provider. get() resolves it and
 * passes it to newInstance, which calls the constructor; create mirrors the constructor.
 */
package com.brarotia.club.module.club.viewmodel;

import club.ClubRepository;

import javax.inject.Provider;

public final class ClubVideoViewModelFactory implements Provider<ClubVideoViewModel> {
  private final Provider<ClubRepository> clubRepoProvider;

  public ClubVideoViewModelFactory(Provider<ClubRepository> clubRepoProvider) {
    this.clubRepoProvider = clubRepoProvider;
  }

  @Override
  public ClubVideoViewModel get() {
    return newInstance(clubRepoProvider.get());
  }

  public static ClubVideoViewModelFactory create(Provider<ClubRepository> clubRepoProvider) {
    return new ClubVideoViewModelFactory(clubRepoProvider);
  }

  /**
   * Builds the view model directly from a repository and bypasses the provider; get() delegates
   * here.
   */
  public static ClubVideoViewModel newInstance(ClubRepository clubRepo) {
    return new ClubVideoViewModel(clubRepo);
  }
}
