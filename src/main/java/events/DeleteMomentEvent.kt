package events

/** Asks the moment list to delete a moment; value is its id. */
class DeleteMomentEvent(val value: Int)
