package app.chat.thread

/** A request to the thread screen to show its newest message (after a report was sent). */
object ThreadEvents
