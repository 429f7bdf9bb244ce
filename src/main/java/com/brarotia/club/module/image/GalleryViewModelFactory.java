/*
 * Creates GalleryViewModel objects from two providers. The provider named for galleries actually
 * yields a ClubRepository. get() resolves both providers on each call and forwards them to
 * newInstance, which constructs the view model.
 */
package com.brarotia.club.module.image;

import com.brarotia.core.user.UserRepo;
import club.ClubRepository;

import javax.inject.Provider;

public final class GalleryViewModelFactory implements Provider<GalleryViewModel> {
  /**
   * This provider supplies a ClubRepository, and its value becomes the first constructor argument.
   */
  private final Provider<ClubRepository> galleryRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  public GalleryViewModelFactory(Provider<ClubRepository> galleryRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    this.galleryRepoProvider = galleryRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public GalleryViewModel get() {
    // The ClubRepository is resolved before UserRepo, matching the GalleryViewModel constructor
    // order.
    return newInstance(galleryRepoProvider.get(), userRepoProvider.get());
  }

  public static GalleryViewModelFactory create(Provider<ClubRepository> galleryRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    return new GalleryViewModelFactory(galleryRepoProvider, userRepoProvider);
  }

  public static GalleryViewModel newInstance(ClubRepository galleryRepo, UserRepo userRepo) {
    return new GalleryViewModel(galleryRepo, userRepo);
  }
}
