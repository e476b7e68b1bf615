package app.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Registers a receiver for broadcasts that the system sends (such as a finished download), which
 * from API 33 on must be declared exported to reach an app's dynamic receiver.
 */
object ReceiverCompat {
    fun register(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }
}
