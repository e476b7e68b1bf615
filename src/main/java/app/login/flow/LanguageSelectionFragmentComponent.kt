package app.login.flow

/** Entry point of LanguageSelectionFragment's component: LanguageSelectionFragment asks it for nothing to inject. */
interface LanguageSelectionFragmentComponent
