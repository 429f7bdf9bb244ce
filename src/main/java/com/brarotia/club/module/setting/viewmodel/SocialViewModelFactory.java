package com.brarotia.club.module.setting.viewmodel;

import app.data.HomeRepository;
import app.data2.TopicActionRepository;
import app.feature.SocialRepository;
import app.inject.CollectRepository;
import artists.TopicApi;
import com.brarotia.core.user.UserRepo;
import ve.a_2;

/**
 * Every get() builds a new SocialViewModel from six stored a_2 fields; none of them is cached
 * here.
 */
public final class SocialViewModelFactory implements a_2 {
  private final a_2<SocialRepository> socialRepoProvider;

  private final a_2<UserRepo> userRepoProvider;

  /**
   * Field names do not follow the types they hold: followRepoProvider supplies TopicApi,
   * messageRepoProvider CollectRepository, chatRepoProvider TopicActionRepository,
   * shareRepoProvider HomeRepository.
   */
  private final a_2<TopicApi> followRepoProvider;

  private final a_2<CollectRepository> messageRepoProvider;

  private final a_2<TopicActionRepository> chatRepoProvider;

  private final a_2<HomeRepository> shareRepoProvider;

  public SocialViewModelFactory(a_2<SocialRepository> socialRepoProvider,
      a_2<UserRepo> userRepoProvider, a_2<TopicApi> followRepoProvider,
      a_2<CollectRepository> messageRepoProvider,
      a_2<TopicActionRepository> chatRepoProvider,
      a_2<HomeRepository> shareRepoProvider) {
    this.socialRepoProvider = socialRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.followRepoProvider = followRepoProvider;
    this.messageRepoProvider = messageRepoProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.shareRepoProvider = shareRepoProvider;
  }

  public static SocialViewModelFactory create(a_2<SocialRepository> socialRepoProvider,
      a_2<UserRepo> userRepoProvider, a_2<TopicApi> followRepoProvider,
      a_2<CollectRepository> messageRepoProvider,
      a_2<TopicActionRepository> chatRepoProvider,
      a_2<HomeRepository> shareRepoProvider) {
    return new SocialViewModelFactory(socialRepoProvider, userRepoProvider, followRepoProvider, messageRepoProvider, chatRepoProvider, shareRepoProvider);
  }

  public static SocialViewModel newInstance(SocialRepository socialRepository, UserRepo userRepo,
      TopicApi topicApi, CollectRepository collectRepository,
      TopicActionRepository topicActionRepository, HomeRepository homeRepository) {
    return new SocialViewModel(socialRepository, userRepo, topicApi, collectRepository, topicActionRepository, homeRepository);
  }

  @Override
  public SocialViewModel get() {
    // All six are queried on each call in constructor order; since every type differs, a reorder
    // fails to compile rather than miswiring.
    return newInstance(socialRepoProvider.get(), userRepoProvider.get(), followRepoProvider.get(), messageRepoProvider.get(), chatRepoProvider.get(), shareRepoProvider.get());
  }
}
