package com.brarotia.club.module.home.viewmodel;

import app.data.HomeRepository;
import app.data.MomentRepository;
import app.data2.TopicActionRepository;
import app.inject.CollectRepository;
import artists.TopicApi;
import com.brarotia.core.user.UserRepo;
import club.ClubRepository;

import ve.a_2;

/**
 * Takes the same seven dependencies in the same order as CommonActionViewModelFactory. A change to
 * one view model's constructor does not carry over to the other factory.
 */
public final class HomePostViewModelFactory implements a_2<HomePostViewModel> {
  private final a_2<TopicApi> actionProvider;

  private final a_2<UserRepo> userRepoProvider;

  private final a_2<MomentRepository> postProvider;

  private final a_2<CollectRepository> followProvider;

  private final a_2<TopicActionRepository> likeProvider;

  private final a_2<ClubRepository> commentProvider;

  private final a_2<HomeRepository> configProvider;

  public HomePostViewModelFactory(a_2<TopicApi> actionProvider,
      a_2<UserRepo> userRepoProvider, a_2<MomentRepository> postProvider,
      a_2<CollectRepository> followProvider, a_2<TopicActionRepository> likeProvider,
      a_2<ClubRepository> commentProvider, a_2<HomeRepository> configProvider) {
    this.actionProvider = actionProvider;
    this.userRepoProvider = userRepoProvider;
    this.postProvider = postProvider;
    this.followProvider = followProvider;
    this.likeProvider = likeProvider;
    this.commentProvider = commentProvider;
    this.configProvider = configProvider;
  }

  @Override
  public HomePostViewModel get() {
    // Each provider is queried once per call. The argument order follows the declared types, from
    // TopicApi through HomeRepository.
    return newInstance(actionProvider.get(), userRepoProvider.get(), postProvider.get(), followProvider.get(), likeProvider.get(), commentProvider.get(), configProvider.get());
  }

  public static HomePostViewModelFactory create(a_2<TopicApi> actionProvider,
      a_2<UserRepo> userRepoProvider, a_2<MomentRepository> postProvider,
      a_2<CollectRepository> followProvider, a_2<TopicActionRepository> likeProvider,
      a_2<ClubRepository> commentProvider, a_2<HomeRepository> configProvider) {
    return new HomePostViewModelFactory(actionProvider, userRepoProvider, postProvider, followProvider, likeProvider, commentProvider, configProvider);
  }

  /**
   * Direct construction, used when the instances already exist.
   */
  public static HomePostViewModel newInstance(TopicApi action, UserRepo userRepo,
      MomentRepository post, CollectRepository follow, TopicActionRepository like,
      ClubRepository comment, HomeRepository config) {
    return new HomePostViewModel(action, userRepo, post, follow, like, comment, config);
  }
}
