/*
 * The request body of a participant search, which Gson writes under the names limit and query.
 */
package request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParticipantSearchRequest(
    @field:SerializedName("limit") val limit: Boolean,
    @field:SerializedName("query") val query: String? = null,
)
