/*
 * Packs many unrelated callbacks into one class, with the constructor mode choosing the behaviour.
 * A mode number means different things in each method: in createComponent, 5 returns the
 * installations component, while in applyTransfer, 5 converts linear to encoded values. In apply,
 * mode 16 runs a query and hands the cursor to a fresh instance in mode 18, which builds the
 * contexts. getTargetSdkVersion, replaceWrapped and configureTab ignore the mode.
 */
package app.init

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import androidx.databinding.r_2
import androidx.databinding.u_2
import androidx.databinding.w_2
import backend.BackendContext
import colorspace.TransferFunction
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentCreator
import di.DependencyContainer
import events.EventEmitterLambda
import eventstore.CursorFunction
import eventstore.EventStore
import executors.MainExecutor
import java.lang.ref.ReferenceQueue
import kotlin.math.pow
import login.LoginStateHolder
import mapping.Mapper
import priority.Priorities
import state.InternalState
import state.LanguageSelectionState
import state.UnwrappedState
import state.WrappedState
import tasks.FailureListener
import transport.ResultFunction
import versions.ContextVersionReader
import versions.LibraryInfo
import versions.LibraryInfoPublisher
import versions.LibraryInfoRegistry

class TaskDispatcher(private val mode: Int) :
    TransferFunction,
    androidx.databinding.d_2,
    Mapper,
    androidx.activity.result.c_2,
    EventEmitterLambda,
    ResultFunction,
    CursorFunction,
    LanguageSelectionState,
    FailureListener,
    LoginStateHolder,
    ContextVersionReader,
    ComponentCreator {

    override fun a(t: Any?){
        // The result is not used.
        val granted = t as Boolean?
    }

    override fun apply(value: Any?): Any? {
        when(mode){
            // Modes 14 and 15 never return; they always throw, keeping the given throwable as the
            // cause.
            14->{
                val e = value as Throwable?
                throw SynchronizationException("Timed out while trying to acquire the lock.", e)
            }
            15->{
                val e = value as Throwable?
                throw SynchronizationException("Timed out while trying to open db.", e)

            }
            16->{
                val database = value as SQLiteDatabase
                // The join keeps only contexts that have at least one event, and distinct lists a
                // context with many events once; the cursor then goes to mode 18, which turns each
                // row into a BackendContext.
                return EventStore.withCursor(
                    database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf()),
                    TaskDispatcher(18)
                ) as List<*>
            }
            17->{
                val cursor = value as android.database.Cursor
                // Reads the first column of the next row; an empty result gives 0, so a missing
                // row and a stored zero look the same.
                return if(cursor .moveToNext()){
                    cursor.getLong(0)
                }else{
                    0L
                }
            }
            18->{
                val cursor = value as android.database.Cursor
                val arrayList: MutableList<Any?> = ArrayList()
                while (cursor.moveToNext()) {
                    val builder = BackendContext.newBuilder()
                    val backendName = cursor.getString(1)
                    builder.setBackendName(backendName)
                    val priority = Priorities.fromValue(cursor.getInt(2))
                    builder.setPriority(priority)
                    val extras: String? = cursor.getString(3)
                    // A null extras column stays null; otherwise the text is Base64-decoded with
                    // flag 0, the default options.
                    builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                    arrayList.add(builder.build())
                }
                return arrayList
            }
            19->{
                val cursor = value as Cursor
                // Advances the cursor, so the result tells whether at least one more row exists.
                return cursor.moveToNext()
            }
            20->{
                val cursor = value as Cursor
                return cursor.count > 0
            }
            21->{
                val cursor = value as Cursor
                // Like mode 17, but an empty result gives null, so callers can tell no row apart
                // from a zero value.
                return if (cursor.moveToNext()) {
                    cursor.getLong(0)
                } else {
                    null
                }
            }
            else->{
                // Concatenates the blobs of all rows.
                val arrays = ArrayList<ByteArray>()
                val cursor = value as  Cursor
                // Two passes: the first totals the blob sizes so the output is allocated once at
                // its final length.
                var length = 0
                while (cursor.moveToNext()) {
                    val next = cursor.getBlob(0)
                    arrays.add(next)
                    length += next.size
                }
                val concatenated = ByteArray(length)
                var index = 0
                for (i in 0 until arrays.size) {
                    val array = arrays[i]
                    // Each blob is copied at the running offset; for example, blobs of 3 and 5
                    // bytes fill an 8-byte array, with the second starting at index 3, and an
                    // empty cursor yields an empty array.
                    System.arraycopy(array, 0, concatenated, index, array.size)
                    index += array.size
                }
                return concatenated as ByteArray
            }
        }
    }

    override  fun configureTab(tab:com.google.android.material.tabs.b_2, position:Int) {
        // Position indexes TAB_ICONS directly, so only positions 0 and 1 are valid; any other
        // throws IndexOutOfBoundsException.
        val icon: Int = TAB_ICONS[position]
        tab.b(icon)
    }

    override fun createComponent(container: DependencyContainer): Any? {
        when(mode){
            0->{
                // Modes 0 to 2 read different executor fields of ExecutorsRegistrar and do not use
                // the container.
                return ExecutorsRegistrar.a.get()
            }
            1->{
                return ExecutorsRegistrar.c.get()
            }
            2->{
                return ExecutorsRegistrar.b.get()
            }
            3-> return MainExecutor.INSTANCE
            4->{
                return TransportRegistrar.a(container)
            }
            5->{
                return FirebaseInstallationsRegistrar.a(container)
            }
            6->{
                return FirebaseMessagingRegistrar.a(container)
            }
            7->{
                val libraries = container.getAll(LibraryInfo::class.java)
                var registry = LibraryInfoRegistry.instance
                // Lazy creation of the shared registry: the second read inside the class lock
                // keeps two threads that both saw null from each creating and storing their own
                // instance.
                if (registry == null) {
                    synchronized(LibraryInfoRegistry::class.java) {
                        registry = LibraryInfoRegistry.instance
                        if (registry == null) {
                            registry = LibraryInfoRegistry(0)
                            LibraryInfoRegistry.instance = registry
                        }
                    }
                }
                return LibraryInfoPublisher(libraries, registry)
            }
            else->{
                // Any mode outside 0 to 7 falls through to the sessions registrar.
                return FirebaseSessionsRegistrar.a(container)
            }
        }
    }

    override fun getTargetSdkVersion(context: Context): String {
        val info = context.applicationInfo
        // Gives an empty string when the context has no application info, otherwise the target SDK
        // level as decimal text.
        return if (info != null) info.targetSdkVersion.toString() else ""
    }

    override fun replaceWrapped(internalState: InternalState): InternalState{
        var internalState = internalState
        // A wrapped state is replaced by an unwrapped one holding the same inner value; any other
        // state is returned unchanged.
        return if (internalState is WrappedState) {
            internalState = internalState as WrappedState
            UnwrappedState(internalState.wrapped)
        } else {
            internalState
        }
    }

    override fun onFailure(exception: Exception) {
    }

    override fun i(binding: r_2, id: Int, refQueue: ReferenceQueue<*>?): w_2{
        // refQueue is required despite its nullable type, and a null throws NullPointerException
        // at the !!.
        return u_2(binding, id, refQueue!!).A
    }

    override fun applyTransfer(value:Double): Double{
        when(mode){
            5->{
                // Linear value to encoded value.
                var d = if (value < 0.0) -value else value
                // Above the small threshold, the magnitude is raised to the power 1/2.4, then
                // offset and scaled; below it the curve is a straight line, so 0.001 becomes 0.001
                // / 0.0774 ≈ 0.0129.
                d = if (d >= 0.0031308049535603718) (d.pow(0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991 else d / 0.07739938080495357
                // The curve works on the magnitude and copySign restores the sign, so -x maps to
                // the negative of the result for x.
                return Math.copySign(d, value)

            }
            6->{
                // Encoded value to linear value.
                var d = if (value < 0.0) -value else value
                // Inverse of mode 5: 0.02 lies below 0.04045 and becomes 0.0774 × 0.02 ≈ 0.00155,
                // while larger inputs are scaled, offset and raised to the power 2.4.
                d = if (d >= 0.04045) (0.9478672985781991 * d + 0.05213270142180095).pow(2.4) else 0.07739938080495357 * d

                return Math.copySign(d, value)
            }
            else->{
                return value
            }
        }
    }

    companion object {
        /**
         * Indexed by tab position in configureTab, so its length bounds the positions that can be
         * configured.
         */
        private val TAB_ICONS = listOf(
            2131231079,
            2131231174
        )
    }
}
