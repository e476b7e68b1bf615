package stafflist

import app.model.common.LabeledHash
import app.selectiondialog.MappingUtils
import schools.DiningHeaderInfo
import schools.FeedFilter
import schools.FeedType

/** StaffSelectionLambda's names for a school feed header: its type and its filters. */
val DiningHeaderInfo.feedType: FeedType get() = type
val DiningHeaderInfo.filterList: List<FeedFilter> get() = filters

/** A filter as a choice of its name and id ([MappingUtils.toSelectionItem]). */
fun MappingUtils.toLabeledHash(name: String, hash: Long): LabeledHash = MappingUtils.toSelectionItem(name, hash)
