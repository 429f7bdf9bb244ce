package com.brarotia.core.network.vo;

import ve.a_2;

public final class ClubVoFactory implements a_2 {
  public static ClubVoFactory getInstance() {
    return ClubVoFactory.InstanceHolder.INSTANCE;
  }

  /**
   * Each call builds a new AccessTokenManager. Only the factory itself is shared.
   */
  public static com.brarotia.core.network.vo.AccessTokenManager create() {
    return new com.brarotia.core.network.vo.AccessTokenManager();
  }

  @Override
  public com.brarotia.core.network.vo.AccessTokenManager get() {
    return create();
  }

  /**
   * Class initialization creates INSTANCE once, on the first getInstance() call.
   */
  private static final class InstanceHolder {
    private static final ClubVoFactory INSTANCE = new ClubVoFactory();
  }
}
