/*
 * Builds a DebugViewModel from a single HomeRepository provider, and fetches the repository only
 * when get() runs.
 */
package com.brarotia.club.module.debug;

import app.data.HomeRepository;

import javax.inject.Provider;

public final class DebugViewModelFactory implements Provider<DebugViewModel> {
  private final Provider<HomeRepository> cacheProvider;

  public DebugViewModelFactory(Provider<HomeRepository> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DebugViewModel get() {
    // Each call queries cacheProvider again and constructs a new DebugViewModel through
    // newDebugViewModel.
    return newDebugViewModel(cacheProvider.get());
  }

  public static DebugViewModelFactory create(Provider<HomeRepository> cacheProvider) {
    return new DebugViewModelFactory(cacheProvider);
  }

  public static DebugViewModel newDebugViewModel(HomeRepository homeRepository) {
    return new DebugViewModel(homeRepository);
  }
}
