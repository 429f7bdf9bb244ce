/*
 * Sets a ChatActivity's userRepo field to the given UserRepo, replacing any earlier value.
 */
package com.brarotia.club.module.personal;

import com.brarotia.core.user.UserRepo;

public final class ChatActivityInjector {
  public static void injectUserRepo(ChatActivity instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }
}
