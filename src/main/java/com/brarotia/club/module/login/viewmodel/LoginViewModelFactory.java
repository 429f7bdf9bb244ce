/*
 * Builds LoginViewModel instances from four providers: a UserRepository, a UserRepo, an
 * AccountRepository and a PushSettingRepository. The constructor keeps the providers unresolved.
 * get() resolves all four, and newInstance passes them to the view model constructor in that
 * order. The class implements Provider<LoginViewModel>, so it can be used wherever such a provider
 * is expected.
 */
package com.brarotia.club.module.login.viewmodel;

import app.feature.AccountRepository;
import api.PushSettingRepository;
import api.UserRepository;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class LoginViewModelFactory implements Provider<LoginViewModel> {
  /**
   * Supplies the UserRepository used as the first constructor argument; this is a different type
   * from the UserRepo that userRepoProvider supplies.
   */
  private final Provider<UserRepository> authServiceProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<AccountRepository> loginConfigProvider;

  private final Provider<PushSettingRepository> smsServiceProvider;

  public LoginViewModelFactory(Provider<UserRepository> authServiceProvider,
                               Provider<UserRepo> userRepoProvider,
                               Provider<AccountRepository> loginConfigProvider,
                               Provider<PushSettingRepository> smsServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.userRepoProvider = userRepoProvider;
    this.loginConfigProvider = loginConfigProvider;
    this.smsServiceProvider = smsServiceProvider;
  }

  public static LoginViewModelFactory create(Provider<UserRepository> authServiceProvider,
                                             Provider<UserRepo> userRepoProvider,
                                             Provider<AccountRepository> loginConfigProvider,
                                             Provider<PushSettingRepository> smsServiceProvider) {
    return new LoginViewModelFactory(authServiceProvider, userRepoProvider, loginConfigProvider, smsServiceProvider);
  }

  public static LoginViewModel newInstance(UserRepository authService, UserRepo userRepo, AccountRepository loginConfig, PushSettingRepository smsService) {
    return new LoginViewModel(authService, userRepo, loginConfig, smsService);
  }

  /**
   * Calls get() on each provider anew, so a new LoginViewModel is built on every call.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(authServiceProvider.get(), userRepoProvider.get(), loginConfigProvider.get(), smsServiceProvider.get());
  }
}
