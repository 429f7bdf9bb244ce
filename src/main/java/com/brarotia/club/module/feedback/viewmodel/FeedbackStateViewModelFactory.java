package com.brarotia.club.module.feedback.viewmodel;

import com.brarotia.core.user.UserRepo;

import ve.a_2;

/**
 * Produces a WebFeedbackViewModel, and a fresh one on every get().
 */
public final class FeedbackStateViewModelFactory implements a_2<WebFeedbackViewModel> {
  private final a_2<UserRepo> userRepoProvider;

  public FeedbackStateViewModelFactory(a_2<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public WebFeedbackViewModel get() {
    // The UserRepo provider is queried anew for each view model built.
    return newInstance(userRepoProvider.get());
  }

  public static FeedbackStateViewModelFactory create(a_2<UserRepo> userRepoProvider) {
    return new FeedbackStateViewModelFactory(userRepoProvider);
  }

  public static WebFeedbackViewModel newInstance(UserRepo userRepo) {
    return new WebFeedbackViewModel(userRepo);
  }
}
