package app.main.state

import com.bumptech.glide.d_2

/**
 * Key keyed by class id, with the label returned alongside it.
 */
class ClassStreamKey(val classId: String, val streamId: String, val label: String?) : d_2() {
    override fun E(): String = classId

    override fun H(): String? = label
}
