/*
 * Wires five repository providers into CollectionCommonActionViewModel. The constructor only
 * stores the providers. get() resolves each of them once per call, left to right, and passes the
 * results to the static newInstance, which invokes the view model constructor. The fields named
 * like, follow, share and comment hold MomentRepository, CollectRepository, TopicActionRepository
 * and HomeRepository, so the type, not the name, tells which constructor slot each one fills.
 */
package com.brarotia.club.module.collection.viewmodel;

import app.data.HomeRepository;
import app.data.MomentRepository;
import app.data2.TopicActionRepository;
import app.inject.CollectRepository;

import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class CollectionCommonActionViewModelFactory implements Provider<CollectionCommonActionViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<MomentRepository> likeRepoProvider;

  private final Provider<CollectRepository> followRepoProvider;

  private final Provider<TopicActionRepository> shareRepoProvider;

  private final Provider<HomeRepository> commentRepoProvider;

  public CollectionCommonActionViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<MomentRepository> likeRepoProvider,
      Provider<CollectRepository> followRepoProvider,
      Provider<TopicActionRepository> shareRepoProvider,
      Provider<HomeRepository> commentRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.likeRepoProvider = likeRepoProvider;
    this.followRepoProvider = followRepoProvider;
    this.shareRepoProvider = shareRepoProvider;
    this.commentRepoProvider = commentRepoProvider;
  }

  @Override
  public CollectionCommonActionViewModel get() {
    // Provider order matches the constructor: user, like (MomentRepository), follow
    // (CollectRepository), share, comment.
    return newInstance(userRepoProvider.get(), likeRepoProvider.get(), followRepoProvider.get(), shareRepoProvider.get(), commentRepoProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same five providers in the same order.
   */
  public static CollectionCommonActionViewModelFactory create(
      Provider<UserRepo> userRepoProvider, Provider<MomentRepository> likeRepoProvider,
      Provider<CollectRepository> followRepoProvider,
      Provider<TopicActionRepository> shareRepoProvider,
      Provider<HomeRepository> commentRepoProvider) {
    return new CollectionCommonActionViewModelFactory(userRepoProvider, likeRepoProvider, followRepoProvider, shareRepoProvider, commentRepoProvider);
  }

  /**
   * All five parameter types are distinct, so a swapped argument is a compile error. Adding a
   * dependency means changing this signature, the fields, the constructor, create and get
   * together.
   */
  public static CollectionCommonActionViewModel newInstance(UserRepo userRepo,
      MomentRepository likeRepo, CollectRepository followRepo, TopicActionRepository shareRepo,
      HomeRepository commentRepo) {
    return new CollectionCommonActionViewModel(userRepo, likeRepo, followRepo, shareRepo, commentRepo);
  }
}
