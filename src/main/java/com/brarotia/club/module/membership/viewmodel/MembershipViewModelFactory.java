/*
 * Builds MembershipViewModel instances from a UserRepo and a MembershipRepo. The constructor
 * stores both providers. get() resolves them on every call, and newInstance passes them to the
 * view model constructor with the user repository first.
 */
package com.brarotia.club.module.membership.viewmodel;

import com.brarotia.club.module.membership.repo.MembershipRepo;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class MembershipViewModelFactory implements Provider<MembershipViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  /**
   * Any Provider<MembershipRepo> fits here, including a MembershipRepoFactory.
   */
  private final Provider<MembershipRepo> membershipRepoProvider;

  public MembershipViewModelFactory(Provider<UserRepo> userRepoProvider,
                                    Provider<MembershipRepo> membershipRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.membershipRepoProvider = membershipRepoProvider;
  }

  public static MembershipViewModelFactory create(Provider<UserRepo> userRepoProvider,
                                                  Provider<MembershipRepo> membershipRepoProvider) {
    return new MembershipViewModelFactory(userRepoProvider, membershipRepoProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static MembershipViewModel newInstance(UserRepo userRepo, MembershipRepo membershipRepo) {
    return new MembershipViewModel(userRepo, membershipRepo);
  }

  /**
   * A new view model is constructed on each call.
   */
  @Override
  public MembershipViewModel get() {
    return newInstance(userRepoProvider.get(), membershipRepoProvider.get());
  }
}
