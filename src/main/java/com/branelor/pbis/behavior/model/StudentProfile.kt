package com.branelor.pbis.behavior.model

/** The student the behaviour screen shows: picture, points balance, id and full name. */
data class StudentProfile(
    val picture: String,
    val points: Int,
    val studentId: String,
    val name: String,
)
