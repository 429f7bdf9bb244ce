/*
 * Builds ArtistProfileViewModel instances from three injected repository providers, passing a user
 * repository, a club feed repository and an artist member repository in that fixed order. The
 * constructor and create only store the providers; get() resolves all three and hands the results
 * to the static newInstance, which callers already holding the repositories can use directly.
 */
package com.brarotia.club.module.profile.viewmodel;

import app.artist.member.ArtistMemberRepository;
import club.zalvovel.ClubFeedRepository;
import com.brarotia.core.user.UserRepo;
import javax.inject.Provider;

/**
 * Holds no view model; every get() builds a fresh one from its three stored Provider fields.
 */
public final class ArtistProfileViewModelFactory implements Provider {
  private final Provider<UserRepo> userRepoProvider;

  /**
   * Supplies the ClubFeedRepository, which becomes the view model's second constructor argument.
   */
  private final Provider<ClubFeedRepository> artistRepoProvider;

  private final Provider<ArtistMemberRepository> profileRepoProvider;

  public ArtistProfileViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<ClubFeedRepository> artistRepoProvider,
      Provider<ArtistMemberRepository> profileRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.artistRepoProvider = artistRepoProvider;
    this.profileRepoProvider = profileRepoProvider;
  }

  public static ArtistProfileViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<ClubFeedRepository> artistRepoProvider,
      Provider<ArtistMemberRepository> profileRepoProvider) {
    return new ArtistProfileViewModelFactory(userRepoProvider, artistRepoProvider, profileRepoProvider);
  }

  public static ArtistProfileViewModel newInstance(UserRepo userRepo,
      ClubFeedRepository clubFeedRepository, ArtistMemberRepository artistMemberRepository) {
    return new ArtistProfileViewModel(userRepo, clubFeedRepository, artistMemberRepository);
  }

  @Override
  public ArtistProfileViewModel get() {
    // Every provider is asked again on each call, so whether repositories are shared between view
    // models depends on the providers' own scoping.
    return newInstance(userRepoProvider.get(), artistRepoProvider.get(), profileRepoProvider.get());
  }
}
