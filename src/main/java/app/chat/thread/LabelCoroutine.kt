/*
 * Builds short results for schedule class lists from three inputs, computing each answer inside
 * invokeSuspend without ever suspending. invoke is the entry point: it casts the arguments and
 * stores them in the label, key and flag fields of a fresh instance of the chosen variant. It then
 * runs that instance at once with a Unit result. The label variants differ only in whether the
 * user arrives as a RoomsUser or wrapped in a Result, while variant 1 returns an integer chosen
 * from the state of two lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.chat.thread

import common.DashboardContentState as DataHolder
import app.result.Result
import schedule.model.ScheduleClass
import app.rooms.model.RoomsUser
import app.rooms.model.Ward
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Several three-argument suspend lambdas sharing one class. Most variants build a class label,
 * prefixed with the ward's first name when the user is a guardian; variant 1 picks a message id
 * for the recipient/file checks.
 */
class LabelCoroutine(val variant: Int, completion: Continuation<Any?>?) :
    SuspendLambda(4, completion), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Holds the first argument: a RoomsUser, a user Result or, in variant 1, a DataHolder.
     */
    var label: Any? = null
    /**
     * Holds the third argument: the DataHolder for label variants, or the second list in variant
     * 1.
     */
    var flag: Any? = null
    /**
     * Holds the second argument: the ward Result, or the first item list in variant 1.
     */
    var key: Any? = null

    /**
     * Called from invoke for variants 2 and 3, where the user is still wrapped in a Result.
     * Variant 2 builds a new variant-2 instance, and every other variant builds a variant-3 one.
     */
    fun runWithClassPair(userResult: Result<*>?, wardResult: Result<*>?, holder: DataHolder<*>?, completion: Continuation<Any?>?): Any? {
        val unitResult = kotlin.Result.success(Unit)
        when (this.variant) {
            2 -> {
                val lambda = LabelCoroutine(2, completion)
                lambda.label = userResult
                lambda.key = wardResult
                lambda.flag = holder
                return lambda.invokeSuspend(unitResult)
            }
            else -> {
                val lambda = LabelCoroutine(3, completion)
                lambda.label = userResult
                lambda.key = wardResult
                lambda.flag = holder
                return lambda.invokeSuspend(unitResult)
            }
        }
    }

    /**
     * Handles the variants whose user is already unwrapped. 0, 4 and 5 keep their own number and
     * anything else becomes 6; all of these build the same label.
     */
    fun runWithRequest(user: RoomsUser?, wardResult: Result<*>?, holder: DataHolder<*>?, completion: Continuation<Any?>?): Any? {
        val unitResult = kotlin.Result.success(Unit)
        when (this.variant) {
            0 -> {
                val lambda = LabelCoroutine(0, completion)
                lambda.label = user
                lambda.key = wardResult
                lambda.flag = holder
                return lambda.invokeSuspend(unitResult)
            }
            4 -> {
                val lambda = LabelCoroutine(4, completion)
                lambda.label = user
                lambda.key = wardResult
                lambda.flag = holder
                return lambda.invokeSuspend(unitResult)
            }
            5 -> {
                val lambda = LabelCoroutine(5, completion)
                lambda.label = user
                lambda.key = wardResult
                lambda.flag = holder
                return lambda.invokeSuspend(unitResult)
            }
            else -> {
                val lambda = LabelCoroutine(6, completion)
                lambda.label = user
                lambda.key = wardResult
                lambda.flag = holder
                return lambda.invokeSuspend(unitResult)
            }
        }
    }

    /**
     * The incoming result is ignored, and every branch returns its value directly, so callers get
     * the answer without suspending. Each branch needs holder.data to be a non-null ScheduleClass
     * and throws otherwise.
     */
    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        when (this.variant) {
            0 -> {
                val user = this.label as RoomsUser
                val wardResult = this.key as Result<*>
                val holder = this.flag as DataHolder<*>
                var str: String? = null
                // Guardians see the ward's first name before the class: firstName "Ana" and class
                // "Maths" give "Ana | Maths". If the ward Result has no data, the prefix is empty,
                // giving " | Maths". Other users get the class name alone.
                return if (user.isGuardian) {
                    val success = wardResult.dataOrNull() as Ward?
                    if (success != null) str = success.firstName
                    (str ?: "") + " | " + (holder.data as ScheduleClass).className
                } else (holder.data as ScheduleClass).className
            }
            1 -> {
                val holder = this.label as DataHolder<*>
                val itemList = this.key as List<*>
                val list = this.flag as List<*>
                // Returns 0 unless the first list has items. With items and an empty numberId
                // string, it returns the first constant. Otherwise, with items and an empty second
                // list, it returns the second constant. `and` evaluates both sides without
                // short-circuiting.
                val hasItems = !itemList.isEmpty()
                val length = (holder.data as ScheduleClass).numberId.toString().length
                var i = 0
                if ((length == 0) and hasItems) {
                    i = 2132018083
                } else if ((!itemList.isEmpty()) and list.isEmpty()) {
                    i = 2132018075
                }
                return i
            }
            2 -> {
                val userResult = this.label as Result<*>
                val wardResult = this.key as Result<*>
                val holder = this.flag as DataHolder<*>
                // A failed or empty user Result counts as not a guardian, so only the bare class
                // name is returned.
                val user = userResult.dataOrNull() as RoomsUser?
                var str: String? = null
                if (user?.isGuardian == true) {
                    val success = wardResult.dataOrNull() as Ward?
                    if (success != null) {
                        str = success.firstName
                    }
                    return (str ?: "") + " | " + (holder.data as ScheduleClass).className
                } else {
                    return (holder.data as ScheduleClass).className
                }
            }
            3 -> {
                val userResult = this.label as Result<*>
                val wardResult = this.key as Result<*>
                val holder = this.flag as DataHolder<*>
                val user = userResult.dataOrNull() as RoomsUser?
                var str: String? = null
                if (user?.isGuardian == true) {
                    val success = wardResult.dataOrNull() as Ward?
                    if (success != null) {
                        str = success.firstName
                    }
                    return (str ?: "") + " | " + (holder.data as ScheduleClass).className
                } else {
                    return (holder.data as ScheduleClass).className
                }
            }
            4 -> {
                val user = this.label as RoomsUser
                val wardResult = this.key as Result<*>
                val holder = this.flag as DataHolder<*>
                var str: String? = null
                return if (user.isGuardian) {
                    val success = wardResult.dataOrNull() as Ward?
                    if (success != null) str = success.firstName
                    (str ?: "") + " | " + (holder.data as ScheduleClass).className
                } else (holder.data as ScheduleClass).className
            }
            5 -> {
                val user = this.label as RoomsUser
                val wardResult = this.key as Result<*>
                val holder = this.flag as DataHolder<*>
                var str: String? = null
                return if (user.isGuardian) {
                    val success = wardResult.dataOrNull() as Ward?
                    if (success != null) str = success.firstName
                    (str ?: "") + " | " + (holder.data as ScheduleClass).className
                } else (holder.data as ScheduleClass).className
            }
            else -> {
                val user = this.label as RoomsUser
                val wardResult = this.key as Result<*>
                val holder = this.flag as DataHolder<*>
                var str: String? = null
                return if (user.isGuardian) {
                    val success = wardResult.dataOrNull() as Ward?
                    if (success != null) str = success.firstName
                    (str ?: "") + " | " + (holder.data as ScheduleClass).className
                } else (holder.data as ScheduleClass).className
            }
        }
    }

    /**
     * p4 is the continuation. p1 to p3 are cast to the types the chosen variant expects, so
     * mismatched arguments fail with a ClassCastException before any label is built.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (this.variant) {
            0 -> return runWithRequest(p1 as RoomsUser, p2 as Result<*>, p3 as DataHolder<*>, p4 as Continuation<Any?>)
            // Variant 1 is built inline rather than through a helper, with the holder first and
            // the two lists second and third.
            1 -> {
                val lambda = LabelCoroutine(1, p4 as Continuation<Any?>)
                lambda.label = p1 as DataHolder<*>
                lambda.key = p2 as List<*>
                lambda.flag = p3 as List<*>
                return lambda.invokeSuspend(kotlin.Result.success(Unit))
            }
            2, 3 -> return runWithClassPair(p1 as Result<*>, p2 as Result<*>, p3 as DataHolder<*>, p4 as Continuation<Any?>)
            else -> return runWithRequest(p1 as RoomsUser, p2 as Result<*>, p3 as DataHolder<*>, p4 as Continuation<Any?>)
        }
    }
}
