/*
 * Supplies OpenTeenagerModelViewModel instances. get() pulls a UserRepo and a TeenagerModeApi from
 * the stored providers and passes them to newInstance, which calls the constructor in that same
 * order. Every call yields a new view model, and the constructor and create only store the two
 * providers.
 */
package com.brarotia.club.module.teenager.viewmodel;

import com.brarotia.core.user.UserRepo;

import api.TeenagerModeApi;
import javax.inject.Provider;

public final class OpenTeenagerModelViewModelFactory implements Provider {
  private final Provider<UserRepo> userProvider;

  private final Provider<TeenagerModeApi> modeProvider;

  public OpenTeenagerModelViewModelFactory(Provider<UserRepo> userProvider,
      Provider<TeenagerModeApi> modeProvider) {
    this.userProvider = userProvider;
    this.modeProvider = modeProvider;
  }

  public static OpenTeenagerModelViewModelFactory create(Provider<UserRepo> userProvider,
      Provider<TeenagerModeApi> modeProvider) {
    return new OpenTeenagerModelViewModelFactory(userProvider, modeProvider);
  }

  public static OpenTeenagerModelViewModel newInstance(UserRepo user, TeenagerModeApi mode) {
    return new OpenTeenagerModelViewModel(user, mode);
  }

  @Override
  public OpenTeenagerModelViewModel get() {
    return newInstance(userProvider.get(), modeProvider.get());
  }
}
