package app.pbis

import com.branelor.pbis.provider.data.remote.models.IncentiveDTO

/**
 * toString prints the incentive list, without the class name.
 */
data class IncentivesSuccess(val data: List<IncentiveDTO>) : NoteState {
    override fun toString(): String = "Success(data=$data)"
}
