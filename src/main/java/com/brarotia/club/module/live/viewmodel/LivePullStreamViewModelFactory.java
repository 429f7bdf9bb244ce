package com.brarotia.club.module.live.viewmodel;

import app.data.PayRepository;
import app.feature.AppSettingRepository;
import app.live.LiveRepository;
import com.brarotia.core.user.UserRepo;

import di.DependencyProvider;

/**
 * Builds a LivePullStreamViewModel from four providers. None of them is resolved until get() runs.
 */
public final class LivePullStreamViewModelFactory implements DependencyProvider {
  private final DependencyProvider<UserRepo> userRepoProvider;

  private final DependencyProvider<LiveRepository> liveRoomRepoProvider;

  private final DependencyProvider<PayRepository> liveChatRepoProvider;

  private final DependencyProvider<AppSettingRepository> liveStreamRepoProvider;

  /**
   * The providers are stored without checks. A null one shows up as a NullPointerException on the
   * first get() call.
   */
  public LivePullStreamViewModelFactory(DependencyProvider<UserRepo> userRepoProvider,
                                        DependencyProvider<LiveRepository> liveRoomRepoProvider,
                                        DependencyProvider<PayRepository> liveChatRepoProvider,
                                        DependencyProvider<AppSettingRepository> liveStreamRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.liveRoomRepoProvider = liveRoomRepoProvider;
    this.liveChatRepoProvider = liveChatRepoProvider;
    this.liveStreamRepoProvider = liveStreamRepoProvider;
  }

  public static LivePullStreamViewModelFactory create(DependencyProvider<UserRepo> userRepoProvider,
                                                      DependencyProvider<LiveRepository> liveRoomRepoProvider,
                                                      DependencyProvider<PayRepository> liveChatRepoProvider,
                                                      DependencyProvider<AppSettingRepository> liveStreamRepoProvider) {
    return new LivePullStreamViewModelFactory(userRepoProvider, liveRoomRepoProvider, liveChatRepoProvider, liveStreamRepoProvider);
  }

  /**
   * Takes repositories that are already resolved, so no providers are needed. The four parameter
   * types are all different, so swapped arguments fail to compile.
   */
  public static LivePullStreamViewModel newInstance(UserRepo userRepo, LiveRepository liveRoomRepo, PayRepository liveChatRepo, AppSettingRepository liveStreamRepo) {
    return new LivePullStreamViewModel(userRepo, liveRoomRepo, liveChatRepo, liveStreamRepo);
  }

  /**
   * Every call creates a new view model. Whether the repositories are shared depends on what each
   * provider returns.
   */
  @Override
  public LivePullStreamViewModel get() {
    return newInstance(userRepoProvider.get(), liveRoomRepoProvider.get(), liveChatRepoProvider.get(), liveStreamRepoProvider.get());
  }
}
