package payment

/** The user's membership changed: screens that show it reload. */
class MembershipChangedEvent

/** A payment ended: screens that show balances or goods reload. */
class PaymentRefreshEvent
