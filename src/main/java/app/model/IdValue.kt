package app.model

/**
 * 包了一层的 ID 类型
 */
class IdValue(val value: Int)
