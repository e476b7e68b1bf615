package app.login.flow

import com.branelor.auth.login.ui.LoginViewModel

/** The login screen's state holder that LoginActionLambda's other kinds hand out: its view model. */
class LoginStateHolder(val viewModel: LoginViewModel)
