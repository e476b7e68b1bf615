package com.branelor.media.athletics.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of an athletics section's games (scores and schedules). */
@Keep
data class ScoresSchedulesResponse(
    @SerializedName("scores_schedules") val scoresSchedules: List<ScoreScheduleDTO>? = null,
    @SerializedName("total_pages") val totalPages: Int? = null,
)

/** A game: teams, scores, when and where (date_time in ISO-8601 with offset). */
@Keep
data class ScoreScheduleDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("home_team") val homeTeam: String? = null,
    @SerializedName("away_team") val awayTeam: String? = null,
    @SerializedName("home_score") val homeScore: String? = null,
    @SerializedName("away_score") val awayScore: String? = null,
    @SerializedName("is_versus") val isVersus: Boolean? = null,
    @SerializedName("date_time") val dateTime: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("longitude") val longitude: String? = null,
    @SerializedName("score_lines") val scoreLines: List<ScoreLineDTO>? = null,
    @SerializedName("multi_line") val multiLine: Boolean? = null,
)

/** A line of a game's score breakdown. */
@Keep
data class ScoreLineDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("is_primary") val isPrimary: Boolean? = null,
    @SerializedName("text") val text: String? = null,
)
