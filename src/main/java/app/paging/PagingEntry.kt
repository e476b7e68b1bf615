package app.paging

/** A viewport hint of a paged list with the generation of the data it was sent for. */
class PagingEntry(val generation: Int, val hint: PagingHint)

/** How many loaded items lie before and after what the list shows. */
class PagingHint(val presentedItemsBefore: Int, val presentedItemsAfter: Int)
