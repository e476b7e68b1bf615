/*
 * Picks the starting ward for an id. A ward in the list with that id is set on the request
 * interceptor and returned. Otherwise the first ward becomes current through WardSelector, under
 * the shared mutex.
 */
package app.wards

import app.result.Failure
import app.result.Result
import app.result.Success
import app.rooms.model.Ward
import kotlinx.coroutines.sync.withLock

class SelectInitialWardContinuation(private val useCases: WardsUseCases) {
	suspend operator fun invoke(wardId: String): Result<Ward>? {
		val wardsResult = useCases.getWardsList.getWards()
		val wards = when(wardsResult) {
			is Success -> wardsResult.value
			is Failure -> return Failure()
		}

		wards.firstOrNull { it.userId == wardId }?.let {
			useCases.roomsRequestInterceptor.currentWardId = it.userId
			return Success(it)
		}

		// No matching ward: fall back to the first one
		return useCases.mutex.withLock {
			// An empty list yields Failure without changing the current ward.
			val selectedWardId = wards.firstOrNull()?.userId ?: return Failure()
			useCases.setCurrentWard.setCurrentWard(selectedWardId)

			Success(wards.first())
		}
	}
}
