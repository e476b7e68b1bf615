// Lines of MessagesThreadFragment that stay out (README, 'Left out'): the thread-wide translation
// hook (no base screen calls loadTranslation, and no view model has a translate(threadId)), the
// translate banner's observer (a merged minified lambda whose body is nowhere; the screen has no
// banner view), and the back callback (B_2 kind 6 only sets a refreshEvent that nothing reads, so
// with it a back press would leave the user in the thread). Kept here verbatim, out of the build.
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
        // The callback is tied to the fragment lifecycle, not to the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            this@MessagesThreadFragment,
            androidx.activity.B_2(this@MessagesThreadFragment, 6)
        )
