/*
 * Turns a two-argument call into a render step. invoke casts the first argument to a
 * ComposeContext and the second to an Int. render then forwards the stored fields to d_2.a when
 * level is 0, or to CrossAlignment.renderContent otherwise.
 */
package app.lambdas

import alignment.CrossAlignment
import com.bumptech.glide.d_2
import composables.ContentModel
import kotlin.jvm.internal.Lambda
import runtime.ChangedFlags
import runtime.ComposeContext

class ComposeLambda(
  @JvmField val flag: Boolean,
  @JvmField val instance: Any?,
  @JvmField val changedBits: Int,
  @JvmField val changed: Int,
  @JvmField val level: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

  override fun invoke(p0: Any?, p1: Any?): Any? {
    when (level) {
      0 -> render(p0 as ComposeContext?, (p1 as Number).toInt())
      else -> render(p0 as ComposeContext?, (p1 as Number).toInt())
    }
    return Unit
  }

  fun render(appState: ComposeContext?, p1: Int) {
    when (level) {
      // changedBits or 1 forces bit 0 on before forwarding, so 0b10 becomes 0b11 and 0b11 stays
      // 0b11.
      0 -> d_2.a(flag, instance as (() -> Any?)?, appState, changedBits or 1, changed)
      else -> CrossAlignment.renderContent(flag, instance as ContentModel?, appState, ChangedFlags.update(changedBits or 1), changed)
    }
  }
}
