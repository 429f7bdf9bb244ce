/*
 * Builds LivePullStreamViewModel instances from four injected repository providers. The
 * constructor only stores the providers. Each get() call resolves all four and hands them to
 * newInstance, which calls the view model constructor in a fixed order: user repository, live
 * repository, pay repository, app-setting repository. The static create and newInstance let a
 * caller build the factory, or a view model, without using the constructor or get() directly.
 */
package com.brarotia.club.module.live.viewmodel;

import app.data.PayRepository;
import app.feature.AppSettingRepository;
import app.live.LiveRepository;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class LivePullStreamViewModelFactory implements Provider {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<LiveRepository> liveRoomRepoProvider;

  /**
   * Supplies the PayRepository passed as the view model's third argument.
   */
  private final Provider<PayRepository> liveChatRepoProvider;

  private final Provider<AppSettingRepository> liveStreamRepoProvider;

  public LivePullStreamViewModelFactory(Provider<UserRepo> userRepoProvider,
                                        Provider<LiveRepository> liveRoomRepoProvider,
                                        Provider<PayRepository> liveChatRepoProvider,
                                        Provider<AppSettingRepository> liveStreamRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.liveRoomRepoProvider = liveRoomRepoProvider;
    this.liveChatRepoProvider = liveChatRepoProvider;
    this.liveStreamRepoProvider = liveStreamRepoProvider;
  }

  public static LivePullStreamViewModelFactory create(Provider<UserRepo> userRepoProvider,
                                                      Provider<LiveRepository> liveRoomRepoProvider,
                                                      Provider<PayRepository> liveChatRepoProvider,
                                                      Provider<AppSettingRepository> liveStreamRepoProvider) {
    return new LivePullStreamViewModelFactory(userRepoProvider, liveRoomRepoProvider, liveChatRepoProvider, liveStreamRepoProvider);
  }

  public static LivePullStreamViewModel newInstance(UserRepo userRepo, LiveRepository liveRoomRepo, PayRepository liveChatRepo, AppSettingRepository liveStreamRepo) {
    return new LivePullStreamViewModel(userRepo, liveRoomRepo, liveChatRepo, liveStreamRepo);
  }

  /**
   * Resolves every provider at call time, so each call builds a new view model; whether the
   * repositories are shared between those view models depends on the providers given to the
   * constructor.
   */
  @Override
  public LivePullStreamViewModel get() {
    return newInstance(userRepoProvider.get(), liveRoomRepoProvider.get(), liveChatRepoProvider.get(), liveStreamRepoProvider.get());
  }
}
