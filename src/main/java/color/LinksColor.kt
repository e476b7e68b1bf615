package color

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A school's link colour in its branding. */
@Keep
data class LinksColor(
    @SerializedName("alpha") val alpha: Double? = null,
    @SerializedName("hex") val hex: String? = null,
    @SerializedName("hex8") val hex8: String? = null,
)
