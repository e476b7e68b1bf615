/*
 * A callback that takes two lists of labeled items and ignores both.
 */
package app.selectiondialog

import app.model.common.LabeledHash

object TwoArgAction : Function2<List<LabeledHash>, List<LabeledHash>, Unit> {
    override fun invoke(primary: List<LabeledHash>, secondary: List<LabeledHash>) {}
}
