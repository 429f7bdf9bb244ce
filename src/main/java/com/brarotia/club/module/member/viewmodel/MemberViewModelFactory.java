/*
 * Supplies MemberViewModel instances built from an ArtistMemberRepository and a UserRepo. The
 * constructor stores both providers. get() resolves them on each call, and newInstance passes them
 * to the view model constructor with the member repository first.
 */
package com.brarotia.club.module.member.viewmodel;

import app.artist.member.ArtistMemberRepository;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class MemberViewModelFactory implements Provider<MemberViewModel> {
  private final Provider<ArtistMemberRepository> memberServiceProvider;

  private final Provider<UserRepo> userRepoProvider;

  public MemberViewModelFactory(Provider<ArtistMemberRepository> memberServiceProvider,
                                Provider<UserRepo> userRepoProvider) {
    this.memberServiceProvider = memberServiceProvider;
    this.userRepoProvider = userRepoProvider;
  }

  public static MemberViewModelFactory create(Provider<ArtistMemberRepository> memberServiceProvider,
                                              Provider<UserRepo> userRepoProvider) {
    return new MemberViewModelFactory(memberServiceProvider, userRepoProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies build the view model without providers;
   * the argument order matches the constructor.
   */
  public static MemberViewModel newInstance(ArtistMemberRepository memberService, UserRepo userRepo) {
    return new MemberViewModel(memberService, userRepo);
  }

  @Override
  public MemberViewModel get() {
    return newInstance(memberServiceProvider.get(), userRepoProvider.get());
  }
}
