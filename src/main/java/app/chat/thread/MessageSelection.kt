package app.chat.thread

/** Something the thread screen must show or open for a message (ThreadEventHandler handles it). */
abstract class MessageSelection
