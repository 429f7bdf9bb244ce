package app.model

/**
 * 包了一层的 Count 类型
 */
class VideoUncollectedEvent(val value: Int)
