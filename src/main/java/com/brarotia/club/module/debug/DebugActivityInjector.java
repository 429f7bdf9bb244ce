/*
 * Sets dependencies on a DebugActivity by assigning its fields directly, one field per static
 * method; nothing is checked, and each call overwrites whatever that field held.
 */
package com.brarotia.club.module.debug;

import com.brarotia.core.user.UserRepo;

import app.db.UserDao;

import app.util.AppConfig;

public final class DebugActivityInjector {
  public static void injectPresenter(DebugActivity instance, AppConfig envSwitcher) {
    instance.envSwitcher = envSwitcher;
  }

  public static void injectDelegate(DebugActivity instance, UserDao userEntityRepo) {
    instance.userEntityRepo = userEntityRepo;
  }

  public static void injectUserRepo(DebugActivity instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }
}
