package com.brarotia.club.module.setting.viewmodel;

import app.feature.SocialRepository;
import app.moment.repository.MomentMediaRepository;
import com.brarotia.core.user.UserRepo;
import ve.a_2;

/**
 * Every get() builds a new SocialMessagesViewModel; none of the three repositories is cached here.
 */
public final class SocialMessagesViewModelFactory implements a_2 {
  private final a_2<SocialRepository> socialRepoProvider;

  private final a_2<MomentMediaRepository> settingRepoProvider;

  private final a_2<UserRepo> userRepoProvider;

  public SocialMessagesViewModelFactory(a_2<SocialRepository> socialRepoProvider,
      a_2<MomentMediaRepository> settingRepoProvider,
      a_2<UserRepo> userRepoProvider) {
    this.socialRepoProvider = socialRepoProvider;
    this.settingRepoProvider = settingRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  public static SocialMessagesViewModelFactory create(a_2<SocialRepository> socialRepoProvider,
      a_2<MomentMediaRepository> settingRepoProvider,
      a_2<UserRepo> userRepoProvider) {
    return new SocialMessagesViewModelFactory(socialRepoProvider, settingRepoProvider, userRepoProvider);
  }

  /**
   * Argument order is social, media, then user repository, matching the view model constructor;
   * the user repository comes last here.
   */
  public static SocialMessagesViewModel newInstance(SocialRepository socialRepository,
      MomentMediaRepository momentMediaRepository, UserRepo userRepo) {
    return new SocialMessagesViewModel(socialRepository, momentMediaRepository, userRepo);
  }

  @Override
  public SocialMessagesViewModel get() {
    return newInstance(socialRepoProvider.get(), settingRepoProvider.get(), userRepoProvider.get());
  }
}
