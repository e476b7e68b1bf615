/*
 * Two callbacks that do nothing: one takes a single labeled item and the other takes any list.
 */
package app.selectiondialog

import app.model.common.LabeledHash

object OneArgAction : Function1<LabeledHash, Unit> {
    override fun invoke(checkableItem: LabeledHash) {}
}

object ListArgAction : Function1<List<*>, Unit> {
    override fun invoke(items: List<*>) {}
}
