package payment

/** Posted by BillingRepo when a Google Play purchase was verified and closed, or failed with the server's code. */
class PaymentResultEvent(val success: Boolean, val code: String?) {
    fun isSuccess(): Boolean = success
}
