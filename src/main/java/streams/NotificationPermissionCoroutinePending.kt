package streams

// Waits at the end of NotificationPermissionCoroutine.run until StreamsFlowStarter compiles (its
// StreamsUiStateHandler reads a Resource<StreamUiModel> where scrollEventsFlow emits Unit).
/*
        // Suspends until the fragment's lifecycle is destroyed; the block is cancelled on STOP and
        // relaunched on each START.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                StreamsFlowStarter(fragment).start()
            }
        }
*/
