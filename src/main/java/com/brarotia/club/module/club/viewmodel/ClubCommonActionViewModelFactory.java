package com.brarotia.club.module.club.viewmodel;

import collection.CollectionRepository;

import interaction.ActionRepository;
import interaction.CommentRepository;
import share.ShareRepository;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

/**
 * Builds a ClubCommonActionViewModel from five repositories. Each get() asks every provider again
 * and returns a new view model.
 */
public final class ClubCommonActionViewModelFactory implements Provider<ClubCommonActionViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ActionRepository> likeRepoProvider;

  private final Provider<CollectionRepository> followRepoProvider;

  private final Provider<ShareRepository> shareRepoProvider;

  private final Provider<CommentRepository> commentRepoProvider;

  /**
   * Stores the providers unchecked, so a null one shows up only as a failure in get().
   */
  public ClubCommonActionViewModelFactory(Provider<UserRepo> userRepoProvider,
      Provider<ActionRepository> likeRepoProvider,
      Provider<CollectionRepository> followRepoProvider, Provider<ShareRepository> shareRepoProvider,
      Provider<CommentRepository> commentRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.likeRepoProvider = likeRepoProvider;
    this.followRepoProvider = followRepoProvider;
    this.shareRepoProvider = shareRepoProvider;
    this.commentRepoProvider = commentRepoProvider;
  }

  @Override
  public ClubCommonActionViewModel get() {
    // The order must match the view model's constructor: user, like (ActionRepository), follow
    // (CollectionRepository), share, comment.
    return newInstance(userRepoProvider.get(), likeRepoProvider.get(), followRepoProvider.get(), shareRepoProvider.get(), commentRepoProvider.get());
  }

  public static ClubCommonActionViewModelFactory create(Provider<UserRepo> userRepoProvider,
      Provider<ActionRepository> likeRepoProvider,
      Provider<CollectionRepository> followRepoProvider,
      Provider<ShareRepository> shareRepoProvider,
      Provider<CommentRepository> commentRepoProvider) {
    return new ClubCommonActionViewModelFactory(userRepoProvider, likeRepoProvider, followRepoProvider, shareRepoProvider, commentRepoProvider);
  }

  /**
   * Direct construction for callers that already hold the repositories. It does no null checks.
   */
  public static ClubCommonActionViewModel newInstance(UserRepo userRepo, ActionRepository likeRepo,
      CollectionRepository followRepo, ShareRepository shareRepo, CommentRepository commentRepo) {
    return new ClubCommonActionViewModel(userRepo, likeRepo, followRepo, shareRepo, commentRepo);
  }
}
