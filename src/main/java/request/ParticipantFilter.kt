package request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParticipantFilter(@field:SerializedName("limit") val limit: Boolean)
