package com.brarotia.club.module.setting.viewmodel;

import app.feature.SocialRepository;
import ve.a_2;

/**
 * Every get() builds a new SocialFollowViewModel; the social repository is fetched from the stored
 * a_2 on each call.
 */
public final class SocialFollowViewModelFactory implements a_2 {
  private final a_2<SocialRepository> socialRepoProvider;

  public SocialFollowViewModelFactory(a_2<SocialRepository> socialRepoProvider) {
    this.socialRepoProvider = socialRepoProvider;
  }

  public static SocialFollowViewModelFactory create(a_2<SocialRepository> socialRepoProvider) {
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
