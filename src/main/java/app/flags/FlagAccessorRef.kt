/*
 * Wraps a store method as a two-argument function; kind picks the owner class, method name and JVM
 * signature given to FunctionReferenceImpl, and the call invoke makes. The receiver must be the
 * store matching the kind, or the casts throw.
 */
package app.flags

import app.flags.local.LocalFlagStore
import app.flags.remote.RemoteFlagStore
import kotlin.jvm.internal.FunctionReferenceImpl

// kind: 0 local getBoolean, 1 and 3 local setFlag, 2 local getInt, 4 remote getBoolean
class FlagAccessorRef(val kind: Int, receiver: Any?) :
    FunctionReferenceImpl(
        2, receiver,
        when (kind) {
            /**
             * Only kind 4 names the remote store; unknown kinds fall to the local one.
             */
            4 -> RemoteFlagStore::class.java; else -> LocalFlagStore::class.java
        }, when (kind) {
            0 -> "getBoolean"; 1 -> "setFlag"; 2 -> "getInt"; 3 -> "setFlag"; else -> "getBoolean"
            }, when (kind) {
            0 -> "getBoolean(Ljava/lang/String;Z)Z"; 1 -> "setFlag(Ljava/lang/String;Ljava/lang/Object;)V"; 2 -> "getInt(Ljava/lang/String;I)I"; 3 -> "setFlag(Ljava/lang/String;Ljava/lang/Object;)V"; else -> "getBoolean(Ljava/lang/String;Z)Z"
            }, 0
    ), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> readFlag(p1 as String, p2 as Boolean)
        // Arguments come as key then value; writeFlag takes them reversed, and the block yields
        // Unit.
        1 -> { writeFlag(p2 as Any, p1 as String); Unit }
        // Number.toInt accepts any numeric default, such as -1.
        2 -> (receiver as LocalFlagStore).getInt(p1 as String, (p2 as Number).toInt())
        3 -> { writeFlag(p2 as Any, p1 as String); Unit }
        else -> readFlag(p1 as String, p2 as Boolean)
    }

    // Kind 0 reads locally; kind 4 or an unknown kind reads remotely.
    private fun readFlag(key: String, default: Boolean): Boolean = when (kind) {
        0 -> (receiver as LocalFlagStore).getBoolean(key, default)
        else -> (receiver as RemoteFlagStore).getBoolean(key, default)
    }

    private fun writeFlag(value: Any, key: String) {
        (receiver as LocalFlagStore).setFlag(key, value)
    }
}
