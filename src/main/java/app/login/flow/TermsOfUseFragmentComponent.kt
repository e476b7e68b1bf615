package app.login.flow

/** Entry point of TermsOfUseFragment's component: TermsOfUseFragment asks it for nothing to inject. */
interface TermsOfUseFragmentComponent
