package event

/** Posted once a moment has been published. */
class PostSuccessEvent
