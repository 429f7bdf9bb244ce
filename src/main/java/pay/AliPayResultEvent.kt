package pay

/** Posted when an Alipay payment ends: code 0 paid, 1 cancelled, 2 failed. */
class AliPayResultEvent(val code: Int)
