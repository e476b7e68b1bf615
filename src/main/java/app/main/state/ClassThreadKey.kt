package app.main.state

/**
 * Key keyed by class id, with the ward id returned alongside it.
 */
class ClassThreadKey(val classId: String, val threadId: String, val wardId: String?) : DeepLinkKey() {
    override fun E(): String = classId

    override fun H(): String? = wardId
}
