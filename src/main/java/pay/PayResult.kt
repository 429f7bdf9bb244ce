package pay

/** Alipay's PayTask.payV2 answer, read by its keys: "9000" paid, "6001" cancelled, anything else failed. */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val resultInfo: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")
}
