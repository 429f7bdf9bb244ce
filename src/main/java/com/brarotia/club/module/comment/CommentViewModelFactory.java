/*
 * Builds CommentViewModel instances from seven providers, one for each constructor dependency. The
 * constructor and the static create method only store the providers, so no dependency is fetched
 * until get() runs. get() then pulls one value from each provider and hands all seven to
 * newCommentViewModel, which calls the CommentViewModel constructor. Code that already holds the
 * dependencies can call newCommentViewModel directly and skip the providers.
 */
package com.brarotia.club.module.comment;

import com.brarotia.core.user.UserRepo;

import app.data.HomeRepository;

import app.data.MomentRepository;

import app.data2.CommentRepository;

import app.data2.DetailRepository;

import app.data2.TopicActionRepository;

import artists.TopicApi;

import javax.inject.Provider;

public final class CommentViewModelFactory implements Provider<CommentViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  /**
   * Each provider field yields one type: profileProvider the CommentRepository, sessionProvider
   * the MomentRepository, reactionProvider the TopicActionRepository, storageProvider the
   * DetailRepository, cacheProvider the HomeRepository and settingsProvider the TopicApi.
   */
  private final Provider<CommentRepository> profileProvider;

  private final Provider<MomentRepository> sessionProvider;

  private final Provider<TopicActionRepository> reactionProvider;

  private final Provider<DetailRepository> storageProvider;

  private final Provider<HomeRepository> cacheProvider;

  private final Provider<TopicApi> settingsProvider;

  public CommentViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<CommentRepository> profileProvider, Provider<MomentRepository> sessionProvider,
      Provider<TopicActionRepository> reactionProvider, Provider<DetailRepository> storageProvider,
      Provider<HomeRepository> cacheProvider, Provider<TopicApi> settingsProvider) {
    // Providers are stored without a null check, so a null one surfaces as a NullPointerException
    // only when get() calls it.
    this.userRepoProvider = userRepoProvider;
    this.profileProvider = profileProvider;
    this.sessionProvider = sessionProvider;
    this.reactionProvider = reactionProvider;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CommentViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, each
    // once per call, and every call builds a new view model.
    return newCommentViewModel(userRepoProvider.get(), profileProvider.get(), sessionProvider.get(), reactionProvider.get(), storageProvider.get(), cacheProvider.get(), settingsProvider.get());
  }

  public static CommentViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<CommentRepository> profileProvider, Provider<MomentRepository> sessionProvider,
      Provider<TopicActionRepository> reactionProvider, Provider<DetailRepository> storageProvider,
      Provider<HomeRepository> cacheProvider, Provider<TopicApi> settingsProvider) {
    return new CommentViewModelFactory(userRepoProvider, profileProvider, sessionProvider, reactionProvider, storageProvider, cacheProvider, settingsProvider);
  }

  public static CommentViewModel newCommentViewModel(UserRepo repo,
      CommentRepository commentRepo, MomentRepository momentRepo,
      TopicActionRepository topicActionRepo, DetailRepository detailRepo,
      HomeRepository homeRepo, TopicApi topicApi) {
    return new CommentViewModel(repo, commentRepo, momentRepo, topicActionRepo, detailRepo, homeRepo, topicApi);
  }
}
