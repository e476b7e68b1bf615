package com.branelor.pbis.behavior.model

/** A behaviour note in the notes tab; [expanded] shows its reply field. */
data class NoteUI(
    val id: String,
    val title: String,
    val teacher: TeacherUI,
    val content: String,
    val formattedDate: String,
    val expanded: Boolean,
    val isTranslated: Boolean,
)

/** The staff member who wrote a note, by display name. */
data class TeacherUI(val name: String, val id: String = "")
