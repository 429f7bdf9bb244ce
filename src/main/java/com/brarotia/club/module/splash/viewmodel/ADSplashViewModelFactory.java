/*
 * Supplies ADSplashViewModel instances for injection. Each get() asks the stored UserRepo provider
 * for a repo and passes it to newInstance, which calls the constructor directly. create is a
 * static shortcut that wraps a provider.
 */
package com.brarotia.club.module.splash.viewmodel;

import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class ADSplashViewModelFactory implements Provider {
  private final Provider<UserRepo> userProvider;

  public ADSplashViewModelFactory(Provider<UserRepo> userProvider) {
    this.userProvider = userProvider;
  }

  public static ADSplashViewModelFactory create(Provider<UserRepo> userProvider) {
    return new ADSplashViewModelFactory(userProvider);
  }

  public static ADSplashViewModel newInstance(UserRepo user) {
    return new ADSplashViewModel(user);
  }

  @Override
  public ADSplashViewModel get() {
    return newInstance(userProvider.get());
  }
}
