/*
 * Turns a participant into one display string, with the format fixed by the mode given at
 * construction; the companion holds one shared instance for each mode from 0 to 3. Mode 1 reads a
 * ParticipantEntity and every other mode a ParticipantDTO, so passing the other type fails the
 * cast.
 */
package app.chat.mapper

import app.lists.ParticipantEntity
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO

class ParticipantNameFormatter(private val mode: Int) :
    Function1<Any?, String> {

    private fun formatName(participant: ParticipantDTO): String =
        when (mode) {
            // Null parts are dropped, so a first name of Ann with no last name gives Ann.
            0 -> listOfNotNull(participant.firstName, participant.lastName).joinToString(" ")
            // This gives the same text as the else branch, so modes 2 and 3 match; a null part is
            // written as null.
            2 -> "${participant.firstName} ${participant.lastName}"
            else -> "${participant.firstName} ${participant.lastName}"
        }

    override fun invoke(other: Any?): String =
        when (mode) {
            0 -> formatName(other as ParticipantDTO)
            1 -> listOfNotNull((other as ParticipantEntity).firstName, other.lastName).joinToString(" ")
            else -> when (mode) {
                2 -> formatName(other as ParticipantDTO)
                else -> formatName(other as ParticipantDTO)
            }
        }

    companion object {
        val SIMPLE_NAME: ParticipantNameFormatter = ParticipantNameFormatter(mode = 0)
        val PAIR_NAME: ParticipantNameFormatter = ParticipantNameFormatter(mode = 1)
        val USER_NAME: ParticipantNameFormatter = ParticipantNameFormatter(mode = 2)
        val DISPLAY_NAME: ParticipantNameFormatter = ParticipantNameFormatter(mode = 3)
    }
}
