/*
 * Holds a fetched participant's data, printed as Success(data=...).
 */
package app.chat

import com.branelor.chat.provider.repository.remote.models.ParticipantDTO

data class ParticipantSuccess(val data: ParticipantDTO) {
    override fun toString() = "Success(data=$data)"
}
