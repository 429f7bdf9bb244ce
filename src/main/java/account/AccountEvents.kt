package account

/** Posted after a web page changed the account (a membership redeemed): screens showing it reload. */
class AccountRefreshEvent

/** The user's profile changed. */
class ProfileChangedEvent
