/*
 * Supplies BillingRepo instances built from an ApiFactory and a ParamSigner. Each get() call
 * resolves both stored providers and passes them, ApiFactory first, through newInstance to the
 * BillingRepo constructor, so every call yields a new repository.
 */
package com.brarotia.club.module.membership.repo;

import network.ApiFactory;
import signing.ParamSigner;

import javax.inject.Provider;

public final class BillingRepoFactory implements Provider<BillingRepo> {
  private final Provider<ApiFactory> billingClientProvider;

  /**
   * Supplies the ParamSigner passed as BillingRepo's second argument.
   */
  private final Provider<ParamSigner> billingApiProvider;

  public BillingRepoFactory(Provider<ApiFactory> billingClientProvider,
                            Provider<ParamSigner> billingApiProvider) {
    this.billingClientProvider = billingClientProvider;
    this.billingApiProvider = billingApiProvider;
  }

  public static BillingRepoFactory create(Provider<ApiFactory> billingClientProvider,
                                          Provider<ParamSigner> billingApiProvider) {
    return new BillingRepoFactory(billingClientProvider, billingApiProvider);
  }

  public static BillingRepo newInstance(ApiFactory billingClient, ParamSigner billingApi) {
    return new BillingRepo(billingClient, billingApi);
  }

  @Override
  public BillingRepo get() {
    return newInstance(billingClientProvider.get(), billingApiProvider.get());
  }
}
