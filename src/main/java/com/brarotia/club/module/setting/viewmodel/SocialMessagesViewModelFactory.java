/*
 * Builds SocialMessagesViewModel instances from three repository providers, passed in the order
 * social, MomentMediaRepository and user. The constructor and create only store the providers;
 * get() resolves all three on each call and forwards them to the static newInstance, which can
 * also be called directly.
 */
package com.brarotia.club.module.setting.viewmodel;

import app.feature.SocialRepository;
import app.moment.repository.MomentMediaRepository;
import com.brarotia.core.user.UserRepo;
import javax.inject.Provider;

public final class SocialMessagesViewModelFactory implements Provider {
  private final Provider<SocialRepository> socialRepoProvider;

  private final Provider<MomentMediaRepository> settingRepoProvider;

  /**
   * Supplies the UserRepo, which is the view model's third and last argument.
   */
  private final Provider<UserRepo> userRepoProvider;

  public SocialMessagesViewModelFactory(Provider<SocialRepository> socialRepoProvider,
      Provider<MomentMediaRepository> settingRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    this.socialRepoProvider = socialRepoProvider;
    this.settingRepoProvider = settingRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  public static SocialMessagesViewModelFactory create(Provider<SocialRepository> socialRepoProvider,
      Provider<MomentMediaRepository> settingRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    return new SocialMessagesViewModelFactory(socialRepoProvider, settingRepoProvider, userRepoProvider);
  }

  public static SocialMessagesViewModel newInstance(SocialRepository socialRepository,
      MomentMediaRepository momentMediaRepository, UserRepo userRepo) {
    return new SocialMessagesViewModel(socialRepository, momentMediaRepository, userRepo);
  }

  @Override
  public SocialMessagesViewModel get() {
    // Nothing is cached, so each call gives a new view model; a null provider field throws
    // NullPointerException here rather than at construction.
    return newInstance(socialRepoProvider.get(), settingRepoProvider.get(), userRepoProvider.get());
  }
}
