package com.brarotia.club.module.setting.viewmodel;

import report.ReportRepo;
import ve.a_2;

/**
 * Every get() builds a new SocialReportViewModel, fetching the report repository from the stored
 * a_2 each time.
 */
public final class SocialReportViewModelFactory implements a_2 {
  private final a_2<ReportRepo> reportRepoProvider;

  public SocialReportViewModelFactory(a_2<ReportRepo> reportRepoProvider) {
    this.reportRepoProvider = reportRepoProvider;
  }

  public static SocialReportViewModelFactory create(a_2<ReportRepo> reportRepoProvider) {
    return new SocialReportViewModelFactory(reportRepoProvider);
  }

  public static SocialReportViewModel newInstance(ReportRepo reportRepo) {
    return new SocialReportViewModel(reportRepo);
  }

  @Override
  public SocialReportViewModel get() {
    return newInstance(reportRepoProvider.get());
  }
}
