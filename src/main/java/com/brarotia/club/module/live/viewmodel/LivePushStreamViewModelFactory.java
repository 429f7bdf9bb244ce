/*
 * Builds LivePushStreamViewModel instances from three providers: a user repository, a live
 * repository and an app-setting repository. The constructor only stores the providers. get()
 * resolves them and passes the results through newInstance to the view model constructor in that
 * order.
 */
package com.brarotia.club.module.live.viewmodel;

import app.feature.AppSettingRepository;
import app.live.LiveRepository;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class LivePushStreamViewModelFactory implements Provider {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<LiveRepository> liveRoomRepoProvider;

  private final Provider<AppSettingRepository> liveStreamRepoProvider;

  public LivePushStreamViewModelFactory(Provider<UserRepo> userRepoProvider,
                                        Provider<LiveRepository> liveRoomRepoProvider,
                                        Provider<AppSettingRepository> liveStreamRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.liveRoomRepoProvider = liveRoomRepoProvider;
    this.liveStreamRepoProvider = liveStreamRepoProvider;
  }

  public static LivePushStreamViewModelFactory create(Provider<UserRepo> userRepoProvider,
                                                      Provider<LiveRepository> liveRoomRepoProvider,
                                                      Provider<AppSettingRepository> liveStreamRepoProvider) {
    return new LivePushStreamViewModelFactory(userRepoProvider, liveRoomRepoProvider, liveStreamRepoProvider);
  }

  /**
   * Takes repositories that are already resolved, for callers that hold them without providers.
   */
  public static LivePushStreamViewModel newInstance(UserRepo userRepo, LiveRepository liveRoomRepo, AppSettingRepository liveStreamRepo) {
    return new LivePushStreamViewModel(userRepo, liveRoomRepo, liveStreamRepo);
  }

  /**
   * Resolves the three providers in field order on every call, so each call constructs a separate
   * view model.
   */
  @Override
  public LivePushStreamViewModel get() {
    return newInstance(userRepoProvider.get(), liveRoomRepoProvider.get(), liveStreamRepoProvider.get());
  }
}
