package alerts

/** A dining menu's day (items.AlertItem), under the name the shared item callback's type 21 reads it by. */
typealias AlertItem = items.AlertItem
