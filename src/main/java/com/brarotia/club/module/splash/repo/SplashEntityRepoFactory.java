package com.brarotia.club.module.splash.repo;

import app.db.SplashDao;
import javax.inject.Provider;

/**
 * Provider that builds a new SplashEntityRepo on every get(), taking a fresh SplashDao from the
 * injected provider each time.
 */
public final class SplashEntityRepoFactory implements Provider {
  private final Provider<SplashDao> splashEntityProvider;

  public SplashEntityRepoFactory(Provider<SplashDao> splashEntityProvider) {
    this.splashEntityProvider = splashEntityProvider;
  }

  public static SplashEntityRepoFactory create(Provider<SplashDao> splashEntityProvider) {
    return new SplashEntityRepoFactory(splashEntityProvider);
  }

  public static SplashEntityRepo newInstance(SplashDao splashEntity) {
    return new SplashEntityRepo(splashEntity);
  }

  @Override
  public SplashEntityRepo get() {
    return newInstance(splashEntityProvider.get());
  }
}
