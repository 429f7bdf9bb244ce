/*
 * Builds SocialViewModel instances from six repository providers: social, user, topic API,
 * collect, topic action and home. The constructor and create only store the providers. get()
 * resolves each one in the same order as newInstance's parameters and passes the six results to
 * it; newInstance can also be called directly with ready repositories.
 */
package com.brarotia.club.module.setting.viewmodel;

import app.data.HomeRepository;
import app.data2.TopicActionRepository;
import app.feature.SocialRepository;
import app.inject.CollectRepository;
import artists.TopicApi;
import com.brarotia.core.user.UserRepo;
import javax.inject.Provider;

/**
 * Every get() builds a new SocialViewModel from six stored Provider fields; none of them is cached
 * here.
 */
public final class SocialViewModelFactory implements Provider {
  private final Provider<SocialRepository> socialRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  /**
   * Supplies the TopicApi, which is the view model's third argument.
   */
  private final Provider<TopicApi> followRepoProvider;

  /**
   * Supplies the CollectRepository, the fourth argument.
   */
  private final Provider<CollectRepository> messageRepoProvider;

  /**
   * Supplies the TopicActionRepository, the fifth argument.
   */
  private final Provider<TopicActionRepository> chatRepoProvider;

  /**
   * Supplies the HomeRepository, the sixth and last argument.
   */
  private final Provider<HomeRepository> shareRepoProvider;

  public SocialViewModelFactory(Provider<SocialRepository> socialRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<TopicApi> followRepoProvider,
      Provider<CollectRepository> messageRepoProvider,
      Provider<TopicActionRepository> chatRepoProvider,
      Provider<HomeRepository> shareRepoProvider) {
    this.socialRepoProvider = socialRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.followRepoProvider = followRepoProvider;
    this.messageRepoProvider = messageRepoProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.shareRepoProvider = shareRepoProvider;
  }

  public static SocialViewModelFactory create(Provider<SocialRepository> socialRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<TopicApi> followRepoProvider,
      Provider<CollectRepository> messageRepoProvider,
      Provider<TopicActionRepository> chatRepoProvider,
      Provider<HomeRepository> shareRepoProvider) {
    return new SocialViewModelFactory(socialRepoProvider, userRepoProvider, followRepoProvider, messageRepoProvider, chatRepoProvider, shareRepoProvider);
  }

  public static SocialViewModel newInstance(SocialRepository socialRepository, UserRepo userRepo,
      TopicApi topicApi, CollectRepository collectRepository,
      TopicActionRepository topicActionRepository, HomeRepository homeRepository) {
    return new SocialViewModel(socialRepository, userRepo, topicApi, collectRepository, topicActionRepository, homeRepository);
  }

  @Override
  public SocialViewModel get() {
    // The six providers are asked left to right on each call, so a provider that throws stops the
    // build before the later ones are asked.
    return newInstance(socialRepoProvider.get(), userRepoProvider.get(), followRepoProvider.get(), messageRepoProvider.get(), chatRepoProvider.get(), shareRepoProvider.get());
  }
}
