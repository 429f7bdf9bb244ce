package com.brarotia.club.module.im.viewmodel;

import app.im2.ImRepository;
import com.brarotia.core.user.UserRepo;

import ve.a_2;

/**
 * Builds a new ImViewModel per get(). UserRepo comes before ImRepository throughout.
 */
public final class ImViewModelFactory implements a_2<ImViewModel> {
  private final a_2<UserRepo> userRepoProvider;

  private final a_2<ImRepository> imRepoProvider;

  public ImViewModelFactory(a_2<UserRepo> userRepoProvider,
      a_2<ImRepository> imRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.imRepoProvider = imRepoProvider;
  }

  @Override
  public ImViewModel get() {
    // Both providers are queried on each call, so every view model receives whatever instances
    // they supply then.
    return newInstance(userRepoProvider.get(), imRepoProvider.get());
  }

  public static ImViewModelFactory create(a_2<UserRepo> userRepoProvider,
      a_2<ImRepository> imRepoProvider) {
    return new ImViewModelFactory(userRepoProvider, imRepoProvider);
  }

  /**
   * Direct construction from ready instances.
   */
  public static ImViewModel newInstance(UserRepo userRepo, ImRepository imRepo) {
    return new ImViewModel(userRepo, imRepo);
  }
}
