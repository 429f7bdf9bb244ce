package com.brarotia.club.module.post;

import app.message.MessageRepository;
import app.moment.repository.MomentMediaRepository;

import di.DependencyProvider;

/**
 * Builds a PostViewModel from a MomentMediaRepository and a MessageRepository.
 */
public final class PostViewModelFactory implements DependencyProvider {
  private final DependencyProvider<MomentMediaRepository> postRepoProvider;

  private final DependencyProvider<MessageRepository> chatMessageRepoProvider;

  public PostViewModelFactory(DependencyProvider<MomentMediaRepository> postRepoProvider,
                              DependencyProvider<MessageRepository> chatMessageRepoProvider) {
    this.postRepoProvider = postRepoProvider;
    this.chatMessageRepoProvider = chatMessageRepoProvider;
  }

  public static PostViewModelFactory create(DependencyProvider<MomentMediaRepository> postRepoProvider,
                                            DependencyProvider<MessageRepository> chatMessageRepoProvider) {
    return new PostViewModelFactory(postRepoProvider, chatMessageRepoProvider);
  }

  public static PostViewModel newInstance(MomentMediaRepository postRepo,
                                          MessageRepository chatMessageRepo) {
    return new PostViewModel(postRepo, chatMessageRepo);
  }

  /**
   * Each call resolves both providers and returns a new PostViewModel. A null provider throws
   * NullPointerException here.
   */
  @Override
  public PostViewModel get() {
    return newInstance(postRepoProvider.get(), chatMessageRepoProvider.get());
  }
}
