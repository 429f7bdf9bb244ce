package com.brarotia.club.module.report.viewmodel;

import com.brarotia.core.user.UserRepo;
import report.ReportRepo;
import ve.a_2;

/**
 * Every get() returns a new ReportViewModel. Argument order is report repository, then user
 * repository, matching the view model constructor.
 */
public final class ReportViewModelFactory implements a_2 {
  private final a_2<ReportRepo> reportRepoProvider;

  private final a_2<UserRepo> userRepoProvider;

  public ReportViewModelFactory(a_2<ReportRepo> reportRepoProvider,
      a_2<UserRepo> userRepoProvider) {
    this.reportRepoProvider = reportRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  public static ReportViewModelFactory create(a_2<ReportRepo> reportRepoProvider,
      a_2<UserRepo> userRepoProvider) {
    return new ReportViewModelFactory(reportRepoProvider, userRepoProvider);
  }

  public static ReportViewModel newInstance(ReportRepo reportRepo, UserRepo userRepo) {
    return new ReportViewModel(reportRepo, userRepo);
  }

  @Override
  public ReportViewModel get() {
    // Both fields are queried per call.
    return newInstance(reportRepoProvider.get(), userRepoProvider.get());
  }
}
