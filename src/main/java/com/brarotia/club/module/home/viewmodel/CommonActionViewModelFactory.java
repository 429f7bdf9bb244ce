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
 * Builds a new CommonActionViewModel on each get(). Each of the seven providers is asked per call,
 * so the view model gets whatever instance each hands out at that moment.
 */
public final class CommonActionViewModelFactory implements a_2<CommonActionViewModel> {
  private final a_2<TopicApi> actionProvider;

  private final a_2<UserRepo> userRepoProvider;

  private final a_2<MomentRepository> postProvider;

  private final a_2<CollectRepository> followProvider;

  private final a_2<TopicActionRepository> likeProvider;

  private final a_2<ClubRepository> commentProvider;

  private final a_2<HomeRepository> configProvider;

  public CommonActionViewModelFactory(a_2<TopicApi> actionProvider,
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
  public CommonActionViewModel get() {
    // The order is TopicApi, UserRepo, MomentRepository, CollectRepository, TopicActionRepository,
    // ClubRepository, HomeRepository. Go by these types rather than the field names when editing.
    // The types are all distinct, so a misordering will not compile.
    return newInstance(actionProvider.get(), userRepoProvider.get(), postProvider.get(), followProvider.get(), likeProvider.get(), commentProvider.get(), configProvider.get());
  }

  public static CommonActionViewModelFactory create(a_2<TopicApi> actionProvider,
      a_2<UserRepo> userRepoProvider, a_2<MomentRepository> postProvider,
      a_2<CollectRepository> followProvider, a_2<TopicActionRepository> likeProvider,
      a_2<ClubRepository> commentProvider, a_2<HomeRepository> configProvider) {
    return new CommonActionViewModelFactory(actionProvider, userRepoProvider, postProvider, followProvider, likeProvider, commentProvider, configProvider);
  }

  /**
   * Builds directly from ready instances, bypassing the providers.
   */
  public static CommonActionViewModel newInstance(TopicApi action, UserRepo userRepo,
      MomentRepository post, CollectRepository follow, TopicActionRepository like,
      ClubRepository comment, HomeRepository config) {
    return new CommonActionViewModel(action, userRepo, post, follow, like, comment, config);
  }
}
