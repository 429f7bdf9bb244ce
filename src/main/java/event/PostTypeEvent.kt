package event

/** Posted when a chat-room post is sent, with the kind of its media (voice, picture or video). */
class PostTypeEvent(val type: String)
