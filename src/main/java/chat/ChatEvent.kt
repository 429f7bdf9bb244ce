package chat

/** Asks the chat screen on top to show the chat room with this id instead of opening another screen. */
class ChatEvent(val chatroomId: Int)
