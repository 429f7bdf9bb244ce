/*
 * Provider for SkManager. getInstance returns one lazily created factory, while create and get
 * make a new SkManager each time they are called.
 */
package com.brarotia.core.network.vo;

import javax.inject.Provider;

public final class SkManagerFactory implements Provider {
  public static SkManagerFactory getInstance() {
    return SkManagerFactory.InstanceHolder.INSTANCE;
  }

  public static SkManager create() {
    return new SkManager();
  }

  @Override
  public SkManager get() {
    return create();
  }

  private static final class InstanceHolder {
    private static final SkManagerFactory INSTANCE = new SkManagerFactory();
  }
}
