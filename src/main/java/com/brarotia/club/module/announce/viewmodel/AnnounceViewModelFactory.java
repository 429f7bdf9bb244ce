/*
 * Builds AnnounceViewModel objects from two injected providers. get() pulls a UserRepo and a
 * ClubAnnouncementApi and hands them to the static newInstance, which calls the view model
 * constructor. create is a static form of the constructor.
 */
package com.brarotia.club.module.announce.viewmodel;

import club.jalrerex.ClubAnnouncementApi;

import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class AnnounceViewModelFactory implements Provider<AnnounceViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ClubAnnouncementApi> announceRepoProvider;

  public AnnounceViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<ClubAnnouncementApi> announceRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.announceRepoProvider = announceRepoProvider;
  }

  /**
   * Both providers are asked again on each call, and a fresh view model is returned each time;
   * this factory caches nothing.
   */
  @Override
  public AnnounceViewModel get() {
    return newInstance(userRepoProvider.get(), announceRepoProvider.get());
  }

  public static AnnounceViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<ClubAnnouncementApi> announceRepoProvider) {
    return new AnnounceViewModelFactory(userRepoProvider, announceRepoProvider);
  }

  public static AnnounceViewModel newInstance(UserRepo userRepo,
      ClubAnnouncementApi announceRepo) {
    return new AnnounceViewModel(userRepo, announceRepo);
  }
}
