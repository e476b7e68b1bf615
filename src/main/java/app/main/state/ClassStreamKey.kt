package app.main.state

/**
 * Key keyed by class id, with the ward id returned alongside it.
 */
class ClassStreamKey(val classId: String, val streamId: String, val wardId: String?) : DeepLinkKey() {
    override fun E(): String = classId

    override fun H(): String? = wardId
}
