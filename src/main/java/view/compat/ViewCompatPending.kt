package view.compat

// Out of the build: ViewCompat's handleUnhandledKeyEvent, kept unchanged beside its file. It is
// androidx.core's ViewCompat.UnhandledKeyEventManager.preDispatch (o1.j0_2 the manager, V_2.b
// ViewCompat.isAttachedToWindow): the manager's class and fields are package-private in
// androidx.core.view, so no code outside that package can name them; the library runs its own.

import S0.NavArgsUtils
import o1.V_2
import o1.j0_2

        /**
         * On API < 28, remembers the event on the view and reports whether a view
         * has captured its key code.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun handleUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
            var handled = false
            // API 28 and above handle unhandled key events natively, so this path only runs below
            // 28 and always returns false there.
            if (Build.VERSION.SDK_INT < 28) {
                // The per-view state is created once and then reused for every later event on this
                // view.
                var tagObject = view.getTag(2131363010) as j0_2?
                if (tagObject == null) {
                    tagObject = j0_2()
                    tagObject.a = null
                    tagObject.b = null
                    tagObject.c = null
                    view.setTag(2131363010, tagObject)
                }

                val lastEvent = tagObject.c
                // The same event object reaching this view again is skipped, so one key press is
                // only processed once.
                if (lastEvent == null || lastEvent.get() !== event) {
                    tagObject.c = WeakReference(event)
                    if (tagObject.b == null) {
                        tagObject.b = SparseArray()
                    }
                    val pendingKeys = tagObject.b

                    var weakReference: WeakReference<View>? = null
                    // On key up the pending entry is taken out, so a key code stays captured only
                    // until its release.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = pendingKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            weakReference = pendingKeys.valueAt(index)
                            pendingKeys.removeAt(index)
                        }
                    }
                    if (weakReference == null) {
                        weakReference = pendingKeys.get(event.keyCode)
                    }

                    if (weakReference != null) {
                        val strongView = weakReference.get()
                        // A captured view that has been collected or fails the check still counts
                        // the event as handled.
                        if (strongView != null && V_2.b(strongView)) {
                            val handlers = strongView.getTag(2131363011) as ArrayList<*>?
                            if (handlers != null) {
                                val last = handlers.size - 1
                                if (last >= 0) {
                                    NavArgsUtils.consumeKeyEvent(handlers[last])
                                }
                            }
                        }
                        // Reached whenever a view was recorded for this key code, whether or not a
                        // handler ran.
                        handled = true
                    }
                }
            }
            return handled
        }

