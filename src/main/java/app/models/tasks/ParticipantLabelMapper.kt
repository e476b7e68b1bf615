/*
 * A function object that labels a participant. Mode 0 gives the first name followed by ", ", and
 * any other mode gives displayName.
 */
package app.models.tasks

class ParticipantLabelMapper(
    private val mode: Int
) : (ParticipantItem) -> String {

    companion object {
        val NAMES_JOINER = ParticipantLabelMapper(0)
        val NAME_SELECTOR = ParticipantLabelMapper(1)
    }

    override fun invoke(it: ParticipantItem): String = format(it)

    fun format(it: ParticipantItem): String = when (mode) {
        0 -> it.firstName + ", "
        else -> it.displayName()
    }
}
