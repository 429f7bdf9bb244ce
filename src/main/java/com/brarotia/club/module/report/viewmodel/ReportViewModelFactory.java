/*
 * Builds ReportViewModel instances from a report repository provider and a user repository
 * provider; get() resolves both and passes them, report repository first, to the static
 * newInstance, which needs no factory instance.
 */
package com.brarotia.club.module.report.viewmodel;

import com.brarotia.core.user.UserRepo;
import report.ReportRepo;
import javax.inject.Provider;

public final class ReportViewModelFactory implements Provider {
  private final Provider<ReportRepo> reportRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  public ReportViewModelFactory(Provider<ReportRepo> reportRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    this.reportRepoProvider = reportRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  public static ReportViewModelFactory create(Provider<ReportRepo> reportRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    return new ReportViewModelFactory(reportRepoProvider, userRepoProvider);
  }

  public static ReportViewModel newInstance(ReportRepo reportRepo, UserRepo userRepo) {
    return new ReportViewModel(reportRepo, userRepo);
  }

  @Override
  public ReportViewModel get() {
    // The providers are asked on every call, so this factory holds no repository between calls.
    return newInstance(reportRepoProvider.get(), userRepoProvider.get());
  }
}
