/*
 * Creates PublishTopicViewModel instances for injection from a TopicApi provider and a
 * MomentMediaRepository provider, the same pair of dependency types the create-topic factory uses.
 * get() fetches one of each, and newInstance hands them positionally to the constructor. The
 * factory keeps no state besides the two providers.
 */
package com.brarotia.club.module.topic.viewmodel;

import app.moment.repository.MomentMediaRepository;
import artists.TopicApi;
import javax.inject.Provider;

public final class PublishTopicViewModelFactory implements Provider {
  private final Provider<TopicApi> topicApiProvider;

  private final Provider<MomentMediaRepository> repositoryProvider;

  public PublishTopicViewModelFactory(Provider<TopicApi> topicApiProvider,
      Provider<MomentMediaRepository> repositoryProvider) {
    this.topicApiProvider = topicApiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static PublishTopicViewModelFactory create(Provider<TopicApi> topicApiProvider,
      Provider<MomentMediaRepository> repositoryProvider) {
    return new PublishTopicViewModelFactory(topicApiProvider, repositoryProvider);
  }

  public static PublishTopicViewModel newInstance(TopicApi topicApi,
      MomentMediaRepository repository) {
    return new PublishTopicViewModel(topicApi, repository);
  }

  @Override
  public PublishTopicViewModel get() {
    return newInstance(topicApiProvider.get(), repositoryProvider.get());
  }
}
