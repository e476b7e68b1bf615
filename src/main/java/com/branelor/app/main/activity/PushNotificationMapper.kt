/*
 * Describes a push notification's content as Gson reads it, nested in a mapper class with no
 * members of its own.
 */
package com.branelor.app.main.activity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class PushNotificationMapper {

    /**
     * Keep stops code shrinking from renaming these fields, which Gson matches to the JSON keys; a
     * key absent from the payload leaves its field null.
     */
    @Keep
    data class Content(
        @SerializedName("class_id") val classId: String?,
        @SerializedName("parent_type") val parentType: String?,
        @SerializedName("chat_thread_id") val threadId: String?,
        @SerializedName("resource_id") val resourceId: String?,
        @SerializedName("stream_id") val streamId: String?,
        @SerializedName("wards_ids") val wards: List<String>?
    )
}
