package options

/**
 * Posted after a payment or a membership change, so that club screens reload.
 */
class ClubRefreshEvent
