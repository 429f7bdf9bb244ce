/*
 * Supplies MembershipRepo instances from the same two dependency types the billing repository
 * factory uses: an ApiFactory and a ParamSigner. The constructor keeps both providers. Each get()
 * resolves them, and newInstance hands them to the MembershipRepo constructor in that order, so
 * repeated calls produce separate repositories.
 */
package com.brarotia.club.module.membership.repo;

import network.ApiFactory;
import signing.ParamSigner;

import javax.inject.Provider;

public final class MembershipRepoFactory implements Provider<MembershipRepo> {
  private final Provider<ApiFactory> billingClientProvider;

  private final Provider<ParamSigner> billingApiProvider;

  public MembershipRepoFactory(Provider<ApiFactory> billingClientProvider,
                               Provider<ParamSigner> billingApiProvider) {
    this.billingClientProvider = billingClientProvider;
    this.billingApiProvider = billingApiProvider;
  }

  public static MembershipRepoFactory create(Provider<ApiFactory> billingClientProvider,
                                             Provider<ParamSigner> billingApiProvider) {
    return new MembershipRepoFactory(billingClientProvider, billingApiProvider);
  }

  /**
   * Builds the repository directly from resolved dependencies, skipping the providers.
   */
  public static MembershipRepo newInstance(ApiFactory billingClient, ParamSigner billingApi) {
    return new MembershipRepo(billingClient, billingApi);
  }

  @Override
  public MembershipRepo get() {
    return newInstance(billingClientProvider.get(), billingApiProvider.get());
  }
}
