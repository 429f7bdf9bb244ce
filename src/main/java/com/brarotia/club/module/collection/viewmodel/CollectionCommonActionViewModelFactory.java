package com.brarotia.club.module.collection.viewmodel;

import collection.CollectionRepository;
import interaction.ActionRepository;
import interaction.CommentRepository;
import share.ShareRepository;

import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

/**
 * Same wiring as the club variant, but builds a CollectionCommonActionViewModel. All five
 * providers are queried again on every get().
 */
public final class CollectionCommonActionViewModelFactory implements Provider<CollectionCommonActionViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ActionRepository> likeRepoProvider;

  private final Provider<CollectionRepository> followRepoProvider;

  private final Provider<ShareRepository> shareRepoProvider;

  private final Provider<CommentRepository> commentRepoProvider;

  /**
   * Providers are stored unchecked, so a null one only fails when get() dereferences it.
   */
  public CollectionCommonActionViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<ActionRepository> likeRepoProvider,
      Provider<CollectionRepository> followRepoProvider,
      Provider<ShareRepository> shareRepoProvider,
      Provider<CommentRepository> commentRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.likeRepoProvider = likeRepoProvider;
    this.followRepoProvider = followRepoProvider;
    this.shareRepoProvider = shareRepoProvider;
    this.commentRepoProvider = commentRepoProvider;
  }

  @Override
  public CollectionCommonActionViewModel get() {
    // Provider order matches the constructor: user, like (ActionRepository), follow
    // (CollectionRepository), share, comment.
    return newInstance(userRepoProvider.get(), likeRepoProvider.get(), followRepoProvider.get(), shareRepoProvider.get(), commentRepoProvider.get());
  }

  public static CollectionCommonActionViewModelFactory create(
      Provider<UserRepo> userRepoProvider, Provider<ActionRepository> likeRepoProvider,
      Provider<CollectionRepository> followRepoProvider,
      Provider<ShareRepository> shareRepoProvider,
      Provider<CommentRepository> commentRepoProvider) {
    return new CollectionCommonActionViewModelFactory(userRepoProvider, likeRepoProvider, followRepoProvider, shareRepoProvider, commentRepoProvider);
  }

  /**
   * Lets callers with ready repositories skip the providers. get() delegates here, so both paths
   * construct alike.
   */
  public static CollectionCommonActionViewModel newInstance(UserRepo userRepo,
      ActionRepository likeRepo, CollectionRepository followRepo, ShareRepository shareRepo,
      CommentRepository commentRepo) {
    return new CollectionCommonActionViewModel(userRepo, likeRepo, followRepo, shareRepo, commentRepo);
  }
}
