package comparators

import com.branelor.pbis.behavior.model.NoteEntryUI

/** Activity log order: the newest entry (the highest id number) first. */
class NoteComparator : Comparator<NoteEntryUI> {
    override fun compare(a: NoteEntryUI, b: NoteEntryUI): Int =
        compareValues(b.id.filter(Char::isDigit).toLongOrNull(), a.id.filter(Char::isDigit).toLongOrNull())
}
