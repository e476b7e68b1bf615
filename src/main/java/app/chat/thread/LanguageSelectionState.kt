package app.chat.thread

import com.branelor.chat.ui.models.ThreadUI

/** A thread fetched by its id, for the messages list to open. */
class LanguageSelectionState(val thread: ThreadUI)
