package streams.fetch

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import posts.ClassworkEntryDto

/** One page of a class stream, with the tokens of the pages after and before it ("" at an end). */
@Keep
data class StreamsPage(
    @SerializedName("streams") val streams: List<ClassworkEntryDto>? = null,
    @SerializedName("nextPageToken") val nextToken: String = "",
    @SerializedName("previousPageToken") val previousToken: String = "",
)
