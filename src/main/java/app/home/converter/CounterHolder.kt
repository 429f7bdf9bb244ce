package app.home.converter

/**
 * 计数持有者
 */
class CounterHolder(var count: Int = 0)
