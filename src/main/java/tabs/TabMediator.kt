package tabs

/** Keeps a tab layout and a pager in step (the material library's mediator). */
typealias TabMediator = com.google.android.material.tabs.TabLayoutMediator
