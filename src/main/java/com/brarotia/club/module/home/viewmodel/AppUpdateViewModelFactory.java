/*
 * Creates AppUpdateViewModel objects from four providers: user, app-setting, home and
 * splash-entity repositories. The constructor and create only store the providers. get() resolves
 * all four on each call and hands them, in constructor order, to newInstance, which is the single
 * place the view model is constructed.
 */
package com.brarotia.club.module.home.viewmodel;

import app.data.HomeRepository;
import app.feature.AppSettingRepository;
import com.brarotia.club.module.splash.repo.SplashEntityRepo;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class AppUpdateViewModelFactory implements Provider<AppUpdateViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  /**
   * This provider supplies the AppSettingRepository, and its value becomes the view model's second
   * constructor argument.
   */
  private final Provider<AppSettingRepository> sessionProvider;

  /**
   * This provider supplies the HomeRepository passed as the third argument.
   */
  private final Provider<HomeRepository> dataProvider;

  private final Provider<SplashEntityRepo> splashEntityRepoProvider;

  public AppUpdateViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<AppSettingRepository> sessionProvider, Provider<HomeRepository> dataProvider,
      Provider<SplashEntityRepo> splashEntityRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
    this.splashEntityRepoProvider = splashEntityRepoProvider;
  }

  @Override
  public AppUpdateViewModel get() {
    // All four dependency types differ, so passing them in the wrong order would fail to compile
    // rather than silently mix repositories up.
    return newInstance(userRepoProvider.get(), sessionProvider.get(), dataProvider.get(), splashEntityRepoProvider.get());
  }

  public static AppUpdateViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<AppSettingRepository> sessionProvider, Provider<HomeRepository> dataProvider,
      Provider<SplashEntityRepo> splashEntityRepoProvider) {
    return new AppUpdateViewModelFactory(userRepoProvider, sessionProvider, dataProvider, splashEntityRepoProvider);
  }

  public static AppUpdateViewModel newInstance(UserRepo userRepo, AppSettingRepository session,
      HomeRepository data, SplashEntityRepo splashEntityRepo) {
    return new AppUpdateViewModel(userRepo, session, data, splashEntityRepo);
  }
}
