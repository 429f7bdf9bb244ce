package app.holder

/**
 * 名字持有者
 */
class NameHolder(val name: String)
