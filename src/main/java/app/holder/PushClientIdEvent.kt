package app.holder

/**
 * 名字持有者
 */
class PushClientIdEvent(var clientId: String?)
