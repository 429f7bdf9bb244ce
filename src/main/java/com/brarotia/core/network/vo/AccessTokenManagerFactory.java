/*
 * Provider for AccessTokenManager. getInstance returns one factory, created on first use through
 * the holder class. create and get build a new manager on every call, so the factory itself shares
 * no manager between callers.
 */
package com.brarotia.core.network.vo;

import javax.inject.Provider;

public final class AccessTokenManagerFactory implements Provider {
  public static AccessTokenManagerFactory getInstance() {
    return AccessTokenManagerFactory.InstanceHolder.INSTANCE;
  }

  public static com.brarotia.core.network.vo.AccessTokenManager create() {
    return new com.brarotia.core.network.vo.AccessTokenManager();
  }

  @Override
  public com.brarotia.core.network.vo.AccessTokenManager get() {
    return create();
  }

  private static final class InstanceHolder {
    /**
     * The JVM runs this initializer once, on first access to the holder, so no locking is needed.
     */
    private static final AccessTokenManagerFactory INSTANCE = new AccessTokenManagerFactory();
  }
}
