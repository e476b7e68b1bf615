package app.login.flow

/** Entry point of LoginFragment's component: LoginFragment asks it for nothing to inject. */
interface LoginFragmentComponent
