package event

/** Posted by the live screens' back and close actions; the live fragment shown closes its popups or leaves. */
class CloseEvent
