package app.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

/** A remote mediator that fetches by direction alone, whatever the pages already loaded. */
@OptIn(ExperimentalPagingApi::class)
abstract class BaseRemoteMediator<Key : Any, Value : Any> : RemoteMediator<Key, Value>() {
    abstract suspend fun load(loadType: LoadType): MediatorResult

    final override suspend fun load(loadType: LoadType, state: PagingState<Key, Value>): MediatorResult =
        load(loadType)
}
