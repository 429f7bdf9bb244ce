/*
 * Assembles HomeViewModel objects from eight providers that cover home, club, topic, moment,
 * collect, topic-action, notification and user repositories. Construction and create only store
 * the providers. Each get() resolves all eight and passes them to newInstance in the order the
 * view model constructor expects. The order differs from the other home factories, because the
 * HomeRepository comes first and UserRepo comes last.
 */
package com.brarotia.club.module.home.viewmodel;

import app.data.HomeRepository;
import app.data.MomentRepository;
import app.data2.TopicActionRepository;
import app.inject.CollectRepository;
import app.notification3.NotificationRepository;
import artists.TopicApi;
import com.brarotia.core.user.UserRepo;
import club.ClubRepository;

import javax.inject.Provider;

public final class HomeViewModelFactory implements Provider<HomeViewModel> {
  /**
   * This provider supplies the HomeRepository, which is the first constructor argument here.
   */
  private final Provider<HomeRepository> configProvider;

  /**
   * This provider supplies the ClubRepository passed second.
   */
  private final Provider<ClubRepository> sessionProvider;

  /**
   * This provider supplies the TopicApi passed third.
   */
  private final Provider<TopicApi> actionProvider;

  private final Provider<MomentRepository> postProvider;

  private final Provider<CollectRepository> followProvider;

  private final Provider<TopicActionRepository> likeProvider;

  /**
   * This provider supplies the NotificationRepository passed seventh.
   */
  private final Provider<NotificationRepository> bannerProvider;

  private final Provider<UserRepo> userRepoProvider;

  public HomeViewModelFactory(Provider<HomeRepository> configProvider,
      Provider<ClubRepository> sessionProvider, Provider<TopicApi> actionProvider,
      Provider<MomentRepository> postProvider, Provider<CollectRepository> followProvider,
      Provider<TopicActionRepository> likeProvider,
      Provider<NotificationRepository> bannerProvider, Provider<UserRepo> userRepoProvider) {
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
    // The providers are resolved left to right, from the HomeRepository through to UserRepo. All
    // eight types are distinct, so a misordered argument list fails to compile.
    return newInstance(configProvider.get(), sessionProvider.get(), actionProvider.get(), postProvider.get(), followProvider.get(), likeProvider.get(), bannerProvider.get(), userRepoProvider.get());
  }

  public static HomeViewModelFactory create(Provider<HomeRepository> configProvider,
      Provider<ClubRepository> sessionProvider, Provider<TopicApi> actionProvider,
      Provider<MomentRepository> postProvider, Provider<CollectRepository> followProvider,
      Provider<TopicActionRepository> likeProvider,
      Provider<NotificationRepository> bannerProvider, Provider<UserRepo> userRepoProvider) {
    return new HomeViewModelFactory(configProvider, sessionProvider, actionProvider, postProvider, followProvider, likeProvider, bannerProvider, userRepoProvider);
  }

  public static HomeViewModel newInstance(HomeRepository config, ClubRepository session,
      TopicApi action, MomentRepository post, CollectRepository follow, TopicActionRepository like,
      NotificationRepository banner, UserRepo userRepo) {
    return new HomeViewModel(config, session, action, post, follow, like, banner, userRepo);
  }
}
