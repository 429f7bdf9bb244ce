/*
 * Produces a new CreateTopicViewModel on each get(). The TopicApi provider, stored as
 * artistsApiProvider, and the MomentMediaRepository provider are each resolved and passed to
 * newInstance, which forwards them to the constructor in that order. create is a static shortcut
 * for the constructor, so callers can build the factory without using new.
 */
package com.brarotia.club.module.topic.viewmodel;

import app.moment.repository.MomentMediaRepository;
import artists.TopicApi;
import javax.inject.Provider;

public final class CreateTopicViewModelFactory implements Provider {
  private final Provider<TopicApi> artistsApiProvider;

  private final Provider<MomentMediaRepository> momentRepositoryProvider;

  public CreateTopicViewModelFactory(Provider<TopicApi> artistsApiProvider,
      Provider<MomentMediaRepository> momentRepositoryProvider) {
    this.artistsApiProvider = artistsApiProvider;
    this.momentRepositoryProvider = momentRepositoryProvider;
  }

  public static CreateTopicViewModelFactory create(Provider<TopicApi> artistsApiProvider,
      Provider<MomentMediaRepository> momentRepositoryProvider) {
    return new CreateTopicViewModelFactory(artistsApiProvider, momentRepositoryProvider);
  }

  public static CreateTopicViewModel newInstance(TopicApi artistsApi,
      MomentMediaRepository momentRepository) {
    return new CreateTopicViewModel(artistsApi, momentRepository);
  }

  @Override
  public CreateTopicViewModel get() {
    return newInstance(artistsApiProvider.get(), momentRepositoryProvider.get());
  }
}
