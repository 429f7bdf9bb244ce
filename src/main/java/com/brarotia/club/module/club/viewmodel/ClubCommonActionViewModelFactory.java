/*
 * Builds ClubCommonActionViewModel from five repository providers held as fields. get() resolves
 * each provider once per call and passes the results to the static newInstance, which calls the
 * view model constructor. create wraps the constructor for static use. The field names give roles
 * (like, follow, share, comment) while the types are MomentRepository, CollectRepository,
 * TopicActionRepository and HomeRepository, so match each one by type and position, not by name.
 */
package com.brarotia.club.module.club.viewmodel;

import app.data.HomeRepository;
import app.data.MomentRepository;
import app.data2.TopicActionRepository;
import app.inject.CollectRepository;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class ClubCommonActionViewModelFactory implements Provider<ClubCommonActionViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<MomentRepository> likeRepoProvider;

  private final Provider<CollectRepository> followRepoProvider;

  private final Provider<TopicActionRepository> shareRepoProvider;

  private final Provider<HomeRepository> commentRepoProvider;

  /**
   * Only the providers are stored, so no repository is requested until get() runs.
   */
  public ClubCommonActionViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<MomentRepository> likeRepoProvider,
      Provider<CollectRepository> followRepoProvider, Provider<TopicActionRepository> shareRepoProvider,
      Provider<HomeRepository> commentRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.likeRepoProvider = likeRepoProvider;
    this.followRepoProvider = followRepoProvider;
    this.shareRepoProvider = shareRepoProvider;
    this.commentRepoProvider = commentRepoProvider;
  }

  @Override
  public ClubCommonActionViewModel get() {
    // The order must match the view model's constructor: user, like (MomentRepository), follow
    // (CollectRepository), share, comment.
    return newInstance(userRepoProvider.get(), likeRepoProvider.get(), followRepoProvider.get(), shareRepoProvider.get(), commentRepoProvider.get());
  }

  public static ClubCommonActionViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<MomentRepository> likeRepoProvider,
      Provider<CollectRepository> followRepoProvider,
      Provider<TopicActionRepository> shareRepoProvider,
      Provider<HomeRepository> commentRepoProvider) {
    return new ClubCommonActionViewModelFactory(userRepoProvider, likeRepoProvider, followRepoProvider, shareRepoProvider, commentRepoProvider);
  }

  /**
   * The five parameter types are all distinct, so swapping two arguments fails to compile instead
   * of wiring the wrong repository. They must still appear in exactly this order.
   */
  public static ClubCommonActionViewModel newInstance(UserRepo userRepo, MomentRepository likeRepo,
      CollectRepository followRepo, TopicActionRepository shareRepo, HomeRepository commentRepo) {
    return new ClubCommonActionViewModel(userRepo, likeRepo, followRepo, shareRepo, commentRepo);
  }
}
