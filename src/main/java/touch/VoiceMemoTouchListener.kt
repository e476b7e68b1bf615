package touch

/** The sender box's touch listener (its mode 1 opens the voice memo recorder from the field's end). */
typealias VoiceMemoTouchListener = app.chat.touch.ChatTouchListener
