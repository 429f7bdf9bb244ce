/*
 * Builds CommonActionViewModel objects from seven injected providers. The constructor and the
 * static create only capture the providers, and get() resolves every one of them on each call
 * before delegating to newInstance. newInstance is the only place the view model constructor is
 * invoked, so it can also be called directly with ready-made repositories.
 * HomePostViewModelFactory in this document takes the same seven dependency types in the same
 * order.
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

public final class CommonActionViewModelFactory implements Provider<CommonActionViewModel> {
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
   * This provider supplies the HomeRepository, the last constructor argument.
   */
  private final Provider<HomeRepository> configProvider;

  public CommonActionViewModelFactory(Provider<TopicApi> actionProvider,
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
  public CommonActionViewModel get() {
    // The seven arguments all have different types, so a reordering here is caught at compile
    // time. The providers are resolved left to right, starting with TopicApi and ending with
    // HomeRepository.
    return newInstance(actionProvider.get(), userRepoProvider.get(), postProvider.get(), followProvider.get(), likeProvider.get(), commentProvider.get(), configProvider.get());
  }

  public static CommonActionViewModelFactory create(Provider<TopicApi> actionProvider,
      Provider<UserRepo> userRepoProvider, Provider<MomentRepository> postProvider,
      Provider<CollectRepository> followProvider, Provider<TopicActionRepository> likeProvider,
      Provider<ClubRepository> commentProvider, Provider<HomeRepository> configProvider) {
    return new CommonActionViewModelFactory(actionProvider, userRepoProvider, postProvider, followProvider, likeProvider, commentProvider, configProvider);
  }

  public static CommonActionViewModel newInstance(TopicApi action, UserRepo userRepo,
      MomentRepository post, CollectRepository follow, TopicActionRepository like,
      ClubRepository comment, HomeRepository config) {
    return new CommonActionViewModel(action, userRepo, post, follow, like, comment, config);
  }
}
