/*
 * Builds FeedDetailViewModel instances from five providers. The constructor and create only keep
 * the providers. get() takes one value from each provider and passes them through
 * newFeedDetailViewModel to the FeedDetailViewModel constructor, producing a new view model per
 * call.
 */
package com.brarotia.club.module.feed.viewmodel;

import com.brarotia.core.user.UserRepo;

import app.data2.CommentRepository;

import app.data2.TopicActionRepository;

import app.inject.CollectRepository;

import feed.api.FeedRemoteSource;

import javax.inject.Provider;

public final class FeedDetailViewModelFactory implements Provider<FeedDetailViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  /**
   * feedProvider yields the FeedRemoteSource, sessionProvider the TopicActionRepository,
   * playbackProvider the CollectRepository and profileProvider the CommentRepository.
   */
  private final Provider<FeedRemoteSource> feedProvider;

  private final Provider<TopicActionRepository> sessionProvider;

  private final Provider<CollectRepository> playbackProvider;

  private final Provider<CommentRepository> profileProvider;

  public FeedDetailViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<FeedRemoteSource> feedProvider, Provider<TopicActionRepository> sessionProvider,
      Provider<CollectRepository> playbackProvider, Provider<CommentRepository> profileProvider) {
    // No null check is made, so a null provider only fails, with a NullPointerException, once
    // get() calls it.
    this.userRepoProvider = userRepoProvider;
    this.feedProvider = feedProvider;
    this.sessionProvider = sessionProvider;
    this.playbackProvider = playbackProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public FeedDetailViewModel get() {
    // Providers are queried left to right in field order. That order differs from the detail
    // factories: the feed source comes second and the CommentRepository last.
    return newFeedDetailViewModel(userRepoProvider.get(), feedProvider.get(), sessionProvider.get(), playbackProvider.get(), profileProvider.get());
  }

  public static FeedDetailViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<FeedRemoteSource> feedProvider, Provider<TopicActionRepository> sessionProvider,
      Provider<CollectRepository> playbackProvider, Provider<CommentRepository> profileProvider) {
    return new FeedDetailViewModelFactory(userRepoProvider, feedProvider, sessionProvider, playbackProvider, profileProvider);
  }

  public static FeedDetailViewModel newFeedDetailViewModel(UserRepo repo,
      FeedRemoteSource feedRemoteSource, TopicActionRepository topicActionRepo,
      CollectRepository collectRepo, CommentRepository commentRepo) {
    return new FeedDetailViewModel(repo, feedRemoteSource, topicActionRepo, collectRepo, commentRepo);
  }
}
