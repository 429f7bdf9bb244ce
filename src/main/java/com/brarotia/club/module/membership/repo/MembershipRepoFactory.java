package com.brarotia.club.module.membership.repo;

import network.ApiFactory;
import signing.ParamSigner;

import di.DependencyProvider;

/**
 * Takes the same two provider types as BillingRepoFactory, but produces a MembershipRepo.
 */
public final class MembershipRepoFactory implements DependencyProvider {
  private final DependencyProvider<ApiFactory> billingClientProvider;

  private final DependencyProvider<ParamSigner> billingApiProvider;

  public MembershipRepoFactory(DependencyProvider<ApiFactory> billingClientProvider,
                               DependencyProvider<ParamSigner> billingApiProvider) {
    this.billingClientProvider = billingClientProvider;
    this.billingApiProvider = billingApiProvider;
  }

  public static MembershipRepoFactory create(DependencyProvider<ApiFactory> billingClientProvider,
                                             DependencyProvider<ParamSigner> billingApiProvider) {
    return new MembershipRepoFactory(billingClientProvider, billingApiProvider);
  }

  /**
   * Can be used without providers when an ApiFactory and a ParamSigner are already at hand.
   */
  public static MembershipRepo newInstance(ApiFactory billingClient, ParamSigner billingApi) {
    return new MembershipRepo(billingClient, billingApi);
  }

  /**
   * Each call returns a new MembershipRepo.
   */
  @Override
  public MembershipRepo get() {
    return newInstance(billingClientProvider.get(), billingApiProvider.get());
  }
}
