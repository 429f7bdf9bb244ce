package com.brarotia.club.module.login.viewmodel;

import app.feature.AccountRepository;
import api.PushSettingRepository;
import api.UserRepository;
import com.brarotia.core.user.UserRepo;

import di.DependencyProvider;

/**
 * Builds a LoginViewModel. Each of its four dependencies comes from its own provider and is read
 * only when get() runs.
 */
public final class LoginViewModelFactory implements DependencyProvider {
  private final DependencyProvider<UserRepository> authServiceProvider;

  private final DependencyProvider<UserRepo> userRepoProvider;

  private final DependencyProvider<AccountRepository> loginConfigProvider;

  private final DependencyProvider<PushSettingRepository> smsServiceProvider;

  public LoginViewModelFactory(DependencyProvider<UserRepository> authServiceProvider,
                               DependencyProvider<UserRepo> userRepoProvider,
                               DependencyProvider<AccountRepository> loginConfigProvider,
                               DependencyProvider<PushSettingRepository> smsServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.userRepoProvider = userRepoProvider;
    this.loginConfigProvider = loginConfigProvider;
    this.smsServiceProvider = smsServiceProvider;
  }

  public static LoginViewModelFactory create(DependencyProvider<UserRepository> authServiceProvider,
                                             DependencyProvider<UserRepo> userRepoProvider,
                                             DependencyProvider<AccountRepository> loginConfigProvider,
                                             DependencyProvider<PushSettingRepository> smsServiceProvider) {
    return new LoginViewModelFactory(authServiceProvider, userRepoProvider, loginConfigProvider, smsServiceProvider);
  }

  /**
   * The parameter order follows the LoginViewModel constructor. All four types differ, so a
   * reordering is caught at compile time.
   */
  public static LoginViewModel newInstance(UserRepository authService, UserRepo userRepo, AccountRepository loginConfig, PushSettingRepository smsService) {
    return new LoginViewModel(authService, userRepo, loginConfig, smsService);
  }

  /**
   * Returns a new LoginViewModel on each call. A null provider fails here rather than in the
   * constructor.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(authServiceProvider.get(), userRepoProvider.get(), loginConfigProvider.get(), smsServiceProvider.get());
  }
}
