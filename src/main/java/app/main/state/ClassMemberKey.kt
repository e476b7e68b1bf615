package app.main.state

/**
 * Key combining a class id with an optional ward id.
 */
class ClassMemberKey(val classId: String, val wardId: String?) : DeepLinkKey() {
    /**
     * Key keyed by class id; the ward id may be null.
     */
    override fun E(): String = classId

    override fun H(): String? = wardId
}
