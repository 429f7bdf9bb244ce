/*
 * Builds PlaybackDetailViewModel instances from seven providers, one for each constructor
 * dependency. Construction and create only store the providers. get() draws one value from each
 * provider and passes them through newPlaybackDetailViewModel to the constructor, so each get()
 * call yields a new view model.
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

public final class PlaybackDetailViewModelFactory implements Provider<PlaybackDetailViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  /**
   * In this class sessionProvider yields the TopicActionRepository, reactionProvider the
   * DetailRepository, storageProvider the ClubRepository and cacheProvider the HomeRepository,
   * unlike the same names in MomentDetailViewModelFactory. profileProvider yields the
   * CommentRepository and playbackProvider the CollectRepository.
   */
  private final Provider<CommentRepository> profileProvider;

  private final Provider<CollectRepository> playbackProvider;

  private final Provider<TopicActionRepository> sessionProvider;

  private final Provider<DetailRepository> reactionProvider;

  private final Provider<ClubRepository> storageProvider;

  private final Provider<HomeRepository> cacheProvider;

  public PlaybackDetailViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<CommentRepository> profileProvider, Provider<CollectRepository> playbackProvider,
      Provider<TopicActionRepository> sessionProvider,
      Provider<DetailRepository> reactionProvider, Provider<ClubRepository> storageProvider,
      Provider<HomeRepository> cacheProvider) {
    // No provider is checked for null; a null one fails with a NullPointerException only when
    // get() calls it.
    this.userRepoProvider = userRepoProvider;
    this.profileProvider = profileProvider;
    this.playbackProvider = playbackProvider;
    this.sessionProvider = sessionProvider;
    this.reactionProvider = reactionProvider;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PlaybackDetailViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in field order, each
    // once per call, matching the parameter order of newPlaybackDetailViewModel.
    return newPlaybackDetailViewModel(userRepoProvider.get(), profileProvider.get(), playbackProvider.get(), sessionProvider.get(), reactionProvider.get(), storageProvider.get(), cacheProvider.get());
  }

  public static PlaybackDetailViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<CommentRepository> profileProvider, Provider<CollectRepository> playbackProvider,
      Provider<TopicActionRepository> sessionProvider,
      Provider<DetailRepository> reactionProvider, Provider<ClubRepository> storageProvider,
      Provider<HomeRepository> cacheProvider) {
    return new PlaybackDetailViewModelFactory(userRepoProvider, profileProvider, playbackProvider, sessionProvider, reactionProvider, storageProvider, cacheProvider);
  }

  public static PlaybackDetailViewModel newPlaybackDetailViewModel(UserRepo repo,
      CommentRepository commentRepo, CollectRepository collectRepo,
      TopicActionRepository topicActionRepo, DetailRepository detailRepo,
      ClubRepository clubRepo, HomeRepository homeRepo) {
    return new PlaybackDetailViewModel(repo, commentRepo, collectRepo, topicActionRepo, detailRepo, clubRepo, homeRepo);
  }
}
