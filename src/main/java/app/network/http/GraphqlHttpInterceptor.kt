/*
 * Sends Apollo operations over HTTP. execute builds either a GET, with the operation name,
 * variables, document and persisted-query extension as URL parameters, or a POST with a serialized
 * body. Both carry the operation id, the operation name, an Accept header and any headers from the
 * request. It returns a flow built by HttpFlowBuilder from the request, the adapters and the
 * finished HttpRequest, so nothing is sent until that flow is collected. dispose releases the
 * pending collectors and then the registry. The companion copies a response with the request uuid
 * and the HTTP headers added.
 */
package app.network.http

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer
import com.apollographql.apollo3.api.http.HttpBody
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.internal.FileUploadAwareJsonWriter
import com.apollographql.apollo3.network.NetworkTransport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okio.Buffer
import java.util.UUID

class GraphqlHttpInterceptor(
    private val httpConfig: DefaultHttpRequestComposer,
    private val disposer: RequestRegistry,
    private val pendingSubscriptions: List<ResponseCollector>,
    private val autoPersist: Boolean
) : NetworkTransport {

    private val collector = ResponseCollector(this)

    override fun <D : Operation.Data> execute(
        request: ApolloRequest<D>,
    ): Flow<ApolloResponse<D>> {

        // This lookup goes to HttpFlowBuilder for the response, while requestAdapters below is
        // used to serialize the request.
        val customScalarAdapters = request.executionContext[CustomScalarAdapters]!!

        val operation = request.operation
        val requestAdapters = request.executionContext[CustomScalarAdapters] ?: CustomScalarAdapters.Empty

        // The Accept header allows multipart responses for deferred results as well as plain JSON.
        val headers = mutableListOf(
            HttpHeader("X-APOLLO-OPERATION-ID", operation.id()),
            HttpHeader("X-APOLLO-OPERATION-NAME", operation.name()),
            HttpHeader("Accept", "multipart/mixed; deferSpec=20220824, application/json")
        )
        // Headers from the request are added after the three defaults; a repeated name is not
        // removed, so both copies are sent.
        request.httpHeaders?.let { headers.addAll(it) }

        // When the request leaves them unset, the defaults are no persisted-query extension, the
        // full document included, and POST.
        val sendApqExtensions = request.sendApqExtensions ?: false
        val sendDocument = request.sendDocument ?: true
        val httpMethod = request.httpMethod ?: HttpMethod.Post
        val serverUrl = httpConfig.serverUrl

        val httpRequest = when (httpMethod) {
            HttpMethod.Get -> {
                // GET carries everything in the URL. renderRequestVariables rejects file uploads,
                // because a GET cannot carry them.
                val httpGetUrl = prepareUrl(
                    url = serverUrl,
                    sendDocument = sendDocument,
                    sendApqExtensions = sendApqExtensions,
                    operation = operation,
                    customScalarAdapters = requestAdapters
                )
                HttpRequest.Builder(HttpMethod.Get, httpGetUrl)
                    .addHeaders(headers)
                    .build()
            }

            HttpMethod.Post -> {
                val httpBody = request.prepareBody(
                    sendDocument = sendDocument,
                    sendApqExtensions = sendApqExtensions,
                    customScalarAdapters = requestAdapters
                )
                HttpRequest.Builder(HttpMethod.Post, serverUrl)
                    .addHeaders(headers)
                    .body(httpBody)
                    .build()
            }
        }

        return flow(
            HttpFlowBuilder<D>(
                request = request,
                customScalarAdapters = customScalarAdapters,
                mutate = this,
                http = httpRequest,
            )
        )
    }

    override fun dispose() {
        pendingSubscriptions.forEach { it.dispose() }
        disposer.dispose()
    }

    /**
     * Construct the URL, adding in the query parameters.
     */
    private fun prepareUrl(
        url: String,
        sendDocument: Boolean,
        sendApqExtensions: Boolean,
        operation: Operation<*>,
        customScalarAdapters: CustomScalarAdapters
    ): String {
        // mutableMapOf keeps insertion order, so the parameters always come out as operationName,
        // variables, then query and extensions when present.
        val parameters = mutableMapOf<String, String>()
        parameters["operationName"] = operation.name()
        parameters["variables"] = operation.renderRequestVariables(
            customScalarAdapters
        )

        if (sendDocument) {
            parameters["query"] = operation.document()
        }

        // Builds {"persistedQuery":{"version":1,"sha256Hash":<operation id>}} as the value of the
        // extensions parameter.
        if (sendApqExtensions) {
            val buffer = Buffer()
            val writer = BufferedSinkJsonWriter(buffer)
            writer.beginObject()
            writer.name("persistedQuery")
            writer.beginObject()
            writer.name("version").value(1)
            writer.name("sha256Hash").value(operation.id())
            writer.endObject()
            writer.endObject()
            parameters["extensions"] = buffer.readUtf8()
        }

        return buildString {
            append(url)

            // This decides the first separator. For "/graphql" the first parameter is added with
            // '?', while for "/graphql?x=1" every parameter, including the first, is added with
            // '&'.
            var firstParameterAdded = url.contains("?")
            for ((name, rawValue) in parameters) {
                if (firstParameterAdded) {
                    append('&')
                } else {
                    append('?')
                    firstParameterAdded = true
                }

                append(com.bumptech.glide.c_2.U(name))
                append('=')
                append(com.bumptech.glide.c_2.U(rawValue))
            }
        }
    }

    private fun Operation<*>.renderRequestVariables(
        customScalarAdapters: CustomScalarAdapters,
    ): String {
        // The variables are wrapped in one JSON object. The upload-aware writer records any upload
        // values, and check then throws IllegalStateException if it found any.
        val buffer = Buffer()
        val writer = FileUploadAwareJsonWriter(BufferedSinkJsonWriter(buffer))
        writer.beginObject()
        serializeVariables(writer, customScalarAdapters)
        writer.endObject()
        check(writer.collectedUploads().isEmpty()) { "FileUpload and Http GET are not supported at the same time" }
        return buffer.readUtf8()
    }

    private fun <D : Operation.Data> ApolloRequest<D>.prepareBody(
        sendDocument: Boolean,
        sendApqExtensions: Boolean,
        customScalarAdapters: CustomScalarAdapters
    ): HttpBody {

        val buffer = Buffer()
        val writer = BufferedSinkJsonWriter(buffer)
        val files = b3.c_2.a(
            writer,
            operation,
            customScalarAdapters,
            sendApqExtensions,
            if (sendDocument) operation.document() else null
        )

        // The buffer is read only after the call that received its writer, so operationBody holds
        // whatever was written through that writer.
        val operationBody = buffer.readByteString()
        // Which body is built depends only on whether files is empty.
        return if (files.isEmpty()) {
            b3.b_2(operationBody)
        } else {
            b3.j_2(files, operationBody)
        }
    }

    companion object {
        /**
         * Copies the response, adds the request uuid, and puts the HTTP response headers in an
         * HttpInfo execution context.
         */
        fun <D : Operation.Data> attachRequestContext(
            interceptor: GraphqlHttpInterceptor,
            response: ApolloResponse<D>,
            requestUuid: UUID,
            httpResponse: HttpResponse,
            startMillis: Long
        ): ApolloResponse<D> {
            val builder = response.newBuilder()
                .requestUuid(requestUuid)
            builder.addExecutionContext(HttpInfo(httpResponse.headers))
            val finalResponse = builder.build()
            return finalResponse
        }
    }
}
