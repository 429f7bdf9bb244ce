package com.brarotia.club.module.profile.viewmodel;

import app.artist.member.ArtistMemberRepository;
import club.zalvovel.ClubFeedRepository;
import com.brarotia.core.user.UserRepo;
import ve.a_2;

/**
 * Holds no view model; every get() builds a fresh one from its three stored a_2 fields.
 */
public final class ArtistProfileViewModelFactory implements a_2 {
  private final a_2<UserRepo> userRepoProvider;

  private final a_2<ClubFeedRepository> artistRepoProvider;

  private final a_2<ArtistMemberRepository> profileRepoProvider;

  public ArtistProfileViewModelFactory(a_2<UserRepo> userRepoProvider,
      a_2<ClubFeedRepository> artistRepoProvider,
      a_2<ArtistMemberRepository> profileRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.artistRepoProvider = artistRepoProvider;
    this.profileRepoProvider = profileRepoProvider;
  }

  public static ArtistProfileViewModelFactory create(a_2<UserRepo> userRepoProvider,
      a_2<ClubFeedRepository> artistRepoProvider,
      a_2<ArtistMemberRepository> profileRepoProvider) {
    return new ArtistProfileViewModelFactory(userRepoProvider, artistRepoProvider, profileRepoProvider);
  }

  /**
   * Static path for callers that already hold the three repositories; argument order matches the
   * view model constructor.
   */
  public static ArtistProfileViewModel newInstance(UserRepo userRepo,
      ClubFeedRepository clubFeedRepository, ArtistMemberRepository artistMemberRepository) {
    return new ArtistProfileViewModel(userRepo, clubFeedRepository, artistMemberRepository);
  }

  @Override
  public ArtistProfileViewModel get() {
    // Queried left to right on each call.
    return newInstance(userRepoProvider.get(), artistRepoProvider.get(), profileRepoProvider.get());
  }
}
