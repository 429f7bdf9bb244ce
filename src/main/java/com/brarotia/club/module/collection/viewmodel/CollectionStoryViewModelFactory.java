/*
 * Creates CollectionStoryViewModel objects. get() resolves the stored CollectRepository provider
 * and hands the result to the static newInstance, which runs the view model constructor.
 */
package com.brarotia.club.module.collection.viewmodel;

import app.inject.CollectRepository;

import javax.inject.Provider;

public final class CollectionStoryViewModelFactory implements Provider<CollectionStoryViewModel> {
  private final Provider<CollectRepository> collectionRepoProvider;

  /**
   * Only stores the provider; no repository is requested until get() is called.
   */
  public CollectionStoryViewModelFactory(Provider<CollectRepository> collectionRepoProvider) {
    this.collectionRepoProvider = collectionRepoProvider;
  }

  @Override
  public CollectionStoryViewModel get() {
    return newInstance(collectionRepoProvider.get());
  }

  public static CollectionStoryViewModelFactory create(
      Provider<CollectRepository> collectionRepoProvider) {
    return new CollectionStoryViewModelFactory(collectionRepoProvider);
  }

  public static CollectionStoryViewModel newInstance(CollectRepository collectionRepo) {
    return new CollectionStoryViewModel(collectionRepo);
  }
}
