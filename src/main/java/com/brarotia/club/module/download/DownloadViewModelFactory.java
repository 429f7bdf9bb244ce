package com.brarotia.club.module.download;

import app.db.DownloadTaskDao;

import javax.inject.Provider;

/**
 * Despite its name, this yields a DownloadTaskRepository built over the DAO. Each get() returns a
 * new one.
 */
public final class DownloadViewModelFactory implements Provider<DownloadTaskRepository> {
  private final Provider<DownloadTaskDao> downloadSourceProvider;

  public DownloadViewModelFactory(Provider<DownloadTaskDao> downloadSourceProvider) {
    this.downloadSourceProvider = downloadSourceProvider;
  }

  @Override
  public DownloadTaskRepository get() {
    return newDownloadViewModel(downloadSourceProvider.get());
  }

  public static DownloadViewModelFactory create(
      Provider<DownloadTaskDao> downloadSourceProvider) {
    return new DownloadViewModelFactory(downloadSourceProvider);
  }

  public static DownloadTaskRepository newDownloadViewModel(DownloadTaskDao dao) {
    return new DownloadTaskRepository(dao);
  }
}
