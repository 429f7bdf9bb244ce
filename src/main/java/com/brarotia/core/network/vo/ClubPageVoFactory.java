package com.brarotia.core.network.vo;

import javax.inject.Provider;

public final class ClubPageVoFactory implements Provider {
  public static ClubPageVoFactory getInstance() {
    return ClubPageVoFactory.InstanceHolder.INSTANCE;
  }

  /**
   * Each call builds a new SkManager. Only the factory itself is shared.
   */
  public static SkManager create() {
    return new SkManager();
  }

  @Override
  public SkManager get() {
    return create();
  }

  /**
   * Class initialization creates INSTANCE once, on first use.
   */
  private static final class InstanceHolder {
    private static final ClubPageVoFactory INSTANCE = new ClubPageVoFactory();
  }
}
