package options

/** The account changed after a purchase: screens that show it reload. */
class AccountEvent

/** The user joined a club. */
class ClubJoinEvent

/** The list of the user's clubs changed. */
class ClubListEvent

/** The user's settings changed. */
class OptionsChangedEvent

/** The user's settings were saved. */
class OptionsSavedEvent

/** A post changed. */
class PostChangedEvent

/** The wallet's balance changed. */
class WalletEvent
