package club

/** A club's information changed. */
class ClubInfoChangedEvent

/** The list of the user's clubs changed. */
class ClubListChangedEvent

/** A club's members changed. */
class ClubMemberChangedEvent
