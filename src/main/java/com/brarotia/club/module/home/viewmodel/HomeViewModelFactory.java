package com.brarotia.club.module.home.viewmodel;

import app.data.HomeRepository;
import app.data.MomentRepository;
import app.data2.TopicActionRepository;
import app.inject.CollectRepository;
import app.notification3.NotificationRepository;
import artists.TopicApi;
import com.brarotia.core.user.UserRepo;
import club.ClubRepository;

import ve.a_2;

/**
 * Eight providers feed each new HomeViewModel. The order here starts with HomeRepository and
 * ClubRepository, unlike the other home factories, so do not copy argument lists between them.
 */
public final class HomeViewModelFactory implements a_2<HomeViewModel> {
  private final a_2<HomeRepository> configProvider;

  private final a_2<ClubRepository> sessionProvider;

  private final a_2<TopicApi> actionProvider;

  private final a_2<MomentRepository> postProvider;

  private final a_2<CollectRepository> followProvider;

  private final a_2<TopicActionRepository> likeProvider;

  private final a_2<NotificationRepository> bannerProvider;

  private final a_2<UserRepo> userRepoProvider;

  public HomeViewModelFactory(a_2<HomeRepository> configProvider,
      a_2<ClubRepository> sessionProvider, a_2<TopicApi> actionProvider,
      a_2<MomentRepository> postProvider, a_2<CollectRepository> followProvider,
      a_2<TopicActionRepository> likeProvider,
      a_2<NotificationRepository> bannerProvider, a_2<UserRepo> userRepoProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.actionProvider = actionProvider;
    this.postProvider = postProvider;
    this.followProvider = followProvider;
    this.likeProvider = likeProvider;
    this.bannerProvider = bannerProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public HomeViewModel get() {
    // The order is HomeRepository, ClubRepository, TopicApi, MomentRepository, CollectRepository,
    // TopicActionRepository, NotificationRepository, UserRepo. All eight types differ, so the
    // compiler rejects a swap.
    return newInstance(configProvider.get(), sessionProvider.get(), actionProvider.get(), postProvider.get(), followProvider.get(), likeProvider.get(), bannerProvider.get(), userRepoProvider.get());
  }

  public static HomeViewModelFactory create(a_2<HomeRepository> configProvider,
      a_2<ClubRepository> sessionProvider, a_2<TopicApi> actionProvider,
      a_2<MomentRepository> postProvider, a_2<CollectRepository> followProvider,
      a_2<TopicActionRepository> likeProvider,
      a_2<NotificationRepository> bannerProvider, a_2<UserRepo> userRepoProvider) {
    return new HomeViewModelFactory(configProvider, sessionProvider, actionProvider, postProvider, followProvider, likeProvider, bannerProvider, userRepoProvider);
  }

  /**
   * Builds from ready instances with the same eight-argument order as get().
   */
  public static HomeViewModel newInstance(HomeRepository config, ClubRepository session,
      TopicApi action, MomentRepository post, CollectRepository follow, TopicActionRepository like,
      NotificationRepository banner, UserRepo userRepo) {
    return new HomeViewModel(config, session, action, post, follow, like, banner, userRepo);
  }
}
