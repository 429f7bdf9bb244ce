/*
 * Builds MomentDetailViewModel instances from nine providers, one for each constructor dependency.
 * The constructor and the static create method only store the providers. get() draws one value
 * from each provider and passes them to newMomentDetailViewModel, which invokes the constructor.
 * newMomentDetailViewModel can also be called with ready instances when no providers are involved.
 */
package com.brarotia.club.module.detail.viewmodel;

import com.brarotia.core.user.UserRepo;

import app.data.HomeRepository;

import app.data.MomentRepository;

import app.data2.CommentRepository;

import app.data2.DetailRepository;

import app.data2.TopicActionRepository;

import app.inject.CollectRepository;

import artists.TopicApi;

import club.ClubRepository;

import javax.inject.Provider;

public final class MomentDetailViewModelFactory implements Provider<MomentDetailViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  /**
   * Each provider field yields one type: profileProvider the CommentRepository, sessionProvider
   * the MomentRepository, playbackProvider the CollectRepository, reactionProvider the
   * TopicActionRepository, storageProvider the DetailRepository, cacheProvider the ClubRepository,
   * settingsProvider the HomeRepository and authorProvider the TopicApi.
   */
  private final Provider<CommentRepository> profileProvider;

  private final Provider<MomentRepository> sessionProvider;

  private final Provider<CollectRepository> playbackProvider;

  private final Provider<TopicActionRepository> reactionProvider;

  private final Provider<DetailRepository> storageProvider;

  private final Provider<ClubRepository> cacheProvider;

  private final Provider<HomeRepository> settingsProvider;

  private final Provider<TopicApi> authorProvider;

  public MomentDetailViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<CommentRepository> profileProvider, Provider<MomentRepository> sessionProvider,
      Provider<CollectRepository> playbackProvider,
      Provider<TopicActionRepository> reactionProvider, Provider<DetailRepository> storageProvider,
      Provider<ClubRepository> cacheProvider, Provider<HomeRepository> settingsProvider,
      Provider<TopicApi> authorProvider) {
    // Providers are stored without a null check, so a null one surfaces as a NullPointerException
    // only at the first get().
    this.userRepoProvider = userRepoProvider;
    this.profileProvider = profileProvider;
    this.sessionProvider = sessionProvider;
    this.playbackProvider = playbackProvider;
    this.reactionProvider = reactionProvider;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.authorProvider = authorProvider;
  }

  @Override
  public MomentDetailViewModel get() {
    // Arguments are evaluated left to right, so the nine providers are called in field order. This
    // argument list must stay aligned with the nine parameters of newMomentDetailViewModel, which
    // pass straight through to the constructor.
    return newMomentDetailViewModel(userRepoProvider.get(), profileProvider.get(), sessionProvider.get(), playbackProvider.get(), reactionProvider.get(), storageProvider.get(), cacheProvider.get(), settingsProvider.get(), authorProvider.get());
  }

  public static MomentDetailViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<CommentRepository> profileProvider, Provider<MomentRepository> sessionProvider,
      Provider<CollectRepository> playbackProvider,
      Provider<TopicActionRepository> reactionProvider, Provider<DetailRepository> storageProvider,
      Provider<ClubRepository> cacheProvider, Provider<HomeRepository> settingsProvider,
      Provider<TopicApi> authorProvider) {
    return new MomentDetailViewModelFactory(userRepoProvider, profileProvider, sessionProvider, playbackProvider, reactionProvider, storageProvider, cacheProvider, settingsProvider, authorProvider);
  }

  public static MomentDetailViewModel newMomentDetailViewModel(UserRepo repo,
      CommentRepository commentRepo, MomentRepository momentRepo, CollectRepository collectRepo,
      TopicActionRepository topicActionRepo, DetailRepository detailRepo,
      ClubRepository clubRepo, HomeRepository homeRepo, TopicApi topicApi) {
    // Adding a dependency means touching each layer: a field, a constructor and create parameter,
    // an argument in get(), and a parameter here.
    return new MomentDetailViewModel(repo, commentRepo, momentRepo, collectRepo, topicActionRepo, detailRepo, clubRepo, homeRepo, topicApi);
  }
}
