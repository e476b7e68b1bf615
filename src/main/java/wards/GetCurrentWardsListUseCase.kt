package wards

import app.rooms.model.Ward
import app.wards.GetCurrentWardUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The signed-in guardian's wards, for the ward picker; null when they can't be had. */
class GetCurrentWardsListUseCase(private val currentWard: GetCurrentWardUseCase) {

    operator fun invoke(): Flow<List<Ward>?> = flow { emit(currentWard.getWardsList().dataOrNull()) }
}
