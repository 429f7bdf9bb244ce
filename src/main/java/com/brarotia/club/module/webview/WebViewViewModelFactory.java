/*
 * Builds WebViewViewModel objects from a UserRepo provider and a DetailRepository provider. get()
 * resolves both on every call, and newInstance forwards them, user first, to the constructor, so
 * each call returns a separate view model. The factory holds no other state.
 */
package com.brarotia.club.module.webview;

import app.data2.DetailRepository;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class WebViewViewModelFactory implements Provider {
  private final Provider<UserRepo> userProvider;

  private final Provider<DetailRepository> dataProvider;

  public WebViewViewModelFactory(Provider<UserRepo> userProvider,
      Provider<DetailRepository> dataProvider) {
    this.userProvider = userProvider;
    this.dataProvider = dataProvider;
  }

  public static WebViewViewModelFactory create(Provider<UserRepo> userProvider,
      Provider<DetailRepository> dataProvider) {
    return new WebViewViewModelFactory(userProvider, dataProvider);
  }

  public static WebViewViewModel newInstance(UserRepo user, DetailRepository data) {
    return new WebViewViewModel(user, data);
  }

  @Override
  public WebViewViewModel get() {
    return newInstance(userProvider.get(), dataProvider.get());
  }
}
