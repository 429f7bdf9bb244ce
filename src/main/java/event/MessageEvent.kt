package event

/** Something the profile shows changed; the profile fetches again. */
class MessageEvent
