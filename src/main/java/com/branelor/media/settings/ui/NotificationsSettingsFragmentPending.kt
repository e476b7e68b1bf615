// Lines of NotificationsSettingsFragment that wait (job 19.3's groups, permission and launchers are in): the schools
// observer and the fragment-scope coroutines, whose helpers (the view model's schools flow, ObserveSettingsCoroutine,
// NotificationStatusCoroutine) have no body yet; they go back into the fragment unchanged as they land. Out of the build.

import settings.NotificationStatusCoroutine
import settings.ObserveSettingsCoroutine
        viewModel.schools.observe(viewLifecycleOwner, StateObserver(this, 0))
        // These coroutines use the fragment lifecycleScope, not the view scope, so they can
        // outlive the view.
        lifecycleScope.launch(block = ObserveSettingsCoroutine(this, null))
        lifecycleScope.launch(block = NotificationStatusCoroutine(this, null))
