package com.branelor.auth.login.ui

import java.util.Locale
import app.login.flow.TranslationsOnboardingState
import app.events2.BaseEventViewModel
import app.login.flow.LanguageEvent

class TranslationsOnboardingViewModel : BaseEventViewModel<TranslationsOnboardingState>() {

    /**
     * All three locales start from the device default, and the boolean flag starts true.
     */
    override fun buildState(): TranslationsOnboardingState {
        val defaultLocale = Locale.getDefault()
        val outboundLocale = Locale.getDefault()
        return TranslationsOnboardingState(
            defaultLocale,
            outboundLocale,
            defaultLocale,
            true,
        )
    }

    /** Hands a language event to its handler (registered where the view model is built). */
    fun add(event: LanguageEvent) = dispatchEvent(event)
}
