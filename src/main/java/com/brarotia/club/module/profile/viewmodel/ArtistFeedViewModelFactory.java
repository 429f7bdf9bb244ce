package com.brarotia.club.module.profile.viewmodel;

import club.zalvovel.ClubFeedRepository;
import com.brarotia.core.user.UserRepo;
import ve.a_2;

/**
 * Holds no view model; every get() builds a fresh one from the stored a_2 fields.
 */
public final class ArtistFeedViewModelFactory implements a_2 {
  private final a_2<UserRepo> userRepoProvider;

  private final a_2<ClubFeedRepository> artistRepoProvider;

  public ArtistFeedViewModelFactory(a_2<UserRepo> userRepoProvider,
      a_2<ClubFeedRepository> artistRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.artistRepoProvider = artistRepoProvider;
  }

  public static ArtistFeedViewModelFactory create(a_2<UserRepo> userRepoProvider,
      a_2<ClubFeedRepository> artistRepoProvider) {
    return new ArtistFeedViewModelFactory(userRepoProvider, artistRepoProvider);
  }

  public static ArtistFeedViewModel newInstance(UserRepo userRepo,
      ClubFeedRepository clubFeedRepository) {
    return new ArtistFeedViewModel(userRepo, clubFeedRepository);
  }

  @Override
  public ArtistFeedViewModel get() {
    // Both a_2 fields are queried on each call, user repository before feed repository.
    return newInstance(userRepoProvider.get(), artistRepoProvider.get());
  }
}
