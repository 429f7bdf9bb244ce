package model3

/** Posted when a phone number was verified and bound, for the screen that asked for it. */
class VerifySuccessEvent
