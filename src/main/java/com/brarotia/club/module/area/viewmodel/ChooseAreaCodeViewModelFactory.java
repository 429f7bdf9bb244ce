/*
 * Supplies ChooseAreaCodeViewModel objects by pulling an AreaCodeRepository from its provider and
 * passing it to the static newInstance, which constructs the view model.
 */
package com.brarotia.club.module.area.viewmodel;

import app.area.AreaCodeRepository;

import javax.inject.Provider;

public final class ChooseAreaCodeViewModelFactory implements Provider<ChooseAreaCodeViewModel> {
  private final Provider<AreaCodeRepository> areaRepoProvider;

  public ChooseAreaCodeViewModelFactory(Provider<AreaCodeRepository> areaRepoProvider) {
    this.areaRepoProvider = areaRepoProvider;
  }

  /**
   * No instance is kept, so every call resolves the provider again and builds a new view model.
   */
  @Override
  public ChooseAreaCodeViewModel get() {
    return newInstance(areaRepoProvider.get());
  }

  public static ChooseAreaCodeViewModelFactory create(
      Provider<AreaCodeRepository> areaRepoProvider) {
    return new ChooseAreaCodeViewModelFactory(areaRepoProvider);
  }

  public static ChooseAreaCodeViewModel newInstance(AreaCodeRepository areaRepo) {
    return new ChooseAreaCodeViewModel(areaRepo);
  }
}
