package app.collect

import com.branelor.auth.login.ui.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the login screen's flows; [kind] picks what is done with each value. Kind 9: the
 * signed-in state of the session, which the login view model mirrors.
 */
class LoginFlowCollector(private val kind: Int, private val owner: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            9 -> (owner as LoginViewModel).onSessionChanged(value == true)
        }
    }
}
