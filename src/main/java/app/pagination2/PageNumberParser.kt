package app.pagination2

import android.net.Uri
import com.branelor.api.models.MetaResponse

object PageNumberParser {
    /** The DI code builds the parser as `PageNumberParser()`: it is this one object. */
    operator fun invoke(): PageNumberParser = this

    @JvmStatic
    fun getPageNumber(response: MetaResponse?): Int {
        // Falls back to page 1 when the response, its last link or its page_no parameter is
        // missing; a non-numeric page_no throws NumberFormatException.
        return response?.links?.last?.let { Uri.parse(it).getQueryParameter("page_no")?.toInt() } ?: 1
    }
}
