/*
 * Supplies DownloadTaskRepository instances for injection. get() pulls a DAO from the stored
 * provider and hands it to newInstance, so each call yields a new repository. create and
 * newInstance are static entry points for callers that hold only a provider or a DAO.
 */
package com.brarotia.club.module.download;

import app.db.DownloadTaskDao;

import javax.inject.Provider;

/**
 * Yields a DownloadTaskRepository built over the DAO. Each get() returns a new one.
 */
public final class DownloadTaskRepositoryFactory implements Provider<DownloadTaskRepository> {
  private final Provider<DownloadTaskDao> downloadSourceProvider;

  public DownloadTaskRepositoryFactory(Provider<DownloadTaskDao> downloadSourceProvider) {
    this.downloadSourceProvider = downloadSourceProvider;
  }

  @Override
  public DownloadTaskRepository get() {
    // The DAO provider is queried again on every call, not cached here.
    return newInstance(downloadSourceProvider.get());
  }

  public static DownloadTaskRepositoryFactory create(
      Provider<DownloadTaskDao> downloadSourceProvider) {
    return new DownloadTaskRepositoryFactory(downloadSourceProvider);
  }

  public static DownloadTaskRepository newInstance(DownloadTaskDao dao) {
    return new DownloadTaskRepository(dao);
  }
}
