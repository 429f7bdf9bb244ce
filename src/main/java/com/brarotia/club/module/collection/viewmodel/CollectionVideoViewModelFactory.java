/*
 * Creates CollectionVideoViewModel objects. get() resolves the stored CollectRepository provider
 * and hands the result to the static newInstance, which runs the view model constructor.
 */
package com.brarotia.club.module.collection.viewmodel;

import app.inject.CollectRepository;

import javax.inject.Provider;

public final class CollectionVideoViewModelFactory implements Provider<CollectionVideoViewModel> {
  private final Provider<CollectRepository> collectionRepoProvider;

  public CollectionVideoViewModelFactory(Provider<CollectRepository> collectionRepoProvider) {
    this.collectionRepoProvider = collectionRepoProvider;
  }

  @Override
  public CollectionVideoViewModel get() {
    return newInstance(collectionRepoProvider.get());
  }

  /**
   * Static form of the constructor; the returned factory still resolves the provider only when
   * get() runs.
   */
  public static CollectionVideoViewModelFactory create(
      Provider<CollectRepository> collectionRepoProvider) {
    return new CollectionVideoViewModelFactory(collectionRepoProvider);
  }

  public static CollectionVideoViewModel newInstance(CollectRepository collectionRepo) {
    return new CollectionVideoViewModel(collectionRepo);
  }
}
