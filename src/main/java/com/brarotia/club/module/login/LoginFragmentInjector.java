/*
 * Sets the given AppConfig into a LoginFragment's callback field, replacing any value already
 * there.
 */
package com.brarotia.club.module.login;

import app.util.AppConfig;

public final class LoginFragmentInjector {
  public static void injectPresenter(LoginFragment instance, AppConfig presenter) {
    instance.callback = presenter;
  }
}
