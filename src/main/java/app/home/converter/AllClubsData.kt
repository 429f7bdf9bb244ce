package app.home.converter

import com.brarotia.club.module.home.bean.Club

/**
 * The clubs of the home page, handed to the all-clubs screen as Gson JSON.
 */
data class AllClubsData(val items: MutableList<Club>)
