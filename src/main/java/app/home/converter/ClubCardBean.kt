/*
 * Holds a club card as nine private, immutable constructor values with value-based equality.
 * equals checks every field and hashCode folds the same nine fields in the same order, so equal
 * cards always produce equal hashes.
 */
package app.home.converter

class ClubCardBean(
    private val clubID: Int,
    private val cardBackground: String,
    private val cardName: String,
    private val cardState: Int,
    private val date: Long,
    private val cardNumber: String,
    private val nickname: String,
    private val subscribed: Boolean,
    private val clubType: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClubCardBean) return false

        if (clubID != other.clubID) return false
        if (cardBackground != other.cardBackground) return false
        if (cardName != other.cardName) return false
        if (cardState != other.cardState) return false
        if (date != other.date) return false
        if (cardNumber != other.cardNumber) return false
        if (nickname != other.nickname) return false
        if (subscribed != other.subscribed) return false
        if (clubType != other.clubType) return false

        return true
    }

    /**
     * Each step multiplies the running total by 31 and adds the next field's hash, and Int
     * overflow simply wraps. For example, clubID 2 with a cardBackground hash of 5 gives 31 * 2 +
     * 5 = 67 after two steps.
     */
    override fun hashCode(): Int {
        var result = clubID
        result = 31 * result + cardBackground.hashCode()
        result = 31 * result + cardName.hashCode()
        result = 31 * result + cardState
        // Long.hashCode XORs the upper and lower 32 bits, so the whole timestamp affects the
        // result.
        result = 31 * result + date.hashCode()
        result = 31 * result + cardNumber.hashCode()
        result = 31 * result + nickname.hashCode()
        // A Boolean adds 1 when true and 0 when false.
        result = 31 * result + (if (subscribed) 1 else 0)
        result = 31 * result + clubType
        return result
    }

    override fun toString(): String {
        return "ClubCardBean(clubID=$clubID, cardBackground=$cardBackground, cardName=$cardName, " +
            "cardState=$cardState, date=$date, cardNumber=$cardNumber, nickname=$nickname, " +
            "subscribed=$subscribed, clubType=$clubType)"
    }
}
