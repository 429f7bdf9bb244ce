/*
 * Holds a nullable club record for a screen; neither repository is called in this class.
 */
package com.brarotia.club.module.club.viewmodel

import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import app.home.converter.AllClubsData
import club.ClubRepository

class ClubUserViewModel(private val userRepo: UserRepo, private val clubApi: ClubRepository) :
    BaseViewModel() {

    var clubInfo : AllClubsData ?= null

}
