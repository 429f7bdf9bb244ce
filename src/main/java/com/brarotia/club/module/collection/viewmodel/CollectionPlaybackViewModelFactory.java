package com.brarotia.club.module.collection.viewmodel;

import collection.CollectionRepository;

import javax.inject.Provider;

/**
 * Provides a new CollectionPlaybackViewModel per get(). The CollectionRepository comes from the
 * provider at call time, so its lifetime is set by the provider, not this factory.
 */
public final class CollectionPlaybackViewModelFactory implements Provider<CollectionPlaybackViewModel> {
  private final Provider<CollectionRepository> collectionRepoProvider;

  public CollectionPlaybackViewModelFactory(
      Provider<CollectionRepository> collectionRepoProvider) {
    this.collectionRepoProvider = collectionRepoProvider;
  }

  @Override
  public CollectionPlaybackViewModel get() {
    return newInstance(collectionRepoProvider.get());
  }

  public static CollectionPlaybackViewModelFactory create(
      Provider<CollectionRepository> collectionRepoProvider) {
    return new CollectionPlaybackViewModelFactory(collectionRepoProvider);
  }

  public static CollectionPlaybackViewModel newInstance(CollectionRepository collectionRepo) {
    return new CollectionPlaybackViewModel(collectionRepo);
  }
}
