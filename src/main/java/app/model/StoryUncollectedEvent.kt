package app.model

/**
 * 包了一层的 ID 类型
 */
class StoryUncollectedEvent(val value: Int)
