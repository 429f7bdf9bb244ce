package pay

/** Asks an open payment web page to load itself again. */
class PayReloadEvent
