package behavior

/** What the behaviour view model handles: a note selected or a reply to a note. */
typealias BehaviorAction = NoteEvent
