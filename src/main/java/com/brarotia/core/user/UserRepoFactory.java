package com.brarotia.core.user;

import android.app.Application;

import app.db.UserDao;

import com.brarotia.core.network.vo.AccessTokenManager;
import com.brarotia.core.network.vo.SkManager;

import network.ApiFactory;

import sign.ParamSigner;

import ve.a_2;

/**
 * Each get() builds a new UserRepo from fresh get() results of all six providers, so no instance
 * is shared between calls.
 */
public final class UserRepoFactory implements a_2<UserRepo> {
  private final a_2<Application> applicationProvider;

  private final a_2<ApiFactory> storeProvider;

  private final a_2<UserDao> clientProvider;

  private final a_2<SkManager> apiProvider;

  private final a_2<AccessTokenManager> configProvider;

  private final a_2<ParamSigner> sessionProvider;

  public UserRepoFactory(a_2<Application> applicationProvider,
      a_2<ApiFactory> storeProvider, a_2<UserDao> clientProvider,
      a_2<SkManager> apiProvider, a_2<AccessTokenManager> configProvider,
      a_2<ParamSigner> sessionProvider) {
    this.applicationProvider=applicationProvider;
    this.storeProvider=storeProvider;
    this.clientProvider=clientProvider;
    this.apiProvider=apiProvider;
    this.configProvider=configProvider;
    this.sessionProvider=sessionProvider;
  }

  /**
   * Static entry point equivalent to the constructor; parameter order must match it.
   */
  public static UserRepoFactory create(a_2<Application> applicationProvider,
      a_2<ApiFactory> storeProvider, a_2<UserDao> clientProvider,
      a_2<SkManager> apiProvider, a_2<AccessTokenManager> configProvider,
      a_2<ParamSigner> sessionProvider) {
    return new UserRepoFactory(applicationProvider, storeProvider, clientProvider, apiProvider, configProvider, sessionProvider);
  }

  /**
   * Argument order must match the UserRepo constructor; the field names do not describe the types
   * they hold.
   */
  public static UserRepo provideUserRepo(Application application, ApiFactory store, UserDao client,
      SkManager api, AccessTokenManager config, ParamSigner session) {
    return new UserRepo(application, store, client, api, config, session);
  }

  @Override
  public UserRepo get() {
    return provideUserRepo(applicationProvider.get(), storeProvider.get(), clientProvider.get(), apiProvider.get(), configProvider.get(), sessionProvider.get());
  }
}
