package com.brarotia.club.module.personal.viewmodel;

import app.data.HomeRepository;
import app.data2.DetailRepository;
import app.message.MessageRepository;
import com.brarotia.core.user.UserRepo;

import di.DependencyProvider;

/**
 * Builds a ChatViewModel from a UserRepo, a MessageRepository, a HomeRepository and a
 * DetailRepository, each behind its own provider.
 */
public final class ChatViewModelFactory implements DependencyProvider {
  private final DependencyProvider<UserRepo> userRepoProvider;

  private final DependencyProvider<MessageRepository> chatMessageRepoProvider;

  private final DependencyProvider<HomeRepository> chatSessionRepoProvider;

  private final DependencyProvider<DetailRepository> chatSettingsProvider;

  public ChatViewModelFactory(DependencyProvider<UserRepo> userRepoProvider,
                              DependencyProvider<MessageRepository> chatMessageRepoProvider,
                              DependencyProvider<HomeRepository> chatSessionRepoProvider,
                              DependencyProvider<DetailRepository> chatSettingsProvider) {
    this.userRepoProvider = userRepoProvider;
    this.chatMessageRepoProvider = chatMessageRepoProvider;
    this.chatSessionRepoProvider = chatSessionRepoProvider;
    this.chatSettingsProvider = chatSettingsProvider;
  }

  public static ChatViewModelFactory create(DependencyProvider<UserRepo> userRepoProvider,
                                            DependencyProvider<MessageRepository> chatMessageRepoProvider,
                                            DependencyProvider<HomeRepository> chatSessionRepoProvider,
                                            DependencyProvider<DetailRepository> chatSettingsProvider) {
    return new ChatViewModelFactory(userRepoProvider, chatMessageRepoProvider, chatSessionRepoProvider, chatSettingsProvider);
  }

  /**
   * The four types are distinct, so passing them in the wrong order does not compile. The order
   * mirrors the ChatViewModel constructor.
   */
  public static ChatViewModel newInstance(UserRepo userRepo, MessageRepository chatMessageRepo,
                                          HomeRepository chatSessionRepo,
                                          DetailRepository chatSettings) {
    return new ChatViewModel(userRepo, chatMessageRepo, chatSessionRepo, chatSettings);
  }

  /**
   * Each call resolves all four providers left to right and returns a new view model.
   */
  @Override
  public ChatViewModel get() {
    return newInstance(userRepoProvider.get(), chatMessageRepoProvider.get(), chatSessionRepoProvider.get(), chatSettingsProvider.get());
  }
}
