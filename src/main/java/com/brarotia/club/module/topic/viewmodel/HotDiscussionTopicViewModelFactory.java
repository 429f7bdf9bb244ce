/*
 * Builds HotDiscussionTopicViewModel objects. get() resolves the TopicApi provider and then the
 * UserRepo provider, and newInstance passes both to the constructor in that order. The factory
 * holds only the two providers and no other state, so one instance can serve repeated get() calls,
 * each returning a new view model.
 */
package com.brarotia.club.module.topic.viewmodel;

import artists.TopicApi;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class HotDiscussionTopicViewModelFactory implements Provider {
  private final Provider<TopicApi> repoProvider;

  private final Provider<UserRepo> userProvider;

  public HotDiscussionTopicViewModelFactory(Provider<TopicApi> repoProvider,
      Provider<UserRepo> userProvider) {
    this.repoProvider = repoProvider;
    this.userProvider = userProvider;
  }

  public static HotDiscussionTopicViewModelFactory create(Provider<TopicApi> repoProvider,
      Provider<UserRepo> userProvider) {
    return new HotDiscussionTopicViewModelFactory(repoProvider, userProvider);
  }

  public static HotDiscussionTopicViewModel newInstance(TopicApi repo, UserRepo user) {
    return new HotDiscussionTopicViewModel(repo, user);
  }

  @Override
  public HotDiscussionTopicViewModel get() {
    return newInstance(repoProvider.get(), userProvider.get());
  }
}
