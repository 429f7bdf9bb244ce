/*
 * Supplies CollectionPlaybackViewModel objects. get() resolves a CollectRepository from the stored
 * provider and passes it to the static newInstance, which calls the view model constructor.
 */
package com.brarotia.club.module.collection.viewmodel;

import app.inject.CollectRepository;

import javax.inject.Provider;

public final class CollectionPlaybackViewModelFactory implements Provider<CollectionPlaybackViewModel> {
  private final Provider<CollectRepository> collectionRepoProvider;

  public CollectionPlaybackViewModelFactory(
      Provider<CollectRepository> collectionRepoProvider) {
    this.collectionRepoProvider = collectionRepoProvider;
  }

  /**
   * The provider is resolved on every call, so each call returns a newly constructed view model.
   */
  @Override
  public CollectionPlaybackViewModel get() {
    return newInstance(collectionRepoProvider.get());
  }

  public static CollectionPlaybackViewModelFactory create(
      Provider<CollectRepository> collectionRepoProvider) {
    return new CollectionPlaybackViewModelFactory(collectionRepoProvider);
  }

  public static CollectionPlaybackViewModel newInstance(CollectRepository collectionRepo) {
    return new CollectionPlaybackViewModel(collectionRepo);
  }
}
