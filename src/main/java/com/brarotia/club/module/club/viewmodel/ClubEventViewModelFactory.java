/*
 * Creates ClubEventViewModel objects by resolving a ClubRepository from the stored provider and
 * passing it to newInstance. create is a static form of the constructor.
 */
package com.brarotia.club.module.club.viewmodel;

import club.ClubRepository;

import javax.inject.Provider;

public final class ClubEventViewModelFactory implements Provider<ClubEventViewModel> {
  private final Provider<ClubRepository> clubRepoProvider;

  public ClubEventViewModelFactory(Provider<ClubRepository> clubRepoProvider) {
    this.clubRepoProvider = clubRepoProvider;
  }

  @Override
  public ClubEventViewModel get() {
    return newInstance(clubRepoProvider.get());
  }

  public static ClubEventViewModelFactory create(Provider<ClubRepository> clubRepoProvider) {
    return new ClubEventViewModelFactory(clubRepoProvider);
  }

  /**
   * Usable without any provider when a ClubRepository is already at hand; get() delegates here.
   */
  public static ClubEventViewModel newInstance(ClubRepository clubRepo) {
    return new ClubEventViewModel(clubRepo);
  }
}
