package com.brarotia.club.module.profile.viewmodel;

import club.zalvovel.ClubFeedRepository;
import com.brarotia.core.user.UserRepo;
import javax.inject.Provider;

/**
 * Holds no view model; every get() builds a fresh one from the stored Provider fields.
 */
public final class ArtistFeedViewModelFactory implements Provider {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ClubFeedRepository> artistRepoProvider;

  public ArtistFeedViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<ClubFeedRepository> artistRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.artistRepoProvider = artistRepoProvider;
  }

  public static ArtistFeedViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<ClubFeedRepository> artistRepoProvider) {
    return new ArtistFeedViewModelFactory(userRepoProvider, artistRepoProvider);
  }

  public static ArtistFeedViewModel newInstance(UserRepo userRepo,
      ClubFeedRepository clubFeedRepository) {
    return new ArtistFeedViewModel(userRepo, clubFeedRepository);
  }

  @Override
  public ArtistFeedViewModel get() {
    // Both Provider fields are queried on each call, user repository before feed repository.
    return newInstance(userRepoProvider.get(), artistRepoProvider.get());
  }
}
