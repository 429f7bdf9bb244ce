package com.brarotia.club.module.feedback;

import feedback.FeedbackRepository;
import app.moment.repository.MomentMediaRepository;

import ve.a_2;

/**
 * Builds a new FeedbackViewModel on every get(). Nothing is cached, so two calls give two separate
 * view models.
 */
public final class FeedbackViewModelFactory implements a_2<FeedbackViewModel> {
  private final a_2<FeedbackRepository> feedbackRepoProvider;

  private final a_2<MomentMediaRepository> configProvider;

  public FeedbackViewModelFactory(a_2<FeedbackRepository> feedbackRepoProvider,
      a_2<MomentMediaRepository> configProvider) {
    this.feedbackRepoProvider = feedbackRepoProvider;
    this.configProvider = configProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Both providers are asked again on each call. The feedback repository comes first, then the
    // MomentMediaRepository, matching the constructor.
    return newInstance(feedbackRepoProvider.get(), configProvider.get());
  }

  public static FeedbackViewModelFactory create(
      a_2<FeedbackRepository> feedbackRepoProvider,
      a_2<MomentMediaRepository> configProvider) {
    return new FeedbackViewModelFactory(feedbackRepoProvider, configProvider);
  }

  /**
   * Builds the view model from ready instances without touching the providers. Arguments are
   * passed unchanged, with no null check.
   */
  public static FeedbackViewModel newInstance(FeedbackRepository feedbackRepo,
      MomentMediaRepository config) {
    return new FeedbackViewModel(feedbackRepo, config);
  }
}
