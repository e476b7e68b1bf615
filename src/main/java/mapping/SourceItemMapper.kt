/*
 * Turns a source item into its model through toModel, untyped.
 */
package mapping

import source.SourceItem

object SourceItemMapper {
    fun toModel(item: SourceItem): Any? = item.toModel()
}
