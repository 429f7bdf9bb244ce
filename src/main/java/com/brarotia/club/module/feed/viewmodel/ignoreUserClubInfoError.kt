/*
 * Swallows the given Throwable and returns Unit, with no logging or recovery.
 */
package com.brarotia.club.module.feed.viewmodel

suspend fun FeedDetailViewModel.ignoreUserClubInfoError(it: Throwable) = Unit
