package com.brarotia.club.module.image;

import com.brarotia.core.user.UserRepo;
import club.ClubRepository;

import ve.a_2;

/**
 * Each get() builds a new GalleryViewModel. Its first dependency is a ClubRepository.
 */
public final class GalleryViewModelFactory implements a_2<GalleryViewModel> {
  private final a_2<ClubRepository> galleryRepoProvider;

  private final a_2<UserRepo> userRepoProvider;

  public GalleryViewModelFactory(a_2<ClubRepository> galleryRepoProvider,
      a_2<UserRepo> userRepoProvider) {
    this.galleryRepoProvider = galleryRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public GalleryViewModel get() {
    // ClubRepository comes first and UserRepo second, matching the constructor. The distinct types
    // make a swap a compile error.
    return newInstance(galleryRepoProvider.get(), userRepoProvider.get());
  }

  public static GalleryViewModelFactory create(a_2<ClubRepository> galleryRepoProvider,
      a_2<UserRepo> userRepoProvider) {
    return new GalleryViewModelFactory(galleryRepoProvider, userRepoProvider);
  }

  /**
   * Builds from ready instances, bypassing both providers.
   */
  public static GalleryViewModel newInstance(ClubRepository galleryRepo, UserRepo userRepo) {
    return new GalleryViewModel(galleryRepo, userRepo);
  }
}
