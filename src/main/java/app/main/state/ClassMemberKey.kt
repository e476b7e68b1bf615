package app.main.state

import com.bumptech.glide.d_2

/**
 * Key combining a class id with an optional member id.
 */
class ClassMemberKey(val classId: String, val memberId: String?) : d_2() {
    /**
     * Key keyed by class id; the member id may be null.
     */
    override fun E(): String = classId

    override fun H(): String? = memberId
}
