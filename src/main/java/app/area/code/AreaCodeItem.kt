/*
 * Holds one area-code row: names, numeric code and dial-code text.
 */
package app.area.code

class AreaCodeItem(
    private val section: String,
    val chineseName: String,
    val englishName: String,
    val code: Int,
    val dialCode: String
) {

}
