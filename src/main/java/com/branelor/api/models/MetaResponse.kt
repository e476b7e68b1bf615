package com.branelor.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Paging meta of the media lists; every link is a URL that carries a page_no parameter.
 */
@Keep
data class MetaResponse(
    @SerializedName("current_page") val currentPage: Int? = null,
    @SerializedName("total_pages") val totalPages: Int? = null,
    @SerializedName("links") val links: MetaLinksResponse? = null,
)

@Keep
data class MetaLinksResponse(
    @SerializedName("self") val self: String? = null,
    @SerializedName("first") val first: String? = null,
    @SerializedName("last") val last: String? = null,
    @SerializedName("next") val next: String? = null,
    @SerializedName("prev") val prev: String? = null,
)
