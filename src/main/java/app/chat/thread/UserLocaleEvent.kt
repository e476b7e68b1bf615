package app.chat.thread

import com.branelor.chat.ui.models.MessageUI

/** The events that [ThreadEventHandler] handles are the thread's [MessageSelection]s. */
typealias UserLocaleEvent = MessageSelection

/** Show a message's own text again in place of its translation. */
class AppLocaleEvent(val messageId: String) : MessageSelection()

/** Load the thread's messages again. */
object ReloadEvent : MessageSelection()

/** Offer to remove the flag the user put on [message]. */
class HideDialogEvent(val message: MessageUI) : MessageSelection()

/** Something went wrong: the generic error shows. */
object ErrorEvent : MessageSelection()

/** The server could not be reached. */
class NetworkErrorEvent : MessageSelection()

/** Clear the message the user selected in the thread. */
object ClearSelectionAction : MessageSelection()
