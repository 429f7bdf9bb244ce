/*
 * Builds SocialEditViewModel instances from a SocialRepository provider and a
 * MomentMediaRepository provider, in that argument order. get() resolves both and passes the
 * repositories to the static newInstance, which callers with ready repositories can use without a
 * factory.
 */
package com.brarotia.club.module.setting.viewmodel;

import app.feature.SocialRepository;
import app.moment.repository.MomentMediaRepository;
import javax.inject.Provider;

/**
 * Every get() builds a new SocialEditViewModel from the two stored Provider fields; nothing is cached.
 */
public final class SocialEditViewModelFactory implements Provider {
  private final Provider<SocialRepository> socialRepoProvider;

  /**
   * Supplies the MomentMediaRepository, which is passed second to the view model.
   */
  private final Provider<MomentMediaRepository> settingRepoProvider;

  public SocialEditViewModelFactory(Provider<SocialRepository> socialRepoProvider,
      Provider<MomentMediaRepository> settingRepoProvider) {
    this.socialRepoProvider = socialRepoProvider;
    this.settingRepoProvider = settingRepoProvider;
  }

  public static SocialEditViewModelFactory create(Provider<SocialRepository> socialRepoProvider,
      Provider<MomentMediaRepository> settingRepoProvider) {
    return new SocialEditViewModelFactory(socialRepoProvider, settingRepoProvider);
  }

  public static SocialEditViewModel newInstance(SocialRepository socialRepository,
      MomentMediaRepository momentMediaRepository) {
    return new SocialEditViewModel(socialRepository, momentMediaRepository);
  }

  @Override
  public SocialEditViewModel get() {
    // The social repository is requested before the media repository, matching newInstance's
    // parameter order.
    return newInstance(socialRepoProvider.get(), settingRepoProvider.get());
  }
}
