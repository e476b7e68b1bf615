/*
 * A function object that builds a db.c_2 from sdkCore, assigns tracingHeaderTypes to its c, and
 * returns the result of a().
 */
package app.tracing

object TracingHeadersBuilder : (pa.e_2, Set<*>) -> Any {
    override fun invoke(sdkCore: pa.e_2, tracingHeaderTypes: Set<*>): Any =
        db.c_2(sdkCore).apply {
            c = tracingHeaderTypes
        }.a()
}
