package app.holder

/**
 * 名字持有者
 */
class MutableNameHolder(var name: String?)
