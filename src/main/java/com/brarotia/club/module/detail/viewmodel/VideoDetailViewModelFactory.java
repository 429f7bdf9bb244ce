/*
 * Builds VideoDetailViewModel instances from seven providers, one for each constructor dependency.
 * The constructor and create only keep the providers. get() pulls one value from each provider and
 * passes them through newVideoDetailViewModel to the VideoDetailViewModel constructor, producing a
 * new view model on every call.
 */
package com.brarotia.club.module.detail.viewmodel;

import com.brarotia.core.user.UserRepo;

import app.data.HomeRepository;

import app.data2.CommentRepository;

import app.data2.DetailRepository;

import app.data2.TopicActionRepository;

import app.inject.CollectRepository;

import club.ClubRepository;

import javax.inject.Provider;

public final class VideoDetailViewModelFactory implements Provider<VideoDetailViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  /**
   * The dependencies and provider names are the same as in PlaybackDetailViewModelFactory:
   * profileProvider the CommentRepository, playbackProvider the CollectRepository, sessionProvider
   * the TopicActionRepository, reactionProvider the DetailRepository, storageProvider the
   * ClubRepository and cacheProvider the HomeRepository.
   */
  private final Provider<CommentRepository> profileProvider;

  private final Provider<CollectRepository> playbackProvider;

  private final Provider<TopicActionRepository> sessionProvider;

  private final Provider<DetailRepository> reactionProvider;

  private final Provider<ClubRepository> storageProvider;

  private final Provider<HomeRepository> cacheProvider;

  public VideoDetailViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<CommentRepository> profileProvider, Provider<CollectRepository> playbackProvider,
      Provider<TopicActionRepository> sessionProvider,
      Provider<DetailRepository> reactionProvider, Provider<ClubRepository> storageProvider,
      Provider<HomeRepository> cacheProvider) {
    // Providers are kept as given with no null check, so a null one throws a NullPointerException
    // only when get() runs.
    this.userRepoProvider = userRepoProvider;
    this.profileProvider = profileProvider;
    this.playbackProvider = playbackProvider;
    this.sessionProvider = sessionProvider;
    this.reactionProvider = reactionProvider;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public VideoDetailViewModel get() {
    // Java evaluates these arguments left to right, so each provider is called once, in field
    // order, in step with the parameters of newVideoDetailViewModel.
    return newVideoDetailViewModel(userRepoProvider.get(), profileProvider.get(), playbackProvider.get(), sessionProvider.get(), reactionProvider.get(), storageProvider.get(), cacheProvider.get());
  }

  public static VideoDetailViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<CommentRepository> profileProvider, Provider<CollectRepository> playbackProvider,
      Provider<TopicActionRepository> sessionProvider,
      Provider<DetailRepository> reactionProvider, Provider<ClubRepository> storageProvider,
      Provider<HomeRepository> cacheProvider) {
    return new VideoDetailViewModelFactory(userRepoProvider, profileProvider, playbackProvider, sessionProvider, reactionProvider, storageProvider, cacheProvider);
  }

  public static VideoDetailViewModel newVideoDetailViewModel(UserRepo repo,
      CommentRepository commentRepo, CollectRepository collectRepo,
      TopicActionRepository topicActionRepo, DetailRepository detailRepo,
      ClubRepository clubRepo, HomeRepository homeRepo) {
    return new VideoDetailViewModel(repo, commentRepo, collectRepo, topicActionRepo, detailRepo, clubRepo, homeRepo);
  }
}
