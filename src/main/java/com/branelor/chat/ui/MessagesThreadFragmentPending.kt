// Lines of MessagesThreadFragment that stay out (README, 'Left out'): the thread-wide translation
// hook (no base screen calls loadTranslation, and no view model has a translate(threadId)), the
// translate banner's observer (a merged minified lambda whose body is nowhere; the screen has no
// banner view). Kept here verbatim, out of the build.
package com.branelor.chat.ui

    override fun loadTranslation() {
        viewModel.run {
            translate(navArgs.thread?.id)
        }
    }
        viewModel.translateBannerLiveData.observe(
            viewLifecycleOwner,
            androidx.lifecycle.o_2(2, this@MessagesThreadFragment)
        )
