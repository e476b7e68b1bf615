package app.login.flow

/** Entry point of TranslationsOnboardingDialogFragment's component: TranslationsOnboardingDialogFragment asks it for nothing to inject. */
interface TranslationsOnboardingDialogFragmentComponent
