/*
 * Builds ImViewModel objects from a UserRepo provider and an ImRepository provider. get() resolves
 * both providers on each call, user repository first, and passes them to newInstance. Nothing is
 * cached, so every call yields a new view model.
 */
package com.brarotia.club.module.im.viewmodel;

import app.im2.ImRepository;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class ImViewModelFactory implements Provider<ImViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ImRepository> imRepoProvider;

  public ImViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<ImRepository> imRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.imRepoProvider = imRepoProvider;
  }

  @Override
  public ImViewModel get() {
    return newInstance(userRepoProvider.get(), imRepoProvider.get());
  }

  public static ImViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<ImRepository> imRepoProvider) {
    return new ImViewModelFactory(userRepoProvider, imRepoProvider);
  }

  /**
   * The argument order matches the field order: user repository first, then the IM repository.
   */
  public static ImViewModel newInstance(UserRepo userRepo, ImRepository imRepo) {
    return new ImViewModel(userRepo, imRepo);
  }
}
