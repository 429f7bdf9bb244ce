/*
 * Supplies WebFeedbackViewModel objects. get() resolves the single UserRepo provider each time and
 * forwards the result to newInstance.
 */
package com.brarotia.club.module.feedback.viewmodel;

import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class WebFeedbackViewModelFactory implements Provider<WebFeedbackViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  public WebFeedbackViewModelFactory(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public WebFeedbackViewModel get() {
    // No instance is cached here, so repeated get() calls produce distinct view models.
    return newInstance(userRepoProvider.get());
  }

  public static WebFeedbackViewModelFactory create(Provider<UserRepo> userRepoProvider) {
    return new WebFeedbackViewModelFactory(userRepoProvider);
  }

  public static WebFeedbackViewModel newInstance(UserRepo userRepo) {
    return new WebFeedbackViewModel(userRepo);
  }
}
