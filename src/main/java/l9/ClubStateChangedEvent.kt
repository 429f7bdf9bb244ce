package l9

/**
 * Posted when the user has joined or left a club.
 */
class ClubStateChangedEvent
