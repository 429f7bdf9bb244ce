package com.brarotia.club.module.home.viewmodel;

import artists.TopicApi;
import com.brarotia.club.module.membership.repo.MembershipRepo;
import com.brarotia.core.user.UserRepo;

import ve.a_2;

/**
 * Builds a new HomeVipViewModel per get() from the user, topic and membership providers.
 */
public final class HomeVipViewModelFactory implements a_2<HomeVipViewModel> {
  private final a_2<UserRepo> userRepoProvider;

  private final a_2<TopicApi> actionProvider;

  private final a_2<MembershipRepo> membershipRepoProvider;

  public HomeVipViewModelFactory(a_2<UserRepo> userRepoProvider,
      a_2<TopicApi> actionProvider, a_2<MembershipRepo> membershipRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.actionProvider = actionProvider;
    this.membershipRepoProvider = membershipRepoProvider;
  }

  @Override
  public HomeVipViewModel get() {
    // The order is UserRepo, TopicApi, MembershipRepo. Each provider is queried on every call.
    return newInstance(userRepoProvider.get(), actionProvider.get(), membershipRepoProvider.get());
  }

  public static HomeVipViewModelFactory create(a_2<UserRepo> userRepoProvider,
      a_2<TopicApi> actionProvider, a_2<MembershipRepo> membershipRepoProvider) {
    return new HomeVipViewModelFactory(userRepoProvider, actionProvider, membershipRepoProvider);
  }

  /**
   * Direct construction, with no provider involved.
   */
  public static HomeVipViewModel newInstance(UserRepo userRepo, TopicApi action,
      MembershipRepo membershipRepo) {
    return new HomeVipViewModel(userRepo, action, membershipRepo);
  }
}
