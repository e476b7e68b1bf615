package app.main.state

import com.bumptech.glide.d_2

/**
 * Key keyed by class id, with the label returned alongside it.
 */
class ClassThreadKey(val classId: String, val threadId: String, val label: String?) : d_2() {
    override fun E(): String = classId

    override fun H(): String? = label
}
