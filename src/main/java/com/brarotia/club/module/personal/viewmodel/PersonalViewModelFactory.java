/*
 * Builds PersonalViewModel instances from five providers: a UserRepo, a MomentRepository, a
 * CollectRepository, a TopicActionRepository and a HomeRepository. The constructor stores them
 * without resolving them. Each get() call resolves all five, and newInstance passes them to the
 * view model constructor in that order. The static create and newInstance cover the same two
 * steps, building the factory and building a view model, without calling the constructor or get()
 * directly.
 */
package com.brarotia.club.module.personal.viewmodel;

import app.data.HomeRepository;
import app.data.MomentRepository;
import app.data2.TopicActionRepository;
import app.inject.CollectRepository;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class PersonalViewModelFactory implements Provider<PersonalViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<MomentRepository> personalRepoProvider;

  /**
   * Supplies the CollectRepository, the view model's third argument.
   */
  private final Provider<CollectRepository> followServiceProvider;

  private final Provider<TopicActionRepository> personalSettingsProvider;

  /**
   * Supplies the HomeRepository, which is passed last; ChatViewModelFactory takes the same
   * repository type.
   */
  private final Provider<HomeRepository> chatSessionRepoProvider;

  public PersonalViewModelFactory(Provider<UserRepo> userRepoProvider,
                                  Provider<MomentRepository> personalRepoProvider,
                                  Provider<CollectRepository> followServiceProvider,
                                  Provider<TopicActionRepository> personalSettingsProvider,
                                  Provider<HomeRepository> chatSessionRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.personalRepoProvider = personalRepoProvider;
    this.followServiceProvider = followServiceProvider;
    this.personalSettingsProvider = personalSettingsProvider;
    this.chatSessionRepoProvider = chatSessionRepoProvider;
  }

  public static PersonalViewModelFactory create(Provider<UserRepo> userRepoProvider,
                                                Provider<MomentRepository> personalRepoProvider,
                                                Provider<CollectRepository> followServiceProvider,
                                                Provider<TopicActionRepository> personalSettingsProvider,
                                                Provider<HomeRepository> chatSessionRepoProvider) {
    return new PersonalViewModelFactory(userRepoProvider, personalRepoProvider, followServiceProvider, personalSettingsProvider, chatSessionRepoProvider);
  }

  /**
   * Takes the five resolved dependencies and forwards them unchanged, in parameter order, to the
   * PersonalViewModel constructor.
   */
  public static PersonalViewModel newInstance(UserRepo userRepo, MomentRepository personalRepo,
                                              CollectRepository followService,
                                              TopicActionRepository personalSettings,
                                              HomeRepository chatSessionRepo) {
    return new PersonalViewModel(userRepo, personalRepo, followService, personalSettings, chatSessionRepo);
  }

  /**
   * Arguments are evaluated left to right, so the providers are asked in field order, and an
   * exception from one means the later ones are never resolved.
   */
  @Override
  public PersonalViewModel get() {
    return newInstance(userRepoProvider.get(), personalRepoProvider.get(), followServiceProvider.get(), personalSettingsProvider.get(), chatSessionRepoProvider.get());
  }
}
