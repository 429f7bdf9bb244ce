package com.brarotia.club.module.setting.viewmodel;

import app.feature.SocialRepository;
import javax.inject.Provider;

/**
 * Every get() builds a new SocialFollowViewModel; the social repository is fetched from the stored
 * Provider on each call.
 */
public final class SocialFollowViewModelFactory implements Provider {
  private final Provider<SocialRepository> socialRepoProvider;

  public SocialFollowViewModelFactory(Provider<SocialRepository> socialRepoProvider) {
    this.socialRepoProvider = socialRepoProvider;
  }

  public static SocialFollowViewModelFactory create(Provider<SocialRepository> socialRepoProvider) {
    return new SocialFollowViewModelFactory(socialRepoProvider);
  }

  public static SocialFollowViewModel newInstance(SocialRepository socialRepository) {
    return new SocialFollowViewModel(socialRepository);
  }

  @Override
  public SocialFollowViewModel get() {
    return newInstance(socialRepoProvider.get());
  }
}
