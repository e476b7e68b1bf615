package app.login.flow

import app.result.Failure
import app.result.Result
import com.branelor.auth.R
import com.branelor.auth.login.ui.LoginViewModel

/** A ward whose classes can't be loaded stops the sign-in with the classes error. */
internal class WardResultHandler(private val model: LoginViewModel) {
    operator fun invoke(result: Result<*>) {
        if (result is Failure) {
            throw IllegalStateException(model.getStringResource(R.string.login_error_classes_failed))
        }
    }
}
