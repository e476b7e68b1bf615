package app.ui.listeners

import android.view.View

/**
 * Click listener shared by the bindings of many modules. [kind] names the module, and so the
 * callback interface that [target] (the binding) implements; [tag] identifies the clicked view to
 * that callback.
 */
class ClickDispatcher(
    @JvmField val tag: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> (target as callback.DataBindingContract).onClick(tag)
            4 -> (target as app.callback.ChatClickHandler).onClick(tag)
            5 -> (target as callback.ClickListener).onClick(tag)
            6 -> (target as listener.FolderClickHandler).onClick(tag)
            7 -> (target as app.callbacks.BindingContract).onClick(tag)
            8 -> (target as callbacks.DiningClickHandler).onClick(tag)
            11 -> (target as clicks.ClickHandler).onClick(tag)
            // Kind 12 is deliberately a no-op.
            12 -> Unit
            13 -> (target as callback.ClickListener).onClick(tag)
            14 -> (target as handlers.ClickHandler).onClick(tag)
            15 -> (target as listener.ClickHandler)._internalCallbackOnClick(tag)
            16 -> (target as callback.ObservableBinding).handleClick(tag)
            17 -> (target as callback.ClickHandler).onClick(tag)
        }
    }
}
