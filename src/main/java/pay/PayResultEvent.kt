package pay

/** Posted when a WeChat payment ends: code 0 paid, 1 failed, 2 cancelled. */
class PayResultEvent(val code: Int)
