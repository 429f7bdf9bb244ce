/*
 * Builds ChatViewModel instances from four providers: a UserRepo, a MessageRepository, a
 * HomeRepository and a DetailRepository. The constructor only stores the providers. Each get()
 * call resolves all four, and newInstance passes them to the view model constructor in that order,
 * so every call yields a separate view model. The static create mirrors the constructor, and
 * newInstance can be called directly when the repositories are already at hand.
 */
package com.brarotia.club.module.personal.viewmodel;

import app.data.HomeRepository;
import app.data2.DetailRepository;
import app.message.MessageRepository;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class ChatViewModelFactory implements Provider<ChatViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<MessageRepository> chatMessageRepoProvider;

  /**
   * Supplies the HomeRepository, the view model's third argument.
   */
  private final Provider<HomeRepository> chatSessionRepoProvider;

  /**
   * Supplies the DetailRepository, which is passed last.
   */
  private final Provider<DetailRepository> chatSettingsProvider;

  public ChatViewModelFactory(Provider<UserRepo> userRepoProvider,
                              Provider<MessageRepository> chatMessageRepoProvider,
                              Provider<HomeRepository> chatSessionRepoProvider,
                              Provider<DetailRepository> chatSettingsProvider) {
    this.userRepoProvider = userRepoProvider;
    this.chatMessageRepoProvider = chatMessageRepoProvider;
    this.chatSessionRepoProvider = chatSessionRepoProvider;
    this.chatSettingsProvider = chatSettingsProvider;
  }

  public static ChatViewModelFactory create(Provider<UserRepo> userRepoProvider,
                                            Provider<MessageRepository> chatMessageRepoProvider,
                                            Provider<HomeRepository> chatSessionRepoProvider,
                                            Provider<DetailRepository> chatSettingsProvider) {
    return new ChatViewModelFactory(userRepoProvider, chatMessageRepoProvider, chatSessionRepoProvider, chatSettingsProvider);
  }

  public static ChatViewModel newInstance(UserRepo userRepo, MessageRepository chatMessageRepo,
                                          HomeRepository chatSessionRepo,
                                          DetailRepository chatSettings) {
    return new ChatViewModel(userRepo, chatMessageRepo, chatSessionRepo, chatSettings);
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in that order, and an
   * exception from an earlier provider stops the later ones from being asked.
   */
  @Override
  public ChatViewModel get() {
    return newInstance(userRepoProvider.get(), chatMessageRepoProvider.get(), chatSessionRepoProvider.get(), chatSettingsProvider.get());
  }
}
