/*
 * Creates HomeVipViewModel objects from user, topic and membership providers. The constructor and
 * create only store the providers. get() resolves all three on each call and forwards them to
 * newInstance, which is the sole place the view model is constructed.
 */
package com.brarotia.club.module.home.viewmodel;

import artists.TopicApi;
import com.brarotia.club.module.membership.repo.MembershipRepo;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class HomeVipViewModelFactory implements Provider<HomeVipViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  /**
   * This provider supplies the TopicApi passed as the second argument.
   */
  private final Provider<TopicApi> actionProvider;

  private final Provider<MembershipRepo> membershipRepoProvider;

  public HomeVipViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<TopicApi> actionProvider, Provider<MembershipRepo> membershipRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.actionProvider = actionProvider;
    this.membershipRepoProvider = membershipRepoProvider;
  }

  @Override
  public HomeVipViewModel get() {
    // The providers are resolved in argument order: UserRepo, then TopicApi, then MembershipRepo.
    // A fresh view model is built on every call.
    return newInstance(userRepoProvider.get(), actionProvider.get(), membershipRepoProvider.get());
  }

  public static HomeVipViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<TopicApi> actionProvider, Provider<MembershipRepo> membershipRepoProvider) {
    return new HomeVipViewModelFactory(userRepoProvider, actionProvider, membershipRepoProvider);
  }

  public static HomeVipViewModel newInstance(UserRepo userRepo, TopicApi action,
      MembershipRepo membershipRepo) {
    return new HomeVipViewModel(userRepo, action, membershipRepo);
  }
}
