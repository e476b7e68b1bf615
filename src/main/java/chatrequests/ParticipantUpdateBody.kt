/*
 * Gson request body carrying one optional flag, translateMessages.
 */
package chatrequests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParticipantUpdateBody(@field:SerializedName("translateMessages") val translateMessages: Boolean? = null)
