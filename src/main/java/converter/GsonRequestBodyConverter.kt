package converter

import Pf.C_2
import Pf.H_2
import Pf.Q_2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import dg.f_2
import qg.p_2
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/** Converts objects to JSON and uses UTF-8 encoding. */
internal class GsonRequestBodyConverter<T>(
  @JvmField val gson: Gson,
  @JvmField val adapter: TypeAdapter<T>
) : p_2<T, Any> {
  /**
   * Writes value as JSON into an in-memory buffer and wraps the bytes as a request body.
   */
  override fun convert(value: T): Any {
    val buffer = f_2()
    val writer = OutputStreamWriter(y1.p_2(buffer), UTF_8)
    val jsonWriter = gson.newJsonWriter(writer)
    adapter.write(jsonWriter, value)
    // Closing flushes the writer chain, so the buffer holds every byte before it is read.
    jsonWriter.close()
    // Reads the whole buffer, whose size is z, at once.
    return Q_2(MEDIA_TYPE, buffer.r(buffer.z), 1)
  }

  companion object {
    @JvmField
    val MEDIA_TYPE: H_2 = C_2.m("application/json; charset=UTF-8")
    @JvmField
    val UTF_8: Charset = Charset.forName("UTF-8")
  }
}
