/*
 * Provides WebPageViewModel objects, even though the class is named for a home entity. Each get()
 * resolves the UserRepo provider afresh and passes the result to newInstance.
 */
package com.brarotia.club.module.home.viewmodel;

import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class HomeEntityViewModelFactory implements Provider<WebPageViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  public HomeEntityViewModelFactory(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public WebPageViewModel get() {
    return newInstance(userRepoProvider.get());
  }

  public static HomeEntityViewModelFactory create(Provider<UserRepo> userRepoProvider) {
    return new HomeEntityViewModelFactory(userRepoProvider);
  }

  /**
   * This is the only constructor call for WebPageViewModel here, and it is usable without a
   * factory instance.
   */
  public static WebPageViewModel newInstance(UserRepo userRepo) {
    return new WebPageViewModel(userRepo);
  }
}
