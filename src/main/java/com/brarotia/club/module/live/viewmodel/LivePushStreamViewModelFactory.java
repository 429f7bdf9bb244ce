package com.brarotia.club.module.live.viewmodel;

import app.feature.AppSettingRepository;
import app.live.LiveRepository;
import com.brarotia.core.user.UserRepo;

import di.DependencyProvider;

/**
 * Same shape as the pull-stream factory, but without the PayRepository dependency.
 */
public final class LivePushStreamViewModelFactory implements DependencyProvider {
  private final DependencyProvider<UserRepo> userRepoProvider;

  private final DependencyProvider<LiveRepository> liveRoomRepoProvider;

  private final DependencyProvider<AppSettingRepository> liveStreamRepoProvider;

  public LivePushStreamViewModelFactory(DependencyProvider<UserRepo> userRepoProvider,
                                        DependencyProvider<LiveRepository> liveRoomRepoProvider,
                                        DependencyProvider<AppSettingRepository> liveStreamRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.liveRoomRepoProvider = liveRoomRepoProvider;
    this.liveStreamRepoProvider = liveStreamRepoProvider;
  }

  /**
   * Static alias for the constructor. No dependency is resolved here.
   */
  public static LivePushStreamViewModelFactory create(DependencyProvider<UserRepo> userRepoProvider,
                                                      DependencyProvider<LiveRepository> liveRoomRepoProvider,
                                                      DependencyProvider<AppSettingRepository> liveStreamRepoProvider) {
    return new LivePushStreamViewModelFactory(userRepoProvider, liveRoomRepoProvider, liveStreamRepoProvider);
  }

  public static LivePushStreamViewModel newInstance(UserRepo userRepo, LiveRepository liveRoomRepo, AppSettingRepository liveStreamRepo) {
    return new LivePushStreamViewModel(userRepo, liveRoomRepo, liveStreamRepo);
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in this order. Each call
   * returns a new view model.
   */
  @Override
  public LivePushStreamViewModel get() {
    return newInstance(userRepoProvider.get(), liveRoomRepoProvider.get(), liveStreamRepoProvider.get());
  }
}
