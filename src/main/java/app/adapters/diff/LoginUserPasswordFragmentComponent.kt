package app.adapters.diff

/** Entry point of LoginUserPasswordFragment's component: LoginUserPasswordFragment asks it for nothing to inject. */
interface LoginUserPasswordFragmentComponent
