/*
 * Builds HomePostViewModel objects from seven providers that match CommonActionViewModelFactory in
 * type and order. The constructor and create only capture the providers. get() resolves every
 * provider on each call and forwards the values to newInstance, which performs the actual
 * construction and can be used directly with existing repositories.
 */
package com.brarotia.club.module.home.viewmodel;

import app.data.HomeRepository;
import app.data.MomentRepository;
import app.data2.TopicActionRepository;
import app.inject.CollectRepository;
import artists.TopicApi;
import com.brarotia.core.user.UserRepo;
import club.ClubRepository;

import javax.inject.Provider;

public final class HomePostViewModelFactory implements Provider<HomePostViewModel> {
  /**
   * This provider supplies the TopicApi, the first argument to the view model.
   */
  private final Provider<TopicApi> actionProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<MomentRepository> postProvider;

  private final Provider<CollectRepository> followProvider;

  /**
   * This provider supplies the TopicActionRepository passed fifth.
   */
  private final Provider<TopicActionRepository> likeProvider;

  /**
   * This provider supplies the ClubRepository passed sixth.
   */
  private final Provider<ClubRepository> commentProvider;

  /**
   * This provider supplies the HomeRepository passed last.
   */
  private final Provider<HomeRepository> configProvider;

  public HomePostViewModelFactory(Provider<TopicApi> actionProvider,
      Provider<UserRepo> userRepoProvider, Provider<MomentRepository> postProvider,
      Provider<CollectRepository> followProvider, Provider<TopicActionRepository> likeProvider,
      Provider<ClubRepository> commentProvider, Provider<HomeRepository> configProvider) {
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
    // The providers are queried left to right on every call, and because all seven types differ, a
    // swap of arguments would not compile.
    return newInstance(actionProvider.get(), userRepoProvider.get(), postProvider.get(), followProvider.get(), likeProvider.get(), commentProvider.get(), configProvider.get());
  }

  public static HomePostViewModelFactory create(Provider<TopicApi> actionProvider,
      Provider<UserRepo> userRepoProvider, Provider<MomentRepository> postProvider,
      Provider<CollectRepository> followProvider, Provider<TopicActionRepository> likeProvider,
      Provider<ClubRepository> commentProvider, Provider<HomeRepository> configProvider) {
    return new HomePostViewModelFactory(actionProvider, userRepoProvider, postProvider, followProvider, likeProvider, commentProvider, configProvider);
  }

  public static HomePostViewModel newInstance(TopicApi action, UserRepo userRepo,
      MomentRepository post, CollectRepository follow, TopicActionRepository like,
      ClubRepository comment, HomeRepository config) {
    return new HomePostViewModel(action, userRepo, post, follow, like, comment, config);
  }
}
