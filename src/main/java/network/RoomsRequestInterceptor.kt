package network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fills the `[class_id]` placeholder of the rooms and chat routes (e.g.
 * `v1/classes/[class_id]/chat_threads`) with the class selected in the app.
 */
class RoomsRequestInterceptor : Interceptor {

    @Volatile
    var currentClassId: String? = null
        private set

    /** The ward (a guardian's child) the Rooms calls are made for, as the ward use cases set it. */
    @Volatile
    var currentWardId: String? = null

    fun setCurrentClassId(classId: String?) {
        currentClassId = classId
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val classId = currentClassId
        if (classId.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        val url = request.url
        val segments = url.pathSegments
        if (segments.none { it == PLACEHOLDER }) {
            return chain.proceed(request)
        }
        val builder = url.newBuilder()
        for (index in segments.indices) {
            if (segments[index] == PLACEHOLDER) {
                builder.setPathSegment(index, classId)
            }
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build())
    }

    private companion object {
        const val PLACEHOLDER = "[class_id]"
    }
}
