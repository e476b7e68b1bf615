package utils

import android.view.View
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import android.widget.TextView

/**
 * Binding adapters of the form question rows: the error line under an answer and the optional
 * lines beside a question's title.
 */
object ResultUtils {

    /** The values of a flow of call results: each success's value; failures are skipped. */
    @JvmStatic
    fun asDataFlow(results: Flow<Result<*>>): Flow<Any?> = results.filterIsInstance<Success<*>>().map { it.value }

    /** The first value of a flow of call values (null where the call failed). */
    @JvmStatic
    suspend fun getOrNull(values: Flow<*>): Any? = values.first()

    /** Shows [message] in [view] while [showError] is set; otherwise the error line is gone. */
    @JvmStatic
    fun bindError(view: TextView, showError: Boolean, message: String?) {
        view.text = if (showError) message else null
        view.visibility = if (showError) View.VISIBLE else View.GONE
    }

    /** The error line of a picked date or time: shown with [text] while [active] is set. */
    @JvmStatic
    fun setErrorText(view: TextView, active: Boolean, text: String?) = bindError(view, active, text)

    /** Sets [text] and shows [view] only when [visible] is set. */
    @JvmStatic
    fun setTextAndVisibility(view: TextView, visible: Boolean, text: String?) {
        view.text = text
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
