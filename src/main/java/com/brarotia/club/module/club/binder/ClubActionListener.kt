/*
 * Callbacks keyed by item position for follow, like, share, comment and collect changes, plus the
 * selected index.
 */
package com.brarotia.club.module.club.binder

interface ClubActionListener {
    fun onFollowChanged(position: Int)
    fun onLikeChanged(position: Int)
    fun getSelectedIndex(): Int?
    fun onShareChanged(position: Int)
    fun onCommentChanged(position: Int)
    fun onCollectChanged(position: Int)
}
