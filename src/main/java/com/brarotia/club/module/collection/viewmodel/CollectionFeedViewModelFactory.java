/*
 * Supplies CollectionFeedViewModel objects. get() resolves a CollectRepository from the stored
 * provider and passes it to the static newInstance, which calls the view model constructor.
 */
package com.brarotia.club.module.collection.viewmodel;

import app.inject.CollectRepository;

import javax.inject.Provider;

public final class CollectionFeedViewModelFactory implements Provider<CollectionFeedViewModel> {
  private final Provider<CollectRepository> collectionRepoProvider;

  public CollectionFeedViewModelFactory(Provider<CollectRepository> collectionRepoProvider) {
    this.collectionRepoProvider = collectionRepoProvider;
  }

  /**
   * Each call builds a separate view model; whether it shares a repository with others depends on
   * what the provider returns.
   */
  @Override
  public CollectionFeedViewModel get() {
    return newInstance(collectionRepoProvider.get());
  }

  public static CollectionFeedViewModelFactory create(
      Provider<CollectRepository> collectionRepoProvider) {
    return new CollectionFeedViewModelFactory(collectionRepoProvider);
  }

  public static CollectionFeedViewModel newInstance(CollectRepository collectionRepo) {
    return new CollectionFeedViewModel(collectionRepo);
  }
}
