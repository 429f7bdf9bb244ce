/*
 * Supplies TopicContentGiftViewModel instances that need only a TopicApi. Each get() takes one
 * from the stored provider and passes it through newInstance to the constructor, giving a new view
 * model per call.
 */
package com.brarotia.club.module.topic.viewmodel;

import artists.TopicApi;
import javax.inject.Provider;

public final class TopicContentGiftViewModelFactory implements Provider {
  private final Provider<TopicApi> repoProvider;

  public TopicContentGiftViewModelFactory(Provider<TopicApi> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static TopicContentGiftViewModelFactory create(Provider<TopicApi> repoProvider) {
    return new TopicContentGiftViewModelFactory(repoProvider);
  }

  public static TopicContentGiftViewModel newInstance(TopicApi repo) {
    return new TopicContentGiftViewModel(repo);
  }

  @Override
  public TopicContentGiftViewModel get() {
    return newInstance(repoProvider.get());
  }
}
