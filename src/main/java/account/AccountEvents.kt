package account

/** Posted after a web page changed the account (a membership redeemed): screens showing it reload. */
class AccountRefreshEvent

/** The user's profile changed. */
class ProfileChangedEvent

/** The user's phone number was verified for an account action asked by a web page (unregistering). */
class PhoneVerifiedEvent
