package support

import androidx.paging.PagingData
import androidx.paging.map

/** Each item of the paged data mapped by [transform]. */
fun PagingData<Any>.mapItems(transform: suspend (Any) -> Any): PagingData<Any> = map(transform)
