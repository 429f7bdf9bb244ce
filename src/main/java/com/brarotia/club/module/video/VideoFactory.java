/*
 * Provides VideoPlayerViewModel instances, which take no dependencies. The factory itself is a
 * lazily created singleton held in a nested class, and each get() returns a new view model.
 */
package com.brarotia.club.module.video;

import javax.inject.Provider;

public final class VideoFactory implements Provider {
  public static VideoFactory getInstance() {
    return VideoFactoryHolder.getInstance();
  }

  public static VideoPlayerViewModel create() {
    return new VideoPlayerViewModel();
  }

  @Override
  public VideoPlayerViewModel get() {
    return create();
  }

  private static final class VideoFactoryHolder {
    private static final VideoFactory instance = new VideoFactory();

    static VideoFactory getInstance() {
      return instance;
    }
  }
}
