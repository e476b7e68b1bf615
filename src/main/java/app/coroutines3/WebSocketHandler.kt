/*
 * Base for handlers that exchange JSON maps over a websocket connection. collectMessages drives a
 * handler: it repeatedly waits for the next frame that parses to a JSON object and hands it to the
 * subclass's onMessage. This continues until the coroutine is cancelled or an error is reported to
 * the listener. sendMessage is the outbound path: it serializes a map as a text or binary frame
 * and cancels the session when the writer refuses the frame.
 */
package app.coroutines3

import app.expressions.AnyAdapter
import app.expressions.CustomScalarAdapters
import dg.Buffer
import e3.BufferedSinkJsonWriter
import e3.BufferedSourceJsonReader
import m3.ErrorEvent
import sb.h0_2
import java.util.concurrent.CancellationException

abstract class WebSocketHandler(
    val webSocketConnection: ImageSource,
    val listener: ContentWrapper
) {
    // Reads frames until one parses as a JSON object; frames that do not parse are skipped.
    suspend fun fetchMessageMap(): Map<*, *> {
        while (true) {
            // receive suspends until a frame arrives and sits outside the try, so anything it
            // throws, cancellation included, reaches the caller instead of being treated as a bad
            // frame.
            val read = webSocketConnection.session.messages.receive()
            val mapReader = try {
                // The as? cast gives null for JSON arrays and scalars, so those frames are dropped
                // in the same way as unparseable ones.
                AnyAdapter.fromJson(
                    BufferedSourceJsonReader(Buffer().writeUtf8(read)),
                    CustomScalarAdapters.Empty
                ) as? Map<*, *>
            } catch (e: Exception) {
                null
            }
            if (mapReader != null) {
                return mapReader
            }
        }
    }

    abstract fun onMessage(message: Map<*, *>)

    /**
     * Both branches serialize the same JSON; Text sends it as a string and Binary sends the UTF-8
     * bytes of that text.
     */
    fun sendMessage(messageMap: Map<*, *>, frameType: ContentType) =
        when (frameType) {
            ContentType.Text -> {
                val buffer = Buffer()
                h0_2.z(BufferedSinkJsonWriter(buffer), messageMap)
                val jsonString = buffer.readUtf8()
                // A false result from send cancels the whole session instead of retrying the
                // frame.
                if (!webSocketConnection.writer.send(jsonString)) {
                    webSocketConnection.session.cancel(null)
                }
            }
            ContentType.Binary -> {
                val buffer = Buffer()
                val jsonWriter = BufferedSinkJsonWriter(buffer)
                h0_2.z(jsonWriter, messageMap)
                // Reading exactly buffer.size bytes drains the whole buffer into one ByteString.
                val bytes = buffer.readByteString(buffer.size)
                if (!webSocketConnection.writer.send(bytes)) {
                    webSocketConnection.session.cancel(null)
                }
            }
        }

    companion object {
        suspend fun collectMessages(handler: WebSocketHandler) {
            while (true) {
                try {
                    val fetchMessageMapResult = handler.fetchMessageMap()
                    handler.onMessage(fetchMessageMapResult)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Parse failures are absorbed in fetchMessageMap, so this catches failures
                    // from receive or onMessage; trySend does not suspend, and the return stops
                    // reading after the first failure.
                    handler.listener.content.errors.trySend(ErrorEvent(e))
                    return
                }
            }
        }
    }
}
