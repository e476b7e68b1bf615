package formatting

import app.selectiondialog.MappingUtils

/** A picked time as the form shows and sends it ("1:30 PM"). */
fun formatTime(hour: Int, minute: Int): String = MappingUtils.formatTime(hour, minute)
