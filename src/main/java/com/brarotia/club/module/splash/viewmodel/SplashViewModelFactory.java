/*
 * Builds SplashViewModel objects for dependency injection. get() resolves the three stored
 * providers in the order user, home data, splash entity repo, and hands them to newInstance, which
 * passes them positionally to the constructor. Any change to the constructor's parameter order
 * must be mirrored in newInstance and get(). Each call makes a new view model; whether its
 * dependencies are shared depends on how each provider is scoped.
 */
package com.brarotia.club.module.splash.viewmodel;

import app.data.HomeRepository;
import com.brarotia.club.module.splash.repo.SplashEntityRepo;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class SplashViewModelFactory implements Provider {
  private final Provider<UserRepo> userProvider;

  private final Provider<HomeRepository> dataProvider;

  private final Provider<SplashEntityRepo> repositoryProvider;

  public SplashViewModelFactory(Provider<UserRepo> userProvider,
      Provider<HomeRepository> dataProvider, Provider<SplashEntityRepo> repositoryProvider) {
    this.userProvider = userProvider;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SplashViewModelFactory create(Provider<UserRepo> userProvider,
      Provider<HomeRepository> dataProvider, Provider<SplashEntityRepo> repositoryProvider) {
    return new SplashViewModelFactory(userProvider, dataProvider, repositoryProvider);
  }

  public static SplashViewModel newInstance(UserRepo user, HomeRepository data,
      SplashEntityRepo repository) {
    return new SplashViewModel(user, data, repository);
  }

  @Override
  public SplashViewModel get() {
    return newInstance(userProvider.get(), dataProvider.get(), repositoryProvider.get());
  }
}
