/*
 * Builds a UserRepo from six injected dependencies, one taken from each stored provider. The
 * constructor and create only keep the providers; the values are resolved later, when get() is
 * called. provideUserRepo builds a repo from values that are already resolved. The provider fields
 * are named independently of the type each yields (storeProvider yields the ApiFactory, for
 * example), so the argument order, not the field names, decides which value reaches which UserRepo
 * parameter.
 */
package com.brarotia.core.user;

import android.app.Application;

import app.db.UserDao;

import com.brarotia.core.network.vo.AccessTokenManager;
import com.brarotia.core.network.vo.SkManager;

import network.ApiFactory;

import signing.ParamSigner;

import javax.inject.Provider;

public final class UserRepoFactory implements Provider<UserRepo> {
  private final Provider<Application> applicationProvider;

  private final Provider<ApiFactory> storeProvider;

  private final Provider<UserDao> clientProvider;

  private final Provider<SkManager> apiProvider;

  private final Provider<AccessTokenManager> configProvider;

  private final Provider<ParamSigner> sessionProvider;

  public UserRepoFactory(Provider<Application> applicationProvider,
      Provider<ApiFactory> storeProvider, Provider<UserDao> clientProvider,
      Provider<SkManager> apiProvider, Provider<AccessTokenManager> configProvider,
      Provider<ParamSigner> sessionProvider) {
    this.applicationProvider=applicationProvider;
    this.storeProvider=storeProvider;
    this.clientProvider=clientProvider;
    this.apiProvider=apiProvider;
    this.configProvider=configProvider;
    this.sessionProvider=sessionProvider;
  }

  public static UserRepoFactory create(Provider<Application> applicationProvider,
      Provider<ApiFactory> storeProvider, Provider<UserDao> clientProvider,
      Provider<SkManager> apiProvider, Provider<AccessTokenManager> configProvider,
      Provider<ParamSigner> sessionProvider) {
    // Static entry point that does the same as the constructor; no provider is asked for a value
    // here.
    return new UserRepoFactory(applicationProvider, storeProvider, clientProvider, apiProvider, configProvider, sessionProvider);
  }

  public static UserRepo provideUserRepo(Application application, ApiFactory store, UserDao client,
      SkManager api, AccessTokenManager config, ParamSigner session) {
    // Always constructs a new UserRepo, so nothing is cached at this level.
    return new UserRepo(application, store, client, api, config, session);
  }

  @Override
  public UserRepo get() {
    // Every call asks all six providers again and returns a fresh UserRepo; whether the
    // dependencies themselves are shared depends on the providers passed in.
    return provideUserRepo(applicationProvider.get(), storeProvider.get(), clientProvider.get(), apiProvider.get(), configProvider.get(), sessionProvider.get());
  }
}
