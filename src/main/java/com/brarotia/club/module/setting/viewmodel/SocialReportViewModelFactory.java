/*
 * Builds SocialReportViewModel instances from a single report repository provider; get() resolves
 * it and passes the result to the static newInstance, which callers holding a ReportRepo can use
 * without the factory.
 */
package com.brarotia.club.module.setting.viewmodel;

import report.ReportRepo;
import javax.inject.Provider;

/**
 * Every get() builds a new SocialReportViewModel, fetching the report repository from the stored
 * Provider each time.
 */
public final class SocialReportViewModelFactory implements Provider {
  private final Provider<ReportRepo> reportRepoProvider;

  public SocialReportViewModelFactory(Provider<ReportRepo> reportRepoProvider) {
    this.reportRepoProvider = reportRepoProvider;
  }

  public static SocialReportViewModelFactory create(Provider<ReportRepo> reportRepoProvider) {
    return new SocialReportViewModelFactory(reportRepoProvider);
  }

  public static SocialReportViewModel newInstance(ReportRepo reportRepo) {
    return new SocialReportViewModel(reportRepo);
  }

  @Override
  public SocialReportViewModel get() {
    // Whether the ReportRepo is shared across view models depends only on how the provider is
    // scoped.
    return newInstance(reportRepoProvider.get());
  }
}
