package app.holder

/**
 * 名字持有者
 */
class PushLocationEvent(val location: String)
