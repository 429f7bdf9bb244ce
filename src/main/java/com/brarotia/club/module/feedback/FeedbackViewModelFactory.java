/*
 * Builds FeedbackViewModel instances for a javax.inject-style graph. The constructor only stores
 * two providers, and each get() call resolves both of them and passes the results to newInstance.
 * Whether two view models share a repository therefore depends on how the supplied providers are
 * scoped.
 */
package com.brarotia.club.module.feedback;

import feedback.FeedbackRepository;
import app.moment.repository.MomentMediaRepository;

import javax.inject.Provider;

public final class FeedbackViewModelFactory implements Provider<FeedbackViewModel> {
  private final Provider<FeedbackRepository> feedbackRepoProvider;

  private final Provider<MomentMediaRepository> configProvider;

  public FeedbackViewModelFactory(Provider<FeedbackRepository> feedbackRepoProvider,
      Provider<MomentMediaRepository> configProvider) {
    this.feedbackRepoProvider = feedbackRepoProvider;
    this.configProvider = configProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Java evaluates arguments left to right, so the feedback repository provider is queried
    // before the MomentMediaRepository provider on every call.
    return newInstance(feedbackRepoProvider.get(), configProvider.get());
  }

  public static FeedbackViewModelFactory create(
      Provider<FeedbackRepository> feedbackRepoProvider,
      Provider<MomentMediaRepository> configProvider) {
    return new FeedbackViewModelFactory(feedbackRepoProvider, configProvider);
  }

  public static FeedbackViewModel newInstance(FeedbackRepository feedbackRepo,
      MomentMediaRepository config) {
    return new FeedbackViewModel(feedbackRepo, config);
  }
}
