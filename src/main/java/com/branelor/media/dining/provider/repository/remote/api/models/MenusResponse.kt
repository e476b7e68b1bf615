package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of a dining section's menu days. */
@Keep
data class MenusResponse(
    @SerializedName("days") val days: List<MenuDayDTO>? = null,
    @SerializedName("page_count") val pageCount: Int? = null,
)

/** The menu of one day (date as yyyy-MM-dd). */
@Keep
data class MenuDayDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("meal") val meal: String? = null,
)
