package com.branelor.pbis.behavior.model

/** One entry of the student's behaviour log (an incentive given, with its points). */
data class NoteEntryUI(
    val id: String,
    val name: String,
    val points: Int,
    val description: String,
    val image: String,
    val type: String,
)
