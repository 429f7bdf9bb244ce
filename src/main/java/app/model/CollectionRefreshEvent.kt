package app.model

/** The feed viewer closed; collection lists refresh. */
class CollectionRefreshEvent
