package com.brarotia.club.module.personal.viewmodel;

import app.data.HomeRepository;
import app.data.MomentRepository;
import app.data2.TopicActionRepository;
import app.inject.CollectRepository;
import com.brarotia.core.user.UserRepo;

import di.DependencyProvider;

/**
 * Builds a PersonalViewModel from five providers. ChatViewModelFactory also takes a
 * HomeRepository; whether both get the same instance depends on the providers.
 */
public final class PersonalViewModelFactory implements DependencyProvider {
  private final DependencyProvider<UserRepo> userRepoProvider;

  private final DependencyProvider<MomentRepository> personalRepoProvider;

  private final DependencyProvider<CollectRepository> followServiceProvider;

  private final DependencyProvider<TopicActionRepository> personalSettingsProvider;

  private final DependencyProvider<HomeRepository> chatSessionRepoProvider;

  /**
   * The providers are kept as given. None is resolved or null-checked until get() runs.
   */
  public PersonalViewModelFactory(DependencyProvider<UserRepo> userRepoProvider,
                                  DependencyProvider<MomentRepository> personalRepoProvider,
                                  DependencyProvider<CollectRepository> followServiceProvider,
                                  DependencyProvider<TopicActionRepository> personalSettingsProvider,
                                  DependencyProvider<HomeRepository> chatSessionRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.personalRepoProvider = personalRepoProvider;
    this.followServiceProvider = followServiceProvider;
    this.personalSettingsProvider = personalSettingsProvider;
    this.chatSessionRepoProvider = chatSessionRepoProvider;
  }

  public static PersonalViewModelFactory create(DependencyProvider<UserRepo> userRepoProvider,
                                                DependencyProvider<MomentRepository> personalRepoProvider,
                                                DependencyProvider<CollectRepository> followServiceProvider,
                                                DependencyProvider<TopicActionRepository> personalSettingsProvider,
                                                DependencyProvider<HomeRepository> chatSessionRepoProvider) {
    return new PersonalViewModelFactory(userRepoProvider, personalRepoProvider, followServiceProvider, personalSettingsProvider, chatSessionRepoProvider);
  }

  /**
   * The parameter order must track the PersonalViewModel constructor. All five types are distinct,
   * so a swap is a compile error.
   */
  public static PersonalViewModel newInstance(UserRepo userRepo, MomentRepository personalRepo,
                                              CollectRepository followService,
                                              TopicActionRepository personalSettings,
                                              HomeRepository chatSessionRepo) {
    return new PersonalViewModel(userRepo, personalRepo, followService, personalSettings, chatSessionRepo);
  }

  /**
   * Queries all five providers on every call, in argument order, and returns a new view model.
   */
  @Override
  public PersonalViewModel get() {
    return newInstance(userRepoProvider.get(), personalRepoProvider.get(), followServiceProvider.get(), personalSettingsProvider.get(), chatSessionRepoProvider.get());
  }
}
