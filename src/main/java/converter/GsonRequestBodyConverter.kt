/*
 * Serializes a value to JSON through a Gson TypeAdapter into an in-memory okio Buffer, then wraps
 * the bytes as an OkHttp RequestBody labelled as UTF-8 JSON, serving as a Retrofit request body
 * converter.
 */
package converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/** Converts objects to JSON and uses UTF-8 encoding. */
internal class GsonRequestBodyConverter<T>(
  @JvmField val gson: Gson,
  @JvmField val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
  override fun convert(value: T): RequestBody {
    val buffer = Buffer()
    // This UTF-8 encoding must match the charset declared in MEDIA_TYPE.
    val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
    val jsonWriter = gson.newJsonWriter(writer)
    adapter.write(jsonWriter, value)
    // Closing flushes the JSON writer and the OutputStreamWriter into the buffer; reading before
    // this could miss characters still held in the writer.
    jsonWriter.close()
    // Reads the whole buffer at once.
    return buffer.readByteString(buffer.size).toRequestBody(MEDIA_TYPE)
  }

  companion object {
    @JvmField
    val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    @JvmField
    val UTF_8: Charset = Charset.forName("UTF-8")
  }
}
