package app.athletics.model

// Paged wrapper for athletics score schedules.
data class AthleticsList(val scoresSchedules: List<AthleticsScoreSchedule>, val totalPages: Int)
