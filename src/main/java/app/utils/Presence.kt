package app.utils

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Whether a result carries a message: a string resource id other than 0 (0 means none, see StringUtils.valueOrDefault). */
@OptIn(ExperimentalContracts::class)
fun Any?.isPresent(): Boolean {
    contract { returns(true) implies (this@isPresent is Int) }
    return this is Int && this != 0
}
