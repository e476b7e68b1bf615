package app.adapters.diff

/** Entry point of LoginPhoneFragment's component: LoginPhoneFragment asks it for nothing to inject. */
interface LoginPhoneFragmentComponent
