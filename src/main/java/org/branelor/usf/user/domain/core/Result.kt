package org.branelor.usf.user.domain.core

/** A user-domain call's result (SuspendDispatcher kinds 25 and 26): a [Success] carries its data. */
sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>()
}
