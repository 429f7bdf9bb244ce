/*
 * Builds AboardMembershipViewModel instances from a UserRepo, a MembershipRepo and a BillingRepo.
 * The constructor stores the three providers unresolved. get() resolves them, and newInstance
 * passes them to the view model constructor in that order. MembershipRepoFactory and
 * BillingRepoFactory implement the matching provider types, so either can be passed in as the
 * membership or billing provider.
 */
package com.brarotia.club.module.membership.viewmodel;

import com.brarotia.club.module.membership.repo.BillingRepo;
import com.brarotia.club.module.membership.repo.MembershipRepo;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class AboardMembershipViewModelFactory implements Provider<AboardMembershipViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<MembershipRepo> membershipRepoProvider;

  private final Provider<BillingRepo> billingRepoProvider;

  public AboardMembershipViewModelFactory(Provider<UserRepo> userRepoProvider,
                                          Provider<MembershipRepo> membershipRepoProvider,
                                          Provider<BillingRepo> billingRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.membershipRepoProvider = membershipRepoProvider;
    this.billingRepoProvider = billingRepoProvider;
  }

  public static AboardMembershipViewModelFactory create(Provider<UserRepo> userRepoProvider,
                                                        Provider<MembershipRepo> membershipRepoProvider,
                                                        Provider<BillingRepo> billingRepoProvider) {
    return new AboardMembershipViewModelFactory(userRepoProvider, membershipRepoProvider, billingRepoProvider);
  }

  public static AboardMembershipViewModel newInstance(UserRepo userRepo, MembershipRepo membershipRepo, BillingRepo billingRepo) {
    return new AboardMembershipViewModel(userRepo, membershipRepo, billingRepo);
  }

  /**
   * Each call resolves all three providers and returns a new view model.
   */
  @Override
  public AboardMembershipViewModel get() {
    return newInstance(userRepoProvider.get(), membershipRepoProvider.get(), billingRepoProvider.get());
  }
}
