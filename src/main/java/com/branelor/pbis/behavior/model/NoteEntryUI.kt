package com.branelor.pbis.behavior.model

/** One entry of the student's behaviour log (an incentive given, with its points). */
data class NoteEntryUI(
    val id: String,
    val title: String,
    val amount: Int,
    val description: String,
    val image: String,
    val type: String,
)
