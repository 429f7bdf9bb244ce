/*
 * Holds one club's numeric id, its name and a background string.
 */
package app.home.converter

data class MomentClubBean(var clubID: Int, var clubName: String,var background:String)
