package event

/** Posted when an NFC tag carrying [url] was read. */
class NfcEvent(val url: String)
