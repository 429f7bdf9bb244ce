package com.brarotia.club.module.setting.viewmodel;

import app.feature.AccountRepository;
import ve.a_2;

/**
 * Every get() builds a new SettingBindViewModel; the AccountRepository it passes is fetched from
 * the single stored a_2 again on each call.
 */
public final class SettingBindViewModelFactory implements a_2 {
  private final a_2<AccountRepository> bindRepoProvider;

  public SettingBindViewModelFactory(a_2<AccountRepository> bindRepoProvider) {
    this.bindRepoProvider = bindRepoProvider;
  }

  public static SettingBindViewModelFactory create(
      a_2<AccountRepository> bindRepoProvider) {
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
