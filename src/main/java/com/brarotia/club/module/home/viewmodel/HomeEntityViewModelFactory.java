package com.brarotia.club.module.home.viewmodel;

import com.brarotia.core.user.UserRepo;

import ve.a_2;

/**
 * Produces a WebPageViewModel, and each get() constructs a new one.
 */
public final class HomeEntityViewModelFactory implements a_2<WebPageViewModel> {
  private final a_2<UserRepo> userRepoProvider;

  public HomeEntityViewModelFactory(a_2<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public WebPageViewModel get() {
    // A new UserRepo is requested from the provider on every call.
    return newInstance(userRepoProvider.get());
  }

  public static HomeEntityViewModelFactory create(a_2<UserRepo> userRepoProvider) {
    return new HomeEntityViewModelFactory(userRepoProvider);
  }

  public static WebPageViewModel newInstance(UserRepo userRepo) {
    return new WebPageViewModel(userRepo);
  }
}
