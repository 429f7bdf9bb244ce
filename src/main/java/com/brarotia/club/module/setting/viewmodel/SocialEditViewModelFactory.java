package com.brarotia.club.module.setting.viewmodel;

import app.feature.SocialRepository;
import app.moment.repository.MomentMediaRepository;
import ve.a_2;

/**
 * Every get() builds a new SocialEditViewModel from the two stored a_2 fields; nothing is cached.
 */
public final class SocialEditViewModelFactory implements a_2 {
  private final a_2<SocialRepository> socialRepoProvider;

  /**
   * Despite its name this supplies MomentMediaRepository, the second constructor argument.
   */
  private final a_2<MomentMediaRepository> settingRepoProvider;

  public SocialEditViewModelFactory(a_2<SocialRepository> socialRepoProvider,
      a_2<MomentMediaRepository> settingRepoProvider) {
    this.socialRepoProvider = socialRepoProvider;
    this.settingRepoProvider = settingRepoProvider;
  }

  public static SocialEditViewModelFactory create(a_2<SocialRepository> socialRepoProvider,
      a_2<MomentMediaRepository> settingRepoProvider) {
    return new SocialEditViewModelFactory(socialRepoProvider, settingRepoProvider);
  }

  public static SocialEditViewModel newInstance(SocialRepository socialRepository,
      MomentMediaRepository momentMediaRepository) {
    return new SocialEditViewModel(socialRepository, momentMediaRepository);
  }

  @Override
  public SocialEditViewModel get() {
    return newInstance(socialRepoProvider.get(), settingRepoProvider.get());
  }
}
