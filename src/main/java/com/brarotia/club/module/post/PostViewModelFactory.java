/*
 * Builds PostViewModel instances from a MomentMediaRepository and a MessageRepository. The
 * constructor keeps the two providers. get() resolves both on each call, and newInstance passes
 * them to the view model constructor with the media repository first.
 */
package com.brarotia.club.module.post;

import app.message.MessageRepository;
import app.moment.repository.MomentMediaRepository;

import javax.inject.Provider;

public final class PostViewModelFactory implements Provider<PostViewModel> {
  private final Provider<MomentMediaRepository> postRepoProvider;

  /**
   * Supplies the MessageRepository, the same repository type the chat view model factory takes.
   */
  private final Provider<MessageRepository> chatMessageRepoProvider;

  public PostViewModelFactory(Provider<MomentMediaRepository> postRepoProvider,
                              Provider<MessageRepository> chatMessageRepoProvider) {
    this.postRepoProvider = postRepoProvider;
    this.chatMessageRepoProvider = chatMessageRepoProvider;
  }

  public static PostViewModelFactory create(Provider<MomentMediaRepository> postRepoProvider,
                                            Provider<MessageRepository> chatMessageRepoProvider) {
    return new PostViewModelFactory(postRepoProvider, chatMessageRepoProvider);
  }

  public static PostViewModel newInstance(MomentMediaRepository postRepo,
                                          MessageRepository chatMessageRepo) {
    return new PostViewModel(postRepo, chatMessageRepo);
  }

  /**
   * Returns a new view model on every call.
   */
  @Override
  public PostViewModel get() {
    return newInstance(postRepoProvider.get(), chatMessageRepoProvider.get());
  }
}
