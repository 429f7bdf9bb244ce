package app.model

/**
 * 包了一层的 Count 类型
 */
class CountValue(val value: Int)
