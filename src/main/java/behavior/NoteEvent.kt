package behavior

/** A user action on a behaviour note: select it ([NoteAction]) or reply to it ([ReplyToNote]). */
interface NoteEvent
