// Lines of MessagesThreadFragment that stay out (README, 'Pieces of files moved beside their
// file'): the back callback (B_2 kind 6, in androidx/activity/B_2Pending.kt, only sets a
// refreshEvent that nothing reads, so with it a back press would leave the user in the thread).
// Kept here verbatim, out of the build.
package com.branelor.chat.ui

        // The callback is tied to the fragment lifecycle, not to the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            this@MessagesThreadFragment,
            androidx.activity.B_2(this@MessagesThreadFragment, 6)
        )
