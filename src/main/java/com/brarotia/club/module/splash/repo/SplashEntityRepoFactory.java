package com.brarotia.club.module.splash.repo;

import db.SplashEntity;
import inject.Provider;

/**
 * Provider that builds a new SplashEntityRepo on every get(), taking a fresh SplashEntity from the
 * injected provider each time.
 */
public final class SplashEntityRepoFactory implements Provider {
  private final Provider<SplashEntity> splashEntityProvider;

  public SplashEntityRepoFactory(Provider<SplashEntity> splashEntityProvider) {
    this.splashEntityProvider = splashEntityProvider;
  }

  public static SplashEntityRepoFactory create(Provider<SplashEntity> splashEntityProvider) {
    return new SplashEntityRepoFactory(splashEntityProvider);
  }

  public static SplashEntityRepo newInstance(SplashEntity splashEntity) {
    return new SplashEntityRepo(splashEntity);
  }

  @Override
  public SplashEntityRepo get() {
    return newInstance(splashEntityProvider.get());
  }
}
