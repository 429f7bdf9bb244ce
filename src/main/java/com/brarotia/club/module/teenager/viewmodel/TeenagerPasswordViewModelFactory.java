/*
 * Creates TeenagerPasswordViewModel objects on demand. The API provider comes first and the user
 * provider second in the constructor, in create, in newInstance and in the get() call. This is the
 * reverse of the open-mode factory beside it, so keep that order when editing. Each get() builds a
 * new view model.
 */
package com.brarotia.club.module.teenager.viewmodel;

import com.brarotia.core.user.UserRepo;

import api.TeenagerModeApi;
import javax.inject.Provider;

public final class TeenagerPasswordViewModelFactory implements Provider {
  private final Provider<TeenagerModeApi> repoProvider;

  private final Provider<UserRepo> userProvider;

  public TeenagerPasswordViewModelFactory(Provider<TeenagerModeApi> repoProvider,
      Provider<UserRepo> userProvider) {
    this.repoProvider = repoProvider;
    this.userProvider = userProvider;
  }

  public static TeenagerPasswordViewModelFactory create(Provider<TeenagerModeApi> repoProvider,
      Provider<UserRepo> userProvider) {
    return new TeenagerPasswordViewModelFactory(repoProvider, userProvider);
  }

  public static TeenagerPasswordViewModel newInstance(TeenagerModeApi repo, UserRepo user) {
    return new TeenagerPasswordViewModel(repo, user);
  }

  @Override
  public TeenagerPasswordViewModel get() {
    return newInstance(repoProvider.get(), userProvider.get());
  }
}
