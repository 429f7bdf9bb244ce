package com.brarotia.club.module.setting.viewmodel;

import app.feature.AccountRepository;
import javax.inject.Provider;

/**
 * Every get() builds a new SettingBindViewModel; the AccountRepository it passes is fetched from
 * the single stored Provider again on each call.
 */
public final class SettingBindViewModelFactory implements Provider {
  private final Provider<AccountRepository> bindRepoProvider;

  public SettingBindViewModelFactory(Provider<AccountRepository> bindRepoProvider) {
    this.bindRepoProvider = bindRepoProvider;
  }

  public static SettingBindViewModelFactory create(
      Provider<AccountRepository> bindRepoProvider) {
    return new SettingBindViewModelFactory(bindRepoProvider);
  }

  public static SettingBindViewModel newInstance(AccountRepository accountRepository) {
    return new SettingBindViewModel(accountRepository);
  }

  @Override
  public SettingBindViewModel get() {
    return newInstance(bindRepoProvider.get());
  }
}
