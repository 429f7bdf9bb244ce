/*
 * Static helpers that write already-built dependencies into fields of an existing HomeActivity.
 * Each method sets exactly one field and returns nothing, so the activity fields must be visible
 * from this package.
 */
package com.brarotia.club.module.home;

import com.brarotia.club.module.download.DownloadTaskRepository;
import com.brarotia.core.user.UserRepo;

import app.util.AppConfig;

public final class HomeActivityMembersInjector {
  public static void injectPresenter(HomeActivity instance, AppConfig appConfig) {
    // The appConfig field receives the AppConfig that is passed in.
    instance.appConfig = appConfig;
  }

  public static void injectDownloadRepo(HomeActivity instance,
      DownloadTaskRepository downloadRepo) {
    // The DownloadTaskRepository is stored in the activity field named downloadManager.
    instance.downloadManager = downloadRepo;
  }

  public static void injectUserRepo(HomeActivity instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }
}
