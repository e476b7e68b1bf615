package app.sorting

import app.pbis.model.NoteItem

/**
 * Orders behaviour notes newest first by their ISO-8601 creation time; [kind] is the selector the
 * caller passes (20: behaviour notes).
 */
class RankComparator(val kind: Int) : Comparator<NoteItem> {
    override fun compare(first: NoteItem, second: NoteItem): Int =
        second.createdAt.compareTo(first.createdAt)
}
